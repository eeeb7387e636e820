/*
 * Runs a step-by-step help questionnaire for raising a support issue. It loads an issue category
 * from the Room cache or the network, walks the user through the category's paths in path-id
 * order, and records each question and answer. It then builds a JSON payload that is posted to the
 * raise-issue call. Navigation state lives in currentPathIndex and pathStack, while responses,
 * qnaText and uniqueIssueTag collect answers and are rolled back one step by M(). Submission goes
 * through sendIssueData, then postOrderResult on a short-lived background thread, then back on the
 * main looper into u(), which sends the request.
 */
package in.miberel.gandalf.features.common.help.issues.issue_detail;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.n;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.microsoft.clarity.Tm.f;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.mj.IssueDetailContract;
import com.microsoft.clarity.mj.IssueDetailView;
import com.microsoft.clarity.mj.IssueBodyListener;
import com.microsoft.clarity.ti.RiderPreferences;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.database.RoomDb;
import in.miberel.gandalf.features.common.help.HelpUtils;
import in.miberel.gandalf.features.common.help.issues.data.IssueCategory;
import in.miberel.gandalf.features.common.help.issues.data.IssuePathData;
import in.miberel.gandalf.features.common.help.issues.data.IssueQuery;
import in.miberel.gandalf.features.common.help.issues.data.IssueResultData;
import in.miberel.gandalf.features.common.help.models.IssueCategoryDetailsResponse;
import in.miberel.gandalf.RiderApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IssueBodyListener as well as the contract, so the payload it builds is handed back to
 * its own u() when U or G passes this as the listener.
 */
public class IssueDetailPresenter implements IssueDetailContract, IssueBodyListener {
    public IssueDetailView view;
    /**
     * Sorted by path id in H and P, because moveToNextQuery reads path id k from index k - 1.
     */
    public ArrayList<IssuePathData> issuePathList;
    /**
     * Index into issuePathList of the path being shown; m0 sets it, and l() and T read the path at
     * this index.
     */
    public int currentPathIndex;
    /**
     * m0 pushes one index each time a path is shown, and W pops from here to step back.
     */
    public final Stack<Integer> pathStack = new Stack<>();
    public String category;
    /**
     * One JSON object per answered step, appended by recordQuestionAnswer, trimmed by M() and sent
     * as issue_data.responses.
     */
    public JSONArray responses = new JSONArray();
    /**
     * Readable "Q: …\nA: …\n" transcript, cut back to the last "Q: " by M() and cleared in u()
     * after sending.
     */
    public String qnaText = "";
    /**
     * Starts as the category and gains "//optionCategory" for each answer that has a category, for
     * example "payout//late".
     */
    public String uniqueIssueTag = "";
    public String title = "";
    /**
     * -1 means unset; sendIssueData and buildIssueMessage fall back to payoutTransactionId and
     * skip the field when both are -1.
     */
    public int payoutId = -1;
    public long payoutTransactionId = -1;
    public String payoutCycle;
    public String payoutDate;
    public String payoutStructureVersion;
    public int payoutStructureId = -1;
    public int payoutSource = -1;
    public Call pendingCall;
    public Call raiseIssueCall;
    /**
     * Answer text of the most recent recordQuestionAnswer call, passed to view.k0, view.y0 and
     * view.m0 for redirects.
     */
    public String lastAnswerText = "";
    /**
     * Set only by s(); switches the payload and message to order_id/time_date and makes
     * postOrderResult use orderId.
     */
    public boolean inOrderMode = false;
    public String orderId = "";
    public String timeDate = "";


