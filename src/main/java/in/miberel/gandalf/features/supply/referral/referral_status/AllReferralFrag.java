/*
 * Shows the rider's referrals as a paged list with a status filter, a debounced text search and a
 * refer-again action. loadReferredRiders posts page_no, a fixed page size of 10 and the chosen
 * statuses, then appends each page to the adapter while pageNo and the pager's c field are
 * updated; the over-scroll callback r asks for the next page. Typing in the search box switches to
 * searchReferrals after a 300 ms pause, and refreshList chooses between the two paths from the
 * current text. Views and listeners are bound in onCreateView, the dialog and view models are
 * created in onViewCreated, the first load runs in onStart, and onPause cancels the pending list
 * call.
 */
package in.miberel.gandalf.features.supply.referral.referral_status;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.microsoft.clarity.Tm.f;
import com.microsoft.clarity.Vi.RiderDialog;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import analytics.Analytics;
import com.microsoft.clarity.sm.ReferralFailedDialog;
import com.microsoft.clarity.tm.LoadMoreListener;
import com.microsoft.clarity.to.EndlessScrollListener;
import com.microsoft.clarity.vm.ReferralHistorySheet;
import com.microsoft.clarity.vm.ReferralsAdapter;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.RiderApplication;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.supply.faq.OpenWebViewFragment;
import in.miberel.gandalf.features.supply.referral.ReferralResultFragment;
import in.miberel.gandalf.features.supply.referral.models.CreateReferralData;
import in.miberel.gandalf.features.supply.referral.models.ReferralData;
import in.miberel.gandalf.features.supply.referral.models.ReferralStatusHistoryData;
import in.miberel.gandalf.features.supply.referral.models.ReferralStatusMessage;
import in.miberel.gandalf.features.supply.referral.refer.RiderReferralFragViewModel;
import in.miberel.gandalf.utils.widgets.SwipeRefreshLayoutWithEmptyView;
import in.miberel.gandalf.utils.widgets.recyclerview.RiderRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LoadMoreListener so the pager returned by attachOverScrollListener can call r when
 * more rows are wanted.
 */
public class AllReferralFrag extends BaseFragment implements LoadMoreListener {

    /**
     * Created in onViewCreated, so referAgain must not run before then; shown for the refer-again
     * upload and dismissed when its result arrives.
     */
    private RiderDialog progressDialog = null;
    //variables
    int pageNo;
    /**
     * Returned by recyclerView.attachOverScrollListener; its c field is the only pager state this
     * class touches, and every load and search path writes it.
     */
    EndlessScrollListener pager;
    // UI component
    RiderRecyclerView recyclerView;
    ReferralsAdapter adapter;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayoutWithEmptyView refreshLayout;
    private View emptyView;
    private ImageView clearButton;
    private ImageView backButton;
    private EditText searchInput;
    private TextView filterLabel;
    private TextView applyButton;
    private LinearLayout filterToggle;
    private ScrollView filterPanel;
    private RelativeLayout overlayLayout;
    /**
     * A cancelled java.util.Timer cannot schedule tasks again, so afterTextChanged replaces this
     * with a new Timer after each cancel.
     */
    private Timer searchTimer = new Timer();
    /**
     * Debounce delay in milliseconds: with keystrokes 100 ms apart, only the task from the last
     * keystroke survives, and it fires 300 ms after that keystroke.
     */
    private final long searchDelay = 300;
    private CheckBox allCheckBox;
    private CheckBox referredCheckBox;
    private CheckBox completedCheckBox;
    private CheckBox expiredCheckBox;
    private CheckBox invalidCheckBox;
    private CheckBox joinedCheckBox;
    private CheckBox declinedCheckBox;
    /**
     * Sent as status_list by loadReferredRiders; rebuilt by applyFilters and cleared by the
     * clear-search button, and an empty list is what the All choice sends.
     */
    private ArrayList<String> statusList = new ArrayList<>();
    /**
     * Kept so refreshList and onPause can cancel the page request before another one starts.
     */
    private Call listCall;
    /**
     * Kept so each edit of the search text can cancel the previous search before a new one is
     * scheduled.
     */
    private Call searchCall;
    /**
     * Supplies lead status history, error messages and loading state for a tapped referral row.
     */
    private ReferralStatusViewModel mViewModel;
    /**
     * Used here only for the refer-again upload.
     */
    private RiderReferralFragViewModel viewModel;

