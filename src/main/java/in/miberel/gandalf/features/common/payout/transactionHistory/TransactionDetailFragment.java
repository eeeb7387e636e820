/*
 * Shows one payout transaction in detail. onCreateView inflates the layout, starts a request for
 * the transaction whose id came from the arguments bundle, and caches every row view in public
 * fields; the fragment itself is the Retrofit callback. A body goes to showDetails, which binds
 * the amount, status, beneficiary and breakup rows, then the date range row, then the deductions
 * row along with the click listeners. A missing body or a failed call finishes the host activity
 * and shows an error toast. Taps lead to the issues screen, a deductions bottom sheet or a
 * day-level breakup dialog, and the issue and period taps also log analytics events.
 */
package in.miberel.gandalf.features.common.payout.transactionHistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.f;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Tm.j;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import analytics.Analytics;
import com.microsoft.clarity.ti.RiderPreferences;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.RiderApplication;
import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.features.common.help.issues.IssuesFragment;
import in.miberel.gandalf.features.common.payout.models.PayoutTransactionData;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionDetailFragment extends BaseFragment implements Callback<PayoutTransactionData> {

    /**
     * Bundle key shared by newInstance and onCreate; if the two ever differ, transactionId
     * silently stays 0.
     */
    private static final String ARG_TRANSACTION_ID = "transactionId";
    public TextView txnInfoText, deductionAmountText, balanceAmountText , transactionAmountSubText, earlyWithdrawalFeesText, totalAmountText, codAdjustmentFineText;
    public TextView  dateRangeText , beneficiaryNameText,accountNoText, ifscText,
            timestampText,statusText,  earlyWithdrawalAmtText, transactionAmountText, tdsDeductedText, pendencyAmountText, pendencyDateText;
    public LinearLayout timestampLayout, beneficiaryLayout,deductionLayout, balanceLayout, transactionAmountLayout,earlyWithdrawalFeesLayout, earlyWithdrawalAmtLayout,codAdjustmentFineLayout,
            dateRangeLayout, pendencyLayout,pendencyDateLayout;
    public MaterialButton raiseIssueButton;
    public LinearLayout loadingLayout;
    public AppCompatImageView statusIcon;
    public ImageView backButton;
    /**
     * Id sent with the detail request; it stays 0 when the fragment was created without arguments.
     */
    public int transactionId;

    public TransactionDetailFragment() {
        // Required empty public constructor
        super(0);
    }

    /**
     * The id goes into the arguments bundle rather than a field, because the framework keeps
     * arguments when it recreates the fragment through the empty constructor, so onCreate can read
     * it back.
     */
    public static TransactionDetailFragment newInstance(int transactionId) {
        Bundle args = new Bundle();
        args.putInt(ARG_TRANSACTION_ID, transactionId);
        TransactionDetailFragment fragment = new TransactionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            transactionId = getArguments().getInt(ARG_TRANSACTION_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(h.a3, container, false);
        // Stays visible until showDetails hides it; the failure path never hides it because it
        // finishes the activity instead.
        loadingLayout = view.findViewById(g.Vl);
        // A new request is made each time the view is created, and the fragment receives the
        // result through onResponse or onFailure.
        Call<PayoutTransactionData> transactionApiCall = j.a.q()
                .getTransactionHistoryData(RiderPreferences.B().w0(), transactionId);
        ResultBasedAPICallKt.enqueueCallback(transactionApiCall, this);

        transactionAmountText = view.findViewById(g.X);
        statusIcon = view.findViewById(g.cs);
        statusText = view.findViewById(g.Wr);
        txnInfoText = view.findViewById(g.Dy);

        // Timestamp Details
        timestampLayout = view.findViewById(g.Ct);
        timestampText = view.findViewById(g.Hu);

        // Beneficiary Details
        beneficiaryLayout = view.findViewById(g.E0);
        beneficiaryNameText = view.findViewById(g.Wh);
        accountNoText = view.findViewById(g.i);
        ifscText = view.findViewById(g.pb);

        // Date Range Details
        dateRangeLayout = view.findViewById(g.Zk);
        dateRangeText = view.findViewById(g.Yk);

        // Transaction Breakup Details
        totalAmountText = view.findViewById(g.uu);
        tdsDeductedText = view.findViewById(g.Vs);
        pendencyLayout = view.findViewById(g.e4);
        pendencyDateLayout = view.findViewById(g.Uk);
        pendencyAmountText = view.findViewById(g.aB);
        pendencyDateText = view.findViewById(g.bB);
        deductionLayout = view.findViewById(g.ru);
        deductionAmountText = view.findViewById(g.qu);
        balanceLayout = view.findViewById(g.A0);
        balanceAmountText = view.findViewById(g.sv);

        // Transaction
        transactionAmountLayout = view.findViewById(g.F9);
        transactionAmountSubText = view.findViewById(g.cy);
        earlyWithdrawalFeesLayout = view.findViewById(g.L7);
        earlyWithdrawalFeesText = view.findViewById(g.ox);

        earlyWithdrawalAmtLayout = view.findViewById(g.K7);
        earlyWithdrawalAmtText = view.findViewById(g.nx);
        codAdjustmentFineLayout = view.findViewById(g.f5);
        codAdjustmentFineText = view.findViewById(g.bw);

        raiseIssueButton = view.findViewById(g.Da);
        backButton = view.findViewById(g.u0);
        return view;
    }

    /**
     * Reached for call errors and, through onResponse, for a response without a body; t is never
     * read. The activity is finished first, and the toast uses the application context so it can
     * still show after the activity goes away.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        if (getActivity() != null) {
            getActivity().finish();
        }

        Toast.makeText(RiderApplication.requireInstance(), RiderApplication.requireInstance().getString(n.Me), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(@NonNull retrofit2.Call<PayoutTransactionData> call,@NonNull Response<PayoutTransactionData> response) {
        // Retrofit leaves the body null for unsuccessful HTTP codes, so an error status also ends
        // up in onFailure, with the response message wrapped in a Throwable.
        PayoutTransactionData transactionData = response.body();
        if (transactionData != null) {
            showDetails(transactionData);
        } else {
            onFailure(call, new Throwable(response.message()));
        }
    }

    /**
     * Runs the three binders in turn. bindDeductions is the one that sets the raise-issue and back
     * click listeners, so this class attaches no listener to those buttons until a body has been
     * bound.
     */
    public final void showDetails(PayoutTransactionData transactionData) {
        // The response can arrive after the fragment is detached; getString in the binders throws
        // when there is no host, so binding stops here.
        if (!isAdded()) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);


        // Transaction Details Section
        bindTransactionDetails(transactionData);

        // Date Range Details Section
        bindDateRange(transactionData);

        // Raise Support Request Section
        bindDeductions(transactionData);

    }

    /**
     * Every optional row is set to VISIBLE or GONE on each call, so binding again never leaves a
     * stale row. For a row to show, strings must pass StringUtils.i and numbers must be non-zero.
     */
    public final void bindTransactionDetails(PayoutTransactionData transactionData) {
        // Total and TDS are always written, with no visibility check, as ': ₹ ' followed by Java's
        // string form of each value.
        totalAmountText.setText(": \u20B9 " + transactionData.getTotalAmount());
        tdsDeductedText.setText(": \u20B9 " + transactionData.getTdsDeducted());

      // The whole beneficiary block depends only on the details object; its name, account and IFSC
      // values are concatenated as they are, so a null field prints as the text null.
      if(transactionData.getBeneficiaryDetails() != null) {
          beneficiaryLayout.setVisibility(View.VISIBLE);

          beneficiaryNameText.setText(": " + transactionData.getBeneficiaryDetails().getName());
          accountNoText.setText(getString(n.fi) + transactionData.getBeneficiaryDetails().getAccountNo());
          ifscText.setText(getString(n.hi) + transactionData.getBeneficiaryDetails().getIfsc());
      }
      else{
          beneficiaryLayout.setVisibility(View.GONE);
      }

      // The same timestamp is passed twice with the pattern yyyy-MM-dd'T'HH:mm:ss'Z', once with dd
      // MMM yyyy and once with hh:mm a. The row shows only when both results pass StringUtils.i,
      // and it reads ': <first> at <second>'.
      if(StringUtils.i(transactionData.getTransactionTimestamp())){
          String formattedDate = com.microsoft.clarity.Zn.DateTimeUtils.G(transactionData.getTransactionTimestamp(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy");
          String restructuredTime = com.microsoft.clarity.Zn.DateTimeUtils.G(transactionData.getTransactionTimestamp(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a");
          if(StringUtils.i(formattedDate)&&
          StringUtils.i(restructuredTime)){
          timestampLayout.setVisibility(View.VISIBLE);
          timestampText.setText(": " + formattedDate + " at " + restructuredTime);}
          else{
              timestampLayout.setVisibility(View.GONE);
          }
      }
      else{
          timestampLayout.setVisibility(View.GONE);
      }

      // The status text is shown verbatim. Only the icon and the amount colour depend on it,
      // matched case-insensitively, so 'Transferred' and 'TRANSFERRED' take the same branch.
      statusText.setText(transactionData.getTransactionStatus());

      if(transactionData.getTransactionStatus().equalsIgnoreCase("transferred")){

          statusIcon.setVisibility(View.VISIBLE);
          statusIcon.setImageResource(f.b0);
          transactionAmountText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), d.d));
      }
      else if(transactionData.getTransactionStatus().equalsIgnoreCase("failed")){

          statusIcon.setVisibility(View.VISIBLE);
          statusIcon.setImageResource(f.m0);
          transactionAmountText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), d.F));
      }
      else
      {
          // Any other status hides the icon but sets no colour, so the amount keeps whatever
          // colour it already had.
          statusIcon.setVisibility(View.GONE);
      }

      // The headline amount goes through CommonUtils.g and into the n.g3 format; the sub text
      // further down reuses the same formatting with a ': ' prefix.
      transactionAmountText.setText(String.format(getString(n.g3), CommonUtils.g(transactionData.getTransactionAmount())));

      // Driven by the flag rather than the amount, so a flagged transaction whose pendency amount
      // is zero still shows the row.
      if(transactionData.isPendencyAdjusted()) {
          pendencyLayout.setVisibility(View.VISIBLE);
          pendencyAmountText.setText(": \u20B9 -" + transactionData.getPendencyAmount());
      }
      else{
          pendencyLayout.setVisibility(View.GONE);
      }

      if(StringUtils.i(transactionData.getTxnInfo())) {
          txnInfoText.setVisibility(View.VISIBLE);
          txnInfoText.setText(transactionData.getTxnInfo());
      }
      else{
          txnInfoText.setVisibility(View.GONE);
      }

      // The fee, the early-withdrawal amount and the COD fine each show only when non-zero, and
      // the minus sign is added as text in front of the value.
      if(transactionData.getEarlyWithdrawalFees() != 0) {
          earlyWithdrawalFeesLayout.setVisibility(View.VISIBLE);
          earlyWithdrawalFeesText.setText(": \u20B9 -" + transactionData.getEarlyWithdrawalFees());
      }
      else{
          earlyWithdrawalFeesLayout.setVisibility(View.GONE);
      }

      if(transactionData.getEarlyWithdrawalAmt() != 0) {
          earlyWithdrawalAmtLayout.setVisibility(View.VISIBLE);
          earlyWithdrawalAmtText.setText(": \u20B9 -" + transactionData.getEarlyWithdrawalAmt());
      }
      else{
          earlyWithdrawalAmtLayout.setVisibility(View.GONE);
      }

        if(transactionData.getCodAdjustmentFine() != 0) {
            codAdjustmentFineLayout.setVisibility(View.VISIBLE);
            codAdjustmentFineText.setText(": \u20B9 -" + transactionData.getCodAdjustmentFine());
        }
        else{
            codAdjustmentFineLayout.setVisibility(View.GONE);
        }

        // Shown exactly as received, with no ': ' prefix and no date formatting, and independent
        // of the isPendencyAdjusted check above.
        if(StringUtils.i(transactionData.getPendencyDate())){
            pendencyDateLayout.setVisibility(View.VISIBLE);
            pendencyDateText.setText((transactionData.getPendencyDate()));
        }
        else{
            pendencyDateLayout.setVisibility(View.GONE);
        }

      // Compared with a float zero, so only an exact 0 hides the row and any small non-zero
      // balance still shows it.
      if(transactionData.getBalanceAmount() != 0.0F) {
          balanceLayout.setVisibility(View.VISIBLE);
          balanceAmountText.setText(": " + String.format(getString(n.g3), CommonUtils.g(transactionData.getBalanceAmount())));
      }
      else{
          balanceLayout.setVisibility(View.GONE);
      }

      transactionAmountSubText.setText(": " + String.format(getString(n.g3), CommonUtils.g(transactionData.getTransactionAmount())));


      // Only the colour follows isRaiseIssueAllowed; the button stays clickable, and
      // onRaiseIssueClicked decides what a tap does.
      if(transactionData.isRaiseIssueAllowed()){
          raiseIssueButton.setBackgroundColor(UiHelpers.p(d.g));
      }
      else{
          raiseIssueButton.setBackgroundColor(UiHelpers.p(d.O));
      }
    }

    /**
     * Each lambda captures this transactionData, so a tap uses the data from the most recent bind.
     */
    public final void bindDeductions(@NonNull final PayoutTransactionData transactionData) {
        // Raise Support Request Section
        raiseIssueButton.setOnClickListener(v -> onRaiseIssueClicked(transactionData, v));
        backButton.setOnClickListener(v -> onBackClicked(v));

        // Any non-zero total shows the row. The listener sits on the amount text, so only that
        // text opens the breakup sheet.
        if (transactionData.getDeductionAmount() != 0) {
            deductionLayout.setVisibility(View.VISIBLE);
            deductionAmountText.setText(": " + String.format(getString(n.g3), CommonUtils.g(transactionData.getDeductionAmount())));
            deductionAmountText.setOnClickListener(v -> onDeductionsClicked(transactionData, v));
        } else {
            deductionLayout.setVisibility(View.GONE);
        }
    }

    public final void bindDateRange(PayoutTransactionData transactionData){
        // The row needs a date range that passes StringUtils.i. The payout cycle only picks a
        // suffix: weekly, bi_weekly and monthly, in any case, each add their own resource, and any
        // other or absent cycle shows ': <range>' alone.
        if(StringUtils.i(transactionData.getDateRange())) {
            dateRangeLayout.setVisibility(View.VISIBLE);
            if(StringUtils.i(transactionData.getPayoutCycle())){
            if (transactionData.getPayoutCycle().equalsIgnoreCase("weekly")) {
                dateRangeText.setText(": " + transactionData.getDateRange() + getString(n.ki));
            } else if (transactionData.getPayoutCycle().equalsIgnoreCase("bi_weekly")) {
                dateRangeText.setText(": " + transactionData.getDateRange() + getString(n.gi));
            }else if (transactionData.getPayoutCycle().equalsIgnoreCase("monthly")) {
                dateRangeText.setText(": " + transactionData.getDateRange() + getString(n.ii));
            }
            else{
                dateRangeText.setText(": " + transactionData.getDateRange());
            }}
            else{
                dateRangeText.setText(": " + transactionData.getDateRange());
            }
            // The tap listener is added only when the row is shown.
            dateRangeText.setOnClickListener(v -> onPeriodClicked(transactionData, v));

        }
        else{
            dateRangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When issues are allowed, the issues screen opens with this transaction id and payout cycle.
     * Otherwise a short toast shows the transaction's ignoreIssueMsg if it passes StringUtils.i,
     * or else the n.a6 text formatted with the date range. The analytics event below is sent in
     * both branches.
     */
    public final void onRaiseIssueClicked(@NonNull final PayoutTransactionData transactionData,
                                     @NonNull final View v) {

        if (transactionData.isRaiseIssueAllowed()) {
            BaseFragment.replaceFragmentIfAdded(getContext(), IssuesFragment.newTransactionInstance(null, transactionData.getTransactionId(), transactionData.getPayoutCycle(), 3));
        } else {
            if(StringUtils.i(transactionData.getIgnoreIssueMsg())){
            CommonUtils.u(getContext(), transactionData.getIgnoreIssueMsg(), Toast.LENGTH_SHORT);}
            else {
                CommonUtils.u(getContext(), String.format(StringUtils.c(n.a6), transactionData.getDateRange()), Toast.LENGTH_SHORT);
            }
        }
        // Monitoring
        HashMap<String, Object> map  = new HashMap<>();
        map.put("transaction_id", transactionData.getTransactionId());
        Analytics.trackEvent("Help btn click from Transaction Screen", map);
    }

    /**
     * Does nothing once the fragment has no activity.
     */
    public final void onBackClicked(View v){

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }

    }

    /**
     * The deduction list and total reach the sheet only through its arguments bundle; the sheet is
     * shown on the child fragment manager, tagged with its class name.
     */
    public final void onDeductionsClicked(@NonNull final PayoutTransactionData transactionData,
                                     @NonNull final View v) {

        com.microsoft.clarity.Vj.DeductionsBottomSheet deductionsDialogFrag = new com.microsoft.clarity.Vj.DeductionsBottomSheet();
        Bundle args = new Bundle();
        args.putParcelableArrayList("KEY_DEDUCTIONS_DATA", transactionData.getDeductionDetailList());
        args.putDouble("KEY_DEDUCTIONS_TOTAL_AMT", transactionData.getDeductionAmount());
        deductionsDialogFrag.setArguments(args);
        deductionsDialogFrag.show(getChildFragmentManager(), com.microsoft.clarity.Vj.DeductionsBottomSheet.class.getCanonicalName());
    }

    /**
     * Called from onPeriodClicked through runOnUiThread; the dialog receives the breakup list
     * directly and is tagged with the class name of this fragment's context.
     */
    public final void showDayLevelBreakup(PayoutTransactionData transactionData){

        com.microsoft.clarity.Zj.DayLevelBreakupDialog dayLevelBreakupDialogFrag = new com.microsoft.clarity.Zj.DayLevelBreakupDialog(getContext(), transactionData.getDayLevelAmountBreakup());
        BaseActivity.showDialog(dayLevelBreakupDialogFrag, getContext().getClass().getCanonicalName());
    }

    public final void onPeriodClicked(@NonNull final PayoutTransactionData transactionData,
                                 @NonNull final View v) {

        // The dialog opens only when the breakup list has at least one entry and the application
        // reports a current activity. A null or empty list shows the n.xa toast, while a missing
        // current activity shows nothing. The analytics event is logged in every case.
        if(transactionData.getDayLevelAmountBreakup() != null && transactionData.getDayLevelAmountBreakup().size() > 0) {
            // The dialog is posted to the application's current activity, not through this
            // fragment's own activity.
            if (((RiderApplication) getActivity().getApplicationContext()).getCurrentActivity() != null) {
        ((RiderApplication) getActivity().getApplicationContext()).getCurrentActivity().runOnUiThread(()-> showDayLevelBreakup(transactionData));
        }}
        else{
            CommonUtils.u(getContext(), getString(n.xa), Toast.LENGTH_SHORT);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("TRANSACTION_ID", transactionData.getTransactionId());
        map.put("PERIOD", transactionData.getDateRange());
        Analytics.trackEvent("CLICK PERIOD FROM TRANSACTION DETAIL SCREEN", map);
    }

}
