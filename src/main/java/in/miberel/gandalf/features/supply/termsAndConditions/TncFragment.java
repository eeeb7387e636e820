/*
 * Shows the terms-and-conditions menu with three rows: agreement, payout structure and payment
 * policy. onCreate loads the stored summary into tncSummary so the screen has data before any
 * network reply, and onStart asks the presenter to refresh it; fresh data comes back through g0.
 * Clicks on a row or its label are routed by view id in onClick. Each action checks tncSummary
 * first and shows a toast when the data it needs is missing. The payout row is shown only when a
 * remote config flag allows it.
 */
package in.miberel.gandalf.features.supply.termsAndConditions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.reflect.TypeToken;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.microsoft.clarity.Jn.e;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.qi.BasePresenter;
import com.microsoft.clarity.sm.AgreementDialog;
import com.microsoft.clarity.wm.TncContract;
import com.microsoft.clarity.wm.TncView;
import com.microsoft.clarity.wm.TncScreenPresenter;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.features.supply.termsAndConditions.payoutStructure.PayoutStructureFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

@Instrumented
public class TncFragment extends Hilt_TncFragment<TncContract, TncView> implements TncView {

    /**
     * Must be set through setPresenter before onStart, which dereferences it without a null check.
     */
    public TncContract presenter;
    public ImageView backButton;
    /**
     * Filled in onCreate from the local database; click actions read it at click time, so a
     * summary delivered later through g0 is used by later clicks.
     */
    public TncSummaryData tncSummary;
    public AppCompatImageView approvalIcon;

    public TncFragment() {
        super(0);
    }

    public static TncFragment newInstance() {
        return new TncFragment();
    }

    @Override
    public BasePresenter createPresenter() {
        return new TncScreenPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Assumes the host activity is a BaseActivity; any other host would fail the cast.
        androidx.appcompat.app.ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(e.c);
        }

        View view = inflater.inflate(h.X2, container, false);
        RelativeLayout agreementRow = view.findViewById(g.P);
        RelativeLayout payoutStructureRow = view.findViewById(g.Bk);
        RelativeLayout policyRow = view.findViewById(g.uk);
        TextView agreementText = view.findViewById(g.Q);
        TextView payoutStructureText = view.findViewById(g.Ck);
        TextView policyText = view.findViewById(g.vk);
        backButton = view.findViewById(g.u0);
        approvalIcon = view.findViewById(g.O);

        // Rows and their labels share this listener, and onClick maps each pair of ids to one
        // action, so tapping either does the same.
        agreementRow.setOnClickListener(this);
        payoutStructureRow.setOnClickListener(this);
        policyRow.setOnClickListener(this);

        agreementText.setOnClickListener(this);
        payoutStructureText.setOnClickListener(this);
        policyText.setOnClickListener(this);
        // getContractData() never returns null, so only a null tncSummary needs checking; the icon
        // reflects the summary as it was when the view was built.
        if (tncSummary != null && tncSummary.getContractData().isApprovalRequired()) {
            approvalIcon.setVisibility(View.VISIBLE);
        } else {
            approvalIcon.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(this::onBackClick);
        // FirebaseRemoteConfig.getBoolean returns false for a missing key, so the row stays hidden
        // until the flag is set.
        if (FirebaseRemoteConfig.getInstance().getBoolean("IS_PAYOUT_STRUCT_VISIBLE")) {
            payoutStructureRow.setVisibility(View.VISIBLE);
        } else {
            payoutStructureRow.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void setPresenter(TncContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == g.P || id == g.Q) {
            // Opens the agreement only when the contract id passes StringUtils.i; the tracked
            // event carries the rider id as a string.
            if (tncSummary != null && StringUtils.i(tncSummary.getContractData().getContractId())) {
                HashMap<String, String> map = new HashMap<>();
                map.put("rider_id", String.valueOf(com.microsoft.clarity.ti.RiderPreferences.B().w0()));
                analytics.Analytics.trackEvent("agreement in tnc", map);
// Open Agreement. //
                BaseActivity.launch(new AgreementDialog(getContext(), false), getClass().getCanonicalName());
            } else {
                CommonUtils.u(getContext(), getString(n.xj), Toast.LENGTH_SHORT);
            }
        } else if (id == g.Bk || id == g.Ck) {
// Open Payout Structure Fragment. //
            if (tncSummary != null && StringUtils.i(tncSummary.getPayoutStructureData().getPayoutStructureImage())) {
                // Reached only when the payout structure image passes StringUtils.i; otherwise the
                // toast below is shown.
                BaseFragment.replaceFragmentIfAdded(getContext(), PayoutStructureFragment.newInstance(false));
                analytics.Analytics.trackEvent("payout structure in tnc");
            } else {
                CommonUtils.u(getContext(), getString(n.yj), Toast.LENGTH_SHORT);
            }
        } else if (id == g.uk || id == g.vk) {
// Open Policy Fragment. //
            if (tncSummary != null) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Type listType = new TypeToken<ArrayList<TncSummaryData.PolicyData>>() {
                }.getType();
                // policyDataInStr holds the JSON list the presenter stored; an empty string, as in
                // a summary the presenter never saved, or the text "null" parses to null, so no
                // screen opens and no toast appears.
                ArrayList<TncSummaryData.PolicyData> policyDataList = GsonInstrumentation.fromJson(gson, tncSummary.getPolicyDataInStr(), listType);
                if (policyDataList != null && policyDataList.size() > 0) {
                    // Only the first policy's URL is passed on to PaymentPolicyFragment.
                    BaseFragment.replaceFragmentIfAdded(getContext(), PaymentPolicyFragment.newInstance(policyDataList.get(0).getUrl()));
                    analytics.Analytics.trackEvent("payment policy in tnc");
                }
            } else {
                CommonUtils.u(getContext(), getString(n.zj), Toast.LENGTH_SHORT);
            }
        }
    }

    private void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * @param tncSummary - Holds the instance of Data of TncSummary.
     */
    @Override
    public void g0(TncSummaryData tncSummary) {

        // Only stores the summary; the approval icon and other views keep the state set in
        // onCreateView.
        this.tncSummary = tncSummary;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, so returning to the screen runs the presenter again.
        presenter.i(getDatabase());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the stored summary before the view is created, so onCreateView can set the
        // approval icon from it.
        tncSummary = getDatabase().getTncSummaryData();
    }
}
