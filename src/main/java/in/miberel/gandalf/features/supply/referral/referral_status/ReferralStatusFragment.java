/*
 * Shows a rider's referral summary (referred and joined counts, total earnings and a list of
 * referrals), with links to the full list, an earnings breakdown sheet and an earnings web page.
 * onViewCreated gets the two view models and observes the summary, lead-status and error LiveData,
 * then onStart requests the summary. showSummary and bindSummary switch between the list, an empty
 * state and a retry state. The list starts with a shimmer placeholder adapter and is swapped to
 * the referrals adapter once entries arrive. Adapter callbacks open a referral's status history or
 * start a refer-again upload, whose result leads to a result screen or a failure dialog.
 */
package in.miberel.gandalf.features.supply.referral.referral_status;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.microsoft.clarity.shimmer.ShimmerAdapter;
import com.microsoft.clarity.Vi.RiderDialog;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.ri.b;
import analytics.Analytics;
import com.microsoft.clarity.sm.ReferralEarningsSheet;
import com.microsoft.clarity.sm.ReferralFailedDialog;
import com.microsoft.clarity.vm.ReferralHistorySheet;
import com.microsoft.clarity.vm.ReferralsAdapter;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.supply.faq.OpenWebViewFragment;
import in.miberel.gandalf.features.supply.referral.BaseForTabbedFragment;
import in.miberel.gandalf.features.supply.referral.ReferralResultFragment;
import in.miberel.gandalf.features.supply.referral.ReferralStatusActivity;
import in.miberel.gandalf.features.supply.referral.models.CreateReferralData;
import in.miberel.gandalf.features.supply.referral.models.ReferralAmountDistribution;
import in.miberel.gandalf.features.supply.referral.models.ReferralData;
import in.miberel.gandalf.features.supply.referral.models.ReferralStatusHistoryData;
import in.miberel.gandalf.features.supply.referral.models.ReferralStatusMessage;
import in.miberel.gandalf.features.supply.referral.models.ReferralSummaryData;
import in.miberel.gandalf.features.supply.referral.models.SummaryData;
import in.miberel.gandalf.features.supply.referral.refer.RiderReferralFragViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

@SuppressLint("ClickableViewAccessibility")
public class ReferralStatusFragment extends BaseForTabbedFragment {

    /**
     * Fully qualified class name, passed as the tag when the earnings bottom sheet is shown.
     */
    public static final String TAG = "in.miberel.gandalf.features.supply.referral.referral_status.ReferralStatusFragment";

    public TextView joinedCountView;
    public TextView referredCountView;
    public TextView totalEarningsView;
    public TextView viewAllView;
    public RelativeLayout listContainer;
    public RelativeLayout emptyStateLayout;
    public RecyclerView recyclerView;
    public ReferralsAdapter detailedAdapter;
    public ReferralStatusViewModel viewModel;
    public RiderReferralFragViewModel riderReferralViewModel;

    /**
     * Blocking dialog built in setupProgressDialog, shown for the span of a refer-again upload and
     * dismissed in onReferralCreated.
     */
    public RiderDialog progressDialog = null;
    public LinearLayoutManager layoutManager;

    public ReferralStatusFragment() {
        super(0);
    }

    public static ReferralStatusFragment newInstance() {
        return new ReferralStatusFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(h.D2, container, false);

        joinedCountView = view.findViewById(g.qf);
        referredCountView = view.findViewById(g.pn);
        totalEarningsView = view.findViewById(g.vu);

        TextView showDetailsView = view.findViewById(g.Z6);
        viewAllView = view.findViewById(g.YG);
        listContainer = view.findViewById(g.ln);
        emptyStateLayout = view.findViewById(g.Q5);
        recyclerView = view.findViewById(g.gn);


        // The three callbacks let the adapter report a tapped referral, a request for the earnings
        // web page and a phone number entered for referring again; each returns Unit to match the
        // Kotlin function types the adapter expects.
        detailedAdapter = new ReferralsAdapter(getActivity(), true,
                this::onReferralDetailSelected,
                this::openReferralEarningsWebView,
                this::onReferAgainPhoneSubmitted);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Placeholder adapter that stays attached until bindSummary swaps in detailedAdapter; if
        // no entries ever arrive, it stays attached but its container is hidden.
        ShimmerAdapter shimmerAdapter=new ShimmerAdapter(requireContext(),h.j6,7, 2000L);
        recyclerView.setAdapter(shimmerAdapter);

        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);

