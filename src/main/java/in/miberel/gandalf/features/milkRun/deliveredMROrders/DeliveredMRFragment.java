/*
 * Shows the orders of one milk run in a draggable, searchable list, with pull-to-refresh and a
 * total of amounts, inside the order list parent fragment. onCreate reads the milk run id from the
 * arguments and gets the parent fragment. onCreateView inflates the layout, and each onStart
 * reruns setupViews. setupViews picks a milk run, asks the presenter for its orders, and wires the
 * adapter, the drag helper and the count text. Pull-to-refresh hands loading to the parent's
 * loadOrders, while e and i0 switch the swipe layout on and off.
 */
package in.miberel.gandalf.features.milkRun.deliveredMROrders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.ql.MROrderAdapter;
import com.microsoft.clarity.rl.PhoneNumberPickListener;
import com.microsoft.clarity.tl.DeliveredMRPresenter;
import com.microsoft.clarity.tl.DeliveredMRView;
import com.microsoft.clarity.tl.DeliveredMRPresenterImpl;
import com.microsoft.clarity.vh.RuntimePermissions;

import in.miberel.gandalf.features.milkRun.MRHomeActivity;
import in.miberel.gandalf.features.milkRun.MROrdersData;
import in.miberel.gandalf.features.milkRun.MRUtils;
import in.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag;
import in.miberel.gandalf.utils.extensions.ExtensionsKt;
import in.miberel.gandalf.utils.widgets.SwipeRefreshLayoutWithEmptyView;

import java.util.ArrayList;

public class DeliveredMRFragment extends Hilt_DeliveredMRFragment<DeliveredMRPresenter, DeliveredMRView> implements DeliveredMRView, com.microsoft.clarity.fo.DraggableOrderTab, PhoneNumberPickListener {

    public DeliveredMRPresenter presenter;

    public RecyclerView recyclerView;
    public SwipeRefreshLayoutWithEmptyView swipeRefresh;
    public MROrderAdapter adapter;
    public View rootView;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Read from the arguments in onCreate. Bundle.getInt yields 0 when newInstance left the key
     * out, and setupViews then replaces that 0 with the earliest milk run id.
     */
    public int milkRunId;
    /**
     * A raw list of MROrdersData.MROrder. The adapter is built on it, and updateCountText casts
     * its items when it adds up their amounts.
     */
    public ArrayList orders = new ArrayList<>();
    /**
     * The order list this tab is shown in, its parent fragment, set in onCreate. setupViews
     * dereferences it.
     */
    public MROrderListFrag orderListFragment;
    public TextView countText;

    /**
     * Passes 0 as the layout id to the base class; onCreateView inflates its own layout.
     */
    public DeliveredMRFragment() {
        super(0);
    }

    public static DeliveredMRFragment newInstance(int activeMilkRunId, MROrderListFrag orderFragment) {
        Bundle args = new Bundle();
        // The key is stored only for a positive id, so 0 or a negative id reaches onCreate as a
        // missing key and is replaced in setupViews.
        if (activeMilkRunId > 0) {
            args.putInt("activeMilkRunId", activeMilkRunId);
        }

        DeliveredMRFragment fragment = new DeliveredMRFragment();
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
        // Empties any list left over from an earlier view; setupViews assigns a new list once the
        // fragment starts.
        orders.clear();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to the screen rereads the orders and rebuilds the
        // adapter and the drag helper.
        setupViews();
    }