    /**
     * Cancels the category-details request held in pendingCall, if one was started by s() or w().
     */
    @Override
    public void j0() {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    /**
     * Enqueues the Call already stored in pendingCall, so callers must assign pendingCall first.
     * With shouldShowProgress false this is a silent background refresh: a successful body is only
     * written to Room and failures are ignored. With true, the result is also shown through
     * view.i0, and any failure raises a toast.
     */
    public final void fetchCategoryDetails(boolean shouldShowProgress) {
        ResultBasedAPICallKt.enqueueCallback(pendingCall, new Callback<IssueCategoryDetailsResponse>() {
            @Override
            public void onResponse(Call<IssueCategoryDetailsResponse> call, Response<IssueCategoryDetailsResponse> response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    // The cache is updated on every successful response, whether or not the result
                    // is shown now.
                    RoomDb.getDatabase().getTripDao().insertIssueCategory(response.body().getIssueCategoryData());

                    if (shouldShowProgress) {
                        if (view != null) {
                            view.g(false);
                            // A negative index is clamped to 0 so view.i0 starts at the first
                            // path.
                            if (currentPathIndex < 0) currentPathIndex = 0;
                            view.i0(response.body().getIssueCategoryData(), currentPathIndex);
                        } else {
                            // this here is the anonymous callback, so a detached view during a
                            // visible load is treated like a failed request and gets the retry
                            // toast.
                            this.onFailure(call, null);
                        }
                    }
                } else {
                    // Unsuccessful responses and empty bodies take the same route as a network
                    // failure.
                    this.onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<IssueCategoryDetailsResponse> call, Throwable t) {
                if (shouldShowProgress) {
                    if (view != null) {
                        view.g(false);
                    }
                    Toast.makeText(RiderApplication.requireInstance(), "Something failed, please retry", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Back navigation; returns true when there is no earlier step to return to. Example: with the
     * stack at [0, 2, 5], it pops 5 (the current step) and then 2. It calls M() to drop the last
     * recorded answer, passes 2 to view.g0 and leaves [0]. If m0 later shows index 2, 2 is pushed
     * again.
     */
    @Override
    public boolean W() {
        if (pathStack.isEmpty()) return true;
        pathStack.pop();
        if (pathStack.isEmpty()) return true;
        // The previous index is popped rather than peeked because m0 pushes an index again every
        // time it displays a path.
        int index = pathStack.pop();
        M();
        view.g0(index);
        return false;
    }

    /**
     * Send out a request to the server with all required information to raise an issue
     * on help desk.
     */
    @Override
    public void U(String issueChannel, String sfIssueId,
                  String dateSelected) {
        sendIssueData(issueChannel, sfIssueId, dateSelected, this);
    }

    /**
     * Attaches extraData to the first recorded response before submitting. Example: responses [A,
     * B] become [B, A+extra_data], because the copy of A is removed and re-appended at the end.
     * Nothing changes when responses or extraData is empty.
     */
    @Override
    public void G(String issueChannel, String sfIssueId,
                  String dateSelected,
                  JSONObject extraData) {
        if (responses != null && responses.length() > 0 && extraData != null && extraData.length() > 0) {
            try {
                // The entry is re-parsed from its string form, so firstPath is a new object and
                // not the one stored in the array.
                JSONObject firstPath = new JSONObject(String.valueOf(responses.get(0)));
                responses.remove(0);
                firstPath.put("extra_data", extraData);
                responses.put(firstPath);
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        sendIssueData(issueChannel, sfIssueId, dateSelected, this);
    }

    /**
     * Builds the issue payload from the presenter's current state, with the answers under
     * issue_data. Completion reaches the listener asynchronously through postOrderResult. JSON
     * errors, IllegalStateException and NullPointerException are only recorded to Crashlytics, and
     * in that case the listener is never called.
     */
    public final void sendIssueData(String issueChannel, String sfIssueId,
                                    String dateSelected, IssueBodyListener listener) {
        try {
            JSONObject issueData = new JSONObject();
            if (inOrderMode) {
                issueData.put("time_date", timeDate);
                issueData.put("order_id", orderId);
            }
            issueData.put("category", category);
            issueData.put("responses", responses);

            if (dateSelected != null) {
                issueData.put("date_selected", dateSelected);
            }

            JSONObject issuePayload = new JSONObject();
            issuePayload.put("issue_data", issueData);
            // payoutId wins over payoutTransactionId; if both are -1, payout_id is left out here.
            if (payoutId != -1) {
                issuePayload.put("payout_id", payoutId);
            } else if (payoutTransactionId != -1) {
                issuePayload.put("payout_id", payoutTransactionId);
            }

            // org.json drops a key when put is given a null value, so unset cycle, date, channel
            // or issue id values do not appear in the payload.
            issuePayload.put("payout_cycle", payoutCycle);
            issuePayload.put("source", payoutSource);
            issuePayload.put("payout_date", payoutDate);
            issuePayload.put("issue_channel", issueChannel);
            issuePayload.put("sf_issue_id", sfIssueId);

            // shutdown() right after execute() still lets the submitted task run; it only stops
            // the executor from taking more work, so the thread ends once the task finishes.
            final ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> postOrderResult(issuePayload, listener));
            executorService.shutdown();
        } catch (JSONException | IllegalStateException | NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs on the background thread from sendIssueData. It adds an order_id, taken from
     * CommonUtils.i() or from orderId in order mode, and then posts delivery to the main thread.
     */
    public final void postOrderResult(JSONObject issuePayload, IssueBodyListener listener) {
        String order_id = CommonUtils.i();
        //override order id if orderMode
        if (inOrderMode) {
            order_id = orderId;
        }
        // With a null order_id the payload is delivered without one.
        if (order_id != null) {
            try {
                // The JSON put comes before the Freshchat call, so a MethodNotAllowedException
                // from setUserProperty still leaves order_id in the payload.
                issuePayload.put("order_id", order_id);
                Freshchat.getInstance(RiderApplication.requireInstance()).setUserProperty("Order ID", order_id);
            } catch (MethodNotAllowedException | JSONException e) {
                e.printStackTrace();
            }
        }

        // Delivery is moved back to the main looper so the listener's view calls run on the UI
        // thread.
        new Handler(Looper.getMainLooper())
                .post(() -> deliverData(listener, issuePayload));
    }

    /**
     * Static so that only the listener and payload are captured by the posted runnable.
     */
    public static void deliverData(IssueBodyListener listener, JSONObject issuePayload) {
        listener.u(issuePayload);
    }

    /**
     * Loads a category for a payout identified by payoutId and resets the title and unique tag to
     * the category name. Returns the path list sorted ascending by path id. A null or empty list
     * is returned unsorted.
     */
    @Override
    public ArrayList<IssuePathData> H(IssueCategory category, int payoutId, String payoutCycle,
                                      int payoutSource, String payoutDate) {
        this.issuePathList = category.getIssuePathList();
        this.category = category.getCategory();
        this.title = category.getTitle();
        // The tag restarts from the bare category; recordQuestionAnswer then appends one "//"
        // segment per answer.
        this.uniqueIssueTag = this.category;
        this.payoutId = payoutId;
        this.payoutCycle = payoutCycle;
        this.payoutDate = payoutDate;
        this.payoutSource = payoutSource;

        if (issuePathList != null && !issuePathList.isEmpty()) {
            // Sorting by path id is what lets moveToNextQuery map a next query id to list index id
            // - 1.
            Collections.sort(issuePathList, (ip1, ip2) -> Integer.valueOf(ip1.getPathId()) - Integer.valueOf(ip2.getPathId()));
        }

        return issuePathList;
    }

    /**
     * Same setup as H, but for a payout identified by a transaction id; payoutId keeps its
     * previous value.
     */
    @Override
    public ArrayList<IssuePathData> P(IssueCategory category, long payoutTransactionId, String payoutCycle,
                                      int payoutSource, String payoutDate) {
        this.issuePathList = category.getIssuePathList();
        this.category = category.getCategory();
        this.title = category.getTitle();
        this.uniqueIssueTag = this.category;
        this.payoutTransactionId = payoutTransactionId;
        this.payoutCycle = payoutCycle;
        this.payoutDate = payoutDate;
        this.payoutSource = payoutSource;

        Collections.sort(issuePathList, (ip1, ip2) -> Integer.valueOf(ip1.getPathId()) - Integer.valueOf(ip2.getPathId()));
        return issuePathList;
    }

    /**
     * Stores payout structure details picked elsewhere, then continues with the current path's
     * next query. Nothing advances when no paths are loaded.
     */
    @Override
    public void T(int payoutId, String payoutDate, int payoutStructureId, String payoutStructureVersion) {
        this.payoutId = payoutId;
        this.payoutDate = payoutDate;
        this.payoutStructureId = payoutStructureId;
        this.payoutStructureVersion = payoutStructureVersion;

        if (issuePathList == null || issuePathList.isEmpty()) {
            return;
        }
        moveToNextQuery(issuePathList.get(currentPathIndex).getNextQueryId());
    }

    /**
     * Validation for a selection; -1 means nothing was chosen, so view.b(n.c7) is called and false
     * is returned.
     */
    @Override
    public boolean k0(int selectedId) {
        if (selectedId == -1) {
            view.b(n.c7);
            return false;
        }
        return true;
    }

    public void setView(IssueDetailView view) {
        this.view = view;
    }

    /**
     * Labels the button "Next" while the path has a following query, and "Submit" on the last
     * step.
     */
    public final void updateSubmitButton(IssuePathData issuePathData) {
        view.x0(d.U0);

        if (issuePathData.getNextQueryId() != null) {
            view.C0("Next");
        } else {
            view.C0("Submit");
        }
    }

    /**
     * Handles the submit tap for the current path: it records the answer and advances, or shows an
     * error through view.b or view.l0. Branches are tested in order: REDIRECT, TEXT_DISPLAY, the
     * typed-answer check on the query's answer type, then single and multi selection. A path whose
     * answer type passes StringUtils.i is therefore treated as a typed answer whatever its onClick
     * value.
     */
    @Override
    public void l() {
        // With no paths loaded, moveToNextQuery(null) goes straight to submission or to view.F0.
        if (issuePathList == null || issuePathList.isEmpty()) {
            moveToNextQuery(null);
            return;
        }
        IssuePathData currentIssuePath = issuePathList.get(currentPathIndex);
        IssueQuery query = currentIssuePath.getQuery();

        // Only the "pay_review" target is handled here; any other target continues to the next
        // query and logs a non-fatal exception naming the target.
        if (currentIssuePath.getOnClick().equalsIgnoreCase("REDIRECT")) {
            if (currentIssuePath.getRedirectTarget() != null && currentIssuePath.getRedirectTarget().equalsIgnoreCase("pay_review")) {
                view.t0(responses);
            } else {
                moveToNextQuery(currentIssuePath.getNextQueryId());
                FirebaseCrashlytics.getInstance().recordException(new MissingFormatArgumentException("UNKNOWN HELP REDIRECT TARGET: " + currentIssuePath.getRedirectTarget()));
            }
        } else if (currentIssuePath.getOnClick().equalsIgnoreCase("TEXT_DISPLAY")) {
            // Get the first answer always
            if (currentIssuePath.getQuery().getAnswerOptions() != null && !currentIssuePath.getQuery().getAnswerOptions().isEmpty()) {
                recordQuestionAnswer(query.getQueryTitle(), query.getQueryDesc(),
                        currentIssuePath.getQuery().getAnswerOptions().get(0).getOptionCategory(),
                        null);
            }

            moveToNextQuery(currentIssuePath.getNextQueryId());
        } else if (StringUtils.i(query.getAnswerType())) { //TEXT
            // Typed answer read from the view. For PHONE it must be exactly 10 characters long
            // before it is recorded.
            String strResponse = view.A0();
            if (query.getAnswerType().equalsIgnoreCase("PHONE") && strResponse.length() != 10) {
                view.b(n.Y6);
                return;
            }
            if (StringUtils.i(strResponse)) {
                recordQuestionAnswer(query.getQueryTitle(), strResponse, null, null);
                moveToNextQuery(currentIssuePath.getNextQueryId());
            } else {
                view.b(n.X6);
            }
        } else if (currentIssuePath.getOnClick().equalsIgnoreCase("SINGLE_SELECTION_QUERY")) {
            String singleSelection = view.e0();

            if (StringUtils.i(singleSelection)) {
                // The selection is matched case-insensitively against each option's category; the
                // first match is recorded and then either redirects or moves to that option's next
                // query.
                for (int i = 0; i < currentIssuePath.getQuery().getAnswerOptions().size(); i++) {
                    IssueQuery.AnswerOptions answer = currentIssuePath.getQuery().getAnswerOptions().get(i);
                    if (StringUtils.i(answer.getOptionCategory()) && answer.getOptionCategory().equalsIgnoreCase(singleSelection)) {
                        recordQuestionAnswer(query.getQueryTitle(), answer.getOptionText(), singleSelection, answer.getRedirect());
                        try {
                            if (answer.getRedirect() != null) {
                                handleAnswerRedirect(answer);
                            } else {
                                moveToNextQuery(answer.getNextQueryId());
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        // Returning here skips the view.l0 call below, which only runs when no
                        // option matched the selection.
                        return;
                    }
                }
                view.l0(n.a7, singleSelection);
            }
        } else if (currentIssuePath.getOnClick().equalsIgnoreCase("MULTI_SELECTION_QUERY")) {
            // Only the first selected value is matched against the options; any further selections
            // are ignored.
            String[] multiSelection = view.D0();
            if (StringUtils.i(multiSelection[0])) {
                for (int i = 0; i < currentIssuePath.getQuery().getAnswerOptions().size(); i++) {
                    IssueQuery.AnswerOptions answer = currentIssuePath.getQuery().getAnswerOptions().get(i);
                    if (StringUtils.i(answer.getOptionCategory()) && answer.getOptionCategory().equalsIgnoreCase(multiSelection[0])) {
                        recordQuestionAnswer(query.getQueryTitle(), answer.getOptionText(), multiSelection[0], answer.getRedirect());
                        try {
                            if (answer.getRedirect() != null && answer.getRedirect().equalsIgnoreCase("penalties")) {
                                view.q0(responses);
                            } else if (answer.getRedirect() != null && answer.getRedirect().equalsIgnoreCase("pickdate")) {
                                view.E0(responses);
                            } else {
                                moveToNextQuery(answer.getNextQueryId());
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }

                        break;
                    }
                }
            } else {
                view.b(n.b7);
            }
        } else {
            // Reached when onClick matches none of the known kinds and the typed-answer check
            // fails.
            view.b(n.Z6);
        }
    }

    /**
     * Undoes the last recordQuestionAnswer: it copies all but the last response into a new array,
     * cuts qnaText back to before the last "Q: ", and cuts uniqueIssueTag back to before the last
     * "//". Example: "payout//late//amount" becomes "payout//late". With empty responses the array
     * simply stays empty.
     */
    @Override
    public void M() {
        JSONArray tempResponse = new JSONArray();
        try {
            // The upper bound length() - 1 is what drops the final entry; nothing is copied when
            // there are zero or one responses.
            for (int i = 0; i < responses.length() - 1; i++) {
                tempResponse.put(responses.get(i));
            }

            responses = tempResponse;

            int lastIndexOfQuestion = qnaText.lastIndexOf("Q: ");
            if (lastIndexOfQuestion >= 0) {
                qnaText = qnaText.substring(0, lastIndexOfQuestion);
            }

            // Without "//" in the tag, it stays as the bare category.
            int lastIndexOfAnswerCategory = uniqueIssueTag.lastIndexOf("//");
            if (lastIndexOfAnswerCategory >= 0) {
                uniqueIssueTag = uniqueIssueTag.substring(0, lastIndexOfAnswerCategory);
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            view.w0();
        }
    }

    /**
     * Handle case where an Answer has the "redirect" key defined, which
     * navigates to another area in app or shows additional data.
     * Unknown keys fall back to the answer's next query. The redirect key is compared
     * in lower case.
     */
    public final void handleAnswerRedirect(IssueQuery.AnswerOptions answer) throws JSONException {
        switch (answer.getRedirect().toLowerCase()) {
            case "pickweek":
                // title and lastAnswerText refer to the answer recorded just before this call in
                // l() or m0.
                view.k0(title, lastAnswerText, responses);
                break;
            case "referral":
                view.y0(title, lastAnswerText, responses);
                break;
            case "rainmode":
                view.p0(responses);
                break;
            case "penalties":
                view.q0(responses);
                break;
            case "webform":
                view.m0(title, lastAnswerText);
                break;
            case "pickdate":
                view.E0(responses);
                break;
            default:
                moveToNextQuery(answer.getNextQueryId());
                break;
        }
    }

    /**
     * Advances to the path whose id is nextQueryId, or finishes the flow when it is null. The
     * lookup expects the sorted path ids to run 1, 2, 3 and so on. Example: nextQueryId 3 reads
     * issuePathList.get(2) and passes 2 to view.g0.
     */
    public final void moveToNextQuery(Integer nextQueryId) {
        if (nextQueryId != null) {
            IssuePathData nextPathData = issuePathList.get(nextQueryId - 1);
            // When RiderPreferences.B().G() holds and the next path is a final TEXT question, the
            // flow ends early. The transcript is handed to view.u0 and the issue is raised on the
            // "freshchat" channel with a new inbox request id, instead of showing that step.
            if (RiderPreferences.B().G() &&
                    nextPathData.getNextQueryId() == null &&
                    nextPathData.getQuery().getAnswerType().equalsIgnoreCase("TEXT")) {
                String requirementId = HelpUtils.buildChannelRequestId(HelpUtils.FcChannel.INBOX);
                view.u0(buildIssueMessage(requirementId), uniqueIssueTag);
                U("freshchat", requirementId, null);
            } else {
                view.g0(nextQueryId - 1);
            }
        } else {
            // End of the path list: in that same mode the transcript is sent through view.u0 and
            // U.
            if (RiderPreferences.B().G()) {
                String requirementId = HelpUtils.buildChannelRequestId(HelpUtils.FcChannel.INBOX);
                view.u0(buildIssueMessage(requirementId), uniqueIssueTag);
                U("freshchat", requirementId, null);
            } else {
                // Otherwise the issue is raised directly only when no paths exist; with paths,
                // view.F0 is called instead.
                if (issuePathList == null || issuePathList.isEmpty()) {
                    U(null, null, null);
                } else {
                    view.F0();
                }
            }
        }
    }

    /**
     * Builds the plain-text summary passed to view.u0. Example outside order mode with payoutId
     * 42: "--Your Issue--\n\nCategory: payout\nQnA:-\nQ: …\nA: …\nPayout ID: 42\nsf_issue_id: X".
     * Each payout line appears only when its field is not -1 or empty.
     */
    public final String buildIssueMessage(String sfIssueId) {
        String payoutDetails = "--Your Issue--\n\n" +
                "Category: " + category;

        payoutDetails = payoutDetails + "\nQnA:-\n" + qnaText.trim();

        // Order mode swaps all payout lines for the order id and date/time.
        if (!inOrderMode) {
            if (payoutId != -1) {
                payoutDetails = payoutDetails + "\nPayout ID: " + payoutId;
            } else if (payoutTransactionId != -1) {
                payoutDetails = payoutDetails + "\nPayout Transaction ID: " + payoutTransactionId;
            }

            if (!TextUtils.isEmpty(payoutCycle)) {
                payoutDetails = payoutDetails + "\nPayout Cycle: " + payoutCycle;
            }

            if (payoutSource != -1) {
                payoutDetails = payoutDetails + "\nPayout Source: " + payoutSource;
            }

            if (!TextUtils.isEmpty(payoutDate)) {
                payoutDetails = payoutDetails + "\nPayout Date: " + payoutDate;
            }

            if (payoutStructureId != -1) {
                payoutDetails = payoutDetails + "\nPayout Structure ID: " + payoutStructureId;
            }

            if (!TextUtils.isEmpty(payoutStructureVersion)) {
                payoutDetails = payoutDetails + "\nPayout Structure Version: " + payoutStructureVersion;
            }
        } else {
            //orderMode
            payoutDetails += "\nOrder ID: " + orderId;
            payoutDetails += "\nDate Time: " + timeDate;
        }
        payoutDetails += "\nsf_issue_id: " + sfIssueId;
        return payoutDetails;
    }

    /**
     * Posts the final payload through f.a.v().raiseIssue, using RiderPreferences.B().w0() as the
     * first argument, and stores the call in raiseIssueCall. It calls view.g(true) before the
     * request and view.g(false) on every outcome while the view is attached.
     */
    public final void sendRaiseIssueRequest(JSONObject requestJson) {
        view.g(true);

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json");
        // requestJson is declared as JSONObject, so for any non-null argument the instanceof test
        // holds and the body text comes from JSONObjectInstrumentation.toString.
        RequestBody body = RequestBody.create(mediaType, !(requestJson instanceof JSONObject) ? requestJson.toString() : JSONObjectInstrumentation.toString(requestJson));
        raiseIssueCall = f.a.v().raiseIssue(RiderPreferences.B().w0(), body);

        ResultBasedAPICallKt.enqueueCallback(raiseIssueCall, new Callback<IssueResultData>() {
            @Override
            public void onResponse(Call<IssueResultData> call, Response<IssueResultData> response) {
                if (view != null) {
                    view.g(false);
                    if (response != null && response.isSuccessful()) {
                        if (view != null && !RiderPreferences.B().G()) {
                            // The first argument is true when the server message contains "same".
                            // view.r0 is skipped when RiderPreferences.B().G() holds, the same
                            // mode in which moveToNextQuery sends the transcript through view.u0.
                            view.r0(response.body().getMessage().contains("same"), response.body().getMessage(), response.body().getTicketData());
                        }
                    } else {
                        // Non-success responses are routed to onFailure, which only calls
                        // view.g(false) and does not read the throwable.
                        this.onFailure(call, new Throwable(response == null ? "try again" : response.message()));
                    }
                }
            }

            @Override
            public void onFailure(Call<IssueResultData> call, Throwable t) {
                if (view != null) {
                    view.g(false);
                }
            }
        });
    }

    /**
     * Shows the path at currentPathIndex according to its onClick kind and records the index for
     * back navigation. updateSubmitButton runs after every branch, including the invalid-type
     * branch.
     */
    @Override
    public void m0(int currentPathIndex) {
        this.currentPathIndex = currentPathIndex;
        // Each display pushes onto the stack, which is why W pops twice to reach the previous
        // step.
        pathStack.push(currentPathIndex);
        IssuePathData currentIssuePath = issuePathList.get(currentPathIndex);
        IssueQuery query = currentIssuePath.getQuery();

        switch (currentIssuePath.getOnClick().toUpperCase()) {
            case "SINGLE_SELECTION_QUERY":
                view.h0(query);
                view.s0(query);
                break;
            case "MULTI_SELECTION_QUERY":
                view.h0(query);
                view.n0(query);
                break;
            case "TEXT_QUERY":
                view.h0(query);
                showQueryInput(query);
                break;
            case "TEXT_DISPLAY":
                view.h0(query);
                break;
            case "REDIRECT":
                if ("pay_review".equalsIgnoreCase(currentIssuePath.getRedirectTarget())) {
                    view.t0(responses);
                } else {
                    try {
                        IssueQuery.AnswerOptions answer = currentIssuePath.getQuery().getAnswerOptions().get(0);
                        // An automatic redirect records its question only when it is the first
                        // step, so an empty response list still has an entry before the redirect.
                        if (responses.length() == 0) {
                            recordQuestionAnswer(query.getQueryTitle(), query.getQueryDesc(), answer.getOptionCategory(), answer.getRedirect());
                        }
                        handleAnswerRedirect(answer);
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                break;
            default:
                FirebaseCrashlytics.getInstance().log("Whoa! INVALID Query Type. " +
                        "Please try again. QUERY TYPE IS: " + currentIssuePath.getOnClick().toUpperCase());
                view.w0();
                break;
        }
        updateSubmitButton(currentIssuePath);
    }

    /**
     * Detaches the view; the network callbacks check for null before touching it, so late
     * responses are dropped.
     */
    @Override
    public void o() {
        this.view = null;
    }

    /**
     * Records a question and the user's answer as a JSON object. The collected responses
     * are later sent to the server when the issue is raised.
     */
    public final void recordQuestionAnswer(String queryTitle, String answerText,
                                           String optionCategory,
                                           String redirect) {
        Map<String, String> questionAnswer = new HashMap<>();
        questionAnswer.put("q_text", queryTitle);
        questionAnswer.put("a_text", answerText);
        questionAnswer.put("a_category", optionCategory);
        if (redirect != null && !redirect.isEmpty()) {
            questionAnswer.put("redirect_to", redirect);
        }
        JSONObject jResponse = new JSONObject(questionAnswer);

        // Kept for redirects that pass the last answer text to the view.
        lastAnswerText = answerText;
        // Example: title "Issue?" and answer "Late" append "Q: Issue?\nA: Late\n", which M() can
        // later strip back at the "Q: ".
        qnaText += "Q: " + queryTitle + "\n" + "A: " + answerText + "\n";
        if (optionCategory != null) {
            // Typed answers pass a null category and leave the tag unchanged.
            uniqueIssueTag += "//" + optionCategory;
        }

        LogInstrumentation.d("IssueDetailPresenter", "uniqueIssueTag: " + uniqueIssueTag);
        responses.put(jResponse);
    }

    /**
     * Given an {@link IssueQuery}, shows the input to the user for the query's answer type.
     */
    public final void showQueryInput(IssueQuery query) {
        LogInstrumentation.e("Query", "getQueryTitle: " + query.getQueryTitle());
        LogInstrumentation.e("Query", "getQueryDesc: " + query.getQueryDesc());
        LogInstrumentation.e("Query", "getAnswerType: " + query.getAnswerType());
        LogInstrumentation.e("Query", "getAnswerOptions: " + query.getAnswerOptions());

        // TEXT, PHONE, NUMBER and DATE are passed upper-cased to view.z0; any other answer type
        // calls view.w0().
        switch (query.getAnswerType().toUpperCase()) {
            case "TEXT":
            case "PHONE":
            case "NUMBER":
            case "DATE":
                view.z0(query.getAnswerType().toUpperCase());
                break;
            default:
                view.w0();
                break;
        }
    }

    /**
     * Compares the age of the cached category with the remote-config hour count. Example: with
     * HELP_SECTION_CACHE_HOURS at 24 the limit is 86,400,000 ms, and a timestamp 25 hours old
     * returns true. With a value of 0, any positive age counts as expired.
     */
    public final boolean isCacheExpired(long issueCategoryTimestamp) {
        return (System.currentTimeMillis() - issueCategoryTimestamp) >
                TimeUnit.HOURS.toMillis(FirebaseRemoteConfig.getInstance().getLong("HELP_SECTION_CACHE_HOURS"));
    }

    /**
     * Restores issuePathList from the JSON produced by p0(); a null or empty string leaves the
     * current list as it is.
     */
    @Override
    public void x(String pathData) {
        if (pathData != null && !pathData.isEmpty()) {
            Type type = new TypeToken<ArrayList<IssuePathData>>() {
            }.getType();
            this.issuePathList = GsonInstrumentation.fromJson(new com.google.gson.Gson(), pathData, type);
        }
    }

    /**
     * Serializes the path list with Gson so it can be restored by x(); returns null when no list
     * is loaded.
     */
    @Override
    public String p0() {
        if (issuePathList == null) return null;
        return GsonInstrumentation.toJson(new com.google.gson.Gson(), issuePathList);
    }

    @Override
    public void a0(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void N(String timeDate) {
        this.timeDate = timeDate;
    }

    /**
     * Confirmation step for a category; the new IssuePathData passed in decides the button label
     * through its own next query id.
     */
    @Override
    public void q0(IssueCategory category) {
        view.B0(category.getDescription(), "Are you sure you want to raise an issue?");
        updateSubmitButton(new IssuePathData());
    }

    /**
     * Entry point for order issues: turns on order mode and reads the category from Room on the
     * calling thread. A cached category with paths is shown at once and refreshed silently only
     * when isCacheExpired says so. Otherwise it is fetched with visible progress.
     */
    @Override
    public void s(int categoryId) {
        inOrderMode = true;
        view.g(true);
        IssueCategory issueCategory = RoomDb.getDatabase().getTripDao().getIssueCategory(categoryId);

        if (issueCategory != null && issueCategory.getIssuePathList() != null) {
            if (view != null) {
                view.g(false);
                if (currentPathIndex < 0) currentPathIndex = 0;
                view.i0(issueCategory, currentPathIndex);
            }

            // A background refresh only updates Room; the category already on screen is not
            // replaced.
            if (isCacheExpired(issueCategory.getTimestamp())) {
                pendingCall = f.a.v().getIssueCategoryDetailsOrder(categoryId);
                fetchCategoryDetails(false);
            }
        } else {
            pendingCall = f.a.v().getIssueCategoryDetailsOrder(categoryId);
            fetchCategoryDetails(true);
        }
    }

    /**
     * Receives the payload built by sendIssueData on the main thread. A null payload leads to
     * view.b(n.d7) and view.w0(); otherwise the request is sent.
     */
    @Override
    public void u(JSONObject data) {
        if (data != null) {
            sendRaiseIssueRequest(data);
            // Clearing the transcript after sending means a later summary starts with no earlier
            // questions.
            qnaText = "";
        } else {
            view.b(n.d7);
            view.w0();
        }
    }

    /**
     * Entry point for payout issues; it works like s() but posts a payout JSON body with the
     * request. Categories whose name contains "no_cache" always bypass the Room copy and load with
     * visible progress.
     */
    @Override
    public void w(int categoryId, long shiftId, String type, String shiftDate) {
        view.g(true);
        IssueCategory issueCategory = RoomDb.getDatabase().getTripDao().getIssueCategory(categoryId);

        if (issueCategory != null && issueCategory.getIssuePathList() != null && !issueCategory.getCategory().contains("no_cache")) {
            if (view != null) {
                view.g(false);
                if (currentPathIndex < 0) currentPathIndex = 0;
                view.i0(issueCategory, currentPathIndex);
            }

            if (isCacheExpired(issueCategory.getTimestamp())) {

                MediaType mediaType = MediaType.parse("application/json");
                JSONObject data = buildPayoutJson(shiftId, type, shiftDate);
                RequestBody body = RequestBody.create(mediaType, !(data instanceof JSONObject) ? data.toString() : JSONObjectInstrumentation.toString(data));
                pendingCall = f.a.v().getIssueCategoryDetails(categoryId, body);

                fetchCategoryDetails(false);
            }
        } else {
            MediaType mediaType = MediaType.parse("application/json");
            JSONObject data = buildPayoutJson(shiftId, type, shiftDate);

            RequestBody body = RequestBody.create(mediaType, !(data instanceof JSONObject) ? data.toString() : JSONObjectInstrumentation.toString(data));
            pendingCall = f.a.v().getIssueCategoryDetails(categoryId, body);

            fetchCategoryDetails(true);
        }
    }

    /**
     * Takes an untyped view from the contract, so any object passed in must be an IssueDetailView
     * or the cast fails.
     */
    @Override public void B(Object view) {
        this.setView((IssueDetailView) view);
    }

    /**
     * Request body for the category-details call; a shiftId of -1 maps payout_id to null in the
     * source map.
     */
    public static JSONObject buildPayoutJson(long shiftId, String type, String shiftDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("payout_id", shiftId == -1 ? null : shiftId);
        map.put("payout_type", type);
        map.put("payout_date", shiftDate);
        return new JSONObject(map);
    }
}
