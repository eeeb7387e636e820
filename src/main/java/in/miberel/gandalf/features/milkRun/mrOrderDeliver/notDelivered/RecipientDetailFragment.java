/*
 * Asks for a rider id and a code for a set of milk-run orders, sends them through the server's
 * markMROrderDeliver call and applies the reply to the local database. Submitting checks both
 * fields, shows a progress dialog and requests a location; a fresh fix goes to onLocationReceived
 * and a failure to onLocationFailed, and both end in markDelivered. markDelivered builds a JSON
 * body from the inputs, the orders and the location and enqueues the call. The reply closes the
 * dialog kept in progressDialog and updates or deletes each returned order locally. For a
 * non-empty reply it also pops two back-stack entries and posts a MilkRunOrderChangedEvent.
 */
package in.miberel.gandalf.features.milkRun.mrOrderDeliver.notDelivered;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Jm.LocationRequestBuilder;
import com.microsoft.clarity.Tm.h;
import com.microsoft.clarity.Vi.RiderDialog;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.ti.RiderPreferences;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.RiderApplication;
import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.milkRun.MROrdersData;
import in.miberel.gandalf.features.milkRun.mrOrderList.MROrderApiData;
import in.miberel.gandalf.location.api.LocationRequest2;
import in.miberel.gandalf.location.api.LocationRequestFailureException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class RecipientDetailFragment extends BaseFragment {

    /**
     * Raw list of MROrdersData.MROrder read from the MR_ORDER argument; it is also handed to the
     * JSON builder in markDelivered.
     */
    public ArrayList orders;

    public int [] orderIds;

    public EditText riderIdInput;

    public EditText codeInput;

    public MaterialButton submitButton;

    public MaterialButton backButton;

    public ImageView backIcon;

    public RiderDialog progressDialog;

    public RecipientDetailFragment() {
        super(0);
    }

    public static RecipientDetailFragment newInstance(ArrayList orders) {

        Bundle args = new Bundle();

        args.putSerializable("MR_ORDER", orders);

        RecipientDetailFragment fragment = new RecipientDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orders = (ArrayList) getArguments().getSerializable("MR_ORDER");
            // A missing or empty list leaves orderIds null; otherwise the ids keep list order, so
            // orders with ids 7 and 9 give {7, 9}.
            if(orders != null && orders.size() > 0) {
                orderIds = new int[orders.size()];
                for (int i = 0; i < orders.size(); i++) {
                    orderIds[i] = ((MROrdersData.MROrder)orders.get(i)).getOrderId();
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.microsoft.clarity.Em.h.A2, viewGroup, false);
        riderIdInput = view.findViewById(com.microsoft.clarity.Em.g.Um);
        codeInput = view.findViewById(com.microsoft.clarity.Em.g.Vm);
        submitButton = view.findViewById(com.microsoft.clarity.Em.g.os);
        backButton = view.findViewById(com.microsoft.clarity.Em.g.T3);
        backIcon = view.findViewById(com.microsoft.clarity.Em.g.u0);

        backButton.setOnClickListener(v -> onBackButtonClicked(v));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rider id is checked first and the code only after it passes; either failure
                // shows a short toast and returns before any dialog or request.
                if (!StringUtils.i(riderIdInput.getText().toString())) {
                    CommonUtils.u(getContext(), StringUtils.c(n.x2), Toast.LENGTH_SHORT);
                    return;
                } else if (!StringUtils.g(codeInput.getText().toString())) {
                    CommonUtils.u(getContext(), StringUtils.c(n.T7), Toast.LENGTH_SHORT);
                    return;
                }

                RiderDialogData data = new RiderDialogData();
                data.setTitle(getString(n.y5));
                data.setMessage(getString(n.z5));
                // Kept in a field so that the network callbacks can dismiss it; each submit
                // creates a new one.
                progressDialog = new RiderDialog(getContext(),data);
                BaseActivity.showDialog(progressDialog,getClass().getCanonicalName());
                // Started after the dialog is shown, so the dialog stays up through both the
                // location wait and the network call.
                requestLocation();

            }
        } );

        backIcon.setOnClickListener(v -> onBackIconClicked(v));

        return view;
    }

    private void onBackButtonClicked(View v) {
        BaseFragment.popBackStack(getContext());
    }
    /**
     * Unlike the back button, which pops the back stack directly, the icon goes through the
     * activity's own back handling.
     */
    private void onBackIconClicked(View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public final void requestLocation() {
        // Built from the application instance, so it does not depend on this fragment's context;
        // the two method references below receive either the location or the failure.
        LocationRequest2 request = new LocationRequest2.Builder(RiderApplication.requireInstance()).build();

        new LocationRequestBuilder()
                .q(request)
                .a(this::onLocationReceived)
                .c(this::onLocationFailed);

    }

    /**
     * The logging time is ignored; only the location is passed on.
     */
    public final void onLocationReceived(Location location, long mLoggingTime) {
        markDelivered(location);
    }

    // Falls back to the last known location when a fresh fix is unavailable.
    public final void onLocationFailed(LocationRequestFailureException e) {
        markDelivered(com.microsoft.clarity.Vn.LocationHelpers.d());
    }

    public final void markDelivered(Location location) {

        // Both fields are read here, at send time, so any text edited while the location was
        // pending is what gets sent.
        String delivered_by = riderIdInput.getText().toString();

        String deliver_code = codeInput.getText().toString();

        JSONObject jsonObject = com.microsoft.clarity.xl.MRDeliveryRequest.t0(delivered_by,deliver_code,4,orders,location);

        // Sent as the JSON text with content type application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());

        ResultBasedAPICallKt.enqueueCallback(h.a.s().markMROrderDeliver(RiderPreferences.B().w0(),requestBody),
                new Callback() {

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        t.printStackTrace();
                        // Checked for null and for showing, so a reply that arrives after the
                        // dialog was closed does not dismiss it again.
                        if(progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getContext(),n.L8, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if(progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Needs both a 2xx status and a non-null body; anything else goes to the
                        // else branch below.
                        if (response.isSuccessful() && response.body() != null) {

                            List<MROrderApiData.ServerData> dataList = ((MROrderApiData)response.body()).getServerDataList();
                            for(MROrderApiData.ServerData data: dataList) {
                                // Each returned entry is matched to a stored order by id; entries
                                // with no stored order go to deleteMrOrder instead.
                                MROrdersData.MROrder order = getDatabase().getMrOrder(data.getOrderId());
                                if(order != null) {
                                    // Messages compare case-insensitively, so SUCCESS also matches
                                    // the second branch. Invalid Rider Id forces status 4000 with
                                    // source 2, whatever status the server sent; success takes the
                                    // server status with source 1; state transition not possible
                                    // takes the server status with source 2. Each of the last two
                                    // shows its own toast.
                                    if(StringUtils.i(data.getMessage()) && data.getMessage().equalsIgnoreCase("Invalid Rider Id")) {
                                        order.getMrOrderDetails().setStatus(4000);
                                        order.setOrderStatusSource(2);

                                    } else if (StringUtils.i(data.getMessage()) && data.getMessage().equalsIgnoreCase("success")) {
                                        order.getMrOrderDetails().setStatus(data.getStatus());
                                        order.setOrderStatusSource(1);
                                        CommonUtils.u(getContext(), StringUtils.c(n.f9), Toast.LENGTH_SHORT);
                                    } else if(StringUtils.i(data.getMessage()) && data.getMessage().equalsIgnoreCase("state transition not possible")) {
                                        order.getMrOrderDetails().setStatus(data.getStatus());
                                        order.setOrderStatusSource(2);
                                        CommonUtils.u(getContext(), StringUtils.c(n.g9), Toast.LENGTH_SHORT);
                                    }
                                    // Runs for every found order, including one whose message
                                    // matched no branch and so keeps its old status and source.
                                    getDatabase().g2(order);
                                }

                                else {
                                    getDatabase().deleteMrOrder(data.getOrderId());
                                }

                            }

                            // These calls sit after the loop, so they run once per response,
                            // and not at all for an empty one.
                            if (!dataList.isEmpty()) {
                                // Two separate pops remove the two most recent back-stack
                                // transactions; popBackStack only schedules each pop, so both run
                                // after this callback returns.
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().getSupportFragmentManager().popBackStack();

                                CommonUtils.B(new com.microsoft.clarity.Yn.MilkRunOrderChangedEvent());
                            }
                        } else {
                            // Non-2xx responses and a missing body reuse onFailure with a null
                            // Call, so onFailure must not use its call argument.
                            onFailure(null,new Throwable("Api is not working"));
                        }
                    }
                });

    }
}
