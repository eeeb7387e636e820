/*
 * Shows a single-choice list for a set of milk-run orders and confirms the picked row in
 * NotDeliveredConfirmDialog. The orders arrive as a serializable list under MR_ORDER, and onCreate
 * copies their order ids into orderIds before calling super.onCreate. onStart calls the presenter,
 * S0 installs a list adapter over whatever list it receives, and row taps go through
 * RowTapListener to onItemClick and on to the presenter. b1 opens the confirm dialog, and its
 * success callback replaces the whole back stack with the order list for the first order's milk
 * run.
 */
package in.miberel.gandalf.features.milkRun.mrOrderDeliver.notDelivered;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.fo.RowTapListener;
import com.microsoft.clarity.qi.BasePresenter;
import com.microsoft.clarity.yl.NotDeliveredPresenter;
import com.microsoft.clarity.yl.NotDeliveredView;
import com.microsoft.clarity.yl.NotDeliveredConfirmDialog;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.features.milkRun.MROrdersData;
import in.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag;

import java.util.ArrayList;

public class NotDeliveredFragment extends Hilt_NotDeliveredFragment<NotDeliveredPresenter, NotDeliveredView> implements NotDeliveredView{

    public RecyclerView recyclerView;

    public MaterialButton backButton;

    public com.microsoft.clarity.to.SingleChoiceAdapter adapter;

    public ArrayList orders;

    public int [] orderIds;

    public NotDeliveredFragment() {
        super(0);
    }

    /**
     * Every element must be an MROrdersData.MROrder, since onCreate casts each one to read its
     * order id.
     */
    public static NotDeliveredFragment newInstance(ArrayList orders) {

        Bundle args = new Bundle();

        args.putSerializable("MR_ORDER", orders);

        NotDeliveredFragment fragment = new NotDeliveredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return new com.microsoft.clarity.yl.NotDeliveredPresenterImpl();
    }

    @Override
    public void setPresenter(NotDeliveredPresenter presenter) {
        this.presenter = presenter;
    }

    public View rootView;

    public NotDeliveredPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (getArguments() != null) {
            orders = (ArrayList) getArguments().getSerializable("MR_ORDER");

            // Ids keep list order: orders with ids 11, 12 and 13 give {11, 12, 13}, the array
            // later handed to the confirm dialog along with the tapped position.
            orderIds = new int[orders.size()];
            for (int i = 0; i < orders.size(); i++) {
                orderIds[i] = ((MROrdersData.MROrder)orders.get(i)).getOrderId();
            }

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen calls the presenter again.
        presenter.E();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(h.Y1, viewGroup, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        backButton = rootView.findViewById(g.Si);
        recyclerView = rootView.findViewById(g.Vi);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(
                new RowTapListener(getContext(), (view, position) -> onItemClick(view, position))
        );

        backButton.setOnClickListener(v -> openHome(v));
    }

    private void openHome(View v) {
        BaseFragment.popBackStack(getContext());
    }

    @Override
    public void S0(ArrayList orders) {
        // Each call builds a fresh adapter and replaces the previous one; until the first call,
        // onItemClick passes a null adapter.
        adapter = new com.microsoft.clarity.to.SingleChoiceAdapter(getActivity(), orders, 2,0,null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void b1(final int position) {
        // The milk-run id for both the dialog and the success screen is read from the first order
        // only, so the list must hold at least one order.
        NotDeliveredConfirmDialog mrkCodeActivity = new NotDeliveredConfirmDialog(getContext(), orderIds, position, new com.microsoft.clarity.co.SyncCallback() {
            @Override
            public void onSuccess() {
                // Clears the back stack without animation and shows the order list for that milk
                // run.
                BaseFragment.popAllAndReplaceNoAnimation(getContext(), MROrderListFrag.newInstance(((MROrdersData.MROrder)orders.get(0)).getMilkRunId()));
            }

            @Override
            public void a() {

            }
        }, ((MROrdersData.MROrder)orders.get(0)).getMilkRunId());


        BaseActivity.showDialog(mrkCodeActivity, getClass().getCanonicalName());

    }

    // Forwards list item clicks to the presenter.
    public final void onItemClick(View v, int position){
        presenter.Z(adapter,position);
    }
}