    private void setupViews() {
        // getContext comes from the Hilt base class and can be null before attach, and then
        // nothing is built.
        if (getContext() == null)
            return;


        // The id is kept only when it is positive and SqliteHelperProvider.b().R1 gives a non-null
        // result for it. Otherwise MRUtils supplies the earliest id.
        if (milkRunId > 0 && !(milkRunId > 0 && com.microsoft.clarity.yi.SqliteHelperProvider.b().R1(milkRunId) == null)) {
            // the given milk run is still stored, keep it
        } else {
            milkRunId = MRUtils.getEarliestMilkRunId();
            if (milkRunId <= 0) {
                // No milk run is left. popBackStack is asynchronous, so the count stays fixed
                // during the loop and one pop is queued per back stack entry. The method then
                // returns without building any views.
                FragmentManager fm = (getActivity()).getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                return;
            }
        }

        // orders is reassigned here, so both the adapter below and updateCountText read this new
        // list.
        orders = presenter.b0(getDatabase(), milkRunId);

        recyclerView = (RecyclerView) rootView.findViewById(g.Fh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefresh = (SwipeRefreshLayoutWithEmptyView) rootView.findViewById(g.Cs);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(getActivity(), d.V1));

        // The adapter receives the parent fragment, the order list, this fragment twice and the
        // int 2, where the in-progress tab passes 0.
        adapter = new MROrderAdapter(getActivity(), orderListFragment,
                orders, this, 2, this);
        recyclerView.setAdapter(adapter);

        com.microsoft.clarity.fo.OrderDragCallback theCallback = new com.microsoft.clarity.fo.OrderDragCallback(adapter);
        // setupViews reruns on each onStart, so the previous helper is detached first. This keeps
        // two helpers from handling drags on the same list.
        if (itemTouchHelper != null)
            itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(theCallback);

        MRHomeActivity activity = (MRHomeActivity) this.requireActivity();
        // Hands the new adapter to the host activity; the cast throws ClassCastException if the
        // host is not an MRHomeActivity.
        activity.setAdapter(adapter);

        countText = (TextView) rootView.findViewById(g.H6);
        countText.setVisibility(View.VISIBLE);
        updateCountText();

        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Reapplies a query already entered in the parent, because each rerun replaces the
        // adapter.
        if (orderListFragment.getSearchText() != null) {
            filterOrders(orderListFragment.getSearchText());
        }

        TextView collectButton = (TextView) rootView.findViewById(g.Tr);
        TextView markCollectedButton = (TextView) rootView.findViewById(g.V8);
        TextView cancelButton = (TextView) rootView.findViewById(g.U3);
        TextView cancelText = (TextView) rootView.findViewById(g.RH);

        // The same layout serves the in-progress tab, which uses these bottom bar controls, so
        // this tab hides all four.
        cancelText.setVisibility(View.GONE);
        collectButton.setVisibility(View.GONE);
        markCollectedButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    public void filterOrders(String query) {
        // Does nothing until setupViews has built an adapter; setupViews then applies any pending
        // query through the parent's search text.
        if (adapter != null)
            adapter.getFilter().filter(query);
    }

    @Override
    public void setPresenter(DeliveredMRPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Adds getAmount of each order whose payment mode is 1 and formats the float total with string
     * n.Z8. For example, two mode-1 orders of 100.5 and 50 plus one order of another mode give
     * 150.5, and an empty list gives 0.0.
     */
    public final void updateCountText() {
        float amount = 0.0f;
        int totalOrders = orders.size();
        if (totalOrders > 0) {
            for (MROrdersData.MROrder order : (ArrayList<MROrdersData.MROrder>) orders) {
                if (order.getMrOrderDetails().getPaymentMode() == 1)
                    amount += order.getMrOrderDetails().getAmount();
            }
        }
        countText.setText(String.format(getString(n.Z8), amount));
    }

    public void makeCall(String phNo) {
        ExtensionsKt.dialNumber(requireActivity(), phNo);
    }

    private void onCallPermissionGranted(String phNo) {
        makeCall(phNo);
    }

    /**
     * Builds a CALL_PHONE request whose callback dials phNo through onCallPermissionGranted and
     * returns null, as the lambda's type requires. CallPhoneRationale.a goes to h before g is
     * called.
     */
    @Override
    public void w1(String phNo) {
        (new RuntimePermissions.a(requireActivity(), "android.permission.CALL_PHONE", () -> {
            onCallPermissionGranted(phNo);
            return null;
        }))
                .h(com.microsoft.clarity.yh.CallPhoneRationale.a)
                .g();
    }

    /**
     * Shows the spinner at once, then passes milkRunId, the swipe layout and the int 1 to the
     * parent's loadOrders.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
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
        // Skips when the fragment is not added or setupViews has not yet found the swipe layout.
        if (isAdded() && swipeRefresh != null)
            swipeRefresh.setRefreshing(false);
    }

    @Override
    public com.microsoft.clarity.qi.BasePresenter createPresenter() {
        return new DeliveredMRPresenterImpl();
    }
    
}
