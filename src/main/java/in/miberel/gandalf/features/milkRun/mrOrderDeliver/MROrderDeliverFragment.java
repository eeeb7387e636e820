/*
 * Runs the screen for one MilkRun drop. onCreateView loads the order by its argument id and pops
 * the back stack if the order is missing. Otherwise bindViews fills in the customer fields and
 * gathers other orders for the same trip and address. The delivered and not-delivered handlers
 * either open a detail screen for this order alone or first show a pick dialog over the gathered
 * orders. DialogClosedEvents arriving over EventBus between onStart and onStop are turned back
 * into order lists and routed to the matching detail flow.
 */
package in.miberel.gandalf.features.milkRun.mrOrderDeliver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Vn.OrderScreenHelpers;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.qi.BasePresenter;
import com.microsoft.clarity.sl.MROrderPickDialog;
import com.microsoft.clarity.ti.RiderPreferences;
import com.microsoft.clarity.vh.RuntimePermissions;
import com.microsoft.clarity.wl.MROrderDeliverPresenter;
import com.microsoft.clarity.wl.MROrderDeliverView;
import com.microsoft.clarity.wl.MROrderDeliverPresenterImpl;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.features.hyperlocal.models.DialogClosedEvent;
import in.miberel.gandalf.features.milkRun.MROrdersData.MROrder;
import in.miberel.gandalf.features.milkRun.mrOrderDeliver.deliveredDetail.DeliveredDetailFragment;
import in.miberel.gandalf.features.milkRun.mrOrderDeliver.notDelivered.NotDeliveredFragment;
import in.miberel.gandalf.features.milkRun.mrOrderDeliver.notDelivered.RecipientDetailFragment;
import in.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag;
import in.miberel.gandalf.utils.extensions.ExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

/**
 * Fragment for delivering a MilkRun order
 * Accepts the order id and position in arguments
 * Loads the order from DB using the order id and lets the rider
 * mark it (and other pending orders of the same drop) delivered or not delivered
 */