        // Because the listener returns true for every event, the RecyclerView's own touch handling
        // never runs, so the list does not scroll or fling on its own.
        recyclerView.setOnTouchListener((v, event) -> {
            return shouldConsumeTouch(v, event);
        });

        showDetailsView.setOnClickListener(
                this::onShowDetailsClicked
        );

        viewAllView.setOnClickListener(
                this::onViewAllClicked
        );

        return view;
    }


    private void onViewAllClicked(View v) {

        // Opens the full referral list as its own activity.
        Intent intent = new Intent(getContext(), ReferralStatusActivity.class);
        startActivity(intent);
        b.E("VIEW ALL REFERRALS", true);

    }

    private void onShowDetailsClicked(View view) {
        // Reads the latest cached summary rather than fetching one; before the first response
        // arrives the value is null and the tap does nothing.
        ReferralSummaryData data = viewModel.getSummaryLiveData().getValue();
        if (data == null) return;
        SummaryData summaryData = data.getSummaryData();
        if (summaryData == null) return;
        ArrayList<ReferralAmountDistribution> amountDistribution = summaryData.getReferralAmountDistribution();
        // An absent or empty breakdown calls CommonUtils.u with a string resource instead of
        // opening an empty sheet.
        if (amountDistribution == null || amountDistribution.isEmpty()) {
            CommonUtils.u(getContext(), getString(n.La), 0);
            return;
        }
        ReferralEarningsSheet bottomSheetDialogFragment = new ReferralEarningsSheet(requireContext(), summaryData);
        BaseActivity.showBottomSheet(bottomSheetDialogFragment, TAG);
        Analytics.trackEvent("SHOW DETAILS ON REFERRAL");
    }

    private Unit openReferralEarningsWebView() {
        // requireContext throws when the fragment is detached, so navigation is skipped if this
        // callback fires after detaching.
        if (this.isAdded()) {
            // The page URL is read at tap time from the Remote Config key
            // REFERRAL_EARNINGS_WEBVIEW_URL.
            BaseFragment.replaceFragmentIfAdded(
                    requireContext(),
                    OpenWebViewFragment.Companion.newInstance(
                            getString(n.u8),
                            FirebaseRemoteConfig.getInstance().getString("REFERRAL_EARNINGS_WEBVIEW_URL"),
                            true
                    )
            );
        }
        return null;
    }

    // Swallows every touch event on the list
    public static boolean shouldConsumeTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // viewModel is assigned in onViewCreated, which the fragment lifecycle runs before
        // onStart, so it is set here; the summary is requested again each time the fragment
        // starts.
        viewModel.getReferralSummary(UiHelpers.u(requireActivity()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupProgressDialog();
        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // and added again when it is recreated.
        viewModel = getViewModelProvider().get(ReferralStatusViewModel.class);
        riderReferralViewModel = getViewModelProvider().get(RiderReferralFragViewModel.class);

        viewModel.getLeadStatusLiveData().observe(getViewLifecycleOwner(), this::showStatusHistory);
        viewModel.getErrorMessageLiveData().observe(getViewLifecycleOwner(), this::showMessage);
        viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), this::showSummary);

    }

    public final Unit onReferralDetailSelected(ReferralData.ReferralDetailedData data) {
        // The status history is loaded by the view model and comes back through
        // getLeadStatusLiveData to showStatusHistory.
        viewModel.fetchLeadStatusUpdates(data);
        return null;
    }

    public final void showStatusHistory(ReferralStatusHistoryData data) {
        ReferralHistorySheet.b(requireContext(), data);
    }

    public final void showMessage(String message) {

        // Null or empty error strings are ignored, so clearing the error value produces no
        // snackbar.
        if (!(message == null || message.isEmpty()))
            showSnackbar(message);
    }

    /**
     * Retry action handed to the error state in showSummary; it repeats the request made in
     * onStart.
     */
    public final void loadReferralSummary() {
        viewModel.getReferralSummary(UiHelpers.u(requireActivity()));
    }

    public final void showSummary(ReferralSummaryData data) {
        // A null summary is treated as a failed load: the empty-state layout gets a retry handler
        // and the list and view-all link are hidden.
        if (data != null) {
            emptyStateLayout.setVisibility(View.GONE);
            bindSummary(data);
        } else {
            UiHelpers.H(requireContext(), 0, emptyStateLayout, null, true, this::loadReferralSummary);
            listContainer.setVisibility(View.GONE);
            viewAllView.setVisibility(View.GONE);
        }
    }

    public final void bindSummary(ReferralSummaryData data) {

        // Counts and earnings are only updated when the summary block is present; otherwise the
        // previous text stays.
        if (data.getSummaryData() != null) {
            referredCountView.setText(String.valueOf(data.getSummaryData().getReferredCount()));
            joinedCountView.setText(String.valueOf(data.getSummaryData().getJoinedCount()));
            totalEarningsView.setText(String.format(getString(n.f3), data.getSummaryData().getTotalEarnings()));
        }

        // Only a non-empty detail list makes the list and view-all link visible; detailedAdapter
        // is then attached, which replaces the shimmer placeholder on the first load.
        if (data.getReferralDetailedData() != null && data.getReferralDetailedData().size() > 0) {
            emptyStateLayout.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            viewAllView.setVisibility(View.VISIBLE);
            detailedAdapter.l();
            detailedAdapter.k(data.getReferralDetailedData());
            recyclerView.setAdapter(detailedAdapter);
        } else {
            // A null or empty list shows the empty-state layout with a message, while the counts
            // set above stay visible.
            UiHelpers.G(requireContext(), 1, emptyStateLayout, getString(n.Ml));
            listContainer.setVisibility(View.GONE);
            viewAllView.setVisibility(View.GONE);
        }
    }

    private void setupProgressDialog() {
        RiderDialogData dialogData = new RiderDialogData();
        dialogData.setTitle(getString(n.Y));
        dialogData.setMessage(getString(n.T));
        progressDialog = new RiderDialog(getContext(), dialogData);
        // Not cancelable, so the user cannot dismiss it while the upload is pending; only
        // onReferralCreated dismisses it.
        progressDialog.setCancelable(false);
    }

    public void showInfo() {
        UiHelpers.w(getContext());
    }

    public final Unit onReferAgainPhoneSubmitted(String phoneNumber) {
        submitReferAgain(phoneNumber);
        return null;
    }

    /**
     * Submits a refer-again request for the given phone number
     */

    private void submitReferAgain(String phoneNumber) {
        // Shown before the request and dismissed in onReferralCreated whatever the outcome.
        progressDialog.show();

        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("phone", phoneNumber);
        Analytics.logEvent("REFER_AGAIN_SUBMIT",eventMap,true);

        // The value of the LiveData returned by uploadReferral is delivered to onReferralCreated
        // while the view lifecycle is active.
        riderReferralViewModel.uploadReferral(phoneNumber).observe(getViewLifecycleOwner(),
                this::onReferralCreated
        );

    }

    public final void onReferralCreated(CreateReferralData data) {
        progressDialog.dismiss();
        // A null result counts as a failed upload and shows an error message built from a string
        // resource.
        if (data != null) {
            handleReferralCreated(data);
        } else {
            CommonUtils.u(getActivity(), StringUtils.c(n.Tf), 1);
        }
    }

    public final void handleReferralCreated(CreateReferralData data) {
        if (data != null) {
            ArrayList<ReferralStatusMessage> successfulReferrals = data.getReferralSummaryData().getSuccessfulReferrals();
            // Success means at least one entry in the successful-referrals list; a null or empty
            // list opens the failure dialog with the same data.
            boolean successResult = (successfulReferrals != null && !successfulReferrals.isEmpty());
            if (successResult) {
                // Guards navigation in case the result arrives after the fragment is detached.
                if (this.isAdded()) {
                    BaseFragment.replaceFragmentIfAdded(
                            requireActivity(),
                            ReferralResultFragment.newInstance(data)
                    );
                }
            } else {
                ReferralFailedDialog.d(requireBaseActivity(),data);
            }
        }
    }

}
