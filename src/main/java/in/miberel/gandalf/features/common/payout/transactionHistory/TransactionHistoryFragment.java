/*
 * Shows the paged list of payout transactions with pull-to-refresh, an empty state and an optional
 * message line. The fragment is the view of a TransactionHistoryPresenter: start, pause and
 * refresh call into the presenter, and the overrides q, c0, r1, x1, r and i come from the view and
 * load-more interfaces it implements. q receives each list with its page number, feeds the
 * adapter, switches the empty state and decides whether to ask for the next page. The list,
 * adapter and paginator are built in onCreateView and the presenter arrives through setPresenter,
 * and the callbacks assume both are set.
 */
package in.miberel.gandalf.features.common.payout.transactionHistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Zj.PayoutTransactionsAdapter;
import com.microsoft.clarity.Zj.TransactionHistoryPresenter;
import com.microsoft.clarity.Zj.TransactionHistoryView;
import com.microsoft.clarity.Zj.TransactionHistoryPresenterImpl;
import com.microsoft.clarity.qi.BasePresenter;
import com.microsoft.clarity.tm.LoadMoreListener;
import com.microsoft.clarity.to.EndlessScrollListener;

import in.miberel.gandalf.utils.widgets.SwipeRefreshLayoutWithEmptyView;
import in.miberel.gandalf.utils.widgets.recyclerview.RiderRecyclerView;

import java.util.ArrayList;

public class TransactionHistoryFragment extends Hilt_TransactionHistoryFragment<TransactionHistoryPresenter, TransactionHistoryView> implements
        TransactionHistoryView, LoadMoreListener{

    public SwipeRefreshLayoutWithEmptyView swipeRefreshLayout;
    public RiderRecyclerView recyclerView;
    public TextView messageText;
    public LinearLayoutManager layoutManager;
    public PayoutTransactionsAdapter transactionAdapter;
    public TransactionHistoryPresenter presenter;
    public EndlessScrollListener paginator;
    public View emptyStateView;
    public ImageView backButton;
    /**
     * When true, a non-empty list also shows the message line.
     */
    public boolean showMessage;

    public TransactionHistoryFragment() {
        // Required empty public constructor
        super(0);
    }

    private void onBackClicked(View v){

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The key show_message matches what onCreate reads back.
     */
    public static TransactionHistoryFragment newInstance(boolean showMessage) {
        Bundle args = new Bundle();
        TransactionHistoryFragment fragment = new TransactionHistoryFragment();
        args.putBoolean("show_message", showMessage);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showMessage = getArguments().getBoolean("show_message");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(h.n1, container, false);
        swipeRefreshLayout = view.findViewById(g.Ds);
        // The fragment is the refresh listener, so a pull gesture calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        emptyStateView = view.findViewById(g.Li);
        recyclerView = view.findViewById(g.Gu);
        // The view g.tn is registered as the list's empty view; emptyStateView (g.Li) is a
        // separate view that r1 toggles.
        swipeRefreshLayout.setEmptyView(view.findViewById(g.tn), recyclerView);
        messageText = view.findViewById(g.Vt);
        transactionAdapter = new PayoutTransactionsAdapter(getActivity(), new ArrayList<>());
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(transactionAdapter);
        // The fragment is passed in as the load-more listener; the returned object's c field is
        // what x1 and q set.
        paginator = recyclerView.attachOverScrollListener(this);
        // Hidden until q receives a non-empty list while showMessage is set.
        messageText.setVisibility(View.GONE);
        backButton = view.findViewById(g.u0);
        backButton.setOnClickListener(v -> onBackClicked(v));
        return view;
    }

    @Override
    public BasePresenter createPresenter() {
        return new TransactionHistoryPresenterImpl();
    }

    // Reloads the list from the first page
    @Override
    public void onRefresh() {
        // r1(false) shows the list and hides the empty state before presenter.e(1) runs, so an
        // earlier empty state is cleared at once.
        super.onRefresh();
        presenter.S();
        r1(false);
        presenter.e(1);
        presenter.R(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter.S is called on pause as well as at the start of onRefresh.
        presenter.S();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start hides the empty state, then r(null) passes presenter.i0() == 1 to
        // presenter.R, and only then is presenter.e(1) called, so i0 is read before e(1).
        emptyStateView.setVisibility(View.GONE);
        r(null);
        presenter.e(1);
    }

    @Override
    public void x1(boolean isReachedEnd) {
        // The same field that q sets after each page; the flag is copied as it is.
        paginator.c = isReachedEnd;
    }

    @Override
    public void q(ArrayList transactionlist, int currentPageNumber) {

        // An empty list switches to the empty state, which also hides the message. A non-empty
        // list shows the list, and shows the message only when showMessage is set. The adapter
        // gets the list in both cases.
        if(transactionlist.size() == 0) {
            r1(true);
        }
        else{
            if(showMessage) {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(com.microsoft.clarity.Em.n.Fd);
            }
            else{
                messageText.setVisibility(View.GONE);
            }
            r1(false);
        }
        transactionAdapter.m(transactionlist);
        // When the received page number is greater than presenter.i0(), paginator.c becomes false
        // and presenter.e is called with i0()+1; for example, page 3 with i0() at 1 calls e(2).
        // Otherwise c becomes true.
        if(currentPageNumber > presenter.i0()) {
            paginator.c = false;
            presenter.e(presenter.i0()+1);
        }
        else{
            paginator.c = true;
        }

    }

    @Override
    public void c0(boolean isLoading) {
        // Spinner updates are dropped once the fragment is detached.
        if(isAdded()) {
            swipeRefreshLayout.setRefreshing(isLoading);
        }
    }

    @Override
    public void r1(boolean b) {
        // True hides the list and the message and shows emptyStateView, passed to UiHelpers.G with
        // the n.Pa text. False shows the list but leaves the message line unchanged.
        if(b){
            messageText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
            UiHelpers.G(getContext(), 1, emptyStateView, getString(com.microsoft.clarity.Em.n.Pa));

        }
        else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(TransactionHistoryPresenter presenter) {
        // The only place this class assigns the presenter field, which onStart, onPause, onRefresh
        // and the callbacks all read.
        this.presenter = presenter;
    }

    @Override
    public void r(Object tag) {
        presenter.R(presenter.i0() == 1);
    }

    @Override
    public void i() {
        transactionAdapter.n();
    }
}