public class MROrderDeliverFragment extends Hilt_MROrderDeliverFragment<MROrderDeliverPresenter, MROrderDeliverView>
        implements MROrderDeliverView {

    public MROrderDeliverPresenter presenter;
    /**
     * Read from the arguments in onCreate. Both stay 0 when there are no arguments, and a missing
     * key also yields 0.
     */
    public int orderId, position;
    public MROrder order;
    /**
     * Stays empty unless the database returned an order other than the current one. In that case
     * the current order is placed at index 0.
     */
    public ArrayList<MROrder> selectedOrders = new ArrayList<>();

    public TextView orderIdView, titleView, messageView, nameView, addressView;
    public LinearLayout titleContainer, navLayout;
    public MaterialButton deliveredButton, notDeliveredButton;
    public FloatingActionButton callFab;
    public View rootView;
    public Context hostContext;
    //Navigation View
    public ImageView navigateIcon;
    public View navigationView;

    /**
     * This class inflates its own layout in onCreateView, and the superclass receives 0 as the
     * layout id.
     */
    public MROrderDeliverFragment() {
        super(0);
    }

    /**
     * The ids go into the arguments bundle under the keys onCreate reads, so they survive the
     * fragment being recreated.
     */
    public static MROrderDeliverFragment newInstance(int orderId, int position) {

        Bundle args = new Bundle();
        args.putInt("orderId", orderId);
        args.putInt("position", position);
        MROrderDeliverFragment fragment = new MROrderDeliverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getInt("orderId");
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(h.V1, container, false);
        hostContext = getContext();
        // The order is looked up on every view creation. If the row is missing, the null branch
        // below runs.
        order = getDatabase().getMrOrder(orderId);

        if (order == null) {
            FirebaseCrashlytics.getInstance().log("Milk Order Drop Fragment started but order not present in Db");
            // When no activity is attached, popping is skipped and the unbound root view is still
            // returned.
            if (getActivity() != null) {
                BaseFragment.popBackStack(getActivity());
            }
        } else {
            // bindViews dereferences order throughout, so it only runs after the null check.
            bindViews();
            if (!RiderPreferences.B().s0())
                com.microsoft.clarity.uk.InAppMessageHelper.a.b();
        }
        return rootView;
    }

    private void bindViews() {
        titleView = rootView.findViewById(g.h5);
        orderIdView = rootView.findViewById(g.N6);
        orderIdView.setTypeface(orderIdView.getTypeface(), Typeface.BOLD);
        addressView = rootView.findViewById(g.l6);
        nameView = rootView.findViewById(g.Cj);
        nameView.setTypeface(nameView.getTypeface(), Typeface.BOLD);
        messageView = rootView.findViewById(g.mb);
        messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD);
        titleContainer = rootView.findViewById(g.k5);
        deliveredButton = rootView.findViewById(g.C2);
        notDeliveredButton = rootView.findViewById(g.S2);
        callFab = rootView.findViewById(g.J8);
        navLayout = rootView.findViewById(g.Xf);
        navigationView = rootView.findViewById(g.Hq);
        navigateIcon = rootView.findViewById(g.u0);

        orderIdView.setText(order.getCustomer().getAddress().getName());
        addressView.setText(order.getCustomer().getAddress().getAddressLine());
        messageView.setText(String.valueOf(order.getOrderId()));
        callFab.setOnClickListener(this::onCallCustomerClicked);


        OrderScreenHelpers.F(getContext(), navLayout, navigationView, String.valueOf(orderId),
                String.valueOf(order.getCustomer().getAddress().getLatitude()),
                String.valueOf(order.getCustomer().getAddress().getLongitude()),
                "Nav Customer from Milk Run Order");

        // Gathers the orders that share this order's trip id and address id, so the dialog can
        // offer them together.
        selectedOrders = getDatabase().getMROrdersAtAddress
                (order.getTripId(), order.getCustomer().getAddress().getAddressId(), 2);
        // exclude current order from this selected list
        if (selectedOrders.size() > 0) {
            // The loop variable shadows the field, which is why this.order names the current
            // order. Breaking right after remove stops the for-each from continuing over a
            // modified list, which would throw ConcurrentModificationException.
            for (MROrder order : selectedOrders) {
                if (order.getOrderId() == this.order.getOrderId()) {
                    selectedOrders.remove(order);
                    break;
                }
            }
            // append to first of the list
            if (selectedOrders.size() > 0) {
                // Example: [A, B] with current A becomes [B], then [A, B]. [A] alone becomes
                // empty, so the buttons act on A directly.
                selectedOrders.add(0, order);
            }
        }

        deliveredButton.setOnClickListener(this::onDeliveredClicked);
        navigateIcon.setOnClickListener(this::onNavigateClicked);
        // The not-delivered button is only shown and given a listener when the trip's isTripType()
        // returns 0. Otherwise it is removed from the layout and stays unwired.
        if (getDatabase().R1(order.getTripId()).isTripType() == 0) {
            notDeliveredButton.setVisibility(View.VISIBLE);
            notDeliveredButton.setOnClickListener(this::onNotDeliveredClicked);
        } else {
            notDeliveredButton.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the given message into nameView.
     */
    @Override
    public void j(String message) {
        nameView.setText(message);
    }

    /**
     * When visibility is true, shows the title container with the given text. When false,
     * collapses the container with GONE and ignores the title.
     */
    @Override
    public void k(boolean visibility, String title) {
        if (visibility) {
            titleContainer.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(MROrderDeliverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return new MROrderDeliverPresenterImpl();
    }


    private void onCallCustomerClicked(View view) {

        if (StringUtils.i(order.getCustomer().getPhone())) {
            new RuntimePermissions.a(requireActivity(), Manifest.permission.CALL_PHONE,
                    this::callCustomer)
                    .h(com.microsoft.clarity.yh.CallPhoneRationale.a)
                    .g();
        } else {
            OrderScreenHelpers.k(getContext(), String.valueOf(orderId));
        }

        // The analytics event is sent after either branch, whether or not a call is actually
        // placed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        map.put("order_id", String.valueOf(order.getOrderId()));
        analytics.Analytics.trackEvent("Call Customer from Milk Run Order", map);
    }

    public final Unit callCustomer() {
        dialPhone(requireActivity(), order.getCustomer().getPhone());
        return null;
    }

    public static void dialPhone(Activity mContext, String number) {
        ExtensionsKt.makePhoneCall(mContext, number);
    }


    private void onDeliveredClicked(View view) {
        // With gathered orders, a dialog built from them is shown on the host's fragment manager,
        // with true marking the delivered path. The cast assumes getContext resolves to a
        // BaseActivity. With no gathered orders, only this order goes on, as a one-element list.
        if (selectedOrders.size() > 0) {
            MROrderPickDialog.V1(true, selectedOrders)
                    .show(((BaseActivity) ExtensionsKt.findActivity(getContext())).getSupportFragmentManager(),
                            MROrderPickDialog.class.getCanonicalName());
        } else {
            ArrayList<MROrder> thisOrderAsList = new ArrayList<>();
            thisOrderAsList.add(order);
            openDeliveredDetail(thisOrderAsList);
        }
    }

    /**
     * The navigate icon's handler only pops the back stack, and does nothing when no activity is
     * attached.
     */
    private void onNavigateClicked(View view){
        if (getActivity()!=null){
            BaseFragment.popBackStack(getActivity());
        }
    }

    private void onNotDeliveredClicked(View view) {
        if (selectedOrders.size() > 0) {
            // Same pattern as the delivered handler, with false marking the not-delivered path.
            MROrderPickDialog.V1(false, selectedOrders)
                    .show(((BaseActivity) ExtensionsKt.findActivity(getContext())).getSupportFragmentManager(),
                            MROrderPickDialog.class.getCanonicalName());
        } else {
            ArrayList<MROrder> thisOrderAsList = new ArrayList<>();
            thisOrderAsList.add(order);
            openNotDeliveredDetail(thisOrderAsList);
        }
    }

    /**
     * Uses the same trip-type test as the button setup: 0 opens DeliveredDetailFragment and any
     * other value opens RecipientDetailFragment. The trip comes from this fragment's order, not
     * from orderList.
     */
    public final void openDeliveredDetail(ArrayList<MROrder> orderList) {
        if (getDatabase().R1(order.getTripId()).isTripType() == 0) {
            BaseFragment.replaceFragmentIfAdded(getContext(), DeliveredDetailFragment.newInstance(orderList));
        } else {
            BaseFragment.replaceFragmentIfAdded(getContext(), RecipientDetailFragment.newInstance(orderList));
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("rider_id", RiderPreferences.B().w0());
        // String.valueOf on the list logs each MROrder's toString, joined inside square brackets.
        map.put("order_ids", String.valueOf(orderList));
        analytics.Analytics.logEvent("Delivered Milk Run Order", map, true);
    }

    public final void openNotDeliveredDetail(ArrayList<MROrder> orderList) {
        BaseFragment.replaceFragmentIfAdded(getContext(), NotDeliveredFragment.newInstance(orderList));
        HashMap<String, Object> map = new HashMap<>();
        map.put("rider_id", RiderPreferences.B().w0());
        map.put("order_ids", String.valueOf(orderList));
        analytics.Analytics.logEvent("Not Delivered Milk Run Order", map, true);

    }

    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(DialogClosedEvent event) {

        int requestCode = event.getRequestCode();
        int resultCode = event.getResultCode();
        Intent data = event.getData();

        // Only events with request code 91830, result code 1 and an orderId_list extra are acted
        // on. All other events are ignored.
        if (requestCode == 91830
                && resultCode == 1) {
            if (data != null && data.hasExtra("orderId_list")) {
                ArrayList<Integer> orderIdList =
                        data.getIntegerArrayListExtra("orderId_list");
                ArrayList<MROrder> orderList = new ArrayList<>();
                // Each id is resolved again from the database, keeping the order of the id list.
                for (int i = 0; i < orderIdList.size(); i++) {
                    orderList.add(getDatabase().getMrOrder(orderIdList.get(i)));
                }
                // A missing delivered extra reads as false and routes to the not-delivered flow.
                boolean openDelivered = data.getBooleanExtra("delivered", false);
                if (openDelivered) {
                    openDeliveredDetail(orderList);
                } else {
                    openNotDeliveredDetail(orderList);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenter calls run only when an order was loaded, but EventBus registration happens
        // either way.
        if (order != null) {
            presenter.d(order.getCustomer().getCustomerId());
            presenter.b(order.getCustomer());
        }
        // EventBus throws if an object registers twice, so registration is guarded by
        // isRegistered.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart, so dialog events are only received while the
        // fragment is started.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
