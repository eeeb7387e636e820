/*
 * Fetches the terms-and-conditions summary, compares it with the copy stored in SQLite to decide
 * which parts are already cached, replaces the stored copy and hands the new summary to the
 * attached view. B attaches the view and o detaches it; a reply that arrives after o is still
 * stored but not delivered. Failed calls leave the stored data and the view untouched.
 */
package in.miberel.gandalf.features.supply.termsAndConditions;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.microsoft.clarity.Tm.f;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.wm.TncContract;
import com.microsoft.clarity.wm.TncView;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.database.SqliteHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TncPresenter implements TncContract {

    public TncView view;

    public Call<TncSummaryData> tncCall;

    /**
     * @param view - Instance of View.
     */
    @Override
    public void B(Object view) {
        setView((TncView) view);
    }

    @Override
    public void i(SqliteHelper sqliteHelper) {
        // Each call builds a new request and keeps it in tncCall, replacing any earlier one.
        tncCall = f.a.v().getTncData();
        ResultBasedAPICallKt.enqueueCallback(tncCall, new Callback<TncSummaryData>() {
            @Override
            public void onResponse(Call<TncSummaryData> call, Response<TncSummaryData> response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    Gson gson = new Gson();
                    // The cache flags of the new summary come from comparison only; flags stored
                    // on oldData are not copied over.
                    TncSummaryData oldData = sqliteHelper.getTncSummaryData();
                    TncSummaryData newData = response.body();
                    if (oldData != null) {
                        // Contract ids must pass StringUtils.i and match exactly before payout structures
                        // are compared.
                        if (StringUtils.i(oldData.getContractData().getContractId()) && StringUtils.i(newData.getContractData().getContractId()) && (oldData.getContractData().getContractId().equals(newData.getContractData().getContractId()))) {
                            // ID matched //
                            if (oldData.getPayoutStructureData() != null && newData.getPayoutStructureData() != null) {
                                // Payouts are compared by id and version joined with "v": id 12
                                // and version 3 give "12v3", so a version bump to 4 gives "12v4"
                                // and leaves the agreement not cached.
                                String oldPayoutStructureData = oldData.getPayoutStructureData().getId() + "v" + oldData.getPayoutStructureData().getVersion();
                                String newPayoutStructureData = newData.getPayoutStructureData().getId() + "v" + newData.getPayoutStructureData().getVersion();
                                if (oldPayoutStructureData.equals(newPayoutStructureData)) {
                                    newData.setAgreementCached(true);
                                }
                            }
                        }
                        // The policy comparison is independent of the contract check above and
                        // looks only at the first entry of each list, ignoring letter case.
                        if (StringUtils.i(oldData.getPolicyDataInStr())) {
                            Type listType = new TypeToken<ArrayList<TncSummaryData.PolicyData>>() {
                            }.getType();
                            ArrayList<TncSummaryData.PolicyData> policyDataList = GsonInstrumentation.fromJson(gson, oldData.getPolicyDataInStr(), listType);
                            if (policyDataList != null && policyDataList.size() > 0
                                    && newData.getPolicyDataList() != null && !newData.getPolicyDataList().isEmpty()) {
                                if (policyDataList.get(0).getUrl().equalsIgnoreCase(newData.getPolicyDataList().get(0).getUrl())) {
                                    newData.setPolicyCached(true);
                                }
                            }
                        }
                        // The old row is cleared only when one existed, then the merged summary is
                        // saved.
                        sqliteHelper.clearTncSummaryData();
                    }
                    // The list is stored as JSON text because TncFragment and the next comparison
                    // read policyDataInStr; a null list becomes the text "null", which parses back
                    // to null.
                    newData.setPolicyDataInStr(GsonInstrumentation.toJson(gson, newData.getPolicyDataList()));
                    sqliteHelper.saveTncSummaryData(newData);
                    if (view != null) {
                        view.g0(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<TncSummaryData> call, Throwable t) {
            }
        });
    }

    @Override
    public void o() {
        view = null;
    }

    public void setView(TncView view) {
        this.view = view;
    }
}
