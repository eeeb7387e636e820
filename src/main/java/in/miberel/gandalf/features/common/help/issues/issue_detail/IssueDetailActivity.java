/*
 * Hosts an issue-reporting form whose content is driven by a presenter that this activity creates
 * through t2 and receives through v2. The presenter calls back into the view methods to show the
 * query title and description, to build radio-button, checkbox or free-text answer widgets, and to
 * read answers back. Those answers lead to a confirmation dialog, a progress dialog and a result
 * dialog. Help flows go through a section picker or a payout screen, launched with activity-result
 * launchers, and their results feed back into the presenter or open a Freshchat conversation. Back
 * navigation is blocked until the presenter allows it or an issue has been raised.
 */
package in.miberel.gandalf.features.common.help.issues.issue_detail;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.mj.IssueDetailContract;
import com.microsoft.clarity.mj.IssueDetailView;
import com.microsoft.clarity.mj.IssueDetailScreenPresenter;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import in.miberel.gandalf.RiderApplication;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.common.help.WebFormActivity;
import in.miberel.gandalf.features.common.help.help_picker_utils.HelpSectionPickerActivity;
import in.miberel.gandalf.features.common.help.issues.data.IssueCategory;
import in.miberel.gandalf.features.common.help.issues.data.IssueQuery;
import in.miberel.gandalf.features.common.help.issues.data.IssueQuery.AnswerOptions;
import in.miberel.gandalf.features.common.help.tickets.TicketData;
import in.miberel.gandalf.features.common.payout.current_payout.CurrentPayoutActiv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class IssueDetailActivity extends com.microsoft.clarity.mj.BaseIssueDetailActivity implements IssueDetailView
{
    /**
     * Result code set by onTicketOkClicked before the activity leaves, so the caller can tell this
     * outcome from the ticket-data result.
     */
    public static final int RESULT_CODE_RAISE_NEW_ISSUE = 135;
    /**
     * Result code set by onShowTicketClicked together with the "intent_extra_ticket_data" extra.
     */
    public static final int RESULT_CODE_ADD_NEW_CONV = 836;

    /**
     * Set true in onResume and false in onPause; it starts true because nothing has paused yet.
     */
    public boolean isResumed = true;
    /**
     * Set only in r0; once true, onBackPressed always lets the activity close, and onStart stops
     * reloading the category.
     */
    public boolean isIssueRaised = false;
    /**
     * Taken from the "arg_issue_src" extra in onCreate and passed to WebFormActivity in m0; it
     * stays empty when the extra is absent.
     */
    public String issueSource = "";

    public IssueDetailContract presenter;
    public in.miberel.gandalf.features.common.help.issues.IssuesViewModel viewModel;
    /**
     * Rebuilt by n0 for every checkbox question; D0 reads the checked state from this list.
     */
    public ArrayList<CheckBox> checkBoxes;

    public Toolbar toolbar;
    public LinearLayout formContainer;
    public MaterialButton submitButton, dateButton;
    public EditText answerEditText;

    public TextView queryDescView, queryTitleView;
    public com.microsoft.clarity.qo.BaseAlertDialog confirmDialog, resultDialog;
    public com.microsoft.clarity.Vi.RiderDialog progressDialog;
    public RadioGroup optionsGroup;
    public View rootView;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as
     * AndroidX requires; each help-section picker launch (E0, k0, y0, p0, q0) returns here.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> sectionPickerLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            (activityResult) -> handleFreshchatResult(activityResult)
    );

    /**
     * Launched only from t0; its result goes to handlePayoutResult.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> payoutLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            (activityResult) -> handlePayoutResult(activityResult)
    );

    private void submitIssue(View view)
    {
        // Runs the UiHelpers step on this activity before handing the submit over to the
        // presenter.
        UiHelpers.w(this);
        presenter.l();
    }

    @Override
    public String A0()
    {
        // Free-text answer for the current question; answerEditText exists only after z0 has built
        // it.
        return answerEditText.getText().toString();
    }

    @Override
    public void B0(String title, String desc)
    {
        // The description view is hidden rather than left empty when StringUtils.i rejects the
        // text; the title is always set.
        if (StringUtils.i(desc)) {
            queryDescView.setVisibility(View.VISIBLE);
            queryDescView.setText(desc);
        } else {
            queryDescView.setVisibility(View.GONE);
        }
        queryTitleView.setText(title);
    }

    public void attachPresenter(IssueDetailContract presenter)
    {
        this.presenter = presenter;
        // Forwards the order id and formatted issue time from the launching intent; either is null
        // when the extra was not supplied.
        presenter.a0(getIntent().getStringExtra("arg_order_id"));
        presenter.N(getIntent().getStringExtra("arg_issue_formatted_time"));
    }

    @Override
    public void C0(String text)
    {
        submitButton.setText(text);
    }

    @Override
    public String[] D0()
    {
        // Joins the tags and the labels of checked boxes, each followed by "|". For example, boxes
        // tagged "A" and "B" labelled "x" and "y" give {"A|B|", "x|y|"}; with nothing checked the
        // result is {"", ""}.
        String tag = "", text = "";
        for (CheckBox checkBox : checkBoxes){
            if (checkBox.isChecked()){
                tag += (checkBox.getTag()+"|");
                text += (checkBox.getText()+"|");
            }
        }
        return new String[]{tag, text};
    }

    public void showDatePicker(){
        // The date picker only allows today or earlier: the backward validator disables later
        // days, and setEnd stops the calendar from paging past the current month.
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText(getString(n.eh));
        builder.setTheme(com.microsoft.clarity.Em.o.c);

        CalendarConstraints.Builder calendarConstraints = new CalendarConstraints.Builder();

        ArrayList<CalendarConstraints.DateValidator> validators = new ArrayList<>();
        validators.add(DateValidatorPointBackward.before(System.currentTimeMillis()));
        calendarConstraints.setValidator(CompositeDateValidator.allOf(validators));
        calendarConstraints.setEnd(System.currentTimeMillis());

        builder.setCalendarConstraints(calendarConstraints.build());

        MaterialDatePicker<Long> materialDatePicker = builder.build();
        materialDatePicker.show(getSupportFragmentManager(),materialDatePicker.toString());
        // The selection in milliseconds is ignored; onDatePicked copies the picker's formatted
        // header text into the answer field instead.
        materialDatePicker.addOnPositiveButtonClickListener(
                (selection) -> onDatePicked(materialDatePicker, selection)
        );
    }

    @Override
    public void E0(JSONArray jArray)
    {
        Intent sectionPicker = HelpSectionPickerActivity.newIntent(this, jArray);
        // The picker is launched only if the built intent carries all three of "a_category",
        // "a_text" and "redirect_to"; otherwise a toast is shown and nothing is launched.
        if (sectionPicker != null && sectionPicker.hasExtra("a_category") && sectionPicker.hasExtra("a_text") && sectionPicker.hasExtra("redirect_to")){
            sectionPickerLauncher.launch(sectionPicker);
        }
        else{
            Toast.makeText(this, StringUtils.c(n.di), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void F0()
    {
        // Confirmation shown before raising. It is not cancelable, so the user must pick one of
        // the two buttons, which call presenter.M or the three-argument presenter.U.
        confirmDialog = new com.microsoft.clarity.qo.BaseAlertDialog(this, "Raise Issue?", "Are you sure you want to raise this issue?");
        confirmDialog.m(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, id) -> onCancelRaiseClicked(dialog, id));
        confirmDialog.m(DialogInterface.BUTTON_POSITIVE, "Raise Issue", (dialog, id) -> onConfirmRaiseClicked(dialog, id));
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    public void b(int msgId)
    {
        // Shows the string resource as a short message through CommonUtils.u.
        CommonUtils.u(this, getString(msgId), Toast.LENGTH_SHORT);
    }

    @Override
    public String e0()
    {
        String issueCategory = null;
        // getCheckedRadioButtonId returns -1 when nothing is checked. The tag, which is the option
        // category set in s0, is read only when presenter.k0 accepts the id; otherwise null is
        // returned.
        int selectedId = optionsGroup.getCheckedRadioButtonId();
        if (this.presenter.k0(selectedId)){
            issueCategory = optionsGroup.findViewById(selectedId)
                    .getTag().toString();
        }
        return issueCategory;
    }

    @Override
    public void g(boolean show)
    {
        // Each show creates a new progress dialog, and hide dismisses the last one created, so a
        // hide call must follow a show call.
        if (show){
            RiderDialogData dialogData = new RiderDialogData();
            dialogData.setTitle("Submitting your issue");
            dialogData.setMessage("Please wait..");
            progressDialog = new com.microsoft.clarity.Vi.RiderDialog(this, dialogData);
            progressDialog.show();
        }
        else{
            progressDialog.dismiss();
        }
    }

    @Override
    public void g0(int answerId)
    {
        // Clears the current answer widgets before the presenter renders the next step for
        // answerId.
        formContainer.removeAllViews();
        presenter.m0(answerId);
    }

    @Override
    public void h0(IssueQuery query)
    {
        // Same visibility rule as B0, with the title and description taken from the query.
        if (StringUtils.i(query.getQueryDesc())) {
            queryDescView.setVisibility(View.VISIBLE);
            queryDescView.setText(query.getQueryDesc());
        } else {
            queryDescView.setVisibility(View.GONE);
        }
        queryTitleView.setText(query.getQueryTitle());
    }

    @Override
    public void i0(IssueCategory category, int answerId)
    {
        // Only one of payoutId and transactionId is read from the intent; the other stays -1.
        // Which one is read depends on whether "arg_payout_id" is present, and the same test picks
        // presenter.H or presenter.P below.
        int payoutId = -1;
        long transactionId = -1;
        boolean isPayout = getIntent().hasExtra("arg_payout_id");
        if (isPayout)
            payoutId = getIntent().getIntExtra("arg_payout_id", -1);
        else
            transactionId = getIntent().getLongExtra("arg_transaction_id", -1);
        String payoutCycle = getIntent().getStringExtra("arg_payout_cycle");
        // Defaults to -1 when "arg_payout_src" is missing.
        int payoutSrc = getIntent().getIntExtra("arg_payout_src", -1);
        String payoutDate = getIntent().getStringExtra("arg_payout_date");

        if (getIntent().hasExtra("arg_payout_id"))
            presenter.H(category, payoutId, payoutCycle, payoutSrc, payoutDate);
        else
            presenter.P(category, transactionId, payoutCycle, payoutSrc, payoutDate);

        // A category with a null or empty issue path list goes to presenter.q0. Otherwise g0
        // clears the form and continues with answerId.
        if (category.getIssuePathList() == null || category.getIssuePathList().isEmpty()){
            presenter.q0(category);
        }
        else{
            g0(answerId);
        }
    }

    @Override
    public void k0(String query, String text, JSONArray jArray)
    {
        // Same launch guard as E0, but this intent also carries the query and text along with the
        // categories.
        Intent sectionPicker = HelpSectionPickerActivity.newIntentWithCategories(this, jArray, query, text);
        if (sectionPicker != null && sectionPicker.hasExtra("a_category") && sectionPicker.hasExtra("a_text") && sectionPicker.hasExtra("redirect_to")){
            sectionPickerLauncher.launch(sectionPicker);
        }
        else{
            Toast.makeText(this, StringUtils.c(n.di), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void l0(int msgId, Object... formatArgs)
    {
        // Formats the string resource with the given arguments before showing it; a mismatch
        // between format and arguments throws from String.format.
        CommonUtils.u(this, String.format(getString(msgId), formatArgs), Toast.LENGTH_SHORT);
    }

    @Override
    public void m0(String ticketId, String queryId)
    {
        // Opens the web form for the ticket, passing along the query id and the issue source read
        // in onCreate.
        startActivity(WebFormActivity.newIntent(
                this, ticketId, queryId, issueSource
        ));
    }

    @Override
    public void n0(IssueQuery query)
    {
        ArrayList<AnswerOptions> optionsList = query.getAnswerOptions();
        // The list is replaced rather than appended to, so D0 sees only the checkboxes of the
        // latest checkbox question; each box's tag is its option category.
        checkBoxes = new ArrayList<>();
        for (int i=0; i<optionsList.size(); i++){
            CheckBox checkBox = new CheckBox(this);
            checkBox.setPadding(0,16,0,16);
            checkBox.setTag(optionsList.get(i).getOptionCategory());
            checkBox.setText(optionsList.get(i).getOptionText());
            checkBox.setTextSize(18f);
            formContainer.addView(checkBox);
            checkBoxes.add(checkBox);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back is swallowed unless presenter.W allows it or an issue has already been raised.
        // Toolbar navigation and onTicketOkClicked go through this same gate.
        if (presenter.W() || isIssueRaised){
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null){
            // Restores the issue path that onSaveInstanceState stored. presenter must already be
            // set here, and a non-null path later makes onStart skip the initial load.
            presenter.x(savedInstanceState.getString("issuePathList"));
        }
        setContentView(h.t);
        rootView = findViewById(com.microsoft.clarity.Em.g.An);

        toolbar = findViewById(com.microsoft.clarity.Em.g.fu);
        toolbar.setTitle(StringUtils.c(n.tj));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(com.microsoft.clarity.Jn.e.c);
        viewModel = new ViewModelProvider(this).get(in.miberel.gandalf.features.common.help.issues.IssuesViewModel.class);

        // The default title set above is replaced by the order-prefixed title when an order id is
        // supplied.
        if (getIntent().hasExtra("arg_issue_src"))
            issueSource = getIntent().getStringExtra("arg_issue_src");

        // Show current order id on the toolbar
        if (getIntent().hasExtra("arg_order_id"))
            toolbar.setTitle(getString(n.Bb) + getIntent().getStringExtra("arg_order_id"));

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(com.microsoft.clarity.Jn.e.c);
            // Toolbar navigation goes through onBackPressed, so the presenter's back rule applies
            // to it too.
            toolbar.setNavigationOnClickListener(view -> onNavigateUp(view));
        }
        // Keeps the soft keyboard closed when the screen opens, even if an answer field later
        // takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        formContainer = findViewById(com.microsoft.clarity.Em.g.Kf);
        queryDescView = findViewById(com.microsoft.clarity.Em.g.SE);
        queryTitleView = findViewById(com.microsoft.clarity.Em.g.Sw);
        submitButton = findViewById(com.microsoft.clarity.Em.g.K2);
        // All submission goes through submitIssue, which hands control to presenter.l.
        submitButton.setOnClickListener(view -> submitIssue(view));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        isResumed = false;
        // The presenter is notified on every pause, after isResumed has been cleared.
        presenter.j0();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Stores the presenter's current issue path under the same key that onCreate reads back.
        outState.putString("issuePathList", presenter.p0());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The category is loaded only on a fresh start, meaning no issue raised and no restored
        // path; a restart after pause or rotation does not reload it.
        if (!isIssueRaised && presenter.p0() == null)
        {
            if (getIntent().hasExtra("arg_issue_cat")){
                // A full serialized category takes priority over a bare category id. The payout or
                // transaction id is picked the same way as in i0.
                IssueCategory category = (IssueCategory) getIntent().getSerializableExtra("arg_issue_cat");

                int payoutId = -1;
                long transactionId = -1;
                boolean isPayout = getIntent().hasExtra("arg_payout_id");
                if (isPayout)
                    payoutId = getIntent().getIntExtra("arg_payout_id", -1);
                else
                    transactionId = getIntent().getLongExtra("arg_transaction_id", -1);
                String payoutCycle = getIntent().getStringExtra("arg_payout_cycle");
                String payoutDate = getIntent().getStringExtra("arg_payout_date");

                if (category != null)
                {
                    if (getIntent().hasExtra("arg_payout_id"))
                        presenter.w(category.getId(), payoutId, payoutCycle, payoutDate);
                    else
                        presenter.w(category.getId(), transactionId, payoutCycle, payoutDate);
                }
                else
                {
                    // The category extra exists but deserialised to null; the error is reported to
                    // Crashlytics and then rethrown, which ends the activity.
                    NullPointerException exception = new NullPointerException("Where is the goddamn issue category data??");
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    throw exception;
                }
            }
            else if (getIntent().hasExtra("arg_issue_cat_id")){
                // hasExtra has already confirmed the id, so the default of 34 applies only if the
                // stored value is not an int.
                presenter.s(getIntent().getIntExtra("arg_issue_cat_id", 34));
            }
            else
            {
                // Neither category extra was supplied; this is reported and thrown like the
                // null-category case above.
                NullPointerException exception = new NullPointerException("Where is the goddamn issue category data??");
                FirebaseCrashlytics.getInstance().recordException(exception);
                throw exception;
            }
        }
    }

    public final void onDatePicked(MaterialDatePicker datePicker, Long i){
        // Copies the picker's formatted header text into the answer field; the selected
        // milliseconds are ignored.
        answerEditText.setText(datePicker.getHeaderText());
    }

    public final void onDateButtonClicked(View view){
        showDatePicker();
    }

    public final void onOptionChecked(ArrayList<AnswerOptions> optionsList, RadioGroup group, int i)
    {
        // Child index j is used as an index into optionsList, which relies on s0 having added
        // exactly one radio button per option in list order.
        for (int j=0; j<group.getChildCount(); j++){
            View option = group.getChildAt(j);
            if (option instanceof RadioButton){
                RadioButton button = (RadioButton) option;
                AnswerOptions answerOptions = optionsList.get(j);
                // Only the checked button, and only when StringUtils.i accepts its help text, gets
                // the option text plus a grey help line built as HTML. Every other button is reset
                // to plain text, so earlier help text disappears when the selection moves.
                if (button.isChecked() && StringUtils.i(answerOptions.getOptionHelpText())){
                    Spanned spanned;
                    // The flag-taking fromHtml overload exists from API 24 (N) onwards; older
                    // devices use the deprecated single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(answerOptions.getOptionText() + "<br>" + "<font color='grey'>" + answerOptions.getOptionHelpText(), Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(answerOptions.getOptionText() + "<br>" + "<font color='grey'>" + answerOptions.getOptionHelpText());
                    }
                    button.setText(spanned);
                }
                else{
                    button.setText(answerOptions.getOptionText());
                }
            }
        }
        // After any selection the submit button is recoloured with the same colour that a
        // non-empty text answer sets in z0.
        x0(com.microsoft.clarity.Em.d.q);
    }

    public final void handleFreshchatResult(androidx.activity.result.ActivityResult result)
    {
        LogInstrumentation.d("mema", ": 1");
        // A cancelled picker or one returning no data closes this activity.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            LogInstrumentation.d("mema", ": 2");
            Intent intent = result.getData();
            // The four-extra case is checked first because it also passes the three-extra test
            // below; it adds a JSON object carrying "referred_mobile".
            if (intent.hasExtra("fresh_chat_msg") &&
                intent.hasExtra("fresh_chat_tag") &&
                intent.hasExtra("fresh_chat_sf_issue_id") &&
                intent.hasExtra("fresh_chat_responses_extras")){
                     JSONObject customFields = new JSONObject();
                     try
                     {
                        customFields.put(
                                "referred_mobile",
                                intent.getStringExtra("fresh_chat_responses_extras")
                        );
                     } catch (JSONException e)
                    {
                        // If put fails, the exception is only printed and an empty JSON object is
                        // still passed to presenter.G.
                        e.printStackTrace();
                    }

                presenter.G("freshchat", intent.getStringExtra("fresh_chat_sf_issue_id"),
                        intent.getStringExtra("ISSUE_DATE_SELECTED"), customFields);
                // After the presenter is informed, the conversation opens with the returned
                // message and tag.
                u0(intent.getStringExtra("fresh_chat_msg"), intent.getStringExtra("fresh_chat_tag"));
            }
            else if (intent.hasExtra("fresh_chat_msg") &&
                    intent.hasExtra("fresh_chat_tag") &&
                    intent.hasExtra("fresh_chat_sf_issue_id")){
                presenter.U("freshchat", intent.getStringExtra("fresh_chat_sf_issue_id"),
                        intent.getStringExtra("ISSUE_DATE_SELECTED"));
                u0(intent.getStringExtra("fresh_chat_msg"), intent.getStringExtra("fresh_chat_tag"));
            }
            else{
                Toast.makeText(this, StringUtils.c(n.di), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            this.finish();
        }
    }

    public final void handlePayoutResult(androidx.activity.result.ActivityResult result)
    {
        // An OK result without "arg_payout_id" does nothing and the activity stays open; any other
        // result code shows a message and finishes.
        if(result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if(intent != null && intent.hasExtra("arg_payout_id")) {
                // Missing numeric extras arrive as -1 and missing strings as null.
                presenter.T(
                        intent.getIntExtra("arg_payout_id", -1),
                        intent.getStringExtra("arg_payout_date"),
                        intent.getIntExtra("arg_payout_struct_id", -1),
                        intent.getStringExtra("arg_payout_struct_version")
                );
            }
        }
        else {
            Toast.makeText(this, n.A, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void onNavigateUp(View view)
    {
        this.onBackPressed();
    }

    public final void onShowTicketClicked(TicketData ticketData, DialogInterface dialogInterface, int i)
    {
        // Hands the ticket back to the caller under RESULT_CODE_ADD_NEW_CONV, then closes through
        // w0.
        setResult(RESULT_CODE_ADD_NEW_CONV, new Intent().putExtra("intent_extra_ticket_data", ticketData));
        w0();
    }

    public final void onTicketOkClicked(DialogInterface dialogInterface, int i)
    {
        // r0 has already set isIssueRaised, so this onBackPressed call passes the back gate and
        // closes the activity.
        setResult(RESULT_CODE_RAISE_NEW_ISSUE);
        dialogInterface.dismiss();
        this.onBackPressed();
    }

    public final void onCancelRaiseClicked(DialogInterface dialogInterface, int i)
    {
        confirmDialog.dismiss();
        presenter.M();
    }

    public final void onConfirmRaiseClicked(DialogInterface dialogInterface, int i)
    {
        // The three-argument presenter.U called with all nulls; handleFreshchatResult calls it
        // with "freshchat" values instead.
        presenter.U(null, null, null);
    }

    public final void sendFreshchatMessage(String sfIssueId, String tagStr)
    {
        // The tag is lowercased to build the message, whose body is "Partner ID: " plus the
        // RiderPreferences value, a newline, and the first argument.
        final FreshchatMessage message = new FreshchatMessage().setTag(tagStr.toLowerCase()).setMessage("Partner ID: "+com.microsoft.clarity.ti.RiderPreferences.B().w0()+"\n"+sfIssueId);
        Freshchat.sendMessage(RiderApplication.requireInstance().getApplicationContext(), message);
        // Closes this activity right after sending, which is why u0 delays the call.
        finish();
    }

    @Override
    public void v2(com.microsoft.clarity.qi.Presenter presenter)
    {
        // Casts to IssueDetailContract, so any presenter passed in must implement it or a
        // ClassCastException is thrown.
        this.attachPresenter((IssueDetailContract) presenter);
    }

    @Override
    public void w0()
    {
        this.finish();
    }

    @Override
    public void t0(JSONArray payoutData) {
        Toast.makeText(this, getString(n.kh), Toast.LENGTH_LONG).show();
        // Shows a long notice before opening the payout screen with its flag set to true; the
        // payout data argument is not read, and the result returns to handlePayoutResult.
        payoutLauncher.launch(CurrentPayoutActiv.newIntent(this, true));
    }

    @Override
    public com.microsoft.clarity.qi.BasePresenter t2()
    {
        // Supplies the presenter instance for this screen; v2 later receives a presenter and
        // attaches it.
        return new IssueDetailScreenPresenter();
    }

    @Override
    public void u0(String freshchatMsg, String tagStr)
    {
        // Shows only Freshchat conversations carrying this single tag, under the "Help" title.
        List<String> tags = new ArrayList<String>();
        tags.add(tagStr);
        Freshchat.showConversations(this, new ConversationOptions().filterByTags(tags, "Help"));
        // The message is sent one second later on the main-thread handler, giving the conversation
        // screen time to open. The send also finishes this activity.
        new Handler().postDelayed(() ->{
            sendFreshchatMessage(freshchatMsg, tagStr);
        }, 1000);
        // Runs right away, before the delayed send.
        com.microsoft.clarity.ti.RiderPreferences.B().f1(0L);
     }

    @Override
    public void r0(boolean alreadyRaised, String text, TicketData ticketData)
    {
        // Set before the dialog is shown so that back navigation and onStart both treat the issue
        // as done.
        isIssueRaised = true;
        int drawable;
        String title;
        if (!alreadyRaised){
            drawable = com.microsoft.clarity.Em.f.a0; // means issue was raised
            title = "Issue Raised";
        }
        else{
            drawable = com.microsoft.clarity.Em.f.H1; // means issue already exists
            title = "Issue Already Raised";
        }

        resultDialog = new com.microsoft.clarity.qo.BaseAlertDialog(this, title, text);
        resultDialog.n(drawable);
        // Neutral button returns the ticket data to the caller; positive button returns
        // RESULT_CODE_RAISE_NEW_ISSUE and closes.
        resultDialog.m(DialogInterface.BUTTON_NEUTRAL, "Show Ticket", (dialogInterface, i) -> onShowTicketClicked(ticketData, dialogInterface, i));
        resultDialog.m(DialogInterface.BUTTON_POSITIVE, "OK", (dialogInterface, i) -> onTicketOkClicked(dialogInterface, i));
        // Not cancelable, so the activity can only be left through one of the two buttons.
        resultDialog.setCancelable(false);
        resultDialog.show();
    }

    @Override
    public void s0(IssueQuery issueQuery)
    {

        ArrayList<AnswerOptions> optionsList = issueQuery.getAnswerOptions();
        // A new group is created for every radio question, and e0 reads from the latest one. The
        // LayoutTransition animates the height change when onOptionChecked adds or removes help
        // text.
        optionsGroup = new RadioGroup(this);
        LayoutTransition layoutTransition = new LayoutTransition();
        optionsGroup.setLayoutTransition(layoutTransition);
        for (int i=0; i<optionsList.size(); i++){
            RadioButton radioButton = new RadioButton(this);
            radioButton.setPadding(0,16,0,16);
            // The tag holds the option category that e0 returns for the checked button.
            radioButton.setTag(optionsList.get(i).getOptionCategory());
            radioButton.setText(optionsList.get(i).getOptionText());
            radioButton.setTextSize(18f);
            optionsGroup.addView(radioButton);
        }
        formContainer.addView(optionsGroup);
        // The listener is set after the buttons are added, so building the group does not fire
        // onOptionChecked.
        optionsGroup.setOnCheckedChangeListener((group, i) -> onOptionChecked(optionsList, group, i));

    }

    @Override
    public void x0(int color)
    {
        // Takes a colour resource id and resolves it against this context before applying it.
        submitButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, color));
    }

    @Override
    public void y0(String query, String text, JSONArray jArray)
    {
        // Same intent and launch guard as k0.
        Intent sectionPicker = HelpSectionPickerActivity.newIntentWithCategories(this, jArray, query, text);
        if (sectionPicker != null && sectionPicker.hasExtra("a_category") && sectionPicker.hasExtra("a_text") && sectionPicker.hasExtra("redirect_to")){
            sectionPickerLauncher.launch(sectionPicker);
        }
        else{
            Toast.makeText(this, StringUtils.c(n.di), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void p0(JSONArray helpArray){
        // Same launch guard as E0, built from the help array.
        Intent sectionPicker = HelpSectionPickerActivity.newIntent(this, helpArray);
        if (sectionPicker != null && sectionPicker.hasExtra("a_category") && sectionPicker.hasExtra("a_text") && sectionPicker.hasExtra("redirect_to")){
            sectionPickerLauncher.launch(sectionPicker);
        }
        else{
            Toast.makeText(this, StringUtils.c(n.di), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void q0(JSONArray articles){
        // Same launch guard as E0, built from the articles array.
        Intent sectionPicker = HelpSectionPickerActivity.newIntent(this, articles);
        if (sectionPicker != null && sectionPicker.hasExtra("a_category") && sectionPicker.hasExtra("a_text") && sectionPicker.hasExtra("redirect_to")){
            sectionPickerLauncher.launch(sectionPicker);
        }
        else{
            Toast.makeText(this, StringUtils.c(n.di), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void z0(String inputType){
        // A new answer field replaces any previous one; the input type string chooses which
        // keyboard and decoration it gets.
        answerEditText = new EditText(this);
        switch (inputType){
            case "TEXT":{
                answerEditText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                answerEditText.setLines(5);
                answerEditText.setPadding(20,20,20,20);
                answerEditText.setGravity(Gravity.TOP);
                answerEditText.setBackground(androidx.core.content.ContextCompat.getDrawable(this, com.microsoft.clarity.Em.f.x2));
                break;
            }
            case "PHONE":{
                answerEditText.setRawInputType(InputType.TYPE_CLASS_PHONE);
                InputFilter[] filterArray = new InputFilter[1];
                // Limits the phone number to 10 characters; longer input is cut off as it is
                // typed.
                filterArray[0] = new InputFilter.LengthFilter(10);
                answerEditText.setFilters(filterArray);
                break;
            }
            case "DATE": {
                // A button is added above the answer field, and the picker also opens straight
                // away. answerEditText already exists, so onDatePicked can write into it.
                dateButton = new MaterialButton(this);
                dateButton.setText(getString(n.Qd));
                dateButton.setStrokeColor(androidx.core.content.ContextCompat.getColorStateList(this, com.microsoft.clarity.Em.d.e));
                dateButton.setStrokeWidth(UiHelpers.n(1));
                dateButton.setCornerRadius(UiHelpers.n(8));
                dateButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.Em.d.e));
                dateButton.setOnClickListener(view -> onDateButtonClicked(view));
                formContainer.addView(dateButton);
                answerEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
                showDatePicker();
                break;
            }
            case "NUMBER":{
                answerEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            }
            default:
                answerEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
        formContainer.addView(answerEditText);
        answerEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}

            @Override
            public void afterTextChanged(Editable s){
                // The submit colour follows the field: an empty field gives one colour, and any
                // text gives the same colour that onOptionChecked sets.
                if (s.length() == 0){
                    x0(com.microsoft.clarity.Em.d.U0);
                }
                else {
                    x0(com.microsoft.clarity.Em.d.q);
                }
            }
        });
    }

}
