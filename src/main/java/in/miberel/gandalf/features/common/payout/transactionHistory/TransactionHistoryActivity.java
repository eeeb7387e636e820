/*
 * Host screen for the transaction list: it puts in a TransactionHistoryFragment and names the
 * analytics screen after where it was opened from.
 */
package in.miberel.gandalf.features.common.payout.transactionHistory;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Zj.Hilt_TransactionHistoryActivity;
import analytics.Analytics;

import in.miberel.gandalf.base.BaseFragment;

public class TransactionHistoryActivity extends Hilt_TransactionHistoryActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(h.L);
        // The same show_message extra, false when absent, drives both the fragment's message line
        // and the screen name chosen below.
        BaseFragment.popAllAndReplaceAllowingLoss(this, in.miberel.gandalf.features.common.payout.transactionHistory.TransactionHistoryFragment.newInstance(getIntent().getBooleanExtra("show_message", false)));
        if(getIntent().getBooleanExtra("show_message", false)){
        Analytics.setCurrentScreen("TRANSACTION HISTORY FROM HELP", getClass());}
        else{
            Analytics.setCurrentScreen("TRANSACTION HISTORY FROM PAYOUT", getClass());
        }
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
