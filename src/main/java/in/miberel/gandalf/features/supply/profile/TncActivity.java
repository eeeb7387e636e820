/*
 * Shows the terms and conditions screen. It picks either the terms fragment or a payout structure
 * fragment, depending on an intent flag and the app's stored summary data.
 */
package in.miberel.gandalf.features.supply.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.im.Hilt_TncActivity;
import analytics.Analytics;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.base.mvp.BasePresenterFragment;
import in.miberel.gandalf.features.supply.termsAndConditions.TncFragment;
import in.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData;
import in.miberel.gandalf.features.supply.termsAndConditions.payoutStructure.PayoutStructureFragment;

public class TncActivity extends Hilt_TncActivity {

    public boolean fromIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(h.J);
        Intent intent = getIntent();
        intent.getAction();
        intent.getData();
        Analytics.setCurrentScreen("Terms and Conditions from Nav Drawer", this.getClass());
        if(getIntent()!=null){
            // A missing extra gives false, and then the plain terms fragment is always shown.
            fromIntent = getIntent().getBooleanExtra("from Intent", false);
        }
        BasePresenterFragment fragment = TncFragment.newInstance();
        // The payout fragment replaces the default only when the flag is set, summary data exists
        // and the check on its payout image passes. In that case the flag is cleared and an
        // analytics event is recorded.
        if(fromIntent){
            TncSummaryData tncSummaryData = BaseActivity.getAppData().getTncSummaryData();
            if(tncSummaryData!=null && StringUtils.i(tncSummaryData.getPayoutStructureData().getPayoutStructureImage())){
                fragment = PayoutStructureFragment.newInstance(fromIntent);
                fromIntent = false;
                Analytics.trackEvent("payout structure in tnc");

            }
        }
        // Whichever fragment was picked is passed to popAllAndReplace with this activity.
        BaseFragment.popAllAndReplace(this, fragment);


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
