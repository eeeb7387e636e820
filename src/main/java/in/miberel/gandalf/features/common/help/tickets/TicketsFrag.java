/*
 * Shows the user's support tickets in a paged, pull-to-refresh list driven by a TicketsPresenter.
 * onCreateView finds the views and attaches the load-more listener, and onStart calls
 * presenter.y(true) and then installs a fresh empty TicketsAdapter. The presenter reports back
 * through A0, h1 and i: A0 switches among the loading, list and empty states and appends tickets,
 * while i clears the list. A tap on a row replaces the current screen with that ticket's
 * TicketDetailFrag. All of these callbacks use the views found in onCreateView, so they rely on it
 * having run first.
 */
package in.miberel.gandalf.features.common.help.tickets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.pj.TicketsView;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.base.mvp.BasePresenterTabbedFragment;
import in.miberel.gandalf.features.common.help.ticket_detail.TicketDetailFrag;
import in.miberel.gandalf.utils.widgets.recyclerview.RiderRecyclerView;

import java.util.ArrayList;

public class TicketsFrag extends BasePresenterTabbedFragment<com.microsoft.clarity.pj.TicketsPresenter, TicketsView> implements com.microsoft.clarity.pj.TicketsView, com.microsoft.clarity.tm.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public com.microsoft.clarity.pj.TicketsPresenter presenter;
    public RiderRecyclerView ticketsRecyclerView;
    public LinearLayout emptyView;
    public SwipeRefreshLayout refreshLayout;

    public TicketsAdapter adapter;
    public com.microsoft.clarity.to.EndlessScrollListener ticketsSelectionHelper;

    public TicketsFrag() {
        // Required empty public constructor
        super(0);
    }

    public static TicketsFrag newInstance() {
        return new TicketsFrag();
    }

    @Override
    public void A0(boolean fetchingTickets, ArrayList ticketDataList, ArrayList ratingReasons, ArrayList closedReasons) {
        // An empty or null result shows the empty view and hides the list, even when earlier pages
        // are still in the adapter.
        if (fetchingTickets) {
            ticketsRecyclerView.setVisibility(View.GONE);
            refreshLayout.setRefreshing(true);
            emptyView.setVisibility(View.GONE);
        } else if (ticketDataList != null && !ticketDataList.isEmpty()) {
            ticketsRecyclerView.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
            emptyView.setVisibility(View.GONE);
            // The reasons are stored before the append so that taps on the new rows pass them to
            // TicketDetailFrag.
            adapter.ratingReasons = ratingReasons;
            adapter.closedReasons = closedReasons;
            adapter.addTickets(ticketDataList);
        } else {
            ticketsRecyclerView.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void D1(boolean loading) {
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        presenter.f();
        presenter.y(true);
    }

    @Override
    public void h1(boolean enabled) {
        // Passes the flag straight to c on the helper returned by attachOverScrollListener in
        // onCreateView.
        ticketsSelectionHelper.c = enabled;
    }

    @Override
    public void i() {
        // Goes through the RecyclerView's current adapter and returns quietly if none is set,
        // which is the case until onStart runs.
        RecyclerView.Adapter adapter = ticketsRecyclerView.getAdapter();
        if (adapter == null) return;
        ((TicketsAdapter) adapter).clearTickets();
    }

    @Override
    public com.microsoft.clarity.qi.BasePresenter createPresenter() {
        return new com.microsoft.clarity.pj.TicketsPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(h.Z2, container, false);
        emptyView = inflate.findViewById(g.Li);
        ticketsRecyclerView = inflate.findViewById(g.Gp);
        refreshLayout = inflate.findViewById(g.Es);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(com.microsoft.clarity.Em.d.V1);
        ticketsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registers this fragment as the load-more listener and keeps the returned helper for h1.
        ticketsSelectionHelper = ticketsRecyclerView.attachOverScrollListener(this);
        return inflate;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.f();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.y(true);
        // Each start replaces the adapter with an empty list, so tickets shown before a stop are
        // dropped and must be loaded again.
        adapter = new TicketsAdapter(getContext(), new ArrayList<>(), (ticketDetailFrag, icon, title) -> onTicketClick(ticketDetailFrag, icon, title));
        ticketsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void r(Object data) {
        // This path calls y with false, while onStart, onTabSelected and onRefresh pass true.
        presenter.y(false);
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off at once; A0 turns it back on when a fetch reports that it is
        // loading.
        if (isAdded()) {
            refreshLayout.setRefreshing(false);
            presenter.y(true);
        }
    }

    public final void onTicketClick(TicketDetailFrag ticketDetailFrag, View icon, View title) {
        BaseFragment.replaceFragmentIfAdded(getContext(), ticketDetailFrag);
    }

    @Override
    public void setPresenter(com.microsoft.clarity.pj.TicketsPresenter presenter) {
        this.presenter = presenter;
    }


}
