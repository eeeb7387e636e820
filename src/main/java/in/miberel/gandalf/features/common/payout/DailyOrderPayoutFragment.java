/*
 * Shows a paged list of order payouts for one day, with a horizontal strip of selectable dates
 * above it and an order count summary. The day comes from the PAYOUT_DATE argument or defaults to
 * today; onStart, a date tap, pull-to-refresh and over-scroll paging all end in fetchOrderHistory,
 * which posts a JSON request and hands the reply to renderOrderSummary or updateViewState.
 * selectedDate and currentPage are the shared state those paths read and reset, and
 * orderHistoryCall holds the running request so it can be cancelled before a reload and in
 * onPause.
 */
package in.miberel.gandalf.features.common.payout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.microsoft.clarity.resources.ColorRes;
import com.microsoft.clarity.resources.DrawableRes;
import com.microsoft.clarity.resources.IdRes;
import com.microsoft.clarity.resources.LayoutRes;
import com.microsoft.clarity.resources.StringRes;
import com.microsoft.clarity.payout.DateListAdapter;
import com.microsoft.clarity.payout.PayoutAdapter;
import com.microsoft.clarity.payout.PayoutListener;
import com.microsoft.clarity.utils.LayoutStateHelper;
import com.microsoft.clarity.utils.StringUtils;
import com.microsoft.clarity.utils.LanguageNames;
import analytics.Analytics;
import com.microsoft.clarity.to.EndlessScrollListener;
import com.microsoft.clarity.listeners.ViewEventListener;
import com.microsoft.clarity.dateutil.DateFormatter;
import com.microsoft.clarity.network.ApiClient;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.MainActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.features.common.payout.models.OrderDailyPayoutData;
import in.miberel.gandalf.features.common.payout.models.OrderHistoryFromServer;
import in.miberel.gandalf.features.common.payout.models.TitleSubtitleData;
import in.miberel.gandalf.utils.widgets.SwipeRefreshLayoutWithEmptyView;
import in.miberel.gandalf.utils.widgets.recyclerview.RiderRecyclerView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class DailyOrderPayoutFragment extends BaseFragment implements PayoutListener, ViewEventListener {

    /*Toolbar of the screen*/
    public Toolbar toolbar;
    /*Payout recycler view to render order-wise payout data*/
    public RiderRecyclerView payoutRecyclerView;
    /*Adapter of the top date list*/
    public DateListAdapter dateListAdapter;
    /*Pagination state of payout recycler view*/
    public EndlessScrollListener paginationHelper;
    /*Keep selected date*/
    public Date selectedDate;
    /*Layout manager for payout recycler view*/
    public LinearLayoutManager payoutLayoutManager;
    /*Adapter to load order data in payout recycler view*/
    public PayoutAdapter payoutAdapter;
    /*Pull to refresh layout around the payout list*/
    public SwipeRefreshLayoutWithEmptyView swipeRefreshLayout;
    /* Current page that needs to be load */
    public int currentPage;
    /*Shows the discrete UI states*/
    public LinearLayout loadingLayout;
    /*Shown while neither of the discrete UI states is shown*/
    public RelativeLayout errorLayout;
    /*Date passed in the arguments as PAYOUT_DATE*/
    public String payoutDate;
    public final String CLASS_NAME = getClass().getCanonicalName();
    /*retrofit call reference, cancelled in onPause and before a reload*/
    public Call<OrderHistoryFromServer> orderHistoryCall = null;
    /*Linear layout manager for date recycler view*/
    public LinearLayoutManager dateLayoutManager;
    /*Date recycler view shown on top*/
    public RiderRecyclerView dateRecyclerView;
    /*Layout containing order summary count*/
    public View summaryContainer;
    /*Text views showing the order count summary*/
    public TextView orderCountTextView;
    public TextView summaryTextView;

    public DailyOrderPayoutFragment() {
        // The layout id passed up is 0; the view comes from the inflate in onCreateView.
        super(0);
    }

    /*Initializes the views, the payout list and the date list*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.rider_network_order_payout_history_fragment_components, container, false);
        swipeRefreshLayout = v.findViewById(IdRes.swipe_refresh_layout);
        // The fragment itself receives refresh callbacks, so a pull runs onRefresh and reloads
        // from page 1.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(ColorRes.progressBarColor);
        loadingLayout = v.findViewById(IdRes.loading_layout);
        loadingLayout.setVisibility(View.GONE);
        payoutRecyclerView = v.findViewById(IdRes.order_payout_detail_recycle_view);
        swipeRefreshLayout.setEmptyView(v.findViewById(IdRes.empty_layout), payoutRecyclerView);
        payoutRecyclerView.setNestedScrollingEnabled(false);
        /*Initialize payout adapter with empty array-list*/
        payoutAdapter = new PayoutAdapter(getActivity(), new ArrayList<>());
        /*layout set for payout recycler view*/
        payoutLayoutManager = new LinearLayoutManager(getActivity());
        payoutLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payoutRecyclerView.setLayoutManager(payoutLayoutManager);
        payoutRecyclerView.setAdapter(payoutAdapter);
        /*Set over-scroll listener to handle pagination calls on over scroll*/
        paginationHelper = payoutRecyclerView.attachOverScrollListener(this);
        /*Setting up recycler view to show dates*/
        dateRecyclerView = v.findViewById(IdRes.order_history_date_recycle_view);
        dateLayoutManager = new LinearLayoutManager(getActivity());
        dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecyclerView.setLayoutManager(dateLayoutManager);

        toolbar = v.findViewById(IdRes.title_and_back_button_toolbar);
        orderCountTextView = v.findViewById(IdRes.tv_order_count);
        summaryTextView = v.findViewById(IdRes.tv_associate_summary);
        errorLayout = v.findViewById(IdRes.rl_content_layout);
        summaryContainer = v.findViewById(IdRes.rl_payout_summary_container);

        // payoutDate is read in onCreate, which runs before this; it is parsed as dd-MMM-yyyy, and
        // a parse failure only prints the stack trace and leaves selectedDate as it was.
        if (StringUtils.isNotEmpty(payoutDate)) {
            DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", LanguageNames.getLocale());
            try {
                selectedDate = formatter.parse(payoutDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            selectedDate = new Date();
        }
        // setupDateList uses dateRecyclerView and payoutDate, so it has to run after both are set.
        setupDateList();
        return v;
    }

    /*Reads the payout date from the arguments*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing PAYOUT_DATE key leaves payoutDate null, and the later code then falls back
            // to today.
            payoutDate = getArguments().getString("PAYOUT_DATE");
        }
    }

    /*Sets up the toolbar and logs the screen open*/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /*Setup Order History Screen Toolbar Here*/
        ((MainActivity) requireActivity()).setupToolbar(toolbar);
        /*Screen open logging*/
        Analytics.setCurrentScreen("HISTORY_SCREEN_OPEN", this.getClass());
    }

    /*Loads the first page for the selected date*/
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again, so each return reloads page 1
        // of the selected date.
        currentPage = 1;
        onPageChanged(selectedDate);
    }

    /*Handles selection of a date in the date list and reloads the payout list for it*/
    @Override
    public void onDateSelected(Object onClick) {
        // The previous date's call is stopped first, before fetchOrderHistory replaces
        // orderHistoryCall with a call for the new date.
        cancelOrderHistoryCall();
        currentPage = 1;
        selectedDate = (Date) onClick;
        // A new empty adapter replaces the old one, so rows from the previous date disappear
        // before the first page for the new date arrives.
        payoutAdapter = new PayoutAdapter(getActivity(), new ArrayList<>());
        payoutRecyclerView.setNestedScrollingEnabled(false);
        payoutRecyclerView.setAdapter(payoutAdapter);
        loadingLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        fetchOrderHistory();
        HashMap<String, String> logMap = new HashMap<>();
        logMap.put("per day payout detail for", DateFormatter.getAnalyticsDateFormat().format(selectedDate.getTime()));
        Analytics.logEvent("Payout Per Day Detail Fragment", logMap);
    }

    /*Reloads the payout list from the first page*/
    @Override
    public void onRefresh() {
        cancelOrderHistoryCall();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // Paging restarts at 1, and fetchOrderHistory clears the adapter for that page.
        currentPage = 1;
        fetchOrderHistory();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /*Cancels the running order history call*/
    @Override
    public void onPause() {
        super.onPause();
        cancelOrderHistoryCall();
    }

    /*Loads the next page of the payout list*/
    @Override
    public void onPageChanged(Object page) {
        // The argument is ignored; the page fetched is currentPage, which renderOrderSummary moved
        // forward after the last successful load.
        fetchOrderHistory();
    }


    /*Cancelling out running order-Per Day Payout List call*/
    public final void cancelOrderHistoryCall() {
        if (orderHistoryCall != null) {
            orderHistoryCall.cancel();
        }
    }

    /*Order-Per Day Payout List Api Call*/
    public final void fetchOrderHistory() {
        // The stored onboarding flag is checked on every fetch; when it is false no request is
        // sent, a toast is shown and updateViewState(true, false) runs.
        boolean isRegisteredAndActive = com.microsoft.clarity.ti.PreferenceStore.INSTANCE.getBoolean("IS_ONBOARDING_COMPLETE_AND_ACTIVE");
        if(isRegisteredAndActive){
            // Only page 1 empties the list and resets the view to the regular layout; later pages
            // keep the rows already shown.
            if (currentPage == 1) {
                payoutAdapter.clear();
                updateViewState(false, false);
            }
            // c is set to true before the request; onFailure and a successful response set it back
            // to false, except when renderOrderSummary finds the last page.
            paginationHelper.c = true;
            swipeRefreshLayout.setRefreshing(true);
            JSONObject requestData = buildRequestJson(currentPage, selectedDate);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), String.valueOf(requestData));
            ApiClient apiClient = ApiClient.INSTANCE;
            // The call is kept so cancelOrderHistoryCall can stop it on pause, on refresh or when
            // another date is picked.
            orderHistoryCall = apiClient.getService().getOrderHistoryForADay(body);
            ResultBasedAPICallKt.enqueueCallback(orderHistoryCall, new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    t.printStackTrace();
                    // Every failure empties the adapter and clears c, whatever page was being
                    // loaded.
                    payoutAdapter.clear();
                    paginationHelper.c = false;
                    // An IOException whose message is empty or equals Canceled, ignoring case,
                    // changes nothing more; any other IOException stops the spinner and shows the
                    // error state, and other throwables stop at clearing the list.
                    if (t instanceof IOException) {
                        if (StringUtils.isNotEmpty(t.getMessage()) && !t.getMessage().equalsIgnoreCase("Canceled")) {
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            updateViewState(false, true);
                        }
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            paginationHelper.c = false;
                            swipeRefreshLayout.setRefreshing(false);
                            // A reply that reports zero results is sent to updateViewState(true,
                            // false) instead of being rendered.
                            if (((OrderHistoryFromServer) response.body()).getNumOfResults() != 0) {
                                renderOrderSummary((OrderHistoryFromServer) response.body());
                            } else {
                                updateViewState(true, false);
                            }
                        } else {
                            // A non-success response goes through onFailure with an IOException,
                            // so the refresh indicator stops and the error state is shown.
                            onFailure(null, new IOException("Order History Api is not working"));
                        }
                    }
                }
            });
        }else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            showLongToast(getString(StringRes.please_complete_onboarding_to_use_app));
            updateViewState(true,false);
        }
    }

    /*Building request body for Per Day Payout api call*/
    public static JSONObject buildRequestJson(int pageNumber, Date selectedDate) {
        // For example, page 2 gives page_no 2, num_results 10, date in the API format,
        // requires_payout_type as the string true (not a JSON boolean) and domain all.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_no", pageNumber);
        params.put("num_results", 10);
        params.put("date", DateFormatter.getApiDateFormat().format(selectedDate));
        params.put("requires_payout_type", "true");
        params.put("domain", "all");
        return new JSONObject(params);
    }

    /*Updating Item List adapter and Paginating on scrolling*/
    public final void renderOrderSummary(OrderHistoryFromServer orderHistoryFromServer) {
        OrderDailyPayoutData orderDailyPayoutData = orderHistoryFromServer.getOrderDailyPayoutData();
        if (orderDailyPayoutData != null) {
            loadingLayout.setVisibility(View.GONE);
            payoutAdapter.setItems(orderDailyPayoutData.getOrderDailyPayoutBreakupDataList());
            // The summary header is filled only for page 1; isAdded guards getString, which throws
            // when the fragment is not attached.
            if (currentPage == 1 && isAdded()) {
                OrderDailyPayoutData.OrderCountSummary orderCountSummary = orderDailyPayoutData.getOrderCountSummary();
                if (orderCountSummary != null) {
                    orderCountTextView.setVisibility(View.VISIBLE);
                    summaryTextView.setVisibility(View.VISIBLE);
                    summaryContainer.setVisibility(View.VISIBLE);
                    orderCountTextView.setText(String.format(getString(StringRes.noop_per_day_packet_picked_up), orderCountSummary.getTotalSum()));
                    summaryTextView.setText(String.format(getString(StringRes.noop_per_day_confirmed_and_rto), orderCountSummary.getHlCount(), orderCountSummary.getMrCount(), orderCountSummary.getHubCount()));
                } else {
                    orderCountTextView.setVisibility(View.GONE);
                    summaryTextView.setVisibility(View.GONE);
                    summaryContainer.setVisibility(View.GONE);
                }
            }
            // Worked case: with 3 pages and currentPage 1, currentPage becomes 2 and c is cleared;
            // at currentPage 3, 3 is not greater than 3, so c stays true and no further page is
            // counted.
            if (orderHistoryFromServer.getPages() > currentPage) {
                paginationHelper.c = false;
                currentPage = currentPage + 1;
            } else {
                paginationHelper.c = true;
            }
        }
    }

    /*Setup top side date slot list, from one year back up to the end of the current month*/
    public final void setupDateList() {
        List<TitleSubtitleData> dateSlotData = new ArrayList<>();

        // startDate begins at the current moment, or at the parsed payoutDate when one is given.
        Calendar startDate = Calendar.getInstance();
        Format dateDayFormat = new SimpleDateFormat("dd", LanguageNames.getLocale());
        Format dateMonthFormat = new SimpleDateFormat("MMM", LanguageNames.getLocale());
        Format dateYearFormat = new SimpleDateFormat("yy", LanguageNames.getLocale());
        Format dateDayNameFormat = new SimpleDateFormat("EEE", LanguageNames.getLocale());

        Calendar systemDate = Calendar.getInstance();
        int currentMonth = systemDate.get(Calendar.MONTH);
        int currentDay = systemDate.get(Calendar.DATE);

        int selectedDateInList = 0;
        String selectedDateString = null;
        if (StringUtils.isNotEmpty(payoutDate)) {
            selectedDateString = DateFormatter.convertDate("dd-MMM-yyyy", "dd MMM yy", payoutDate);
            startDate.setTimeInMillis(DateFormatter.parseDate("dd-MMM-yyyy", payoutDate).getTime());
            selectedDate = new Date(startDate.getTimeInMillis());
        }

        // Going back one year and then setting today's month and day makes the list start on
        // today's calendar day, one year before the year of startDate.
        startDate.add(Calendar.YEAR, -1);

        startDate.set(Calendar.MONTH, currentMonth);
        startDate.set(Calendar.DATE, currentDay);

        Calendar endDate = Calendar.getInstance();
        // endDate keeps the current time of day but moves to the last day of the current month.
        endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE));

        if (!StringUtils.isNotEmpty(payoutDate)) {
            // With no payoutDate the selected index is the number of days from the first slot to
            // today, which points at today's slot.
            selectedDateInList = DateFormatter.daysBetween(startDate.getTime(), systemDate.getTime());
        }

        // One slot is added per day, moving startDate forward a day at a time until it is no
        // longer before endDate.
        while (startDate.getTime().before(endDate.getTime())) {
            TitleSubtitleData listData = new TitleSubtitleData();
            Date result = new Date();
            result.setTime(startDate.getTimeInMillis());

            String dateDayFormatted = dateDayFormat.format(startDate.getTimeInMillis());
            String dateMonthFormatted = dateMonthFormat.format(startDate.getTimeInMillis());
            String dateYearFormatted = dateYearFormat.format(startDate.getTimeInMillis());
            // The title places an apostrophe between the month and the two-digit year; dateToShow3
            // drops it and is used only to match selectedDateString.
            String dateToShow1 = dateDayFormatted + " " + dateMonthFormatted + "' " + dateYearFormatted;
            String dateToShow2 = dateDayNameFormat.format(startDate.getTimeInMillis()).toUpperCase();
            String dateToShow3 = dateDayFormatted + " " + dateMonthFormatted + " " + dateYearFormatted;

            listData.setTitle(dateToShow1);
            listData.setSubtitle(dateToShow2);
            listData.setSlotStatus(DrawableRes.ic_day);
            listData.setObjectToPassOnClick(result);
            // With a payoutDate, the slot whose dd MMM yy text matches it becomes the selected
            // index, as its position equals the list size before adding it.
            if (StringUtils.isNotEmpty(selectedDateString) && dateToShow3.equals(selectedDateString)) {
                selectedDateInList = dateSlotData.size();
            }
            dateSlotData.add(listData);
            startDate.add(Calendar.DATE, 1);
        }
        dateListAdapter = new DateListAdapter(getActivity(), dateSlotData, this, selectedDateInList, true);
        dateRecyclerView.setAdapter(dateListAdapter);
        // The strip scrolls so that the selected slot is in view.
        dateRecyclerView.scrollToPosition(selectedDateInList);
    }

    /*Show discrete UI states in the state layout, or the regular layout when neither flag is set*/
    public final void updateViewState(boolean isLoading, boolean isError) {
        // isLoading takes precedence over isError; each shows its own state code inside
        // loadingLayout and hides errorLayout.
        if (isLoading) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            LayoutStateHelper.showState(getContext(), 1, loadingLayout, "");
        } else if (isError) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            LayoutStateHelper.showState(getContext(), 2, loadingLayout, "");
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            // The regular layout also hides the summary views; renderOrderSummary shows them again
            // for page 1 when a summary comes back.
            summaryTextView.setVisibility(View.GONE);
            orderCountTextView.setVisibility(View.GONE);
            summaryContainer.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
