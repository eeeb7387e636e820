/*
 * Runs the milk-run accept flow and builds summary messages for stored milk runs, calling back
 * into an attached MRView. K requests a location, and each outcome ends in acceptTrip: success
 * passes the found location, and failure passes the one from LocationHelpers.d(). acceptTrip
 * builds a JSON body, posts it, and on a reply updates local records through SqliteHelper before
 * it touches the view. f0 reads stored milk runs and turns each one into a formatted message
 * chosen by its status and order changes. The view field is shared state: o() clears it, the
 * accept callbacks check it before use, and t() cancels the last accept call.
 */
package in.miberel.gandalf.features.milkRun;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Jm.LocationRequestBuilder;
import com.microsoft.clarity.Tm.h;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.LocationHelpers;
import com.microsoft.clarity.Zn.DateTimeUtils;
import com.microsoft.clarity.pl.MRContract;
import com.microsoft.clarity.pl.MRView;
import com.microsoft.clarity.ti.RiderPreferences;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.RiderApplication;
import in.miberel.gandalf.database.SqliteHelper;
import in.miberel.gandalf.location.api.LocationRequest2;
import in.miberel.gandalf.location.api.LocationRequestFailureException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MRPresenter implements MRContract {

    /**
     * Nullable: B sets it and o clears it. The accept callbacks test it, but f0 calls it without a
     * check, so f0 needs an attached view.
     */
    public MRView view;
    /**
     * Overwritten for each stored milk run f0 finds, so after f0 it holds the last one found, or
     * its earlier value if none was found.
     */
    public MRData currentData;

    /**
     * Each acceptTrip replaces this reference, so t can cancel only the most recent accept call.
     */
    public Call acceptCall;

    public void setView(MRView view) {
        this.view = view;
    }

    @Override
    public void B(Object view) {
        // The cast throws ClassCastException for any object that is not an MRView.
        setView((MRView) view);
    }

    @Override
    public void K(ArrayList<Integer> milkRunIds, SqliteHelper sqliteHelper, final com.microsoft.clarity.Vi.RiderDialog dialog) {
        // A null or empty id list does nothing: no location request and no call are made, and the
        // dialog is left as it is.
        if (milkRunIds != null && milkRunIds.size() > 0){
            // Location
            final LocationRequest2 request = new LocationRequest2.Builder(RiderApplication.requireInstance()).build();
            // Both outcomes reach acceptTrip. The handler given to a receives a location and an
            // accuracy, and the one given to c receives the failure, so the accept is posted
            // either way.
            new LocationRequestBuilder().q(request).a((location, accuracy) -> acceptTripWithLocation(milkRunIds,sqliteHelper,dialog,location,accuracy)).c( error -> acceptTripWithFallbackLocation(milkRunIds,sqliteHelper,dialog,error));
        }
    }

    public final void acceptTripWithLocation(ArrayList<Integer> milkRunIds,SqliteHelper sqliteHelper, final com.microsoft.clarity.Vi.RiderDialog dialog, Location location, long accuracy) {
        // accuracy is not used; only the location goes into the payload.
        acceptTrip(milkRunIds,sqliteHelper,dialog,location);
    }
    public final void acceptTripWithFallbackLocation(ArrayList<Integer> milkRunIds,SqliteHelper sqliteHelper, final com.microsoft.clarity.Vi.RiderDialog dialog, LocationRequestFailureException exception){
        // Fallback Location
        acceptTrip(milkRunIds, sqliteHelper, dialog, LocationHelpers.d());
    }

    /**
     * Builds the accept payload from the given location and posts the accept call.
     */
    public final void acceptTrip(ArrayList<Integer> milkRunIds,SqliteHelper sqliteHelper, final com.microsoft.clarity.Vi.RiderDialog dialog, Location location) {
        JSONObject payload = buildAcceptPayload(milkRunIds,location);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), payload.toString());
        // The call is kept in acceptCall so that t can cancel it.
        acceptCall = h.a.s().acceptMilkRunCall(RiderPreferences.B().w0(), body);
        ResultBasedAPICallKt.enqueueCallback(acceptCall, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // With no view the failure is dropped entirely, and the dialog is not dismissed
                // either.
                if (view != null) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    view.T(true);
                    view.a("Unable to update. Please try again");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // With no view attached the local database updates below still run, but nothing
                // is shown.
                if (response == null) return;
                // The dialog is dismissed before the body is examined, but only when a view is
                // still attached and the dialog is showing.
                if (view != null && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.isSuccessful()) {
                    // A null or empty result list ends handling here, with no local changes and no
                    // view call.
                    if (((MRAcceptData) response.body()).getAcceptDataList() != null && ((MRAcceptData) response.body()).getAcceptDataList().size() > 0) {
                        boolean firstTripAccepted = false;
                        boolean tripNotAcceptedDueToRiderId = false;

                        ArrayList<Integer> allottedIds = new ArrayList<>();
                        for (int i = 0; i < ((MRAcceptData) response.body()).getAcceptDataList().size(); i++) {
                            MRAcceptData.AcceptData acceptData = ((MRAcceptData) response.body()).getAcceptDataList().get(i);
                            // Both messages, compared ignoring case, lead to the same local
                            // update. Any message other than these and Invalid Rider Id leaves
                            // that trip untouched.
                            if (acceptData.getMessage().equalsIgnoreCase("Trip accepted successfully") || acceptData.getMessage().equalsIgnoreCase("state transition not possible")) {
                                MRData mrData = sqliteHelper.R1(acceptData.getMilkRunId());
                                // When no stored MRData exists for the id, the entry is skipped:
                                // its id is not added to allottedIds and it does not set
                                // firstTripAccepted.
                                if (mrData != null) {
                                    // The MRData status constants are compared as strings
                                    // elsewhere in this class, unlike the int codes on
                                    // MROrdersData. Here the whole trip is marked accepted and its
                                    // addedOrderIds is cleared before f2 receives it.
                                    mrData.setMilkRunStatus(MRData.ACCEPTED_BY_RIDER);
                                    mrData.setAddedOrderIds("");
                                    sqliteHelper.f2(mrData);

                                    //update order status to Rider Accepted in SqlLite
                                    ArrayList<MROrdersData.MROrder> mrOrderList = sqliteHelper.H1(acceptData.getMilkRunId());
                                    if (mrOrderList.size() > 0) {
                                        for (MROrdersData.MROrder order : mrOrderList) {
                                            // Only orders still ALLOTTED change. For a trip with
                                            // one ALLOTTED and one COLLECTED order, the first
                                            // becomes ACCEPTED_BY_RIDER with source SOURCE_APP and
                                            // is passed to g2, while the second is left alone.
                                            if (order.getMrOrderDetails().getStatus() == MROrdersData.ALLOTTED) {
                                                order.getMrOrderDetails().setStatus(MROrdersData.ACCEPTED_BY_RIDER);
                                                order.setOrderStatusSource(MROrdersData.SOURCE_APP);
                                                sqliteHelper.g2(order);
                                            }
                                        }
                                    }
                                    // Ids are collected in response order, so index 0 is the first
                                    // trip accepted in this response.
                                    allottedIds.add(acceptData.getMilkRunId());
                                    firstTripAccepted = true;
                                }
                            } else if (acceptData.getMessage().equalsIgnoreCase("Invalid Rider Id")) {
                                // For Invalid Rider Id the trip id goes to clearMilkRunData and
                                // then to o, and no accepted id is recorded for it.
                                sqliteHelper.clearMilkRunData(acceptData.getMilkRunId());
                                sqliteHelper.o(acceptData.getMilkRunId());
                                tripNotAcceptedDueToRiderId = true;
                            }
                        }
                        // Returning here keeps the local updates made above even after the view
                        // has been detached.
                        if (view == null) return;
                        view.T(true);
                        if (firstTripAccepted) {
                            // Opens the milk-run id of the first trip accepted locally. An
                            // accepted trip takes precedence over an
                            // Invalid Rider Id result when both occur in one response.
                            view.P0(true, allottedIds.get(0));
                        } else if (tripNotAcceptedDueToRiderId) {
                            view.P0(false, 0);
                        }
                        if (allottedIds.size() > 0) {
                            // Runs only when at least one trip was accepted, and passes the
                            // accepted ids in response order.
                            view.e1(allottedIds, 1, 10, 0);
                        }
                    }
                } else {
                    // An unsuccessful HTTP status takes the same path as a network failure, with a
                    // null call, so the user sees the same retry message.
                    onFailure(null, new Throwable("Api is not working"));
                }
            }
        });
    }

    /**
     * Example: ids [101, 102] at latitude 12.5 give
     * {"trips":[101,102],"acceptance_lat":"12.5",...}. The coordinates and the km reading from
     * RiderPreferences.B().t0() are sent as strings, not numbers.
     */
    public static JSONObject buildAcceptPayload(ArrayList<Integer> milkRunIds, Location location) {
        String latitude = Double.toString(location.getLatitude());
        String longitude = Double.toString(location.getLongitude());
        String kmReading = String.valueOf(RiderPreferences.B().t0());

        JSONObject payload = new JSONObject();
        try {
            JSONArray acceptIds = new JSONArray();
            for (Integer row : milkRunIds) {
                acceptIds.put((int) row);
            }
            payload.put("trips", acceptIds);
            payload.put("acceptance_lat", latitude);
            payload.put("acceptance_lng", longitude);
            payload.put("km_reading", kmReading);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void f0(ArrayList<Integer> milkRunIds, SqliteHelper sqliteHelper) {
        // Null or empty input does nothing, including no view call.
        if (milkRunIds != null && milkRunIds.size() > 0) {
            ArrayList<String> formattedNotifications = new ArrayList<>();
            for (int i = 0; i < milkRunIds.size(); i++) {
                // Ids with no stored MRData are skipped and add no message.
                if (sqliteHelper.R1(milkRunIds.get(i)) != null) {
                    currentData = sqliteHelper.R1(milkRunIds.get(i));
                    if (currentData != null) {
                        // The stored pickup time is handed to DateTimeUtils.G together with an
                        // ISO-style input pattern and a 12-hour output pattern.
                        String pickupTime = DateTimeUtils.G(currentData.getPickupTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a");
                        if (currentData.getMilkRunStatus().equalsIgnoreCase(MRData.ALLOTTED)) {
                            // ALLOTTED runs pick the format string by order count: a count of 0 or
                            // 1 uses n.i9, and a count of 3 uses n.h9. Both formats get the count,
                            // seller, cluster and pickup time. Runs in any status other than
                            // ALLOTTED or ACCEPTED_BY_RIDER add nothing.
                            if (currentData.getOrderCount() <= 1) {
                                formattedNotifications.add(String.format(StringUtils.c(n.i9), currentData.getOrderCount(), currentData.getSellerName(), currentData.getClusterName(), pickupTime));
                            } else {
                                formattedNotifications.add(String.format(StringUtils.c(n.h9), currentData.getOrderCount(), currentData.getSellerName(), currentData.getClusterName(), pickupTime));
                            }
                        } else if (currentData.getMilkRunStatus().equalsIgnoreCase(MRData.ACCEPTED_BY_RIDER)) {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            Type intArrayList = new TypeToken<ArrayList<Integer>>() {
                            }.getType();
                            // Both id lists are stored as JSON arrays and parsed back here; a null
                            // result is treated the same as an empty list.
                            ArrayList<Integer> addedOrderIds = GsonInstrumentation.fromJson(gson, currentData.getAddedOrderIds(), intArrayList);
                            ArrayList<Integer> removedOrderIds = GsonInstrumentation.fromJson(gson, currentData.getRemovedOrderIds(), intArrayList);
                            // Accepted runs choose a format by their order changes. Added [5,6]
                            // with removed [7] uses n.j9 with counts 2 and 1, added ids alone use
                            // n.h9, removed ids alone use n.k9, and neither adds no message.
                            if (addedOrderIds != null && addedOrderIds.size() > 0) {
                                if (removedOrderIds != null && removedOrderIds.size() != 0) {
                                    if (removedOrderIds.size() > 0) {
                                        formattedNotifications.add(String.format(StringUtils.c(n.j9), addedOrderIds.size(), currentData.getSellerName(), currentData.getClusterName(), pickupTime, removedOrderIds.size(), currentData.getSellerName(), currentData.getClusterName(), pickupTime));
                                    }
                                }else {
                                    formattedNotifications.add(String.format(StringUtils.c(n.h9), addedOrderIds.size(), currentData.getSellerName(), currentData.getClusterName(), pickupTime));
                                }
                            } else if (removedOrderIds != null && removedOrderIds.size() > 0) {
                                formattedNotifications.add(String.format(StringUtils.c(n.k9), removedOrderIds.size(), currentData.getSellerName(), currentData.getClusterName(), pickupTime));
                            }
                        }
                    }
                }
            }
            // Any message leads to the whole list being shown. Only when none was produced does
            // the code fall back to the earliest milk run id, where 0 means none was found and the
            // view gets P0(false, 0).
            if (formattedNotifications.size()>0){
                view.o1(formattedNotifications);
            }else {
                int milkRunId = MRUtils.getEarliestMilkRunId();
                if (milkRunId!=0){
                    view.P0(true,milkRunId);
                }else {
                    view.P0(false,0);
                }
            }
        }
    }

    @Override
    public void o() {
        // After this the accept callbacks skip their view calls, and f0 must not be called until a
        // view is set again.
        view = null;
    }

    @Override
    public void t() {
        // Does nothing when no accept has been started; otherwise it cancels only the most recent
        // accept call.
        if (acceptCall != null) {
            acceptCall.cancel();
        }
    }
}
