/*
 * Host screen for one transaction's detail: it needs a transactionId extra, puts in a
 * TransactionDetailFragment built from it, and logs a details event carrying the id.
 */
package in.miberel.gandalf.features.common.payout.transactionHistory;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Zj.Hilt_TransactionDetailsActivity;
import analytics.Analytics;

import in.miberel.gandalf.base.BaseFragment;

import java.util.HashMap;

public class TransactionDetailsActivity extends Hilt_TransactionDetailsActivity {
    public int transactionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(h.K);
        if(getIntent().hasExtra("transactionId"))
        {
            // The -1 default applies only if the extra exists but does not hold an int.
            transactionId = getIntent().getIntExtra("transactionId", -1);
        }
        else{
            finish();
            // Returning keeps the fragment and the analytics event from running on an activity
            // that is already finishing.
            return;
        }
        BaseFragment.popAllAndReplaceAllowingLoss(this, TransactionDetailFragment.newInstance(transactionId));

        // Monitoring
        HashMap<String, Object> map = new HashMap<>();
        map.put("TRANSACTION_ID", transactionId);
        Analytics.logEvent("TRANSACTION HISTORY DETAILS", map, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
