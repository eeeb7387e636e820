/*
 * Shows a paged transaction history with a closing balance and remarks, driven by a
 * HistoryViewModel kept at activity scope. onCreateView inflates the layout and calls initViews,
 * which sets up the list, asks for the current page and passes six view model fields to k with the
 * view lifecycle owner and a handler each. Reaching the bottom of the list asks for the next page.
 * pageRequestPending is set by loadPage and cleared by showHistory or setLoading(false), so only
 * one page request is outstanding at a time.
 */
package in.miberel.gandalf.features.hyperlocal.cash_deposit.transcation_history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.libraries.base.R;
import in.miberel.gandalf.utils.ResourceHelper;
import in.miberel.gandalf.utils.EventBus;

import java.util.ArrayList;

import history.HistoryAdapter;
import history.HistoryViewModel;

public class TransactionalHistoryFragment extends BaseFragment {
    /**
     * Obtained with requireActivity(), so it is shared with other fragments of the same activity
     * and outlives this fragment's view.
     */
    public HistoryViewModel viewModel;

    public HistoryAdapter adapter;
    public RecyclerView historyRecycler;
    public RelativeLayout pendingAmountLayout;
    public TextView closingBalanceText, remarksText;
    public ProgressBar progressBar;
    public ImageView backButton;

    /**
     * Last page asked for, starting at 1 and only raised, by the scroll listener.
     */
    public int page = 1;

    /**
     * While true, reaching the bottom of the list does not ask for another page.
     */
    private boolean pageRequestPending;

    public static TransactionalHistoryFragment newInstance() {
        return new TransactionalHistoryFragment();
    }

    /**
     * The flag is set before the request so scroll callbacks arriving meanwhile cannot trigger a
     * second one.
     */
    public final void loadPage(int page) {
        pageRequestPending = true;
        viewModel.fetchHistory(page);
    }

    /**
     * Arriving items clear the pending flag, which lets the next scroll to the bottom request the
     * following page.
     */
    public final void showHistory(ArrayList transactions) {
        pageRequestPending = false;
        historyRecycler.setVisibility(View.VISIBLE);
        adapter.setItems(transactions);
    }


    /**
     * Shows the message, then leaves the screen through the back button's own handler.
     */
    private void showMessageAndGoBack(String message) {
        EventBus.showToast(getContext(), message, Toast.LENGTH_SHORT);
        backButton.performClick();
    }

    /**
     * A null value is ignored. False also clears the pending flag, so a request that ends without
     * delivering transactions still lets the next scroll ask again; true only shows the progress
     * bar.
     */
    public final void setLoading(Boolean isLoading) {
        if (isLoading != null)
            if (isLoading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                pageRequestPending = false;
                progressBar.setVisibility(View.GONE);
            }
    }

    private void showToast(String message) {
        EventBus.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    /**
     * The value follows the inr string resource, so 250 shows as that text directly followed by
     * 250; the pending amount layout is revealed with it.
     */
    private void showClosingBalance(Integer balance) {
        closingBalanceText.setText(ResourceHelper.getString(R.string.inr) + balance);
        closingBalanceText.setVisibility(View.VISIBLE);
        pendingAmountLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The view is hidden when isNotEmpty rejects the text, so an earlier remark does not stay on
     * screen.
     */
    private void showRemarks(String remarks) {
        if (ResourceHelper.isNotEmpty(remarks)) {
            remarksText.setText(remarks);
            remarksText.setVisibility(View.VISIBLE);
        } else {
            remarksText.setVisibility(View.GONE);
        }
    }

    public void initViews(View view) {
        backButton = view.findViewById(R.id.back);
        closingBalanceText = view.findViewById(R.id.closing_balance);
        remarksText = view.findViewById(R.id.tv_remarks);
        pendingAmountLayout = view.findViewById(R.id.pending_amount_layout);
        historyRecycler = view.findViewById(R.id.history_recycler);
        progressBar = view.findViewById(R.id.progress_bar);

        adapter = new HistoryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        historyRecycler.setLayoutManager(layoutManager);
        historyRecycler.setAdapter(adapter);

        // initViews runs from onCreateView, when the fragment is attached, so requireActivity does
        // not throw here.
        viewModel = new ViewModelProvider(requireActivity()).get(HistoryViewModel.class);

        // page is an instance field, so a view recreated while the fragment instance survives asks
        // again for the last page reached, not for page 1.
        loadPage(page);

        // Each value is cast to the handler's type, so the view model must supply a Boolean, an
        // ArrayList, two Strings, an Integer and a String on these fields, in this order.
        viewModel.loading.k(getViewLifecycleOwner(), given -> setLoading((Boolean) given));
        viewModel.transactions.k(getViewLifecycleOwner(), given -> showHistory((ArrayList) given));
        viewModel.exitMessage.k(getViewLifecycleOwner(), given -> showMessageAndGoBack((String) given));
        viewModel.message.k(getViewLifecycleOwner(), given -> showToast((String) given));
        viewModel.closingBalance.k(getViewLifecycleOwner(), given -> showClosingBalance((Integer) given));
        viewModel.remarks.k(getViewLifecycleOwner(), given -> showRemarks((String) given));

        backButton.setOnClickListener(this::onBackClicked);
        historyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down. Every
                // scroll callback in that state, with no page request still pending, raises page
                // by one and requests it.
                boolean reachedEnd = !recyclerView.canScrollVertically(1);
                if (reachedEnd && !pageRequestPending) {
                    loadPage(++page);
                }
            }
        });
    }

    /**
     * Hands back handling to the activity; does nothing once the fragment is detached.
     */
    private void onBackClicked(android.view.View view) {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transctional_history, container, false);
        initViews(view);
        return view;
    }
}
