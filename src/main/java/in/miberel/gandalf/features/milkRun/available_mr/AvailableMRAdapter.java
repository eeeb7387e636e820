/*
 * Shows one row per milk run in a RecyclerView and handles the rider's actions on each row:
 * closing an open run, marking a closed run as returned, calling, navigating and opening the trip.
 * Each bind records the run on its holder and starts an asynchronous location request. Results are
 * applied only if the holder still shows the same run, which protects recycled rows. Close and
 * return confirmations go through a dialog and a progress dialog, a location lookup, and a JSON
 * POST holding the trip id and coordinates. The server's answer then either removes the run from
 * the list and local storage or keeps it as closed and reloads every run. The static needsRefresh
 * flag is how a removal is reported outside the adapter when other rows remain.
 */
package in.miberel.gandalf.features.milkRun.available_mr;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Jm.LocationRequestBuilder;
import com.microsoft.clarity.Tm.h;
import com.microsoft.clarity.Vi.RiderDialog;
import com.microsoft.clarity.Vn.OrderScreenHelpers;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.Vn.LocationHelpers;
import com.microsoft.clarity.pi.BaseListAdapter;
import com.microsoft.clarity.pi.BaseRowHolder;
import com.microsoft.clarity.pl.PendingAwbsDialog;
import com.microsoft.clarity.qo.BaseAlertDialog;
import analytics.Analytics;
import com.microsoft.clarity.rl.PhoneNumberPickListener;
import com.microsoft.clarity.rl.MilkRunClickListener;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.MainActivity;
import in.miberel.gandalf.RiderApplication;
import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.dom.CommonNetworkClasses.ResponseBean;
import in.miberel.gandalf.dom.CommonNetworkClasses.ReturnOrderAsPaytmRun;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.milkRun.MRData;
import in.miberel.gandalf.features.milkRun.MROrdersData;
import in.miberel.gandalf.location.api.LocationRequest2;
import in.miberel.gandalf.location.api.LocationRequestFailureException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter owns the list behind the rows and rebinds a row whenever it scrolls into view. Every
 * listener on a row is attached again on each bind, replacing the ones set for the row's previous
 * run.
 */
public class AvailableMRAdapter extends BaseListAdapter {
    /**
     * Used for strings, dialogs and toasts. onTripClick casts it to BaseActivity and removeMilkRun
     * checks it for MainActivity, so it is expected to be an Activity and not an application
     * context.
     */
    private final Context context;

    /**
     * The list behind the rows. It is the caller's list until markMilkRunClosed replaces it with a
     * fresh list from c().getAllMilkRuns(), so a reference taken earlier through getItems stops
     * tracking the adapter after that.
     */
    private ArrayList<MRData> items;
    private final PhoneNumberPickListener contactDialer;
    private final MilkRunClickListener tripHandler;
    /**
     * The run whose id matches this value gets its status icon shown. Every other row hides the
     * icon.
     */
    private final int selectedMilkRunId;

    /**
     * Shared by all instances because it is static. removeMilkRun sets it to true when a run is
     * removed and rows remain, and nothing in this class sets it back to false.
     */
    public static boolean needsRefresh = false;

    public AvailableMRAdapter(Context context, ArrayList<MRData> items, int selectedMilkRunId, PhoneNumberPickListener contactDialer, MilkRunClickListener tripHandler) {
        super(context);

        this.items = new ArrayList<>();
        // The caller's list becomes the backing list itself, not a copy, so additions and removals
        // made on either side are seen by both.
        this.items = items;

        this.context = context;
        this.selectedMilkRunId = selectedMilkRunId;
        this.contactDialer = contactDialer;
        this.tripHandler = tripHandler;
    }