    public AllReferralFrag() {
        super(0);
    }

    /**
     * Not cancelable, so the dialog stays up until onReferAgainResult dismisses it when the upload
     * returns.
     */
    private void initProgressDialog() {
        RiderDialogData dialogData = new RiderDialogData();
        dialogData.setTitle(getString(n.Y));
        dialogData.setMessage(getString(n.T));
        progressDialog = new RiderDialog(getContext(), dialogData);
        progressDialog.setCancelable(false);
    }

    /**
     * Attaches an empty Bundle; nothing in this class reads arguments.
     */
    public static AllReferralFrag newInstance() {

        Bundle args = new Bundle();

        AllReferralFrag fragment = new AllReferralFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the blocking dialog, logs the phone number with the event, then observes the upload
     * with the view lifecycle owner so the observer goes away with the view.
     */
    private void referAgain(String contact) {
        progressDialog.show();

        HashMap<String, Object> props = new HashMap<>();
        props.put("phone", contact);
        Analytics.logEvent("REFER_AGAIN_SUBMIT", props, true);

        viewModel.uploadReferral(contact).observe(
                getViewLifecycleOwner(),
                this::onReferAgainResult
        );
    }

    /**
     * The dialog is dismissed on both outcomes; a null result reports the n.Tf string through
     * CommonUtils instead of opening any screen.
     */
    private void onReferAgainResult(CreateReferralData data) {
        progressDialog.dismiss();
        if (data != null) {
            handleReferralResult(data);
        } else {
            String msg = StringUtils.c(n.Tf);
            CommonUtils.u(getActivity(), msg, 1);
        }
    }

    /**
     * Opens ReferralResultFragment when at least one referral was accepted, otherwise hands the
     * whole result to ReferralFailedDialog; a null result does nothing.
     */
    private void handleReferralResult(CreateReferralData data) {
        if (data != null) {
            ArrayList<ReferralStatusMessage> acceptedUsers = data.getReferralSummaryData().getSuccessfulReferrals();
            if (acceptedUsers != null && !acceptedUsers.isEmpty()) {
                // This runs from an asynchronous result, and requireActivity throws once the
                // fragment is detached, hence the isAdded check.
                if (isAdded()) {
                    BaseFragment.replaceFragmentIfAdded(requireActivity(), ReferralResultFragment.newInstance(data));
                }
            } else {
                ReferralFailedDialog.d(requireBaseActivity(), data);
            }
        }
    }

    /**
     * The Unit return type lets the method reference fit the adapter's Kotlin function parameter;
     * the fetched history arrives later through getLeadStatusLiveData and showStatusHistory.
     */
    private Unit onReferralDetailSelected(ReferralData.ReferralDetailedData referralDetailedData) {
        mViewModel.fetchLeadStatusUpdates(referralDetailedData);
        return null;
    }

    /**
     * Opens a web view titled with n.u8 at the URL stored under REFERRAL_EARNINGS_WEBVIEW_URL in
     * Firebase Remote Config; nothing happens when the fragment is detached.
     */
    private Unit openEarningsWebView() {
        if (isAdded()) {
            String referralEarningLabel = getString(n.u8);
            String referralEarningUrl = FirebaseRemoteConfig.getInstance().getString("REFERRAL_EARNINGS_WEBVIEW_URL");
            BaseFragment.replaceFragmentIfAdded(requireContext(),
                    OpenWebViewFragment.Companion.newInstance(referralEarningLabel, referralEarningUrl, true));
        }
        return null;
    }

    private Unit onReferAgain(String contact) {
        referAgain(contact);
        return null;
    }

    /**
     * Called by the swipe layout, which registers this fragment in onCreateView.
     */
    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Cancels any pending page request, then searches when StringUtils.i accepts the current
     * search text, otherwise restarts paging at page 1 with the current statusList. searchInput is
     * read without a null check, so this must run after onCreateView.
     */
    public void refreshList()
    {
        if(refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        if (listCall != null) {
            listCall.cancel();
        }
        if (StringUtils.i(searchInput.getText().toString())) {
            searchReferrals(searchInput.getText().toString());
        }else {
            pageNo = 1;
            loadReferredRiders();
        }
    }

    /**
     * Closes an open filter panel before logging the search tap.
     */
    private void onSearchClicked(View v) {
        if (filterPanel.getVisibility() == View.VISIBLE)
            filterPanel.setVisibility(View.GONE);
        Analytics.trackEvent("CLICK ON SEARCH IN REFERRAL");
    }

    /**
     * Returns false so the touch is not consumed and still reaches the views below.
     */
    private boolean hideFilterOnOverlayTouch(View v, MotionEvent event) {
        if (filterPanel.getVisibility() == View.VISIBLE)
            filterPanel.setVisibility(View.GONE);
        return false;
    }

    /**
     * getActivity is null once detached, and then the tap is ignored.
     */
    private void onBackClicked(View v) {
        if(getActivity()!=null){
            getActivity().onBackPressed();
        }
    }

    /**
     * Resets both search and filter: emptying the text also fires the text watcher, the filter
     * toggle returns, statusList is cleared, and rechecking All fires onAllChecked, which unchecks
     * the other boxes before the reload.
     */
    private void onClearSearchClicked(View v) {
        searchInput.setText("");
        UiHelpers.w(getActivity());
        clearButton.setVisibility(View.GONE);
        filterToggle.setVisibility(View.VISIBLE);
        filterLabel.setText("All");
        statusList.clear();
        allCheckBox.setChecked(true);
        refreshList();
    }

    /**
     * Opening the panel also calls UiHelpers.w and logs an event; closing it does neither.
     */
    private void toggleFilterPanel(View v) {
        if (filterPanel.getVisibility() == View.VISIBLE)
            filterPanel.setVisibility(View.GONE);
        else {
            filterPanel.setVisibility(View.VISIBLE);
            UiHelpers.w(getActivity());
            Analytics.trackEvent("FILTER ON REFERRAL");
        }
    }

    /**
     * Posts the search text and replaces the adapter contents with the results. Results are not
     * paged: pageNo is not changed, and the pager's c field is set true on both success and
     * failure.
     */
    private void searchReferrals(String text)
    {
        JSONObject jsonObject = buildSearchJson(text);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        final Call<ArrayList<ReferralData.ReferralDetailedData>> searchCall = f.a.v().getReferralSearchData(body);
        // Stored so afterTextChanged can cancel it when the text changes again.
        this.searchCall = searchCall;
        ResultBasedAPICallKt.enqueueCallback(searchCall, new Callback<ArrayList<ReferralData.ReferralDetailedData>>() {
            @Override
            public void onResponse(Call<ArrayList<ReferralData.ReferralDetailedData>> call, Response<ArrayList<ReferralData.ReferralDetailedData>> response) {
                // A null response leaves the spinner and the list as they are.
                if (response != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        pager.c = true;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        // A non-empty body clears the adapter before adding rows; an empty body
                        // clears it and shows the empty state.
                        if (response.body() != null && response.body().size() > 0) {
                            adapter.l();
                            updateListState(false, false);
                            adapter.k(response.body());
                        } else {
                            adapter.l();
                            updateListState(true, false);
                        }
                    } else {
                        // The Throwable passed here is not an IOException, so onFailure skips the
                        // offline state for HTTP errors, and the empty state is shown instead.
                        onFailure(null, new Throwable("Referral Status Api is not working"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ReferralData.ReferralDetailedData>> call, Throwable t) {
                adapter.l();
                pager.c = true;
                // OkHttp reports a cancelled call as an IOException with the message "Canceled",
                // which is excluded here so that cancellation is not shown as offline.
                if (t instanceof IOException && StringUtils.i(t.getMessage()) && !t.getMessage().equalsIgnoreCase("Canceled")) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    updateListState(false, true);
                } else if (call == null || !call.isCanceled()) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    updateListState(true, false);
                }
            }
        });
    }

    /**
     * Example: the text "98" gives {"search_text":"98"}.
     */
    private static JSONObject buildSearchJson(String searchText) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("search_text", searchText);
        return new JSONObject(requestMap);
    }

    /**
     * Requests page pageNo with the current statusList. Page 1 clears the adapter first, so a
     * refresh replaces the rows, while later pages append. refreshLayout is used without a null
     * check, so the view must exist.
     */
    private void loadReferredRiders()
    {
        if (pageNo == 1) {
            adapter.l();
            updateListState(false, false);
        }
        // Set true before the request; the callbacks set it false, and onReferralPage sets it true
        // again at the last page.
        pager.c = true;
        refreshLayout.setRefreshing(true);
        JSONObject reqBody = buildRiderListJson(pageNo, statusList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), reqBody.toString());
        final Call<ReferralData> listCall = f.a.v().getReferredRiderDetails(body);
        // Stored so refreshList and onPause can cancel it.
        this.listCall = listCall;
        ResultBasedAPICallKt.enqueueCallback(listCall, new Callback<ReferralData>() {
            @Override
            public void onResponse(Call<ReferralData> call, Response<ReferralData> response) {
                if (response != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        pager.c = false;
                        refreshLayout.setRefreshing(false);
                        // A count of 0 shows the empty state; any other count goes to
                        // onReferralPage, which appends the rows and advances paging.
                        if (response.body().getNoOfResults() != 0) {
                            onReferralPage(response.body());
                        } else {
                            updateListState(true, false);
                            pager.c = false;
                        }

                    } else {
                        onFailure(null, new Throwable("Referral Status Api is not working"));
                    }
                }

            }

            @Override
            public void onFailure(Call<ReferralData> call, Throwable t) {
                // Unlike the search path, a failure here leaves the pager's c field false, and the
                // adapter is cleared even when the call was cancelled.
                t.printStackTrace();
                adapter.l();
                pager.c = false;
                if (t instanceof IOException && StringUtils.i(t.getMessage()) && !t.getMessage().equalsIgnoreCase("Canceled")) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    updateListState(false, true);
                } else if (call == null || !call.isCanceled()) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    updateListState(true, false);
                }
            }
        });
    }

    /**
     * Example: pageNo 2 with REFERRED and JOINED gives page_no 2, num_results 10 and status_list
     * ["REFERRED","JOINED"]; an empty statusList sends an empty status_list array.
     */
    private static JSONObject buildRiderListJson(int pageNo, ArrayList<String> statusList) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("page_no", pageNo);
        // Fixed page size; onReferralPage compares data.getPages() against pageNo, not against
        // this number.
        body.put("num_results", 10);

        JSONArray jsonArray = new JSONArray();
        for (String status : statusList) {
            jsonArray.put(status);
        }

        body.put("status_list", jsonArray);
        return new JSONObject(body);
    }

    /**
     * isEmpty takes precedence over isOffline: (true, any) shows the empty view with UiHelpers.G
     * argument 1, (false, true) shows it with argument 2, and (false, false) shows the list and
     * hides the empty view.
     */
    private void updateListState(boolean isEmpty, boolean isOffline) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            UiHelpers.G(getContext(), 1, emptyView, "");
        } else {
            if (isOffline) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                UiHelpers.G(getContext(), 2, emptyView, "");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The over-scroll listener is attached with this fragment and calls this. It loads the
     * current pageNo.
     */
    @Override
    public void r(Object item) {
        // pageNo was already advanced by onReferralPage, so this fetches the following page;
        // because pageNo is not 1, the existing rows are kept and the new ones appended.
        loadReferredRiders();
    }

    /**
     * Attached to the g.tn view; returns false so the touch still reaches that view.
     */
    private boolean hideFilterOnListTouch(View v, MotionEvent event) {
        if (filterPanel.getVisibility() == View.VISIBLE)
            filterPanel.setVisibility(View.GONE);
        return false;
    }

    /**
     * Checking All unchecks the six status boxes; their listeners then fire with isChecked false,
     * so they leave All alone and no loop forms, but each one logs its own unchecked event.
     */
    private void onAllChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            referredCheckBox.setChecked(false);
            completedCheckBox.setChecked(false);
            joinedCheckBox.setChecked(false);
            invalidCheckBox.setChecked(false);
            expiredCheckBox.setChecked(false);
            declinedCheckBox.setChecked(false);
        }

        HashMap<String, Object> props = new HashMap<>();
        props.put("status", "All");
        props.put("checked", isChecked);
        Analytics.trackEvent("SELECTED STATUS FROM FILTER ON REFERRAL", props);
    }

    /**
     * Checking any status box unchecks All, whose listener then runs with false and changes
     * nothing else. Unchecking the last status box does not recheck All; applyFilters does that
     * when the list comes out empty.
     */
    private void onReferredChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            allCheckBox.setChecked(false);
        }
        HashMap<String, Object> props = new HashMap<>();
        props.put("status", "REFERRED");
        props.put("checked", isChecked);
        Analytics.trackEvent("SELECTED STATUS FROM FILTER ON REFERRAL", props);
    }

    private void onCompletedChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            allCheckBox.setChecked(false);
        }
        HashMap<String, Object> props = new HashMap<>();
        props.put("status", "COMPLETED");
        props.put("checked", isChecked);
        Analytics.trackEvent("SELECTED STATUS FROM FILTER ON REFERRAL", props);
    }

    private void onJoinedChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            allCheckBox.setChecked(false);
        }
        HashMap<String, Object> props = new HashMap<>();
        props.put("status", "JOINED");
        props.put("checked", isChecked);
        Analytics.trackEvent("SELECTED STATUS FROM FILTER ON REFERRAL", props);
    }

    private void onExpiredChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            allCheckBox.setChecked(false);
        }
        HashMap<String, Object> props = new HashMap<>();
        props.put("status", "EXPIRED");
        props.put("checked", isChecked);
        Analytics.trackEvent("SELECTED STATUS FROM FILTER ON REFERRAL", props);
    }

    private void onDeclinedChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            allCheckBox.setChecked(false);
        }
        HashMap<String, Object> props = new HashMap<>();
        props.put("status", "DECLINED");
        props.put("checked", isChecked);
        Analytics.trackEvent("SELECTED STATUS FROM FILTER ON REFERRAL", props);
    }

    private void onInvalidChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            allCheckBox.setChecked(false);
        }
        HashMap<String, Object> props = new HashMap<>();
        props.put("status", "INVALID");
        props.put("checked", isChecked);
        Analytics.trackEvent("SELECTED STATUS FROM FILTER ON REFERRAL", props);
    }

    /**
     * Builds a fresh statusList in the fixed order REFERRED, COMPLETED, JOINED, INVALID, EXPIRED,
     * DECLINED. Example: Completed and Declined checked give ["COMPLETED","DECLINED"] and the n.t9
     * label; only Joined checked gives the label JOINED.
     */
    private void applyFilters(View v) {
        statusList = new ArrayList<>();
        // All checked leaves statusList empty, which is how the request asks for every status.
        if (allCheckBox.isChecked()) {
            filterLabel.setText("All");
        } else {
            if (referredCheckBox.isChecked())
                statusList.add("REFERRED");
            if (completedCheckBox.isChecked())
                statusList.add("COMPLETED");
            if (joinedCheckBox.isChecked())
                statusList.add("JOINED");
            if (invalidCheckBox.isChecked())
                statusList.add("INVALID");
            if (expiredCheckBox.isChecked())
                statusList.add("EXPIRED");
            if (declinedCheckBox.isChecked())
                statusList.add("DECLINED");

            if (statusList.size() > 0) {
                if (statusList.size() == 1) {
                    filterLabel.setText(statusList.get(0));
                } else {
                    filterLabel.setText(getString(n.t9));
                }
            }
        }

        // Also covers the case where no box is checked at all: All is rechecked, which fires
        // onAllChecked and logs an All event.
        if (statusList.size() == 0) {
            filterLabel.setText("All");
            allCheckBox.setChecked(true);
        }

        // The panel closes, then the list reloads from page 1, or the search runs again when text
        // is present.
        filterPanel.setVisibility(View.GONE);
        refreshList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds views, builds the adapter with three callbacks, attaches the over-scroll pager and
     * wires the touch, search and filter listeners; no data is requested here, because the first
     * load happens in onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(h.i1, container, false);
        refreshLayout = (SwipeRefreshLayoutWithEmptyView) rootView.findViewById(g.nn);
        refreshLayout.setOnRefreshListener(this);
        emptyView = rootView.findViewById(g.Li);
        filterLabel = (TextView) rootView.findViewById(g.S);
        filterPanel = (ScrollView) rootView.findViewById(g.T8);
        filterToggle = (LinearLayout) rootView.findViewById(g.kn);
        applyButton = (TextView) rootView.findViewById(g.i0);
        allCheckBox = (CheckBox) rootView.findViewById(g.T);
        referredCheckBox = (CheckBox) rootView.findViewById(g.on);
        completedCheckBox = (CheckBox) rootView.findViewById(g.r5);
        joinedCheckBox = (CheckBox) rootView.findViewById(g.pf);
        invalidCheckBox = (CheckBox) rootView.findViewById(g.ec);
        expiredCheckBox = (CheckBox) rootView.findViewById(g.F8);
        declinedCheckBox = (CheckBox) rootView.findViewById(g.E6);
        overlayLayout = (RelativeLayout) rootView.findViewById(g.ch);
        backButton = (ImageView) rootView.findViewById(g.u0);

        // Both start hidden; updateListState and the filter toggle reveal them later.
        emptyView.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        recyclerView = (RiderRecyclerView) rootView.findViewById(g.gn);
        refreshLayout.setEmptyView(rootView.findViewById(g.tn), recyclerView);
        adapter = new ReferralsAdapter(
                getActivity(),
                false,
                this::onReferralDetailSelected,
                this::openEarningsWebView,
                this::onReferAgain
        );

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration lineDividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(lineDividerItemDecoration);
        // The returned pager is the object whose c field the load paths write; this fragment is
        // passed as the LoadMoreListener that receives r.
        pager = recyclerView.attachOverScrollListener(this);

        searchInput = (EditText) rootView.findViewById(g.bq);
        clearButton = (ImageView) rootView.findViewById(g.aq);
        clearButton.setVisibility(View.GONE);

        overlayLayout.setOnTouchListener(this::hideFilterOnOverlayTouch);

        searchInput.setOnClickListener(this::onSearchClicked);

        rootView.findViewById(g.tn).setOnTouchListener(this::hideFilterOnListTouch);

        backButton.setOnClickListener(this::onBackClicked);

        // Returning false from onInterceptTouchEvent closes the filter panel on any touch on the
        // list without taking the gesture, so scrolling and item taps still work.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                if (filterPanel.getVisibility() == View.VISIBLE)
                    filterPanel.setVisibility(View.GONE);
                return false;
            }

            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            public void onTouchEvent(RecyclerView rv, MotionEvent event) {
            }
        });

        clearButton.setOnClickListener(this::onClearSearchClicked);

        searchInput.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            // Every edit cancels the pending timer and any in-flight search and stops the spinner,
            // then either schedules a new search or, when the text is empty, goes back to the
            // paged list through refreshList.
            public void afterTextChanged(Editable s) {
                searchTimer.cancel();
                if (searchCall != null) {
                    searchCall.cancel();
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                pageNo = 1;

                if (s.length() > 0) {
                    // Search does not use statusList, and the filter toggle stays hidden while
                    // there is text.
                    filterToggle.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                    // Debounce: search only after typing pauses
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        // A TimerTask runs on the timer's background thread, so the UI work is
                        // posted to the main thread of RiderApplication's current activity; with
                        // no context or no current activity, the search is dropped.
                        public void run() {
                            if (getContext() != null && ((RiderApplication) getContext().getApplicationContext()).getCurrentActivity() != null) {
                                ((RiderApplication) getContext().getApplicationContext()).getCurrentActivity().runOnUiThread(() -> searchOnUiThread(s));
                            }

                        }

                        // Shows the spinner and the list area before the request, and converts the
                        // text to a string only when the task runs.
                        public final void searchOnUiThread(Editable editable) {
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(true);
                            }
                            updateListState(false, false);
                            searchReferrals(editable.toString());
                        }
                    }, searchDelay);
                } else {
                    refreshList();
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });

        filterToggle.setOnClickListener(this::toggleFilterPanel);
        // Checked before its listener is attached, so this setup logs no analytics event and does
        // not touch the other boxes.
        allCheckBox.setChecked(true);
        allCheckBox.setOnCheckedChangeListener(this::onAllChecked);
        referredCheckBox.setOnCheckedChangeListener(this::onReferredChecked);
        completedCheckBox.setOnCheckedChangeListener(this::onCompletedChecked);
        joinedCheckBox.setOnCheckedChangeListener(this::onJoinedChecked);
        expiredCheckBox.setOnCheckedChangeListener(this::onExpiredChecked);
        declinedCheckBox.setOnCheckedChangeListener(this::onDeclinedChecked);
        invalidCheckBox.setOnCheckedChangeListener(this::onInvalidChecked);

        applyButton.setOnClickListener(this::applyFilters);
        return rootView;
    }

    /**
     * Cancels the pending page request and closes the filter panel; onStart reloads when the
     * fragment starts again.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (listCall != null) {
            listCall.cancel();
        }

        filterPanel.setVisibility(View.GONE);
    }

    /**
     * Runs on every start, including a return from another screen, so the list reloads from page
     * 1, or the search runs again when text is present.
     */
    @Override
    public void onStart() {
        super.onStart();
        pageNo = 1;
        refreshList();
    }

    /**
     * Must run before any refer-again or row tap, because it creates progressDialog and both view
     * models; the observers use the view lifecycle, so they are removed with the view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initProgressDialog();
        mViewModel = getViewModelProvider().get(ReferralStatusViewModel.class);
        viewModel = getViewModelProvider().get(RiderReferralFragViewModel.class);
        mViewModel.getLeadStatusLiveData().observe(getViewLifecycleOwner(), this::showStatusHistory);
        mViewModel.getErrorMessageLiveData().observe(getViewLifecycleOwner(), this::showMessage);
        mViewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::setRefreshing2);
    }

    /**
     * Receives the history requested by onReferralDetailSelected and hands it to
     * ReferralHistorySheet.
     */
    private void showStatusHistory(ReferralStatusHistoryData statusHistoryData) {
        ReferralHistorySheet.b(requireContext(), statusHistoryData);
    }

    /**
     * Null or empty messages are ignored.
     */
    private void showMessage(String message) {
        if (message != null && !message.isEmpty()){
            showSnackbar(message);
        }
    }

    /**
     * A null loading value counts as not loading; this drives the same spinner as the list and
     * search requests.
     */
    private void setRefreshing2(Boolean isLoading) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(isLoading != null && isLoading);
        }
    }

    /**
     * Appends the page and advances paging. Example: with getPages() of 3, page 1 sets c false and
     * pageNo to 2, page 2 sets pageNo to 3, and page 3 sets c true and leaves pageNo at 3.
     */
    private void onReferralPage(ReferralData data) {
        emptyView.setVisibility(View.GONE);
        adapter.k(data.getReferralDetailedData());
        if (data.getPages() > pageNo) {
            pager.c = false;
            pageNo++;
        } else {
            pager.c = true;
        }
    }

}
