/*
 * Shows one payout component for one date: its name, its date, a formatted amount and the
 * order-level payouts behind it. newInstance packs the date, title and id into the arguments.
 * onCreateView reads them back, binds the views, gets a ComponentDetailsViewModel, observes its
 * details LiveData and starts the fetch with those three values. A placeholder adapter fills the
 * list until showComponentDetails fills the header views and swaps in the order adapter. Missing
 * arguments, a null result or an empty order list each pop the fragment off the back stack.
 */
package in.miberel.gandalf.features.common.payout.payout_detail.order_level_payouts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.StringUtils;
import analytics.Analytics;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.features.common.payout.models.PayoutDetailsData;
import in.miberel.gandalf.utils.widgets.recyclerview.RiderRecyclerView;

public class ComponentDetailsFragment extends BaseFragment {

    /**
     * Keys shared by newInstance and onCreateView; renaming one in only one place breaks the
     * hand-off.
     */
    private static final String ARG_PAYOUT_DATE = "ARG_PAYOUT_DATE";
    private static final String ARG_COMPONENT_TITLE = "ARG_COMPONENT_TITLE";
    private static final String ARG_COMPONENT_ID = "ARG_COMPONENT_ID";

    public View rootView;
    public TextView titleView;
    public TextView dateView;
    public TextView amountView;
    public RiderRecyclerView recyclerView;
    public ImageView helpButton;
    /**
     * Created in bindViews, but attached to the list only once details with at least one order
     * arrive.
     */
    public com.microsoft.clarity.Uj.ComponentOrdersAdapter adapter;

    public ComponentDetailsViewModel viewModel;
    public String payoutDate;
    public String componentTitle;

    public ComponentDetailsFragment() {
        // The base class gets layout id 0 because onCreateView is overridden and inflates h.B1
        // itself.
        super(0);
    }

    /**
     * Wired to the button in bindViews; a tap pops the back stack and leaves this screen.
     */
    private void onHelpClicked(View view) {
        BaseFragment.popBackStack(requireContext());
    }

    /**
     * The id goes in as an int, and onCreateView never checks for its key, so a missing id would
     * read back as 0 through Bundle.getInt.
     */
    public static ComponentDetailsFragment newInstance(String payoutDate, String title, int id) {
        Bundle args = new Bundle();
        args.putString(ARG_PAYOUT_DATE, payoutDate);
        args.putString(ARG_COMPONENT_TITLE, title);
        args.putInt(ARG_COMPONENT_ID, id);
        ComponentDetailsFragment fragment = new ComponentDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it;
     * showComponentDetails relies on the views it assigns.
     */
    private void bindViews() {
        titleView = rootView.findViewById(g.lw);
        dateView = rootView.findViewById(g.Cw);
        amountView = rootView.findViewById(g.kw);
        recyclerView = rootView.findViewById(g.Jo);
        helpButton = rootView.findViewById(g.u0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Initial adapter, replaced once the component details arrive
        recyclerView.setAdapter(new com.microsoft.clarity.to.PlaceholderAdapter(requireContext(), h.j6, 5));

        adapter = new com.microsoft.clarity.Uj.ComponentOrdersAdapter(getContext());
        helpButton.setOnClickListener(this::onHelpClicked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the screen once per fragment creation, not on each view recreation.
        Analytics.setCurrentScreen("PAYOUT_COMPONENT_DETAILS_FRAG", getClass());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(h.B1, container, false);
        // Date and title are required; without either, the fragment pops itself but still returns
        // the inflated view, with its views unbound and no observer registered.
        if (getArguments() != null && getArguments().containsKey(ARG_PAYOUT_DATE) && getArguments().containsKey(ARG_COMPONENT_TITLE)) {
            payoutDate = getArguments().getString(ARG_PAYOUT_DATE);
            componentTitle = getArguments().getString(ARG_COMPONENT_TITLE);
            int id = getArguments().getInt(ARG_COMPONENT_ID);
            bindViews();
            // Scoped to this fragment, so each opening gets its own ViewModel and no earlier
            // fetch's result is replayed to the new observer.
            viewModel = new ViewModelProvider(this).get(ComponentDetailsViewModel.class);
            // Using the view lifecycle owner detaches the observer when the view is destroyed, so
            // a recreated view does not stack a second observer on top.
            viewModel.getDetailsLiveData().observe(getViewLifecycleOwner(), (details)-> showComponentDetails(details));
            viewModel.fetchOrderLevelPayouts(payoutDate, componentTitle, id);
        } else {
            BaseFragment.popBackStack(getContext());
        }
        return rootView;
    }

    public final void showComponentDetails(PayoutDetailsData.ComponentDetails componentDetails) {
        // Accepts data only when the details and their order list exist and the list has at least
        // one entry; anything else shows a toast and leaves the screen.
        if (componentDetails != null && componentDetails.getOrderLevelPayouts() != null && !componentDetails.getOrderLevelPayouts().isEmpty()) {
            titleView.setText(componentDetails.getComponentName());
            dateView.setText(componentDetails.getPayoutdate());
            // The component amount fills a format string read from resources.
            amountView.setText(String.format(StringUtils.c(n.H8), componentDetails.getComponentAmount()));
            adapter.l(componentDetails.getOrderLevelPayouts());
            // Replacing the placeholder here switches the list from loading rows to the real
            // orders.
            recyclerView.setAdapter(adapter);
        } else {
            Toast.makeText(getContext(), n.Ia, Toast.LENGTH_SHORT).show();
            BaseFragment.popBackStack(getContext());
        }
    }
}
