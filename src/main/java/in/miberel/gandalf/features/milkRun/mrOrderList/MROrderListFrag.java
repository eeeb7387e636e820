/*
 * Shows the orders of one milk run in tabs, with a shared search box, a seller header and a
 * load-more row. onCreate takes the milk run id from the arguments or the earliest stored run.
 * onCreateView inflates once and fetches page 1. onStart, EventBus order-change events and
 * successful fetches call setupViews, which rebuilds the pager, tabs and listeners. Search text
 * goes through filterFragments to the current tab's fragment, and load-more fetches the next page
 * of 10 orders through loadOrders.
 */
package in.miberel.gandalf.features.milkRun.mrOrderList;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Yn.MilkRunOrderChangedEvent;
import com.microsoft.clarity.qi.BasePresenter;
import com.microsoft.clarity.ti.RiderPreferences;
import com.microsoft.clarity.zl.MROrderListPresenter;
import com.microsoft.clarity.zl.MROrderListView;
import com.microsoft.clarity.zl.MROrderListPresenterImpl;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.EmbeddedFragmentData;
import in.miberel.gandalf.features.milkRun.MRData;
import in.miberel.gandalf.features.milkRun.MRUtils;
import in.miberel.gandalf.features.milkRun.available_mr.AvailableMRFragment;
import in.miberel.gandalf.features.milkRun.deliveredMROrders.DeliveredMRFragment;
import in.miberel.gandalf.features.milkRun.inProgressMROrders.InProgressMRFrag;
import in.miberel.gandalf.features.milkRun.rejectedMROrders.RejectedMRFragment;
import in.miberel.gandalf.utils.widgets.SwipeRefreshLayoutWithEmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MROrderListFrag extends Hilt_MROrderListFrag<MROrderListPresenter, MROrderListView> implements MROrderListView {
    public View rootView;
    public ViewPager viewPager;
    public EditText searchEditText;
    public ImageView clearSearchButton;
    public MaterialButton loadMoreButton;

    public TextView sellerHeaderText;
    public TextView loadMoreText;
    public RelativeLayout loadMoreLayout;

    /**
     * Updated only by the search watcher: empty after clearing, the typed text while typing, and
     * null once a deletion from a query longer than 2 characters has been seen.
     */
    public String searchQuery = "";
    /**
     * Selected tab index, kept across setupViews calls so a rebuilt pager reopens the same tab.
     */
    public int currentPage;

    /**
     * Kept so the previous listener can be removed before setupViews attaches a new one, since
     * setupViews runs many times on the same views.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TextWatcher searchTextWatcher;

    /**
     * Zero or below means no usable milk run; onCreate and setupViews fall back to
     * MRUtils.getEarliestMilkRunId in that case.
     */
    public int milkRunId;
    /**
     * Size of the list H1 returned for this milk run when onCreate ran; loadOrders compares
     * against it to decide whether a fetch without a refresh layout brought new orders.
     */
    public int orderCount = 0;

    public MROrderListPresenter presenter;

    public MROrderListFrag() {
        super(0);
    }

    @Override
    public BasePresenter createPresenter() {
        return new MROrderListPresenterImpl();
    }

    @Override
    public void setPresenter(MROrderListPresenter mrOrderListPresenter) {
        this.presenter = mrOrderListPresenter;

    }

    public static MROrderListFrag newInstance(int mrId) {
        Bundle args = new Bundle();
        // onCreate reads this key back; without arguments it falls back to the earliest milk run.
        args.putInt("current_milk_run_id", mrId);

        MROrderListFrag fragment = new MROrderListFrag();
        fragment.setArguments(args);

        return fragment;
    }

    private void setupViews() {
        // Calls arriving after detach have no activity, so the rebuild is skipped.
        if (getActivity() == null) return;

        // An id that is not positive, or that R1 returns null for, is replaced by the earliest
        // milk run; if none exists, the back stack is emptied and nothing is built.
        if (milkRunId <= 0 || (milkRunId > 0 && com.microsoft.clarity.yi.SqliteHelperProvider.b().R1(milkRunId) == null)) {
            if ((milkRunId = MRUtils.getEarliestMilkRunId()) <= 0) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    // popBackStack is asynchronous, so the entry count stays fixed during the loop
                    // and one pop is queued per entry.
                    fragmentManager.popBackStack();
                }
                return;
            }
        }

        cancelNotifications();

        // Initialise search, load-more and header views
        searchEditText = rootView.findViewById(g.bq);
        clearSearchButton = rootView.findViewById(g.aq);
        loadMoreLayout = rootView.findViewById(g.Qg);
        loadMoreButton = rootView.findViewById(g.rn);
        loadMoreText = rootView.findViewById(g.sn);
        sellerHeaderText = rootView.findViewById(g.It);
        // The button and the load-more layout both route to onClick, which checks for either id.
        loadMoreButton.setOnClickListener(this);
        loadMoreLayout.setVisibility(View.GONE);
        clearSearchButton.setVisibility(View.GONE);
        AppCompatImageView milkRunIcon = rootView.findViewById(g.Eh);

        if (milkRunId > 0) {
            MRData milkRunData = getDatabase().R1(milkRunId);

            if (milkRunData != null) {
                String pickUpTime = com.microsoft.clarity.Zn.DateTimeUtils.G(milkRunData.getPickupTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "h a");
                sellerHeaderText.setText(milkRunData.getSellerName() + " - " + pickUpTime);
            }

        }

        sellerHeaderText.setOnClickListener((v) -> onBackClick(v));
        clearSearchButton.setOnClickListener((v) -> onSearchClick(v));
        milkRunIcon.setOnClickListener((v) -> onAllMilkRunIconClick(v));

        viewPager = rootView.findViewById(g.FH);
        // The tab list and the adapter are rebuilt on every call; the page and search listeners
        // below capture them, so the listeners must be replaced along with them.
        List<EmbeddedFragmentData> fragmentList = presenter.L(milkRunId, this);
        com.microsoft.clarity.vo.EmbeddedFragmentPagerAdapter adapter = new com.microsoft.clarity.vo.EmbeddedFragmentPagerAdapter(getChildFragmentManager(), fragmentList);

        viewPager.setAdapter(adapter);

        // Restores the tab chosen before the rebuild; currentPage starts at 0, the first tab.
        viewPager.setCurrentItem(currentPage);

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the tab for later rebuilds and re-applies any non-empty search text,
                // since a tab is filtered only when asked.
                currentPage = i;
                Object fragment = adapter.h(viewPager, i);
                presenter.c(fragment);

                analytics.Analytics.setCurrentScreen(fragmentList.get(i).getFragmentTitle(), MROrderListFrag.this.getClass());
                String query = searchEditText.getText().toString();
                if (!query.isEmpty())
                    filterFragments(fragmentList, viewPager.getCurrentItem(), query);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        if (searchTextWatcher != null) {
            searchEditText.removeTextChangedListener(searchTextWatcher);
        }
        searchTextWatcher = new TextWatcher() {

            // Length after the last change, used to tell typing from deleting.
            int previousLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearSearchButton.setVisibility(View.VISIBLE);
                }

                // Tracing "abc" then a backspace: previousLength is 3 and the new length is 2, so
                // searchQuery becomes null and "ab" is filtered. Later deletions skip this branch
                // while searchQuery is null, and typing sets it again once the text grows.
                if (searchQuery != null && s.length() != 0 && s.length() < previousLength && previousLength > 2) {
                    searchQuery = null;
                    filterFragments(fragmentList, viewPager.getCurrentItem(), s.toString());
                    previousLength = s.length();
                    return;
                }

                // Clearing the box resets the stored query and hides the clear button; the filter
                // still runs with the empty text.
                if (s.length() == 0) {
                    searchQuery = "";
                    clearSearchButton.setVisibility(View.GONE);

                } else if (searchQuery != null || s.length() > previousLength) {
                    searchQuery = s.toString();
                }

                filterFragments(fragmentList, viewPager.getCurrentItem(), s.toString());


                previousLength = s.length();

            }
        };
        searchEditText.addTextChangedListener(searchTextWatcher);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(g.Hs);
        tabLayout.setupWithViewPager(viewPager);

        // Keeps the keyboard hidden when the window gets focus rather than opening it for the
        // search box.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void onBackClick(View view) {

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        // With no entries to pop, leaving this screen means closing the host activity.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        } else {
            requireActivity().finish();
        }
    }

    private void onSearchClick(View view) {
        String query = searchEditText.getText().toString();

        // Only queries of at least 3 characters are logged. Clearing the box then fires the
        // watcher, whose empty-text branch hides the clear button.
        if (query.length() > 2) {
            trackSearch(query);
        }

        searchEditText.setText("");
        UiHelpers.w(getActivity());
    }

    /**
     * Opens the available milk runs screen for this id and logs the tap with the rider and milk
     * run ids.
     */
    private void onAllMilkRunIconClick(View view) {
        Fragment fragment = AvailableMRFragment.newInstance(milkRunId);

        BaseFragment.pushFragment(getContext(), fragment);

        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        attributes.put("current_milk_run_id", String.valueOf(milkRunId));

        analytics.Analytics.trackEvent("All Milk Run Icon", attributes);
    }

    public final void filterFragments(List<EmbeddedFragmentData> list, int position, String query) {
        // The position selects the tab: 0 filters only the first list, 1 filters the second and
        // third, and 2 only the third. Each cast is guarded, so a tab holding another fragment
        // type is skipped. The list must have an entry at each index reached, or get throws.
        switch (position) {
            case 0:
                if (list.get(0).getBaseFragment() instanceof InProgressMRFrag)
                    ((InProgressMRFrag) list.get(0).getBaseFragment()).filterOrders(query);
                break;
            case 1:
                if (list.get(1).getBaseFragment() instanceof RejectedMRFragment)
                    ((RejectedMRFragment) list.get(1).getBaseFragment()).filterOrders(query);
                // falls through: the delivered tab is filtered as well
            case 2:
                if (list.get(2).getBaseFragment() instanceof DeliveredMRFragment)
                    ((DeliveredMRFragment) list.get(2).getBaseFragment()).filterOrders(query);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key yields 0 from getInt, which setupViews later replaces with the
            // earliest run.
            milkRunId = getArguments().getInt("current_milk_run_id");
        } else {
            milkRunId = MRUtils.getEarliestMilkRunId();
        }
        if (milkRunId > 0) {
            orderCount = getDatabase().H1(milkRunId).size();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflates layout, if view is already not created.
        if (rootView == null) {
            rootView = inflater.inflate(com.microsoft.clarity.Em.h.X1, container, false);
        }

        // Runs on every view creation, including when the stored rootView is reused; page 1 with
        // no refresh layout makes loadOrders rebuild the views only if orders were added.
        loadOrders(milkRunId, null, 1);

        return rootView;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(MilkRunOrderChangedEvent messageEvent) {
        if (rootView != null)
            setupViews();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // Views are rebuilt on each start, so data changed while the fragment was stopped is
        // shown.
        if (rootView != null)
            setupViews();

    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1921 with RESULT_OK replaces the whole stack with a fresh list for the
        // returned MR_ID, which defaults to the current id when the extra is absent.
        if (requestCode == 1921 && resultCode == Activity.RESULT_OK) {
            int mrId = data.getIntExtra("MR_ID", milkRunId);
            milkRunId = mrId;
            MROrderListFrag fragment = newInstance(mrId);
            BaseFragment.popAllAndReplaceAllowingLoss(getActivity(), fragment);
            BaseFragment.popBackStack(getActivity());
        }

    }

    /**
     * Runs from setupViews once a usable milk run id is settled, so these notification ids are
     * cleared each time the list is rebuilt.
     */
    private void cancelNotifications() {

        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(20);
        notificationManager.cancel(21);
        notificationManager.cancel(22);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == g.rn || view.getId() == g.Qg) {

            loadMoreButton.setVisibility(View.GONE);
            loadMoreText.setText(getText(n.K));

            // The next page number comes from the size of H1's list and the page size of 10 used
            // in loadOrders: 23 stored orders give 23 / 10 + 1 = 3.
            int page = getDatabase().H1(milkRunId).size() / 10 + 1;

            loadOrders(milkRunId, null, page);

        }


    }

    public void loadOrders(int milkRunId, final SwipeRefreshLayoutWithEmptyView swipeRefreshLayout, int pageNumber) {

        // Fetching goes on only for a positive id whose R1 record exists and has a status other
        // than MRData.CLOSED, compared ignoring case; otherwise any visible refresh spinner is
        // stopped and nothing is fetched.
        if (!(milkRunId > 0 && getDatabase().R1(milkRunId) != null && getDatabase().R1(milkRunId).getMilkRunStatus() != null && !getDatabase().R1(milkRunId).getMilkRunStatus().equalsIgnoreCase(MRData.CLOSED))) {

            if (isAdded() && (swipeRefreshLayout != null && swipeRefreshLayout.isShown())) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        final ArrayList<Integer> milkRunIdList = new ArrayList<>();

        milkRunIdList.add(milkRunId);

        // Asks for page pageNumber with 10 orders per page; both callbacks touch views only while
        // the fragment is still added.
        MRUtils.fetchMilkRunOrders(milkRunIdList, pageNumber, 10, 0, getDatabase(), new com.microsoft.clarity.co.SyncCallback() {
            @Override
            public void onSuccess() {

                if (isAdded()) {
                    // A shown pull-to-refresh always rebuilds the views; a load without a refresh
                    // layout rebuilds only if the stored count now exceeds orderCount from
                    // onCreate.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isShown()) {
                        swipeRefreshLayout.setRefreshing(false);
                        reloadForMilkRun(milkRunId);
                    } else if (swipeRefreshLayout == null && getDatabase().H1(MROrderListFrag.this.milkRunId).size() > orderCount) {
                        reloadForMilkRun(milkRunId);
                    }

                }
            }

            @Override
            public void a() {

                if (isAdded()) {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isShown()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // When fewer orders are stored than R1's getOrderCount, the load-more row is
                    // shown. The button comes back if an earlier click hid it and left the text
                    // reading "Loading...".
                    if (getDatabase().H1(MROrderListFrag.this.milkRunId).size() < getDatabase().R1(MROrderListFrag.this.milkRunId).getOrderCount()) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        if (!loadMoreButton.isShown() && loadMoreText.getText().toString().equalsIgnoreCase("Loading...")) {
                            loadMoreButton.setVisibility(View.VISIBLE);
                            loadMoreText.setText(n.p9);
                        }
                    }
                }
            }
        }, getContext());


    }

    public String getSearchText() {
        return searchEditText.getText().toString();
    }

    /**
     * Narrows the list to order orderId: its id goes into the search box, whose watcher filters
     * the current tab.
     */
    public void selectOrder(int orderId) {
        searchEditText.setText(String.valueOf(orderId));
    }

    /**
     * Does nothing before the view exists; otherwise it switches the milk run and rebuilds through
     * setupViews.
     */
    public void reloadForMilkRun(int mrId) {
        if (rootView != null) {
            this.milkRunId = mrId;
            setupViews();
        }
    }

    /**
     * Called from onSearchClick only for queries longer than 2 characters.
     */
    public final void trackSearch(String searchQuery) {

        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        attributes.put("search_text", searchQuery);
        attributes.put("milk_run_id", String.valueOf(milkRunId));

        analytics.Analytics.trackEvent("MR Order List Search Event", attributes);

    }
}