    /**
     * Builds the body used by both the close and the return requests. Latitude and longitude are
     * sent as decimal strings produced by Double.toString, not as JSON numbers. For example,
     * latitude 12.5 becomes "12.5". A JSONException is only printed, and the object is returned
     * with whatever keys were put before it.
     */
    private static JSONObject buildTripLocationJson(int tripId, Location location) {
        String latitude = Double.toString(location.getLatitude());
        String longitude = Double.toString(location.getLongitude());

        JSONObject object = new JSONObject();
        try {
            object.put("trip_id", tripId);
            object.put("latitude", latitude);
            object.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Appends only runs the list does not already contain, compared with MRData.equals, then
     * notifies the new range at the end. For example, with 3 rows and 4 incoming runs of which 1
     * is already present, the list grows to 6 and the range (3, 3) is announced. If every incoming
     * run is a duplicate, an empty range is announced.
     */
    public void addItems(ArrayList<MRData> items) {
        int prevCount = this.items.size();
        for (MRData item : items) {
            if (!this.items.contains(item)) {
                this.items.add(item);
            }
        }
        notifyItemRangeInserted(prevCount, this.items.size() - prevCount);
    }

    public void clearItems() {
        // Because the list is shared with the caller, this also empties the list the caller passed
        // in.
        items.clear();
        notifyDataSetChanged();
    }

    public ArrayList<MRData> getItems(){
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so RecyclerView sees no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public MRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view comes from UiHelpers.y with the parent's context. The holder then looks up
        // its child views once, so binds do not search the view tree again.
        View view = UiHelpers.y(parent.getContext(), com.microsoft.clarity.Em.h.M5, parent);
        return new MRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MRViewHolder viewHolder = (MRViewHolder) holder;
        bindMilkRunRow(viewHolder, position);
    }

    /**
     * Chooses one of three displays. A closed run gets its return details. An open run of trip
     * type 1 gets its status and order count plus its return details. Any other open run gets its
     * pickup details. Setting boundMilkRun first matters: the location callbacks started below
     * compare against it to tell whether the holder has been rebound to another run meanwhile.
     */
    private void bindMilkRunRow(MRViewHolder holder, int position) {
        final MRData milkRun = items.get(position);
        holder.boundMilkRun = milkRun;

        if (milkRun.getMilkRunId() == selectedMilkRunId) {
            MRViewHolder.getStatusIcon(holder).setVisibility(View.VISIBLE);
        } else {
            MRViewHolder.getStatusIcon(holder).setVisibility(View.GONE);
        }

        // The status is compared to MRData.CLOSED ignoring case, so "closed" and "CLOSED" both
        // count. getMilkRunStatus must not return null here or in the click handlers.
        if (milkRun.getMilkRunStatus().equalsIgnoreCase(MRData.CLOSED)) {
            MRViewHolder.getStatusText(holder).setText(n.V);
            MRViewHolder.getActionIcon(holder).setImageResource(com.microsoft.clarity.Em.f.J0);
            MRViewHolder.getStatusLayout(holder).setVisibility(View.GONE);
            // For closed runs the status layout is hidden and the title, address and buttons are
            // filled in only when the location request ends, whether it succeeds or fails.
            fetchLocationForBind(holder, milkRun);
        } else {
            MRViewHolder.getStatusText(holder).setText(n.B);
            MRViewHolder.getActionIcon(holder).setImageResource(com.microsoft.clarity.Em.f.k0);
            MRViewHolder.getStatusLayout(holder).setVisibility(View.VISIBLE);
            // The pickup time string goes to DateTimeUtils.G together with the pattern it is
            // expected to match and the "h a" output pattern, and the result fills the n.s9 format
            // string.
            String pickupInTime = com.microsoft.clarity.Zn.DateTimeUtils.G(milkRun.getPickupTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "h a");
            MRViewHolder.getSellerText(holder).setText(String.format(context.getString(n.s9), pickupInTime));
            // Counts 0 and 1 use the n.E format string and every other count uses n.F. For
            // example, 1 order uses n.E and 2 orders use n.F.
            if (milkRun.getOrderCount() == 0 || milkRun.getOrderCount() == 1) {
                MRViewHolder.getOrderCountText(holder).setText(
                        String.format(StringUtils.c(n.E),
                                milkRun.getOrderCount())
                );
            } else {
                MRViewHolder.getOrderCountText(holder).setText(
                        String.format(StringUtils.c(n.F),
                                milkRun.getOrderCount())
                );
            }

            // Trip type 1 shows return details even while open. Every other trip type shows pickup
            // details, and the navigate button depends on whether a location was obtained.
            if (milkRun.isTripType() == 1) {
                fetchLocationForBind(holder, milkRun);
            } else {
                LocationRequest2 locationRequest = new LocationRequest2.Builder(RiderApplication.requireInstance()).build();
                // The row is filled in only if the holder still points to this exact run object.
                // If the row was recycled to another run before the result arrived, the result is
                // dropped.
                new LocationRequestBuilder().q(locationRequest)
                        .a((location, ts) -> { if (holder.boundMilkRun == milkRun) bindPickupDetailsWithLocation(holder, milkRun, location, ts); })
                        .c(ex -> { if (holder.boundMilkRun == milkRun) bindPickupDetailsWithoutLocation(holder, milkRun, ex); });
            }
        }

        MRViewHolder.getPickupLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closed run: asks to confirm the return. Any other run: counts its orders to
                // build the close confirmation.
                if (milkRun.getMilkRunStatus().equalsIgnoreCase(MRData.CLOSED)) {
                    final BaseAlertDialog alertDialog = new BaseAlertDialog(context, context.getString(n.A0));
                    alertDialog.m(DialogInterface.BUTTON_NEGATIVE, StringUtils.c(n.N), (dialog, which) -> alertDialog.dismiss());
                    alertDialog.m(DialogInterface.BUTTON_POSITIVE, StringUtils.c(n.f0), (dialog, which) -> confirmReturn(alertDialog, milkRun, dialog, which));
                    BaseActivity.showDialogWithTag(alertDialog, this.getClass().getCanonicalName());

                    // The analytics event is logged when the dialog is shown, not when the rider
                    // confirms, so cancelled dialogs are counted too.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("rider_id", String.valueOf(com.microsoft.clarity.ti.RiderPreferences.B().w0()));
                    params.put("milk_run_id", String.valueOf(milkRun.getMilkRunId()));
                    Analytics.trackEvent("Return Milk Run", params);
                } else {
                    ArrayList<MROrdersData.MROrder> MROrders = c().H1(milkRun.getMilkRunId());

                    float totalCollectableAmount = 0;
                    int nonDeliveredOrdersCount = 0;
                    int allOrderCountNotDeletedForMilkRun = 0;

                    // Status 1, 3 or 4 counts as not delivered. Status 5 with payment mode 1 adds
                    // the order's amount. Every status other than 5 counts toward
                    // allOrderCountNotDeletedForMilkRun. For example, orders with statuses 1, 5
                    // (mode 1, amount 200) and 2 give 1 not delivered, 200 collectable and 2 not
                    // deleted. An empty list leaves all three at zero.
                    if (MROrders.size() > 0) {
                        for (MROrdersData.MROrder order : MROrders) {
                            if (order.getMrOrderDetails().getStatus() == 3 ||
                                    order.getMrOrderDetails().getStatus() == 1 ||
                                    order.getMrOrderDetails().getStatus() == 4) {
                                nonDeliveredOrdersCount += 1;
                            } else if (order.getMrOrderDetails().getStatus() == 5 && order.getMrOrderDetails().getPaymentMode() == 1) {
                                totalCollectableAmount += order.getMrOrderDetails().getAmount();
                            }

                            if (order.getMrOrderDetails().getStatus() != 5) {
                                allOrderCountNotDeletedForMilkRun += 1;
                            }
                        }
                    }

                    // The title and message come from the two totals. Both positive gives a count
                    // title and an amount message. An amount only gives an amount title.
                    // Undelivered orders only gives a count title. Any other combination,
                    // including no orders at all, gives n.N8. The message stays empty unless both
                    // totals are positive.
                    String title = "";
                    String message = "";
                    if (nonDeliveredOrdersCount > 0 && totalCollectableAmount > 0) {
                        title = nonDeliveredOrdersCount == 1 ? String.format(context.getString(n.d9), nonDeliveredOrdersCount) : String.format(context.getString(n.e9), nonDeliveredOrdersCount);
                        message = String.format(context.getString(n.K8), totalCollectableAmount);
                    } else if (nonDeliveredOrdersCount == 0 && totalCollectableAmount > 0) {
                        title = String.format(context.getString(n.K8), totalCollectableAmount);
                    } else if (nonDeliveredOrdersCount > 0 && totalCollectableAmount == 0) {
                        title = nonDeliveredOrdersCount == 1 ? String.format(context.getString(n.d9), nonDeliveredOrdersCount) : String.format(context.getString(n.e9), nonDeliveredOrdersCount);
                    } else {
                        title = context.getString(n.N8);
                    }

                    // Closing is offered for trip type 0, or for trip type 1 when every order has
                    // status 5. Any other run only gets an information dialog with no close
                    // action.
                    if (milkRun.isTripType() == 0 || (milkRun.isTripType() == 1 && allOrderCountNotDeletedForMilkRun == 0)) {
                        // The loop changes the counter, so it is copied into a final local before
                        // the confirm lambda captures it.
                        final int orderCount = allOrderCountNotDeletedForMilkRun;
                        final BaseAlertDialog alertDialog = new BaseAlertDialog(context, title, String.format(context.getString(n.O8), message));
                        alertDialog.m(DialogInterface.BUTTON_NEGATIVE, context.getString(n.N), (dialog, which) -> alertDialog.dismiss());
                        alertDialog.m(DialogInterface.BUTTON_POSITIVE, context.getString(n.f0), (dialog, which) -> confirmClose(alertDialog, milkRun, orderCount, dialog, which));
                        BaseActivity.showDialogWithTag(alertDialog, this.getClass().getCanonicalName());

                        HashMap<String, String> params = new HashMap<>();
                        params.put("rider_id", String.valueOf(com.microsoft.clarity.ti.RiderPreferences.B().w0()));
                        params.put("milk_run_id", String.valueOf(milkRun.getMilkRunId()));
                        Analytics.trackEvent("Close Milk Run", params);
                    } else {
                        final BaseAlertDialog alertDialog = new BaseAlertDialog(context, context.getString(n.Y8));
                        // Not cancelable, so the positive button is the only way to dismiss this
                        // dialog.
                        alertDialog.setCancelable(false);
                        alertDialog.m(DialogInterface.BUTTON_POSITIVE, m_2.getString(n.Q), (dialog, which) -> alertDialog.dismiss());
                        BaseActivity.showDialogWithTag(alertDialog, this.getClass().getCanonicalName());
                    }

                }

            }

            // Dismisses the confirmation, shows a progress dialog and starts the location lookup.
            // The progress dialog is passed down and dismissed in the network callbacks. The count
            // passed on is the number of orders whose status is not 5, which later steps receive
            // as nonDeliveredCount.
            private void confirmClose(BaseAlertDialog alertDialog, MRData milkRun, int allOrderCount, DialogInterface dialog, int which) {
                alertDialog.dismiss();

                RiderDialogData data = new RiderDialogData();
                data.setMessage(context.getString(n.T));
                RiderDialog progressDialog = new RiderDialog(context, data);
                progressDialog.show();

                fetchLocationForClose(milkRun, allOrderCount, progressDialog);
            }

            // Same sequence as confirmClose but ends in the return request, which takes no order
            // count.
            private void confirmReturn(BaseAlertDialog alertDialog, MRData milkRun, DialogInterface dialog, int which) {
                alertDialog.dismiss();

                RiderDialogData data = new RiderDialogData();
                data.setMessage(StringUtils.c(n.T));
                RiderDialog progressDialog = new RiderDialog(m_2, data);
                progressDialog.show();

                fetchLocationForReturn(milkRun, progressDialog);
            }
        });

