/*
 * Static helpers for milk runs: removing stored runs by pickup time, picking the run with the
 * lowest converted pickup time, grouping numeric order statuses and giving their messages, and
 * syncing each run's orders from the server. fetchMilkRunOrders walks a list of run ids page by
 * page through chained asynchronous calls. It builds each request body with buildOrdersRequest and
 * stores the returned orders with seller details copied from the stored run. When the server
 * rejects a run, the run is deleted locally and the MainActivity back stack may be popped.
 */
package in.miberel.gandalf.features.milkRun;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.microsoft.clarity.Em.n;
import com.google.gson.Gson;
import com.microsoft.clarity.Tm.h;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Zn.DateTimeUtils;
import com.microsoft.clarity.mo.LoginState;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.MainActivity;
import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.database.SqliteHelper;
import in.miberel.gandalf.features.milkRun.available_mr.AvailableMRFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MRUtils {

    /**
     * Nothing runs unless LoginState.a_4.c() is true. For each stored run whose pickup time,
     * converted by DateTimeUtils.b, passes DateTimeUtils.C, both clearMilkRunData and o are called
     * with that run's id.
     */
    public static void removeExpiredOrders(){
        if(LoginState.a_4.c()){

            List<MRData> milkRunDataList = BaseActivity.getDatabase().getAllMilkRuns();
            if(milkRunDataList != null && milkRunDataList.size()>0){
                for(int i=0;i<milkRunDataList.size();i++){
                    if(DateTimeUtils.C(DateTimeUtils.b(milkRunDataList.get(i).getPickupTime(),"yyyy-MM-dd'T'HH:mm:ss'Z'","dd-MMM-yyyy",true))){
                        BaseActivity.getDatabase().clearMilkRunData(milkRunDataList.get(i).getMilkRunId());
                        BaseActivity.getDatabase().o(milkRunDataList.get(i).getMilkRunId());

                    }
                }
            }
        }

    }

    /**
     * Returns 0 when no runs are stored, and the run's own id when only one is stored. With two or
     * more, the run with the smallest a.b value wins, and ties go to the earlier one. For example,
     * values 5, 3, 9 return the id of the second run.
     */
    public static int getEarliestMilkRunId(){

        List<MRData> milkRunDataList = com.microsoft.clarity.yi.SqliteHelperProvider.b().getAllMilkRuns();
        int earliestMRIdTime = 0;
        long earliestTime = 0;
        if(milkRunDataList != null && milkRunDataList.size()>0){
            for(int i=0;i<milkRunDataList.size();i++){

                long mrTime =  DateTimeUtils.b(milkRunDataList.get(i).getPickupTime(),"yyyy-MM-dd'T'HH:mm:ss'Z'","yyyy-MM-dd HH:mm:ss",true);
                // The i == 0 test seeds the minimum from the first run, so the starting 0 in
                // earliestTime is never compared as a real time.
                if(i == 0 || mrTime < earliestTime){
                    earliestTime = mrTime;
                    earliestMRIdTime = milkRunDataList.get(i).getMilkRunId();
                }
            }
        }
        return earliestMRIdTime;
    }


    /**
     * Groups status codes: 1, 3 and 4 give 1; 7, 10, 11, 12, 13 and 302 give 2; 5 gives 3; any
     * other code gives 0. For example 302 returns 2 and 6 returns 0.
     */
    public static int mapStatusToType(int status) {
        switch (status) {
            case 1:
            case 3:
            case 4:
                return 1;
            case 7:
            case 11:
            case 302:
            case 10:
            case 12:
            case 13:
                return 2;
            case 5:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Covers exactly the six codes that mapStatusToType maps to 2, each with its own string from
     * StringUtils.c; every other code returns null, so callers must handle null.
     */
    public static  String getStatusMessage(int statusId) {
        if (statusId == 302) {
            return StringUtils.c(n.A);
        } else  if (statusId == 10) {
            return StringUtils.c(n.Zb);
        } else if (statusId == 12) {
            return StringUtils.c(n.Wc);
        } else if (statusId == 11) {
            return StringUtils.c(n.Nc);
        } else if (statusId == 13) {
            return StringUtils.c(n.Lc);
        } else if (statusId == 7) {
            return StringUtils.c(n.bd);
        }
        return null;
    }

    /**
     * Codes 10, 11 and 12 match the statuses of the same numbers in getStatusMessage; each
     * constant also keeps a display name and a short key.
     */
    public enum OrderStatusTypes {
        CID(10, "CID", "CID"),
        NC(11, "Customer Not Contactable", "NC"),
        RETURN(12, "Customer Initiated Return", "CIR");

        private final String typeName;
        private final String jsonKey;
        private final int type;

        OrderStatusTypes(int key, String name, String jsonKey) {
            type = key;
            typeName = name;
            this.jsonKey = jsonKey;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Fetches one page of orders for the run id at milkRuns[position]. The callback then requests
     * the next page, moves to the next run at page 1, or calls onSuccess after the last run. For
     * milkRuns [7, 9], where run 7 reports 2 pages and run 9 reports 1, the requests go (7,1),
     * (7,2), (9,1), then onSuccess. Any failure stops the chain, so later runs are not fetched.
     */
    public static void fetchMilkRunOrders(final ArrayList milkRuns, final int pageNumber, final int numResults, final int position, final SqliteHelper dbHelper, final com.microsoft.clarity.co.SyncCallback syncCallListener, final Context context) {
        // milkRuns is a raw list whose elements must be Integer run ids, and position must be a
        // valid index.
        JSONObject requestBody = buildOrdersRequest(((Integer) milkRuns.get(position)).intValue(), pageNumber, numResults);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), !(requestBody instanceof JSONObject) ? requestBody.toString() : JSONObjectInstrumentation.toString(requestBody));
        ResultBasedAPICallKt.enqueueCallback(h.a.s().getMilkRunOrders(com.microsoft.clarity.ti.RiderPreferences.B().w0(), body), new Callback<MROrdersData>() {

            @Override
            public void onResponse(final Call<MROrdersData> call, final Response<MROrdersData> response) {
                // A null response ends the chain without notifying syncCallListener.
                if (response != null) {
                    if (response.isSuccessful()) {
                        // A page reporting zero results skips the order loop but still goes
                        // through the paging logic below.
                        if(response.body().getNoOfResults()!=0){
                            for (MROrdersData.MROrder orders: response.body().getMrOrderList()){

                                // Orders for which R1 returns null are dropped and not stored.
                                MRData milkRunData = dbHelper.R1(orders.getMilkRunId());
                                if(milkRunData!=null){
                                    // Only orders with status 1 are recorded in the run's
                                    // added-order id list, while every matched order is inserted
                                    // below whatever its status.
                                    if(orders.getMrOrderDetails().getStatus()==1){

                                        Gson gson = new Gson();
                                        // The order id is added to the run's stored ids, once.
                                        // An empty stored string parses to null.
                                        ArrayList<Integer> list = GsonInstrumentation.fromJson(gson, milkRunData.getAddedOrderIds(), new IntegerListTypeToken().getType());
                                        if (list == null)
                                            list = new ArrayList<>();
                                        if (!list.contains(orders.getOrderId()))
                                            list.add(orders.getOrderId());
                                        milkRunData.setAddedOrderIds(GsonInstrumentation.toJson(gson, list));
                                        BaseActivity.getDatabase().f2(milkRunData);
                                    }

                                    // Seller id, name, contact and address come from the stored
                                    // run, not from the server order. The status source is fixed
                                    // at 2 before the insert.
                                    orders.setSellerId(milkRunData.getSellerId());
                                    orders.setSellerName(milkRunData.getSellerName());
                                    orders.setSellerContact(milkRunData.getPickupContactNo());
                                    orders.setSellerAddress(milkRunData.getPickupAddress());
                                    orders.setOrderStatusSource(2);
                                    dbHelper.insertMilkRunOrder(orders);

                                }
                            }
                        }

                        // Paging continues while the server's page count exceeds the current page.
                        // For example, a count of 3 leads to requests for pages 2 and 3 after page
                        // 1.
                        if(response.body().getPages()> pageNumber){
                            fetchMilkRunOrders(milkRuns, pageNumber + 1, numResults, position, dbHelper, syncCallListener, context);
                        } else {
                            if (milkRuns.size() > position + 1) {
                                fetchMilkRunOrders(milkRuns, 1, numResults, position + 1, dbHelper, syncCallListener, context);
                            } else {
                                if (syncCallListener != null) {
                                    syncCallListener.onSuccess();
                                }
                            }
                        }
                    } else {
                        // The error body is parsed with StringUtils.b. A parse error is logged to
                        // Crashlytics and leaves the value null, which falls through to the
                        // generic failure below.
                        MROrdersData commonNetworkClasses = null;
                        try {
                            commonNetworkClasses = StringUtils.b(MROrdersData.class, response);
                        } catch (IOException | JsonSyntaxException | JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }

                        // Only an HTTP 400 whose message matches one of the two texts, ignoring
                        // case, deletes the run locally. Neither listener method is called on that
                        // path, so the chain ends without a report.
                        if (commonNetworkClasses != null && response.code() == 400) {
                            if (commonNetworkClasses.getMessage().equalsIgnoreCase("Invalid Rider id") ||
                                  commonNetworkClasses.getMessage().equalsIgnoreCase("Milk Run already closed")) {
                                BaseActivity.getDatabase().o((Integer)milkRuns.get(position));
                                BaseActivity.getDatabase().clearMilkRunData((Integer)milkRuns.get(position));

                                // if the mr is already closed then clear the back stack

                                if (context != null){
                                    // Popping happens only when context is a MainActivity whose
                                    // current fragment is not an AvailableMRFragment.
                                    if(!(BaseActivity.getCurrentFragment(context) instanceof AvailableMRFragment)
                                             && context instanceof MainActivity) {

                                        MainActivity mainActivity = (MainActivity) context;
                                        FragmentManager fm = mainActivity.getSupportFragmentManager();

                                        // popBackStack is asynchronous, so the entry count stays
                                        // fixed during the loop and one pop is queued per entry.
                                        for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                                            fm.popBackStack();
                                        }

                                    }
                                }


                            } else {
                                // this.onFailure is the callback's own method, so the failure
                                // reaches syncCallListener.a when a listener is set.
                                this.onFailure(null, new Throwable("Api not working"));
                            }
                        } else {
                            this.onFailure(null, new Throwable("Api not working"));
                        }

                    }
                }
            }

            @Override
            public void onFailure(final Call<MROrdersData> call, final Throwable t) {
                // With a null listener, as AvailableMRFragment passes, failures are not reported
                // to anyone.
                if (syncCallListener != null) {
                    syncCallListener.a();
                }
            }
        });
    }

    /**
     * Builds the body for one page of a run's orders; for example 42, 1, 10 gives
     * {"trip_id":42,"page_no":1,"num_results":10}.
     */
    public static JSONObject buildOrdersRequest(int milkRunId, int pageNumber, int numResults) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("trip_id", milkRunId);
            obj.put("page_no", pageNumber);
            obj.put("num_results", numResults);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return obj;
    }

}
