/*
 * Shows one milk-run order for pickup and lets the rider confirm collection by swiping.
 * onCreateView loads the order from the local database by the id in the arguments, picks one of
 * two layouts and binds the customer details. A swipe takes one of two paths: if the database
 * holds other orders for the same run and customer, it opens the multi-order pick dialog;
 * otherwise it fetches pickup validations for this order alone. Validation answers return from
 * ValidatorActivity under request code 1211 through onActivityResult, and the dialog's choice
 * arrives as a DialogClosedEvent over EventBus, which is registered in onStart and dropped in
 * onStop. Every path ends in presenter.D, and k1 and f0 are the view callbacks that reset the
 * swipe button or leave the screen.
 */
package in.miberel.gandalf.features.milkRun.mrOrderPickup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.clarity.Al.MROrderPickupPresenter;
import com.microsoft.clarity.Al.MROrderPickupView;
import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Tm.h;
import com.microsoft.clarity.Vn.OrderScreenHelpers;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.nl.ValidatorAnswers;
import com.microsoft.clarity.nl.PickupValidations;
import com.microsoft.clarity.sl.MROrderPickDialog;
import com.microsoft.clarity.ti.RiderPreferences;
import com.microsoft.clarity.vh.RuntimePermissions;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.hyperlocal.models.DialogClosedEvent;
import in.miberel.gandalf.features.hyperlocal.validator.ValidatorActivity;
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorAnswerData;
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorData;
import in.miberel.gandalf.features.milkRun.MROrdersData;
import in.miberel.gandalf.features.milkRun.MRUtils;
import in.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag;
import in.miberel.gandalf.utils.extensions.ExtensionsKt;
import in.miberel.gandalf.utils.widgets.button.ProgressButton;
import in.miberel.gandalf.utils.widgets.button.SwipeButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MROrderPickupFragment extends Hilt_MROrderPickupFragment<MROrderPickupPresenter, MROrderPickupView> implements MROrderPickupView {

    /**
     * Both values come from the arguments set by newInstance and stay 0 when the fragment is
     * created without arguments. position is only passed on to presenter.D.
     */
    public int orderId, position;
    /**
     * swipeState starts at 1, the state handleSwipeTap expects before a first tap, and k1 always
     * puts it back to 1. The button size stays 0 until the first swipe records it, and
     * configureSwipeButton sizes the button from these two values.
     */
    public int swipeState = 1, buttonHeight, buttonWidth;

    public Context fragmentContext;
    public View rootView;
    public MROrdersData.MROrder order;
    /**
     * Holds the current order at index 0, followed by the other orders from the same run and
     * customer. It stays empty when there are none, which sends a swipe down the single-order
     * path.
     */
    public ArrayList<MROrdersData.MROrder> pendingOrders = new ArrayList<>();
    public ValidatorAnswers pickupViewModel;
    public MROrderPickupPresenter presenter;

    // views
    public LinearLayout etaLayout;
    public TextView customerNameText, titleText, addressText, orderIdText, distanceText;
    public SwipeButton swipeButton;
    public LinearLayout messageLayout;
    public TextView messageText;
    public FloatingActionButton callFab;
    public LinearLayout navigationLayout;
    public View navigationView;


    public MROrderPickupFragment() {
        super(0);
    }

    public static MROrderPickupFragment newInstance(int orderId, int position) {
        Bundle args = new Bundle();
        args.putInt("orderId", orderId);
        args.putInt("position", position);
        MROrderPickupFragment fragment = new MROrderPickupFragment();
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
        // Inflate the layout for this fragment
        fragmentContext = getContext();
        // A null result means the id is not in the database. In that case rootView is left unset
        // and the order list for the earliest milk run is opened instead.
        order = getDatabase().getMrOrder(orderId);
        if (order != null) {
            // The layout depends on whether a positive ETA is stored. bindViews runs for either
            // one, so both layouts must contain every view it looks up.
            if (order.getMrOrderDetails().getEta() > 0.0f) {
                rootView = inflater.inflate(com.microsoft.clarity.Em.h.Z1, container, false);
            }
            else {
                rootView = inflater.inflate(com.microsoft.clarity.Em.h.a2, container, false);
            }

            bindViews();

        }
        else {
            FirebaseCrashlytics.getInstance().log("Milk Order PickupFragment started but order not present in Db");
            BaseFragment.addFragment(getContext(), MROrderListFrag.newInstance(MRUtils.getEarliestMilkRunId()));
        }
        return rootView;
    }

    private void bindViews() {
        customerNameText = rootView.findViewById(g.N6);
        customerNameText.setTypeface(customerNameText.getTypeface(), Typeface.BOLD);
        addressText = rootView.findViewById(g.l6);
        titleText = rootView.findViewById(g.Cj);
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        orderIdText = rootView.findViewById(g.mb);
        orderIdText.setTypeface(orderIdText.getTypeface(), Typeface.BOLD);
        etaLayout = rootView.findViewById(g.Wj);
        distanceText = rootView.findViewById(g.Xj);
        messageLayout = rootView.findViewById(g.k5);
        messageText = rootView.findViewById(g.h5);
        swipeButton = rootView.findViewById(g.u2);
        swipeButton.setBackgroundColor(UiHelpers.p(d.k));
        callFab = rootView.findViewById(g.J8);
        navigationLayout = rootView.findViewById(g.Xf);
        navigationView = rootView.findViewById(g.Hq);

        customerNameText.setText(order.getMrOrderDetails().getCustomer().getName());
        addressText.setText(order.getMrOrderDetails().getCustomer().getAddress());
        orderIdText.setText(String.valueOf(order.getOrderId()));
        callFab.setOnClickListener(this::callCustomer);
        OrderScreenHelpers.F(getContext(), navigationLayout, navigationView, String.valueOf(orderId), String.valueOf(order.getMrOrderDetails().getCustomer().getLatitude()), String.valueOf(order.getMrOrderDetails().getCustomer().getLongitude()),"Nav Customer from Milk Run Order");
        // Only an order not yet picked up gets a batch list. A picked-up order keeps pendingOrders
        // empty and shows a different label.
        if (!order.getMrOrderDetails().isPickedUp()) {
            // collect the remaining orders, with the current order first
            List<MROrdersData.MROrder> orders = getDatabase().getMROrders(order.getMilkRunId(), order.getMrOrderDetails().getCustomer().getId(),1);
            // The current order is removed here so it can be put back at index 0. The break right
            // after the removal stops the for-each loop from going on over a list it has just
            // changed.
            for (MROrdersData.MROrder orderRef : orders) {
                if (orderRef.getOrderId() == order.getOrderId()) {
                    orders.remove(orderRef);
                    break;
                }
            }
            pendingOrders = (ArrayList<MROrdersData.MROrder>) orders;
            // Example: with orders 11, 12 and 13 for this customer and this order 12, the list
            // becomes 12, 11, 13. If 12 were the only order, the list would be empty after the
            // removal and nothing would be added.
            if(pendingOrders.size() > 0) {
                pendingOrders.add(0, order);
            }
        } else {
            swipeButton.setText(getString(n.P8));
        }
        swipeButton.setSwipeButtonCustomItems(
                new com.microsoft.clarity.ro.SwipeButtonConfig() {
                    @Override
                    public void k() {

                            // The size is taken on the first swipe rather than in bindViews,
                            // because a view reports 0 height and width before layout.
                            if (buttonHeight == 0) {
                                buttonHeight = swipeButton.getHeight();
                            }
                            if (buttonWidth == 0) {
                                buttonWidth = swipeButton.getWidth();
                            }
                            // With a batch, the button is reverted at once (duration 0) and the
                            // pick dialog chooses which orders to collect. Its answer comes back
                            // through onMessageEvent.
                            if (pendingOrders.size() > 0) {
                                configureSwipeButton(swipeButton, 0);
                                MROrderPickDialog.V1(false,  pendingOrders).show(((BaseActivity) ExtensionsKt.unwrapContext(MROrderPickupFragment.this.getContext())).getSupportFragmentManager(), MROrderPickDialog.class.getCanonicalName());
                                return;
                            }
                            // Single-order path: the swipe state is toggled and validations are
                            // fetched for just this order.
                            handleSwipeTap(swipeButton);
                            ArrayList<MROrdersData.MROrder> orders  = new ArrayList<>();
                            orders.add(order);
                            fetchPickupValidations(orders);

                        }
                }
        );

        if (!order.getMrOrderDetails().isPickedUp()) {
            swipeButton.setText(StringUtils.c(n.H1));
        }
        swipeButton.getSwipeButtonCustomItems()
                .l(-16711813);
        swipeButton.getSwipeButtonCustomItems()
                .m(-16725408);
        swipeButton.getSwipeButtonCustomItems()
                .n(-16725408);
        swipeButton.getSwipeButtonCustomItems()
                .o(-16725408);
    }


    /**
     * Trace: starting from 1, a tap sets the state to 0 and calls UiHelpers.k on the button. A
     * second tap before k1 resets it sets the state to 1 and reverts the button over 500 ms. Any
     * other value is ignored.
     */
    public final void handleSwipeTap(SwipeButton slt) {
        if (swipeState == 0) {
            swipeState++;
            configureSwipeButton(slt, 500);
        }
        else if (swipeState == 1) {
            swipeState = 0;
            UiHelpers.k(getContext(), slt);
        }
    }

    public void openDialer(Activity context, String to) {
        ExtensionsKt.dialNumber(context, to);
    }
    private void callCustomer(View view) {
        // When StringUtils.i accepts the customer phone, dialing goes through the CALL_PHONE
        // permission request. Otherwise the order id is handed to OrderScreenHelpers.k. The
        // analytics event is tracked on both branches.
        if (StringUtils.i(order.getMrOrderDetails().getCustomerPhone())) {
            checkCallPermission();
        }
        else {
            OrderScreenHelpers.k(getContext(), String.valueOf(orderId));
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        paramsMap.put("order_id", String.valueOf(order.getOrderId()));
        analytics.Analytics.trackEvent("Call Customer from Milk Run Order", paramsMap);
    }

    public final void checkCallPermission() {
        // CALL_PHONE is requested through RuntimePermissions with dialCustomer as the lambda to
        // run. requireActivity throws if the fragment is not attached.
        new RuntimePermissions.a(requireActivity(), "android.permission.CALL_PHONE", () -> {
            return dialCustomer();
        })
                .h(com.microsoft.clarity.yh.CallPhoneRationale.a).g();
    }
    /**
     * Returns Unit so it matches the Kotlin function type the lambda is passed as. The value
     * actually returned is null.
     */
    public final Unit dialCustomer() {
        openDialer(requireActivity(), order.getMrOrderDetails().getCustomerPhone());
        return null;
    }

    public void fetchPickupValidations(ArrayList<MROrdersData.MROrder> pendingOrders) {
        // Only the first order's id is sent, and the callers here pass a one-element list. The
        // parameter hides the field of the same name, so presenter.D below receives this list, not
        // the field.
        String orderIds = String.valueOf(pendingOrders.get(0).getOrderId());
        Call<ValidatorData> call = h.a.s().fetchTripsPickupValidations(RiderPreferences.B().w0(), orderIds);
        ResultBasedAPICallKt.enqueueCallback(call, new Callback<ValidatorData>() {
            @Override
            public void onResponse(Call<ValidatorData> call, Response<ValidatorData> response) {
                // isAdded skips the response if the fragment was detached while the request was in
                // flight, because getString and the fragment-scoped ViewModelProvider need an
                // attached fragment.
                if (response != null && response.isSuccessful() && isAdded()) {
                    ValidatorData data = response.body();
                    if (data != null && data.getValidatorFeatureData() != null && data.getValidatorFeatureData().size() > 0) {
                        // Both view models are scoped to this fragment. pickupViewModel is
                        // assigned here, and onActivityResult reads it (getting it if unset) when request 1211
                        // returns.
                        PickupValidations mViewModel = new ViewModelProvider(MROrderPickupFragment.this).get(PickupValidations.class);
                        pickupViewModel = new ViewModelProvider(MROrderPickupFragment.this).get(ValidatorAnswers.class);
                        pickupViewModel.h(orderIds);
                        mViewModel.n(data);
                        ValidatorActivity.startValidator(MROrderPickupFragment.this, orderIds, null, 1211);
                    }
                    else {
                        // There are no questions to answer, so the blocking dialog is shown and
                        // presenter.D is called directly with null answers.
                        RiderDialogData riderDialogData = new RiderDialogData();
                        riderDialogData.setMessage(getString(n.X8));
                        com.microsoft.clarity.Vi.RiderDialog blockingLoader = new com.microsoft.clarity.Vi.RiderDialog(getContext(), riderDialogData);
                        blockingLoader.show();
                        presenter.D(position, pendingOrders, blockingLoader, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ValidatorData> call, Throwable t) {
                // On failure only a toast is shown. The swipe button is not reset here, so it
                // stays in whatever state handleSwipeTap left it.
                t.printStackTrace();
                CommonUtils.u(fragmentContext, "Failed to fetch Validator data", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // order is null when onCreateView fell back to the order list, so the presenter is only
        // fed when an order was loaded.
        if (order != null) {
            presenter.X(order.getMrOrderDetails().getEta());
            presenter.p(order.getMrOrderDetails().getStatus(), order.getMrOrderDetails().isPickedUp());
            presenter.b(order.getMrOrderDetails());
        }

        // The isRegistered check avoids EventBus throwing on a second registration of the same
        // subscriber.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.a();

    }
    public final void onOrdersLoaded(LiveData<List<ValidatorAnswerData>> data, List<ValidatorAnswerData> orders) {
        // Observers are removed first so the answers are handled once, even if the LiveData emits
        // again. A non-empty answer list is sent along with just the current order, while an empty
        // or null list reverts the swipe through k1(false).
        data.removeObservers(getViewLifecycleOwner());
        if (orders != null && orders.size() > 0) {
            RiderDialogData riderDialogData = new RiderDialogData();
            riderDialogData.setMessage(getString(n.X8));
            com.microsoft.clarity.Vi.RiderDialog blockingLoader = new com.microsoft.clarity.Vi.RiderDialog(getContext(), riderDialogData);
            blockingLoader.show();
            ArrayList<MROrdersData.MROrder> ordersList = new ArrayList<>();
            ordersList.add(order);
            presenter.D(position, ordersList, blockingLoader, orders);
        }
        else {
            k1(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1211) {
            if (resultCode == Activity.RESULT_OK) {
                // Re-gets the view model when no fetch in this instance assigned it. The
                // fragment-scoped provider returns the existing ValidatorAnswers if one was
                // already created for this fragment.
                if (pickupViewModel == null) {
                    pickupViewModel = new ViewModelProvider(this).get(ValidatorAnswers.class);
                }
                // Answers are looked up under the fragment's orderId, while fetchPickupValidations
                // stored them under the order's own id.
                LiveData<List<ValidatorAnswerData>> data1 = pickupViewModel.i(String.valueOf(orderId));
                data1.observe(getViewLifecycleOwner(), orders -> {
                    onOrdersLoaded(data1, orders);
                });
            }
            else {
                // A cancelled validation, or any result other than RESULT_OK, reverts the swipe
                // button.
                k1(false);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(DialogClosedEvent event) {
        int requestCode = event.getRequestCode();
        int resultCode = event.getResultCode();
        Intent data = event.getData();
        // Only results from the pick dialog are handled, and only when the result code is 1 and an
        // orderId_list extra is present. If any chosen order is already picked up, a toast is
        // shown and none are collected. Example: choosing 11 and 13 when 13 is picked up stops the
        // loop after 11 was read.
        if (requestCode == MROrderPickDialog.n_2) {
            if (resultCode == 1 && data != null && data.hasExtra("orderId_list")) {
                ArrayList<Integer> consentOrdersIds = data.getIntegerArrayListExtra("orderId_list");
                ArrayList<MROrdersData.MROrder> mrOrders = new ArrayList<>();
                for (int i = 0; i<consentOrdersIds.size(); i++) {
                    // This local variable hides the order field, so the field keeps the screen's
                    // own order.
                    MROrdersData.MROrder order = getDatabase().getMrOrder(consentOrdersIds.get(i));
                    if (order.getMrOrderDetails().isPickedUp()) {
                        CommonUtils.u(fragmentContext, StringUtils.c(n.m9), Toast.LENGTH_SHORT);
                        return;
                    }
                    mrOrders.add(order);
                }
                collectMilkRunOrders(mrOrders);
            }
        }
    }

    public final void openOrderList(int milkRunId) {
        BaseFragment.addFragment(getContext(), MROrderListFrag.newInstance(milkRunId));
    }

    @Override
    public void f0(int milkRunId) {
        // A positive run id opens that run's order list after a one-second delay. Zero or less
        // pops this screen off the back stack and posts a MilkRunOrderChangedEvent.
        if (milkRunId > 0) {
            new Handler().postDelayed(() -> {
                openOrderList(milkRunId);
            }, 1000);
        }
        else {
            getActivity().getSupportFragmentManager().popBackStack();
            CommonUtils.B(new com.microsoft.clarity.Yn.MilkRunOrderChangedEvent());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public final void collectMilkRunOrders(ArrayList<MROrdersData.MROrder> ordersList) {
        RiderDialogData riderDialogData = new RiderDialogData();
        riderDialogData.setMessage(getString(n.X8));
        com.microsoft.clarity.Vi.RiderDialog blockingLoader = new com.microsoft.clarity.Vi.RiderDialog(getContext(), riderDialogData);
        blockingLoader.show();
        presenter.D(position, ordersList, blockingLoader, null);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        // order_ids is the string form of the list, built from each MROrder's toString.
        paramsMap.put("order_ids", String.valueOf(ordersList));
        analytics.Analytics.trackEvent("Collect Milk Run Order", paramsMap);
    }

    @Override
    public void a0(String toastMessage) {
        CommonUtils.u(getContext(), toastMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void p0(boolean show, float distance) {
        // When show is false nothing is hidden, so the layout keeps its current visibility. The
        // distance fills the placeholder of the format string.
        if (show) {
            etaLayout.setVisibility(View.VISIBLE);
            distanceText.setText(String.format(getString(n.e0), distance));
        }
    }

    @Override
    public void setPresenter(MROrderPickupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void k(boolean show, String message) {
        if (show) {
            messageLayout.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } else {
            messageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void j(String reason) {
        titleText.setText(reason);
    }

    @Override
    public com.microsoft.clarity.qi.BasePresenter createPresenter() {
        return new com.microsoft.clarity.Al.MROrderPickupPresenterImpl();
    }

    @Override
    public void k1(boolean isOrderDetailsUpdated) {

        // Both branches reset the button and set swipeState back to 1, so the next tap starts from
        // the same state. Only the failure branch also reruns configureSwipeButton with a 500 ms
        // animation.
        if (isOrderDetailsUpdated) {
            UiHelpers.F(fragmentContext, swipeButton, 0);
            swipeButton.reset();
            swipeState = 1;
            return;
        }
        // Action failed Revert
        configureSwipeButton(swipeButton, 500);
        swipeButton.reset();
        swipeState = 1;
    }

    public final void configureSwipeButton(SwipeButton slt, int duration) {
        // Returns early when detached, because getResources and getText below need a context.
        if (getContext() == null) { return; }
        slt.setBackgroundColor(UiHelpers.p(d.k));
        // buttonWidth and buttonHeight are still 0 if no swipe has recorded them yet.
        ProgressButton.Params unassignedButtonParams = ProgressButton.Params.create()
                .duration(duration)
                .cornerRadius((int) getContext().getResources().getDimension(com.microsoft.clarity.Em.e.a))
                .width(buttonWidth)
                .height(buttonHeight)
                .color(UiHelpers.p(d.k))
                .colorPressed(UiHelpers.p(d.k))
                .text(getText(n.S2).toString());
        slt.setBackgroundColor(UiHelpers.p(d.k));
        // The text given in the builder is replaced here before applyParams, so only this second
        // string reaches the button.
        unassignedButtonParams.color(UiHelpers.p(d.k)).colorPressed(UiHelpers.p(d.k)).text(getText(n.Ri).toString());
        slt.applyParams(unassignedButtonParams);
        slt.reset();
    }
}
