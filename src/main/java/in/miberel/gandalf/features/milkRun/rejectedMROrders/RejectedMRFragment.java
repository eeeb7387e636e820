/*
 * Shows one milk run's order list in a swipe-to-refresh RecyclerView with drag support and search
 * filtering, as a tab nested in MROrderListFrag. onCreate reads the run id from the arguments and
 * captures the parent, and onCreateView inflates the layout. onStart then calls setupContent,
 * which resolves the run id, fills the list, wires the adapter and drag helper, and re-applies the
 * parent's search query. Refreshes are delegated to the parent's loadOrders, and a picked phone
 * number is dialed only through a CALL_PHONE permission request.
 */
package in.miberel.gandalf.features.milkRun.rejectedMROrders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.Bl.RejectedMRPresenter;
import com.microsoft.clarity.Bl.RejectedMRView;
import com.microsoft.clarity.Bl.RejectedMRPresenterImpl;
import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.ql.MROrderAdapter;
import com.microsoft.clarity.rl.PhoneNumberPickListener;
import com.microsoft.clarity.vh.RuntimePermissions;

import in.miberel.gandalf.features.milkRun.MRHomeActivity;
import in.miberel.gandalf.features.milkRun.MRUtils;
import in.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag;
import in.miberel.gandalf.utils.extensions.ExtensionsKt;
import in.miberel.gandalf.utils.widgets.SwipeRefreshLayoutWithEmptyView;

import java.util.ArrayList;

import kotlin.Unit;

public class RejectedMRFragment extends Hilt_RejectedMRFragment<RejectedMRPresenter, RejectedMRView> implements RejectedMRView, com.microsoft.clarity.fo.DraggableOrderTab, PhoneNumberPickListener {
    public RejectedMRPresenter presenter;
    public MROrderAdapter adapter;
    /**
     * Read from the arguments in onCreate; it is 0 when the argument is absent, and setupContent
     * then replaces it.
     */
    public int activeMilkRunId;
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Set only by setupContent when a positive run id resolves, so onRefresh, e, i0 and
     * stopRefreshing depend on that having run first.
     */
    public SwipeRefreshLayoutWithEmptyView swipeRefreshLayout;
    public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    /**
     * The order list this tab is shown in, its parent fragment, set in onCreate.
     */
    public MROrderListFrag orderListFrag;
    /**
     * Rows handed to the adapter; setupContent swaps in a new list on each start.
     */
    public ArrayList rejectedOrders = new ArrayList();

    public RejectedMRFragment() {
        super(0);
    }

    public static RejectedMRFragment newInstance(int activeMilkRunId, MROrderListFrag frag) {
        Bundle args = new Bundle();

        // Non-positive ids are left out, so onCreate's getInt yields 0. For example,
        // newInstance(0, f) ends with the earliest milk run chosen in setupContent.
        if (activeMilkRunId > 0) {
            args.putInt("activeMilkRunId", activeMilkRunId);
        }

        RejectedMRFragment fragment = new RejectedMRFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(RejectedMRPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        swipeRefreshLayout.setRefreshing(true);
        // The spinner stays on until stopRefreshing is called.
        orderListFrag.loadOrders(activeMilkRunId, swipeRefreshLayout, 1);
    }

    @Override
    public void e() {
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void i0() {
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public com.microsoft.clarity.qi.BasePresenter createPresenter() {
        return new RejectedMRPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activeMilkRunId = getArguments().getInt("activeMilkRunId");
        }
        // The fragment must be nested inside an MROrderListFrag; any other parent makes this cast
        // throw ClassCastException.
        orderListFrag = (MROrderListFrag) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        rootView = inflater.inflate(com.microsoft.clarity.Em.h.S1, container, false);
        // Empties the list left from an earlier view; setupContent assigns a new one in onStart.
        rejectedOrders.clear();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt on every start, after onCreateView has set rootView.
        setupContent();
    }

    private void setupContent() {
        // Nothing is built while getContext returns null.
        if (getContext() == null) {
            return;
        }

        // The id is replaced when it is not positive or when the R1 lookup for it returns null.
        // For example, id 7 with a null lookup becomes MRUtils.getEarliestMilkRunId().
        if (activeMilkRunId <= 0 || !(activeMilkRunId > 0 && com.microsoft.clarity.yi.SqliteHelperProvider.b().R1(activeMilkRunId) != null)) {
            activeMilkRunId = MRUtils.getEarliestMilkRunId();
        }

        if (activeMilkRunId > 0) {
            rejectedOrders = RuntimePermissions.Q(getDatabase(), activeMilkRunId);
            recyclerView = rootView.findViewById(g.Fh);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(llm);

            swipeRefreshLayout = rootView.findViewById(g.Cs);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeColors(
                androidx.core.content.ContextCompat.getColor(this.getActivity(), d.V1));

            adapter = new MROrderAdapter(getActivity(), orderListFrag, rejectedOrders, this, 1, this);
            recyclerView.setAdapter(adapter);

            com.microsoft.clarity.fo.OrderDragCallback itemTouchHelperCallback = new com.microsoft.clarity.fo.OrderDragCallback(adapter);
            // onStart can run many times; detaching the previous helper keeps a single drag helper
            // on the RecyclerView.
            if (itemTouchHelper != null)
                itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(itemTouchHelperCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            ((MRHomeActivity) requireActivity()).setAdapter(adapter);

            // Re-applies the parent's current search so a rebuilt adapter keeps showing filtered
            // rows.
            if (orderListFrag.searchQuery != null) {
                filterOrders(orderListFrag.searchQuery);
            }

            TextView number = rootView.findViewById(g.Tr);
            TextView documents = rootView.findViewById(g.V8);
            TextView addresses = rootView.findViewById(g.U3);
            TextView showPickupAddresses = rootView.findViewById(g.RH);
            TextView outOfOrder = rootView.findViewById(g.H6);

            // All five views are hidden on every setup, whatever their default in the layout.
            outOfOrder.setVisibility(View.GONE);
            number.setVisibility(View.GONE);
            documents.setVisibility(View.GONE);
            addresses.setVisibility(View.GONE);
            showPickupAddresses.setVisibility(View.GONE);
        } else {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // popBackStack is queued rather than run at once, so the count stays fixed during the
            // loop. Three entries queue three pops, emptying the back stack.
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                fm.popBackStack();
            }
        }
    }

    @Override
    public void w1(String phoneNumber) {
        // The lambda given to the permission request is what calls dialPhoneAfterPermission with
        // the picked number.
        new RuntimePermissions.a(
            requireActivity(), "android.permission.CALL_PHONE",
            () -> dialPhoneAfterPermission(phoneNumber))
            .h(com.microsoft.clarity.yh.CallPhoneRationale.a)
            .g();
    }

    private Unit dialPhoneAfterPermission(String phoneNumber) {
        dialPhone(phoneNumber);
        // Returns null as the Unit value the lambda in w1 must produce.
        return null;
    }

    public void filterOrders(String query) {
        // Does nothing until setupContent has built the adapter.
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    public void stopRefreshing() {
        // Guarded by isAdded, so a call that arrives after the fragment is removed leaves the
        // views alone.
        if (isAdded()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void dialPhone(String number) { //dial number after permission is granted
        ExtensionsKt.dialNumber(requireActivity(), number);
    }
}