        // The return, call and navigate areas each delegate to a handler that gets the run
        // captured for this bind.
        MRViewHolder.getReturnLayout(holder).setOnClickListener(view -> onTripClick(milkRun, view));

        MRViewHolder.getCallLayout(holder).setOnClickListener(view -> onCallSellerClick(milkRun, view));

        MRViewHolder.getNavLayout(holder).setOnClickListener(view -> onNavigateClick(milkRun, view));
    }

    /**
     * Runs when a location was obtained, so the navigate button is shown. The title combines the
     * seller and cluster names through n.l9. The call button is shown only when StringUtils.i
     * accepts the pickup contact number, and otherwise INVISIBLE keeps its space in the layout.
     */
    private void bindPickupDetailsWithLocation(MRViewHolder holder, MRData milkRun, Location userLocation, long ts) {
        MRViewHolder.getAddressText(holder).setVisibility(View.VISIBLE);
        MRViewHolder.getTitleText(holder).setText(
                String.format(
                        context.getString(n.l9),
                        milkRun.getSellerName(),
                        milkRun.getClusterName()
                )
        );

        MRViewHolder.getAddressText(holder).setText(milkRun.getPickupAddress());

        MRViewHolder.getNavLayout(holder).setVisibility(View.VISIBLE);

        if (StringUtils.i(milkRun.getPickupContactNo())) {
            MRViewHolder.getCallLayout(holder).setVisibility(View.VISIBLE);
        } else {
            MRViewHolder.getCallLayout(holder).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same as bindPickupDetailsWithLocation except that the navigate button is made INVISIBLE
     * because no location was obtained.
     */
    private void bindPickupDetailsWithoutLocation(MRViewHolder holder, MRData milkRun, LocationRequestFailureException exception) {
        MRViewHolder.getAddressText(holder).setVisibility(View.VISIBLE);
        MRViewHolder.getTitleText(holder).setText(
                String.format(
                        context.getString(n.l9),
                        milkRun.getSellerName(),
                        milkRun.getClusterName()
                )
        );

        MRViewHolder.getAddressText(holder).setText(milkRun.getPickupAddress());

        MRViewHolder.getNavLayout(holder).setVisibility(View.INVISIBLE);

        if (StringUtils.i(milkRun.getPickupContactNo())) {
            MRViewHolder.getCallLayout(holder).setVisibility(View.VISIBLE);
        } else {
            MRViewHolder.getCallLayout(holder).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the same rule as the bind: a closed run or trip type 1 navigates to the return
     * coordinates, and any other run goes to the pickup coordinates. The first argument is the
     * analytics label, and the coordinates are passed as strings.
     */
    private void onNavigateClick(MRData milkRun, View view) {
        if (milkRun.getMilkRunStatus().equalsIgnoreCase(MRData.CLOSED) || milkRun.isTripType() == 1) {
            OrderScreenHelpers.I("Nav Return Address from Milk Run", String.valueOf(milkRun.getMilkRunId()), context, String.valueOf(milkRun.getReturnLatitude()), String.valueOf(milkRun.getReturnLongitude()));
        } else {
            OrderScreenHelpers.I("Nav Seller from Milk Run", String.valueOf(milkRun.getMilkRunId()), context, String.valueOf(milkRun.getPickupLatitude()), String.valueOf(milkRun.getPickupLongitude()));
        }
    }

    /**
     * Dials the return contact under the same rule as navigation, and the pickup contact
     * otherwise. The analytics event is logged for every tap, after the number is handed to
     * contactDialer.
     */
    private void onCallSellerClick(MRData milkRun, View view) {
        if (milkRun.getMilkRunStatus().equalsIgnoreCase(MRData.CLOSED) || milkRun.isTripType() == 1) {
            contactDialer.w1(milkRun.getReturnContactNo());
        } else {
            contactDialer.w1(milkRun.getPickupContactNo());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("rider_id", String.valueOf(com.microsoft.clarity.ti.RiderPreferences.B().w0()));
        params.put("milk_run_id", String.valueOf(milkRun.getMilkRunId()));
        Analytics.trackEvent("Call Seller from Milk Run", params);
    }

    /**
     * Trip type 1 in any status, or an open run of trip type 0, goes to tripHandler.B0 with the
     * run id. Every other case, such as a closed trip type 0 run, shows the stored list of
     * remaining orders instead.
     */
    private void onTripClick(MRData milkRun, View view) {
        if ((milkRun.isTripType() == 0 && !milkRun.getMilkRunStatus().equalsIgnoreCase(MRData.CLOSED))
                || milkRun.isTripType() == 1
        ) {
            tripHandler.B0(milkRun.getMilkRunId());
        } else {
            //Show remaining orders
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type ArrayList<String> at runtime
            // so Gson can build a typed list.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            // The remaining orders are stored as a JSON array string, in the form
            // markMilkRunClosed writes, and are parsed back here. The dialog is shown on the
            // activity's fragment manager, so context must be a BaseActivity.
            ArrayList<String> remainingOrders = GsonInstrumentation.fromJson(gson, c().R1(milkRun.getMilkRunId()).getRemainingOrderList(), type);
            PendingAwbsDialog.V1(remainingOrders, 2).show(((BaseActivity) context).getSupportFragmentManager(), PendingAwbsDialog.class.getCanonicalName());
        }
    }

    /**
     * Both outcomes lead to bindReturnDetails: on success with the fresh location, on failure with
     * LocationHelpers.d(). Each callback first checks that the holder still shows this run.
     */
    private void fetchLocationForBind(MRViewHolder holder, MRData milkRun) {
        LocationRequest2 locationRequest = new LocationRequest2.Builder(RiderApplication.requireInstance()).build();

        new LocationRequestBuilder().q(locationRequest)
                .a((location, ts) -> { if (holder.boundMilkRun == milkRun) onReturnBindLocationReceived(holder, milkRun, location, ts); })
                .c(ex -> { if (holder.boundMilkRun == milkRun) onReturnBindLocationFailed(holder, milkRun, ex); });
    }

    private void onReturnBindLocationReceived(MRViewHolder holder, MRData milkRun, Location location, long ts) {
        bindReturnDetails(holder, milkRun, location);
    }

    private void onReturnBindLocationFailed(MRViewHolder holder, MRData milkRun, LocationRequestFailureException ex) {
        bindReturnDetails(holder, milkRun, LocationHelpers.d());
    }

    /**
     * The title shows the return place name through n.q9. The address row is removed with GONE
     * when StringUtils.i rejects the return address. The navigate button depends on
     * OrderScreenHelpers.o applied to the given location and the return coordinates, and the call
     * button on the return contact number.
     */
    private void bindReturnDetails(MRViewHolder holder, MRData milkRun, Location myLocation) {
        MRViewHolder.getTitleText(holder).setText(String.format(context.getString(n.q9), milkRun.getReturnPlaceName()));

        if (StringUtils.i(milkRun.getReturnAddress())) {
            MRViewHolder.getAddressText(holder).setVisibility(View.VISIBLE);
            MRViewHolder.getAddressText(holder).setText(milkRun.getReturnAddress());
        } else {
            MRViewHolder.getAddressText(holder).setVisibility(View.GONE);
        }

        if (OrderScreenHelpers.o(myLocation, String.valueOf(milkRun.getReturnLatitude()), String.valueOf(milkRun.getReturnLongitude()))) {
            MRViewHolder.getNavLayout(holder).setVisibility(View.VISIBLE);
        } else {
            MRViewHolder.getNavLayout(holder).setVisibility(View.INVISIBLE);
        }

        if (StringUtils.i(milkRun.getReturnContactNo())) {
            MRViewHolder.getCallLayout(holder).setVisibility(View.VISIBLE);
        } else {
            MRViewHolder.getCallLayout(holder).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike the bind lookups, there is no holder check here, because the row may have changed.
     * Either outcome sends the close request, using LocationHelpers.d() when the lookup fails.
     */
    private void fetchLocationForClose(MRData milkRun, int nonDeliveredCount, RiderDialog progressDialog) {
        LocationRequest2 locationRequest = new LocationRequest2.Builder(RiderApplication.requireInstance()).build();

        new LocationRequestBuilder().q(locationRequest)
                .a((location, ts) -> onCloseLocationReceived(milkRun, nonDeliveredCount, progressDialog, location, ts))
                .c(ex -> onCloseLocationFailed(milkRun, nonDeliveredCount, progressDialog, ex));
    }

    private void onCloseLocationReceived(MRData milkRun, int nonDeliveredCount, RiderDialog progressDialog, Location location, long ts) {
        closeMilkRun2(milkRun, nonDeliveredCount, progressDialog, location);
    }

    private void onCloseLocationFailed(MRData milkRun, int nonDeliveredCount, RiderDialog progressDialog, LocationRequestFailureException ex) {
        closeMilkRun2(milkRun, nonDeliveredCount, progressDialog, LocationHelpers.d());
    }

    /**
     * Sends the close request for the rider id from RiderPreferences and updates the list
     * according to the reply. Every path that reaches onFailure, including the error-body
     * fallbacks below, ends with the failure toast.
     */
    private void closeMilkRun2(final MRData milkRun, final int nonDeliveredCount, final RiderDialog progressDialog, Location location) {
        JSONObject object = buildTripLocationJson(milkRun.getMilkRunId(), location);
        MediaType mediaType = MediaType.parse("application/json");
        // object is a non-null JSONObject, so the instanceof test holds and the body text comes
        // from JSONObjectInstrumentation.toString.
        RequestBody body = RequestBody.create(mediaType, !(object instanceof JSONObject) ? object.toString() : JSONObjectInstrumentation.toString(object));
        ResultBasedAPICallKt.enqueueCallback(h.a.s().closeMilkRun(com.microsoft.clarity.ti.RiderPreferences.B().w0(), body), new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // The dialog is dismissed only if it is still showing, because onResponse may
                // already have dismissed it before falling back to this method.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                CommonUtils.u(context, "Failed to close the Milk Run. Please try again.", Toast.LENGTH_SHORT);

            }

            @Override
            public void onResponse(Call call, Response response) {
                // A null response is ignored entirely: no dismissal, toast or list change.
                if (response != null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.isSuccessful()) {
                        // Success is recognised only by the exact reply text, compared ignoring
                        // case. A successful reply with any other message only dismisses the
                        // dialog.
                        if (((ReturnOrderAsPaytmRun) response.body()).getMessage().equalsIgnoreCase("Milk Run closed successfully")) {
                            // Trip type 0 with a positive count keeps the row as a closed run,
                            // with the AWB list from the reply. Anything else removes it. For
                            // example, trip type 0 with a count of 2 is marked closed, while trip
                            // type 1 is removed.
                            if (nonDeliveredCount > 0 && milkRun.isTripType() == 0) {
                                markMilkRunClosed(milkRun, ((ReturnOrderAsPaytmRun) response.body()).getAwbsToDeliver());
                            } else {
                                removeMilkRun(milkRun);
                            }

                            CommonUtils.u(context, ((ReturnOrderAsPaytmRun) response.body()).getMessage(), Toast.LENGTH_SHORT);
                        } else if (((ReturnOrderAsPaytmRun) response.body()).getMessage().equalsIgnoreCase("Milk Run already closed")) {
                            removeMilkRun(milkRun);

                            CommonUtils.u(context, ((ReturnOrderAsPaytmRun) response.body()).getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        ReturnOrderAsPaytmRun errorData = null;

                        try {
                            // The error body is parsed into the same reply type. A parse failure
                            // is recorded to Crashlytics and leaves errorData null, which leads to
                            // the generic failure.
                            errorData = StringUtils.b(ReturnOrderAsPaytmRun.class, response);
                        } catch (IOException | JSONException | JsonSyntaxException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }

                        if (errorData != null) {
                            // Only a 400 reply is examined by message. "Invalid Rider Id" removes
                            // the run. "state transition not possible" follows the same
                            // close-or-remove split as success but with no remaining-order list.
                            // Any other message or status code falls back to onFailure.
                            if (response.code() == 400) {
                                if (errorData.getMessage().equalsIgnoreCase("Invalid Rider Id")) {
                                    removeMilkRun(milkRun);

                                    CommonUtils.u(context, errorData.getMessage(), Toast.LENGTH_SHORT);
                                } else if (errorData.getMessage().equalsIgnoreCase("state transition not possible")) {
                                    if (nonDeliveredCount > 0 && milkRun.isTripType() == 0) {
                                        markMilkRunClosed(milkRun, null);
                                    } else {
                                        removeMilkRun(milkRun);
                                    }

                                    CommonUtils.u(context, errorData.getMessage(), Toast.LENGTH_SHORT);
                                } else {
                                    onFailure(null, new Throwable("Api not working"));
                                }
                            } else {
                                onFailure(null, new Throwable("Api not working"));
                            }
                        } else {
                            onFailure(null, new Throwable("Api not working"));
                        }
                    }
                }
            }
        });
    }

    /**
     * Mirrors fetchLocationForClose: either outcome sends the return request, using
     * LocationHelpers.d() when no fresh location is available.
     */
    private void fetchLocationForReturn(MRData milkRun, RiderDialog progressDialog) {
        LocationRequest2 locationRequest = new LocationRequest2.Builder(RiderApplication.requireInstance()).build();
        LocationRequestBuilder locationComponent = new LocationRequestBuilder();
        locationComponent.q(locationRequest)
                .a((location, ts) -> onReturnLocationReceived(milkRun, progressDialog, location, ts))
                .c(ex -> onReturnLocationFailed(milkRun, progressDialog, ex));
    }

    private void onReturnLocationReceived(MRData milkRun, RiderDialog progressDialog, Location location, long ts) {
        markReturned(milkRun, progressDialog, location);
    }

    private void onReturnLocationFailed(MRData milkRun, RiderDialog progressDialog, LocationRequestFailureException ex) {
        markReturned(milkRun, progressDialog, LocationHelpers.d());
    }

    /**
     * Posts the same trip id and location body to returnMilkRun. A successful reply removes the
     * run and shows the server's message. A 400 reply with a readable body also removes the run.
     * Every other failure shows the generic return failure toast.
     */
    private void markReturned(final MRData milkRun, final RiderDialog progressDialog, Location location) {
        JSONObject object = buildTripLocationJson(milkRun.getMilkRunId(), location);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, !(object instanceof JSONObject) ? object.toString() : JSONObjectInstrumentation.toString(object));
        ResultBasedAPICallKt.enqueueCallback(h.a.s().returnMilkRun(com.microsoft.clarity.ti.RiderPreferences.B().w0(), body), new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                CommonUtils.u(context, "Failed to mark Milk Run as returned. Please try again.", Toast.LENGTH_SHORT);

            }

            @Override
            public void onResponse(Call call, Response response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // No message check is made here: any successful reply counts as returned.
                if (response.isSuccessful()) {
                    removeMilkRun(milkRun);

                    CommonUtils.u(context, ((ResponseBean) response.body()).getMessage(), Toast.LENGTH_SHORT);
                } else {
                    ResponseBean errorData = null;

                    try {
                        errorData = StringUtils.b(ResponseBean.class, response);
                    } catch (IOException | JSONException | JsonSyntaxException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }

                    if (errorData != null) {
                        if (response.code() == 400) {
                            // Any readable 400 reply removes the run whatever its message says,
                            // unlike the close flow, which checks the text.
                            removeMilkRun(milkRun);

                            CommonUtils.u(context, errorData.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            onFailure(null, new Throwable("Api not working"));
                        }
                    } else {
                        onFailure(null, new Throwable("Api not working"));
                    }
                }
            }
        });
    }

    /**
     * Clears the run from local storage and from the list. c().o is called only when c().H1 gives
     * a non-empty result for the id, while clearMilkRunData runs every time.
     */
    private void removeMilkRun(MRData milkRun) {
        if (c().H1(milkRun.getMilkRunId()).size() > 0)
            c().o(milkRun.getMilkRunId());

        c().clearMilkRunData(milkRun.getMilkRunId());
        // indexOf compares with MRData.equals. A result of -1 means the run is not in the current
        // list, and the row update is skipped.
        int index = getItems().indexOf(milkRun);
        if(index != -1) {
            if(!items.isEmpty()) {
                notifyItemRemoved(index);
                items.remove(index);
            }
        }


        // When the last run is gone and the adapter sits in MainActivity, fm.popBackStack() is called once
        // per back-stack entry. Otherwise the shared needsRefresh flag is set.
        if (getItemCount() == 0) {
            // When the list becomes empty outside MainActivity, neither the back stack nor
            // needsRefresh is touched.
            if(context instanceof MainActivity) {
                FragmentManager fm = ((MainActivity) context).getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                    fm.popBackStack();
                }
            }
        }else{
            needsRefresh = true;
        }

    }

    /**
     * Keeps the run on screen as closed. Setting CLOSED makes the next bind take the return branch
     * and makes onTripClick show the remaining orders. After c().f2 gets the updated run, the list
     * is replaced by c().getAllMilkRuns() and fully redrawn.
     */
    private void markMilkRunClosed(MRData milkRun, ArrayList<String> remainingOrders) {
        c().o(milkRun.getMilkRunId());
        milkRun.setMilkRunStatus(MRData.CLOSED);

        // The list is written only when it has entries, so a null or empty list, as on the
        // state-transition path, keeps whatever string the run already held. For example,
        // ["A1","A2"] is stored as the JSON text that onTripClick parses back.
        if (remainingOrders != null && remainingOrders.size() > 0) {
            Gson gson = new Gson();
            milkRun.setRemainingOrderList(GsonInstrumentation.toJson(gson, remainingOrders));
        }

        c().f2(milkRun);

        items = c().getAllMilkRuns();
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so binds do not look them up again. The static accessors let the
     * adapter reach the private views through a holder argument.
     */
    public static class MRViewHolder extends BaseRowHolder {
        private final AppCompatImageView statusIcon;
        private final AppCompatImageView actionIcon;
        private final TextView titleText, addressText, sellerText, orderCountText, statusText;
        private final RelativeLayout pickupLayout, statusLayout, callLayout, navLayout, returnLayout;
        /**
         * The run most recently bound to this holder. Location callbacks compare it by reference
         * to drop results for a run the row no longer shows.
         */
        private MRData boundMilkRun;

        /**
         * Looks up every child view once by its id from g. The row view must contain all of them,
         * because none of the results is checked for null.
         */
        MRViewHolder(View dataRow) {
            super(dataRow);
            titleText = dataRow.findViewById(g.jl);
            addressText = dataRow.findViewById(g.il);
            sellerText = dataRow.findViewById(g.kl);
            orderCountText = dataRow.findViewById(g.Ej);
            pickupLayout = dataRow.findViewById(g.Y4);
            statusLayout = dataRow.findViewById(g.yt);
            statusText = dataRow.findViewById(g.Z4);
            callLayout = dataRow.findViewById(g.O3);
            navLayout = dataRow.findViewById(g.oi);
            statusIcon = dataRow.findViewById(g.i6);
            actionIcon = dataRow.findViewById(g.a5);
            returnLayout = dataRow.findViewById(g.Mh);
        }

        /**
         * Each accessor returns the view cached in the constructor and does not search the row
         * again.
         */
        public static RelativeLayout getNavLayout(MRViewHolder holder) {
            return holder.navLayout;
        }

        public static RelativeLayout getCallLayout(MRViewHolder holder) {
            return holder.callLayout;
        }

        public static RelativeLayout getReturnLayout(MRViewHolder holder) {
            return holder.returnLayout;
        }

        public static RelativeLayout getStatusLayout(MRViewHolder holder) {
            return holder.statusLayout;
        }

        public static RelativeLayout getPickupLayout(MRViewHolder holder) {
            return holder.pickupLayout;
        }

        public static TextView getOrderCountText(MRViewHolder holder) {
            return holder.orderCountText;
        }

        public static TextView getSellerText(MRViewHolder holder) {
            return holder.sellerText;
        }

        public static TextView getAddressText(MRViewHolder holder) {
            return holder.addressText;
        }

        public static TextView getTitleText(MRViewHolder holder) {
            return holder.titleText;
        }

        public static AppCompatImageView getStatusIcon(MRViewHolder holder) {
            return holder.statusIcon;
        }

        public static AppCompatImageView getActionIcon(MRViewHolder holder) {
            return holder.actionIcon;
        }

        public static TextView getStatusText(MRViewHolder holder) {
            return holder.statusText;
        }


    }
}
