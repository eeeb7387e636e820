/*
 * Shows the in-progress orders of one milk run inside the order list parent fragment and drives a
 * bottom bar for collecting them. Each onStart registers for EventBus events and reruns
 * setupViews, and onStop unregisters. setupViews picks a milk run and builds either a draggable
 * order adapter or placeholder rows, then wires the collect, mark collected and cancel buttons.
 * Collect switches the bar and calls adapter.D, cancel switches back and calls adapter.O, and mark
 * collected passes the adapter to presenter.l0. H asks for confirmation of an order list, and
 * confirming shows a progress dialog and calls presenter.m. A CurrentOrderChangedEvent closes both
 * dialogs and calls presenter.a.
 */
package in.miberel.gandalf.features.milkRun.inProgressMROrders;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vi.RiderDialog;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.ql.MROrderAdapter;
import com.microsoft.clarity.rl.PhoneNumberPickListener;
import com.microsoft.clarity.ti.RiderPreferences;
import com.microsoft.clarity.ul.InProgressMRPresenter;
import com.microsoft.clarity.ul.InProgressMRView;
import com.microsoft.clarity.ul.InProgressMRPresenterImpl;
import com.microsoft.clarity.ul.MROrderDivider;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.milkRun.MRData;
import in.miberel.gandalf.features.milkRun.MRHomeActivity;
import in.miberel.gandalf.features.milkRun.MROrdersData;
import in.miberel.gandalf.features.milkRun.MRUtils;
import in.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag;
import in.miberel.gandalf.utils.extensions.ExtensionsKt;
import in.miberel.gandalf.utils.widgets.SwipeRefreshLayoutWithEmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class InProgressMRFrag extends Hilt_InProgressMRFrag<InProgressMRPresenter, InProgressMRView> implements InProgressMRView, com.microsoft.clarity.fo.DraggableOrderTab, PhoneNumberPickListener {

    public InProgressMRPresenter presenter;
    /**
     * Created and shown in onPositiveClick before presenter.m is called; onMessageEvent dismisses
     * it if it is still showing.
     */
    public RiderDialog progressDialog;
    /**
     * Built by H. Either button dismisses it, and so does onMessageEvent.
     */
    public com.microsoft.clarity.qo.BaseAlertDialog confirmDialog;

    public RecyclerView recyclerView;
    public SwipeRefreshLayoutWithEmptyView swipeRefresh;
    public MROrderAdapter adapter;
    public View rootView;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Kept so that setupViews can remove the previous divider before it adds a new one on each
     * rerun.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Rows shown instead of orders when H1 gives an empty list for the milk run.
     */
    public com.microsoft.clarity.to.PlaceholderAdapter emptyAdapter;
    public TextView collectButton, markCollectedButton, cancelButton, cancelText;
    public RelativeLayout bottomBar;

    /**
     * Read from the arguments in onCreate, with 0 when the key is absent. setupViews replaces it
     * with the earliest milk run id when it is not positive or not found.
     */
    public int milkRunId;
    public ArrayList orders = new ArrayList<>();

    /**
     * The order list this tab is shown in, its parent fragment, set in onCreate. setupViews and
     * several callbacks dereference it.
     */
    public MROrderListFrag orderListFragment;

    public InProgressMRFrag() {
        // Passes 0 as the layout id to the base class; onCreateView inflates its own layout.
        super(0);
    }

    public static InProgressMRFrag newInstance(int activeMilkRunId, MROrderListFrag orderFragment) {
        Bundle args = new Bundle();
        // Only a positive id is stored; any other value arrives as a missing key and falls back in
        // setupViews.
        if (activeMilkRunId > 0) {
            args.putInt("activeMilkRunId", activeMilkRunId);
        }

        InProgressMRFrag fragment = new InProgressMRFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            milkRunId = getArguments().getInt("activeMilkRunId");
        }
        orderListFragment = (MROrderListFrag) getParentFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.microsoft.clarity.Em.h.S1, container, false);
        // Empties the list from an earlier view; setupViews assigns a fresh one.
        orders.clear();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checks first because onStart runs repeatedly, and EventBus throws when an already
        // registered subscriber registers again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setupViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the fragment is stopped, posted CurrentOrderChangedEvent events do not reach
        // onMessageEvent.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    private void setupViews() {
        if (getContext() == null)
            return;

        // The id is kept when it is positive and R1 on SqliteHelperProvider.b() returns non-null
        // for it. Otherwise the earliest id from MRUtils is used.
        if (milkRunId > 0 && !(milkRunId > 0 && com.microsoft.clarity.yi.SqliteHelperProvider.b().R1(milkRunId) == null)) {
            // the given milk run is still stored, keep it
        } else {
            milkRunId = MRUtils.getEarliestMilkRunId();
            if (milkRunId <= 0) {
                // No milk run exists. popBackStack is asynchronous, so the count stays the same
                // while the loop runs and one pop per entry is queued before returning.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                return;
            }
        }

        // Reassigned on each run, so the adapter built below holds this list.
        orders = presenter.r(getDatabase(), milkRunId);

        bottomBar = (RelativeLayout) rootView.findViewById(g.o5);
        collectButton = (TextView) rootView.findViewById(g.Tr);
        markCollectedButton = (TextView) rootView.findViewById(g.V8);
        cancelButton = (TextView) rootView.findViewById(g.U3);
        cancelText = (TextView) rootView.findViewById(g.RH);

        recyclerView = (RecyclerView) rootView.findViewById(g.Fh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefresh = (SwipeRefreshLayoutWithEmptyView) rootView.findViewById(g.Cs);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(
                androidx.core.content.ContextCompat.getColor(getActivity(), d.V1));

        // A non-positive id, or a stored status equal to MRData.CLOSED ignoring case, gives the
        // list neither an order adapter nor placeholder rows.
        if (!(milkRunId > 0) || (milkRunId > 0 && getDatabase().R1(
                        milkRunId).getMilkRunStatus()
                .equalsIgnoreCase(MRData.CLOSED))) {
            // should not show any order in this case
        } else {

            // Orders are shown only when H1 returns a non-empty list. Otherwise the list is filled
            // with placeholder rows after layout.
            if (getDatabase().H1(milkRunId).size() > 0) {

                // Returning false lets touches reach the list again, replacing the blocking
                // listener that the empty branch may have set on an earlier run.
                recyclerView.setOnTouchListener((view, motionEvent) ->
                        false);
                swipeRefresh.setEnabled(true);

                // Passes the int 0 where the delivered tab passes 2, along with this fragment as
                // listener and phone number picker.
                adapter = new MROrderAdapter(getActivity(), orderListFragment,
                        orders, this, 0, this);
                recyclerView.setAdapter(adapter);

                com.microsoft.clarity.fo.OrderDragCallback theCallback = new com.microsoft.clarity.fo.OrderDragCallback(adapter);
                // Detaches the helper from the previous run, so only one helper handles drags on
                // the list.
                if (itemTouchHelper != null)
                    itemTouchHelper.attachToRecyclerView(null);
                itemTouchHelper = new ItemTouchHelper(theCallback);

                // Without this removal, each onStart would add another divider to the same list.
                if (itemDecoration != null)
                    recyclerView.removeItemDecoration(itemDecoration);
                itemDecoration = new MROrderDivider(getContext(),
                        1);
                recyclerView.addItemDecoration(itemDecoration);
                itemTouchHelper.attachToRecyclerView(recyclerView);

                presenter.h0(milkRunId);

                MRHomeActivity activity = (MRHomeActivity) this.requireActivity();
                activity.setAdapter(adapter);

                if (orderListFragment.getSearchText() != null) {
                    filterOrders(orderListFragment.getSearchText());
                }

            } else {

                // Returning true consumes every touch, so the placeholder rows cannot be scrolled
                // or swiped.
                recyclerView.setOnTouchListener((view, motionEvent) ->
                        true);

                ViewTreeObserver observer = recyclerView.getViewTreeObserver();
                // The list's screen position is known only after layout. The listener removes
                // itself first, so the placeholder is built once per run.
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        swipeRefresh.setRefreshing(false);
                        swipeRefresh.setEnabled(false);

                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int topOff = location[1];

                        // fill the space below the list with placeholder rows
                        int height = UiHelpers.q(InProgressMRFrag.this.getContext()).heightPixels;
                        // The row count is the screen height below the list's top, divided by
                        // UiHelpers.n(80) with integer division. For example, a height of 2000, a
                        // top of 400 and an n(80) of 200 give 8 rows.
                        int size = (height - topOff) / UiHelpers.n(80);
                        emptyAdapter = new com.microsoft.clarity.to.PlaceholderAdapter(InProgressMRFrag.this.getContext(),
                                com.microsoft.clarity.Em.h.W5, size);
                        recyclerView.setAdapter(emptyAdapter);
                    }
                });
            }
        }


        // Every path that reaches this point sets these listeners, including the closed and empty
        // cases.
        collectButton.setOnClickListener(this::onCollectClick);
        markCollectedButton.setOnClickListener(this::onMarkCollectedClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        TextView countText = (TextView) rootView.findViewById(g.H6);
        // The order total in the shared layout belongs to the delivered tab, so it is hidden here.
        countText.setVisibility(View.GONE);
    }

    public void filterOrders(String query) {
        if (adapter != null)
            adapter.getFilter().filter(query);
    }

    @Override
    public void setPresenter(InProgressMRPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Forwards the order id to the parent's selectOrder.
     */
    @Override
    public void d0(int orderId) {
        orderListFragment.selectOrder(orderId);
    }

    @Override
    public void a(String message) {
        CommonUtils.u(getContext(), message, 0);
    }

    /**
     * Resets the bar to its collect state, as worked out by updateBottomBar.
     */
    @Override
    public void F1() {
        updateBottomBar(true);
    }

    /**
     * True shows the bar with only the collect button. False hides the whole bar and leaves the
     * buttons' own visibility unchanged.
     */
    @Override
    public void z0(boolean bottomBarVisible) {
        if (bottomBarVisible) {
            this.bottomBar.setVisibility(View.VISIBLE);
            collectButton.setVisibility(View.VISIBLE);
            markCollectedButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else
            this.bottomBar.setVisibility(View.GONE);

    }

    @Override
    public void v(boolean flag) {
        if (flag) {
            cancelText.setVisibility(View.VISIBLE);
        } else
            cancelText.setVisibility(View.GONE);
    }

    public void makeCall(String phNo) {
        ExtensionsKt.dialNumber(requireActivity(), phNo);
    }

    private void onCallPermissionGranted(String phNo) {
        makeCall(phNo);
    }

    @Override
    public void w1(String phNo) {
        (new com.microsoft.clarity.vh.RuntimePermissions.a(requireActivity(), "android.permission.CALL_PHONE", () -> {
            onCallPermissionGranted(phNo);
            return null;
        }))
                .h(com.microsoft.clarity.yh.CallPhoneRationale.a)
                .g();
    }

    /**
     * Any order in orderList that requires pickup validation stops the flow: n.m9 is shown through
     * CommonUtils.u and no dialog opens. Otherwise the message is n.V8 for one order, or n.U8
     * formatted with the count, so 3 orders give U8 with 3. The positive button passes this same
     * list to onPositiveClick.
     */
    @Override
    public void H(ArrayList orderList) {
        Iterator iterator = orderList.iterator();
        while (iterator.hasNext()) {
            if (((MROrdersData.MROrder) iterator.next()).getMrOrderDetails().isPickupValidationRequired()) {
                CommonUtils.u(this.getContext(), this.getString(n.m9), 0);
                return;
            }
        }
        String message;

        if (orderList.size() == 1) {
            message = getString(n.V8);
        } else {
            message = String.format(getString(n.U8), orderList.size());
        }

        confirmDialog = new com.microsoft.clarity.qo.BaseAlertDialog(getContext(), message,
                getString(n.S8));
        confirmDialog.m(DialogInterface.BUTTON_NEGATIVE, getString(n.N),
                (dialogInterface, i) -> onNegativeClick(dialogInterface, i));
        confirmDialog.m(DialogInterface.BUTTON_POSITIVE, getString(n.f0),
                (dialogInterface, i) -> onPositiveClick(orderList, dialogInterface, i));
        // Shown through BaseActivity.showDialog, with this class's canonical name as the second
        // argument.
        BaseActivity.showDialog(confirmDialog, getClass().getCanonicalName());
    }

    private void onMarkCollectedClick(View view) {
        // Hands the adapter to presenter.l0, then logs the rider id from RiderPreferences and the
        // milk run id under the mark-collected event.
        presenter.l0(adapter);

        HashMap clevertapPropertiesMap = new HashMap<>();
        clevertapPropertiesMap.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        clevertapPropertiesMap.put("current_milk_run_id", String.valueOf(milkRunId));
        analytics.Analytics.trackEvent("MR Order Mark Collected in Bottom bar", clevertapPropertiesMap);
    }

    private void onCancelClick(View view) {
        // Switches the bar back to the collect button, calls adapter.O and logs the same two
        // properties under the cancel event.
        updateBottomBar(true);
        adapter.O();

        HashMap clevertapPropertiesMap = new HashMap<>();
        clevertapPropertiesMap.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        clevertapPropertiesMap.put("current_milk_run_id", String.valueOf(milkRunId));
        analytics.Analytics.trackEvent("MR Order Cancel in Bottom bar", clevertapPropertiesMap);
    }

    private void onNegativeClick(DialogInterface dialogInterface, int i) {
        confirmDialog.dismiss();
    }

    private void onPositiveClick(ArrayList list, DialogInterface dialogInterface, int i) {
        // Closes the confirm dialog and shows the progress dialog before presenter.m receives the
        // adapter, the confirmed list, the milk run id and that dialog.
        confirmDialog.dismiss();
        RiderDialogData dialogData = new RiderDialogData();
        dialogData.setMessage(getString(n.T));
        progressDialog = new RiderDialog(getContext(), dialogData);
        progressDialog.show();
        presenter.m(adapter, list, milkRunId, progressDialog);
    }

    private void onCollectClick(View view) {
        // Switches the bar to the mark collected and cancel buttons, calls adapter.D and logs the
        // rider and milk run ids.
        updateBottomBar(false);
        adapter.D();

        HashMap clevertapPropertiesMap = new HashMap<>();
        clevertapPropertiesMap.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        clevertapPropertiesMap.put("current_milk_run_id", String.valueOf(
                milkRunId));
        analytics.Analytics.trackEvent("MR Order Collect in Bottom bar", clevertapPropertiesMap);
    }

    @Override
    public void onRefresh() {
        // Starts the spinner and passes the milk run id, the swipe layout and the int 1 to the
        // parent's loadOrders.
        swipeRefresh.setRefreshing(true);
        orderListFragment.loadOrders(milkRunId, swipeRefresh, 1);
    }

    @Override
    public void e() {
        swipeRefresh.setEnabled(true);
    }

    @Override
    public void i0() {
        swipeRefresh.setEnabled(false);
    }

    public void hideRefreshing() {
        // Checks only isAdded; swipeRefresh is set only once setupViews has run past its early
        // returns.
        if (this.isAdded())
            swipeRefresh.setRefreshing(false);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(com.microsoft.clarity.Yn.CurrentOrderChangedEvent event) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        presenter.a();
    }

    /**
     * @param showCollect - true: show the collect button,
     *                    false: show the mark collected and cancel buttons
     */
    public void updateBottomBar(boolean showCollect) {

        // This local list shadows the field orders, so the bar follows H1's result for the milk
        // run, not the field.
        ArrayList orders = getDatabase().H1(milkRunId);
        if (orders.size() > 0) {
            boolean showCollectButton = false;
            boolean isDispatchedPresentInDropdown = true;
            int orderState;
            Iterator iterator = orders.iterator();
            while (iterator.hasNext()) {
                MROrdersData.MROrder order = (MROrdersData.MROrder) iterator.next();
                orderState = order.getMrOrderDetails().getStatus();
                // Status 1 or 3 in any order turns the bar on, and status 4 or above in any order
                // hides the cancel text. For example, statuses {1, 5} show the bar but not the
                // text, {2, 3} show the bar and leave the text to isTripType, and {2} hide the
                // bar.
                if (orderState == 1 || orderState == 3)
                    showCollectButton = true;
                if (orderState >= 4)
                    isDispatchedPresentInDropdown = false;
            }

            if (showCollectButton) {
                this.bottomBar.setVisibility(View.VISIBLE);
                if (showCollect) {
                    collectButton.setVisibility(View.VISIBLE);
                    markCollectedButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                } else {
                    collectButton.setVisibility(View.GONE);
                    markCollectedButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                }
            } else {
                this.bottomBar.setVisibility(View.GONE);
            }

            // The cancel text shows only when no order has a status of 4 or more and R1's
            // isTripType for the milk run is 1.
            boolean cancelTextVisible = isDispatchedPresentInDropdown &&
                    (getDatabase().R1(milkRunId).isTripType() ==
                            1);
            v(cancelTextVisible);
        } else {
            // An empty list hides the bar and leaves cancelText as it was.
            this.bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public com.microsoft.clarity.qi.BasePresenter createPresenter() {
        return new InProgressMRPresenterImpl();
    }
}
