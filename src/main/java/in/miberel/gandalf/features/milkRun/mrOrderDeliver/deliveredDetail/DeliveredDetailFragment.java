/*
 * Shows the milk-run orders passed in as a serialized list in a two-column grid, lets the rider
 * pick from it, then collects a recipient name, phone and signature and passes them to the
 * presenter. The screen has two states, switched by layout visibility: the grid with its action
 * row, and the recipient and signature panels. f1 moves to the second state and onBackToList
 * returns to the first. Button taps call the presenter, and the view callbacks drive the rest: A
 * turns the signature into a file and starts the submit, D queues the background photo upload, d1
 * re-enables submit, and x0 leaves the flow.
 */
package in.miberel.gandalf.features.milkRun.mrOrderDeliver.deliveredDetail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.MilkRunRecipients;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.qi.BasePresenter;
import com.microsoft.clarity.ti.RiderPreferences;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.milkRun.MROrdersData.MROrder;
import in.miberel.gandalf.utils.widgets.SignatureView;
import in.miberel.gandalf.workmanager.api.UploadPhotoWithWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

@Instrumented
public class DeliveredDetailFragment extends
        Hilt_DeliveredDetailFragment<com.microsoft.clarity.xl.DeliveredDetailPresenter, com.microsoft.clarity.xl.DeliveredDetailView>
        implements com.microsoft.clarity.xl.DeliveredDetailView {

    public static int pendingRequests = 0;

    public View rootView;
    public ArrayList<MROrder> orders;
    public LinearLayout listLayout, selectAllLayout, recipientLayout, actionLayout, signatureLayout;
    public SignatureView signatureView;

    public MaterialButton backButton, clearButton, submitButton;
    public com.microsoft.clarity.Vi.RiderDialog progressDialog;
    public TextView statusText;
    /**
     * Set only in f1 from its map tag and reused by the submit, photo and analytics calls, so it
     * stays 0 until f1 has run.
     */
    public int recipientType;
    public long uploadStartMillis;
    public String photoPath = null;

    /**
     * Rebuilt from groupedOrders' values each time initViews runs. It is cleared first so that
     * recreating the view does not add the same grid entries twice.
     */
    public final ArrayList orderItems = new ArrayList<>();
    public LinkedHashMap groupedOrders;
    public com.microsoft.clarity.xl.DeliveredDetailPresenter presenter;
    /**
     * Holds the order ids in the same order as orders and is built once in onCreate. Analytics
     * sends it as a bracketed string, for example [12, 34]. It stays null when the fragment has no
     * arguments.
     */
    public int[] orderIds;

    public DeliveredDetailFragment() {
        super(0);
    }

    /**
     * The orders travel in the argument bundle under MR_ORDER, and onCreate reads them back from
     * there.
     */
    public static DeliveredDetailFragment newInstance(ArrayList<MROrder> orders) {
        Bundle args = new Bundle();
        args.putSerializable("MR_ORDER", orders);
        DeliveredDetailFragment fragment = new DeliveredDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, orders and orderIds stay null, and onStart then passes null orders to
        // the presenter.
        if (getArguments() != null) {
            orders = (ArrayList<MROrder>) getArguments().getSerializable("MR_ORDER");
            orderIds = new int[orders.size()];
            for (int i = 0; i < orders.size(); i++) {
                orderIds[i] = orders.get(i).getOrderId();
            }
        }
        // If this throws, the error is only logged and groupedOrders is set to an empty map, so
        // initViews shows an empty grid.
        try {
            groupedOrders = MilkRunRecipients.a().b(RiderPreferences.B().a0());
        } catch (Exception e) {
            LogInstrumentation.e("DeliveredDetailFragment", "Exception " + e.getMessage());
            groupedOrders = new LinkedHashMap();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(h.W1, container, false);

        initViews();

        return rootView;
    }

    private void initViews() {
        listLayout = rootView.findViewById(g.L6);
        selectAllLayout = rootView.findViewById(g.Tm);
        recipientLayout = rootView.findViewById(g.ir);
        actionLayout = rootView.findViewById(g.O2);
        signatureLayout = rootView.findViewById(g.gr);

        submitButton = rootView.findViewById(g.hr);
        clearButton = rootView.findViewById(g.O4);
        backButton = rootView.findViewById(g.u0);

        signatureView = rootView.findViewById(g.lr);

        EditText recipientName = rootView.findViewById(g.Um);
        EditText recipientPhone = rootView.findViewById(g.Vm);

        // Starting state: the grid and action row are visible, and the select-all, recipient and
        // signature panels are hidden.
        listLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.VISIBLE);
        selectAllLayout.setVisibility(View.GONE);
        recipientLayout.setVisibility(View.GONE);
        signatureLayout.setVisibility(View.GONE);
        statusText = rootView.findViewById(g.It);

        RecyclerView placementListView = rootView.findViewById(g.M6);
        placementListView.setHasFixedSize(true);
        orderItems.clear();
        orderItems.addAll(groupedOrders.values());

        // The adapter works over orderItems, and the grid layout manager below lays its rows out
        // in two spans.
        com.microsoft.clarity.to.SingleChoiceAdapter adapter = new com.microsoft.clarity.to.SingleChoiceAdapter(getContext(), orderItems
                , 2, 0, null);
        placementListView.setAdapter(adapter);

        GridLayoutManager manager
                = new GridLayoutManager(getContext(), 2);

        placementListView.setLayoutManager(manager);

        // Row taps come through this touch listener, which passes the tapped adapter position on
        // to onOrderTapped.
        placementListView.addOnItemTouchListener(
                new com.microsoft.clarity.fo.RowTapListener(getContext(), (view, position) -> onOrderTapped(adapter, view, position))
        );

        rootView.findViewById(g.S3).setOnClickListener(this::goBack);
        // Next hands the adapter, the grouping and the typed name and phone to the presenter. The
        // switch to the signature panel happens only when f1 is called, because f1 is the only
        // place that shows that panel.
        rootView.findViewById(g.Ei).setOnClickListener(v-> onRecipientNext(adapter, recipientName, recipientPhone, v));
        clearButton.setOnClickListener(this::onClearSignature);
        backButton.setOnClickListener(v -> onBackToList(adapter, v));
        submitButton.setOnClickListener(v -> onSubmitSignature(recipientName, recipientPhone, v));
    }

    /* Handle Order selection Ui*/
    public final void onOrderTapped(com.microsoft.clarity.to.SingleChoiceAdapter adapter, View view, int position) {
        // Updates the adapter at the tapped position and redraws every row. The select-all row is
        // then shown when adapter.p is above 1 and hidden otherwise.
        adapter.l(position);
        adapter.c(position);
        adapter.notifyDataSetChanged();
        if (adapter.p <= 1) {
            hideSelectAll();
        } else if (adapter.p > 1) {
            showSelectAll();
        }
    }

    public final void showSelectAll() {
        selectAllLayout.setVisibility(View.VISIBLE);
    }

    public final void hideSelectAll() {
        selectAllLayout.setVisibility(View.GONE);
    }

    /**
     * Restores the grid state and sets select-all visibility from adapter.p with the same rule as
     * onOrderTapped. This way, going back keeps the select-all row in line with the adapter.
     */
    public final void onBackToList(com.microsoft.clarity.to.SingleChoiceAdapter adapter, View view) {
        listLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.VISIBLE);
        recipientLayout.setVisibility(View.GONE);
        signatureLayout.setVisibility(View.GONE);
        if (adapter.p <= 1) {
            selectAllLayout.setVisibility(View.GONE);
        } else {
            selectAllLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onRecipientNext(com.microsoft.clarity.to.SingleChoiceAdapter adapter
            , EditText recipientName, EditText recipientPhone, View view) {
        presenter.g(adapter, groupedOrders
                , recipientName.getText().toString(), recipientPhone.getText().toString());
    }

    /**
     * Sends the stored recipientType, the typed name and phone, and the signature view to the
     * presenter. Submit is not disabled here; that happens later in A or D.
     */
    public final void onSubmitSignature(EditText recipientName, EditText recipientPhone, View view) {
        presenter.V(recipientType, recipientName.getText().toString()
                , recipientPhone.getText().toString(), signatureView);
        UiHelpers.w(getContext());
        HashMap properties = new HashMap();
        properties.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        properties.put("order_ids", Arrays.toString(orderIds));
        properties.put("delivery_recipient_type", String.valueOf(recipientType));
        analytics.Analytics.trackEvent("Submit Button of Signature in Milk Run", properties);
    }

    private void goBack(View view) {
        BaseFragment.popBackStack(getContext());
    }

    private void onClearSignature(View view) {
        signatureView.clear();
        HashMap properties = new HashMap();
        properties.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        properties.put("order_ids", Arrays.toString(orderIds));
        analytics.Analytics.trackEvent("Ecom order clear signature button", properties);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so coming back to the screen hands the orders to the presenter
        // again.
        presenter.j(orders);
    }

    @Override
    public BasePresenter createPresenter() {
        return new com.microsoft.clarity.xl.DeliveredDetailPresenterImpl();
    }

    @Override
    public void setPresenter(com.microsoft.clarity.xl.DeliveredDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void I0(String message) {
        statusText.setText(message);
    }

    @Override
    public void f1(Integer mapTag, String address, String recipientName, String recipientPhone) {
        // Keeps the map tag as recipientType for the later submit, swaps to the recipient and
        // signature panels, and logs the typed name and phone with the event.
        recipientType = mapTag;
        listLayout.setVisibility(View.GONE);
        selectAllLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);

        recipientLayout.setVisibility(View.VISIBLE);
        signatureLayout.setVisibility(View.VISIBLE);
        HashMap properties = new HashMap();
        properties.put("rider_id", String.valueOf(RiderPreferences.B().w0()));
        properties.put("order_ids", Arrays.toString(orderIds));
        properties.put("recipient_name", recipientName);
        properties.put("recipient_phone", recipientPhone);
        properties.put("delivery_recipient_type", String.valueOf(recipientType));
        analytics.Analytics.trackEvent("Next button on Recipient in Milk Run", properties);
    }

    @Override
    public void A(Bitmap bitmap, String ref, String name, String phone) {
        // If FileHelpers.p returns a null path, or a file shorter than 10 bytes, the signature is
        // treated as unusable. A toast is shown and nothing is sent to the presenter.
        photoPath = com.microsoft.clarity.bo.FileHelpers.p(bitmap, ref, getContext());
        if (photoPath != null
                && new File(photoPath)
                .length() >= 10) {

            // Submit stays disabled while the dialog is showing. d1 is the only shown place that
            // enables it again.
            submitButton.setEnabled(false);
            RiderDialogData groupCancel = new RiderDialogData();
            groupCancel.setTitle(getString(n.K));
            groupCancel.setMessage(getString(n.T));
            progressDialog = new com.microsoft.clarity.Vi.RiderDialog(getContext(), groupCancel);
            progressDialog.show();
            // The progress dialog goes to the presenter together with the file path, the recipient
            // details and the orders.
            presenter.O(photoPath, recipientType, name, phone, orders, progressDialog);

        } else {
            CommonUtils.u(getContext(), StringUtils.c(n.sk), 0);
        }
    }

    @Override
    public void D(SignedPhotoUrlData.Post_objects objects, String imageTimeStamp, ArrayList ids) {

        // Submit is disabled and the start time is recorded even when the guard below skips the
        // upload.
        submitButton.setEnabled(false);
        uploadStartMillis = System.currentTimeMillis();
        // With null or empty ids, or a blank timestamp, nothing is queued. Otherwise the job is
        // tagged with the id of the first entry, which must be an MROrder. For example, ids
        // holding orders 501 and 502 give an associatedId of "501".
        if (ids != null && !ids.isEmpty() && !TextUtils.isEmpty(imageTimeStamp)) {

            UploadPhotoWithWorker.PhotoWork task =
                    new UploadPhotoWithWorker.PhotoWork.Builder(objects.getFields(), objects.getUrl(), imageTimeStamp)
                            .tag("JOB_SIGN_UPLOAD")
                            .associatedId(String.valueOf(((MROrder) ids.get(0)).getOrderId()))
                            .build();
            UploadPhotoWithWorker.Companion.enqueue(task);

        }

    }

    @Override
    public void a(String msg) {
        CommonUtils.u(getContext(), msg, 0);
    }

    @Override
    public void d1() {
        submitButton.setEnabled(true);
    }

    @Override
    public void x0() {
        // Two back-stack entries are popped, this screen and the one under it.
        // MilkRunOrderChangedEvent is then posted through CommonUtils.B.
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().popBackStack();
        CommonUtils.B(new com.microsoft.clarity.Yn.MilkRunOrderChangedEvent());
    }
}
