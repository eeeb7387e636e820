/*
 * Builds a screen from the active milk run ids. Each resume cancels two notifications, passes the
 * ids from MROrderUtils and the database to presenter.f0, and fills a list container with the text
 * rows the presenter sends back through o1. Tapping the progress button disables it, shows a
 * progress dialog and passes the same ids and dialog to presenter.K. On success, P0 then replaces
 * the whole stack with an order list for a trip id; on failure, it pops the back stack. An
 * EventBus subscription, registered between onStart and onStop, dismisses the dialog when the
 * current order changes.
 */
package in.miberel.gandalf.features.milkRun;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import org.greenrobot.eventbus.EventBus;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.pl.MRContract;
import com.microsoft.clarity.pl.MRView;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag;
import in.miberel.gandalf.features.milkRun.mrOrderList.MROrderUtils;
import in.miberel.gandalf.utils.widgets.button.IndeterminateProgressButton;

import java.util.ArrayList;

public class MRFragment extends Hilt_MRFragment<MRContract, MRView> implements MRView {
    public View rootView;
    public MRContract presenter;
    public IndeterminateProgressButton progressButton;
    public ArrayList activeMilkRunIds;
    public com.microsoft.clarity.Vi.RiderDialog progressDialog;
    public LinearLayout listContainer;

    public MRFragment() {
        super(0);
    }

    public static MRFragment newInstance() {

        Bundle args = new Bundle();
        MRFragment fragment = new MRFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(MRContract presenter) {
        this.presenter = presenter;
    }

    public void refresh() {
        setupViews();
    }

    @Override
    public void P0(boolean isSuccess, int maxOrderId) {
        // A non-zero maxOrderId opens the order list for that id, and 0 falls back to
        // MRUtils.getEarliestMilkRunId(); for example, P0(true, 0) opens the list for the earliest
        // milk run.
        if (isSuccess) {
            if (maxOrderId != 0){
                BaseFragment.popAllAndReplaceNoAnimation(getContext(), MROrderListFrag.newInstance(maxOrderId));
            } else {
                BaseFragment.popAllAndReplaceNoAnimation(getContext(), MROrderListFrag.newInstance(MRUtils.getEarliestMilkRunId()));
            }
        } else {
            // popBackStack is asynchronous, so the count read on each pass holds until the pops
            // run, and one pop is queued for each entry.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        }
    }

    @Override
    public void T(boolean status) {
        // Re-enables the button that onAcceptClick disabled, whatever status is passed.
        progressButton.setEnabled(true);
    }

    @Override
    public void a(String message) {
        CommonUtils.u(getContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void e1(ArrayList milkRunIds, int addedOrdersCount, int removedOrdersCount, int remainingOrders) {
        MRUtils.fetchMilkRunOrders(milkRunIds, addedOrdersCount, removedOrdersCount, remainingOrders, getDatabase(), null, getContext());
    }

    @Override
    public void o1(ArrayList milkRunValues) {
        // Appends one plain TextView per entry; each element must be a CharSequence or the cast
        // fails.
        for(int i=0; i<milkRunValues.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText((CharSequence) milkRunValues.get(i));
            listContainer.addView(textView);
        }
    }

    @Override
    public com.microsoft.clarity.qi.BasePresenter createPresenter() {
        return new com.microsoft.clarity.pl.MRScreenPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept because setupViews looks up the list, the button and the back icon
        // in it on every resume.
        rootView = inflater.inflate(h.U1, container, false);
        return rootView;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(com.microsoft.clarity.Yn.CurrentOrderChangedEvent onCurrentOrderEvent) {
        // Only a dialog that is showing is dismissed; the dialog stays null until the first accept
        // tap.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        presenter.t();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.t();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids EventBus rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public final void cancelNotifications() {
        // getActivity must be non-null here, so this runs only while the fragment is attached.
        NotificationManager notificationManager = (NotificationManager) getActivity().
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(20);
        notificationManager.cancel(21);
    }

    private void setupViews() {
        cancelNotifications();
        listContainer = rootView.findViewById(g.Lh);
        // Clearing first stops repeated resumes from stacking duplicate rows when o1 adds them
        // again.
        listContainer.removeAllViews();
        progressButton = rootView.findViewById(g.Kh);
        ImageView ivBack = rootView.findViewById(g.u0);
        // The ids are stored so that a later accept tap sends the same list the screen was built
        // from.
        activeMilkRunIds = MROrderUtils.getActiveMilkRunIds();
        presenter.f0(activeMilkRunIds, getDatabase());
        progressButton.setOnClickListener(this::onAcceptClick);
        ivBack.setOnClickListener(this::onBackClick);
    }

    private void onAcceptClick(View view) {
        // The button stays disabled until T runs, which stops repeated taps from sending the
        // request twice.
        progressButton.setEnabled(false);
        RiderDialogData rd = new RiderDialogData();
        rd.setMessage(getString(n.T));
        progressDialog = new com.microsoft.clarity.Vi.RiderDialog(getContext(), rd);
        progressDialog.show();
        com.microsoft.clarity.jo.NewOrderAlert.o();
        presenter.K(activeMilkRunIds, getDatabase(), progressDialog);
    }

    private void onBackClick(View view) {
        if(getActivity() != null){
            getActivity().onBackPressed();
        }
    }
}
