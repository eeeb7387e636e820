/*
 * Shows the milk runs stored in the local database as a list and refreshes them from the server.
 * On each resume the list is rebuilt from the database. When no runs are stored, a message is
 * shown, MainActivity is restarted with run id 0 and this activity finishes. onPageReady starts
 * the spinner and calls loadMilkRuns, which inserts every server run while keeping the locally
 * tracked order ids. It then reloads the adapter and fetches orders for runs that are new or whose
 * order count changed. Tapping a run pushes its order list, and tapping a contact requests the
 * call permission before dialing.
 */
package in.miberel.gandalf.features.milkRun.available_mr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.rl.PhoneNumberPickListener;
import com.microsoft.clarity.rl.MilkRunClickListener;
import com.microsoft.clarity.ti.RiderPreferences;
import com.microsoft.clarity.vh.RuntimePermissions;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.MainActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.CommonNetworkClasses;
import in.miberel.gandalf.features.milkRun.MRData;
import in.miberel.gandalf.features.milkRun.MRUtils;
import in.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag;
import in.miberel.gandalf.utils.extensions.ExtensionsKt;
import in.miberel.gandalf.utils.widgets.SwipeRefreshLayoutWithEmptyView;
import in.miberel.gandalf.utils.widgets.recyclerview.RiderRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvailableMRFragment extends BaseFragment implements PhoneNumberPickListener, MilkRunClickListener {

    public View rootView;
    public LinearLayoutManager layoutManager;
    public AvailableMRAdapter adapter;
    public RiderRecyclerView recyclerView;
    public SwipeRefreshLayoutWithEmptyView swipeRefreshLayout;
    public int milkRunId;
    public ArrayList milkRuns = new ArrayList();
    public ImageView backButton;
    /**
     * Dials the number through showToast, which hands it to dialNumber; null is returned where
     * Kotlin expects Unit.
     */
    public final Unit onCallPermissionGranted(@NotNull String riderContact) {
        showToast(riderContact);
        return null;
    }
    public void showToast(String message) {
        ExtensionsKt.dialNumber(requireActivity(),message);

    }

    /**
     * Holds the most recent run request started by loadMilkRuns.
     */
    public Call call;

    public AvailableMRFragment() {
        super(0);
    }

    /**
     * The id is stored under the key that onCreate reads; without arguments, milkRunId stays 0.
     */
    public static AvailableMRFragment newInstance(int milkRunId) {
        Bundle args = new Bundle();
        args.putInt("current_milk_run_id", milkRunId);
        AvailableMRFragment fragment = new AvailableMRFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
             milkRunId = getArguments().getInt("current_milk_run_id");
        }
    }

    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void setupViews() {
        // The previous list object is emptied before a fresh read from the database replaces it,
        // since this runs on every resume.
        milkRuns.clear();
        milkRuns = getDatabase().getAllMilkRuns();

        swipeRefreshLayout = rootView.findViewById(g.Ds);
        backButton = rootView.findViewById(g.u0);
        recyclerView = rootView.findViewById(g.Gh);

        // With no stored runs, a short toast is shown and the activity is replaced by a fresh
        // MainActivity carrying run id 0.
        if (milkRuns != null && milkRuns.size() > 0) {
            adapter = new AvailableMRAdapter(getActivity(), milkRuns, milkRunId, this, this);
             layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.u(getContext(), getString(n.c9), Toast.LENGTH_SHORT);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("current_milk_run_id", 0);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(d.c);
        backButton.setOnClickListener(view -> onBackClicked(view));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(h.p1, container, false);
        rootView = view;
        return rootView;
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        // swipeRefreshLayout stays null until setupViews has run; in that case the check skips the
        // spinner.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        loadMilkRuns();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void loadMilkRuns() {
        // The request uses the value from RiderPreferences.B().w0(), as MRUtils.fetchMilkRunOrders
        // does.
        call = com.microsoft.clarity.Tm.h.a.s().getAllMilkRuns(RiderPreferences.B().w0());
        ResultBasedAPICallKt.enqueueCallback(call, new Callback<CommonNetworkClasses.MilkRunServerData>() {



            @Override
            public void onResponse(Call<CommonNetworkClasses.MilkRunServerData> call, Response<CommonNetworkClasses.MilkRunServerData> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        // The spinner stops here on success and in onFailure. An empty or null run
                        // list leaves the adapter and the database untouched.
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.body().getMilkRunList() != null && response.body().getMilkRunList().size() > 0) {
                            ArrayList milkRunIdList = new ArrayList();
                            boolean refreshOrders = false;
                            for (MRData milkRunData: response.body().getMilkRunList()) {
                                MRData mr = getDatabase().R1(milkRunData.getMilkRunId());
                                if (mr != null) {
                                    // A stored run is queued for an order fetch only if the server
                                    // says it is not closed and its order count differs. For
                                    // example, an open run stored with 3 orders and reported with
                                    // 5 is queued, while equal counts are not.
                                    if (!milkRunData.getMilkRunStatus().equalsIgnoreCase(MRData.CLOSED) && mr.getOrderCount()!= milkRunData.getOrderCount()) {
                                        milkRunIdList.add(milkRunData.getMilkRunId());
                                        refreshOrders = true;
                                    }
                                    // The locally tracked added and removed order id strings are
                                    // copied onto the server record, so the insert below carries
                                    // them.
                                    milkRunData.setAddedOrderIds(mr.getAddedOrderIds());
                                    milkRunData.setRemovedOrderIds(mr.getRemovedOrderIds());

                                } else {
                                    // A run for which R1 returns null is queued whenever it is not
                                    // closed.
                                    if (!milkRunData.getMilkRunStatus().equalsIgnoreCase(MRData.CLOSED)) {
                                        milkRunIdList.add(milkRunData.getMilkRunId());
                                        refreshOrders = true;
                                    }
                                }
                                // Every server run is inserted, closed or not; only the fetch
                                // queue filters by status.
                                getDatabase().insertMilkRunData(milkRunData);
                            }
                            updateAdapter(milkRunIdList, refreshOrders);
                        }
                    } else {
                        // A non-success response goes through onFailure with a null call, which
                        // only logs and stops the spinner.
                        onFailure(null, new Throwable("Api not working"));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonNetworkClasses.MilkRunServerData> call, Throwable t) {
                t.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
            }

           });
    }

    /**
     * Reloads the adapter from the database, which now holds the inserted runs. If any run was
     * queued, it then fetches orders from page 1, 10 results per page, starting at the first
     * queued id. The null listener means completion and failure are not reported back here.
     */
    public final void updateAdapter(ArrayList milkRunIdList, boolean refreshOrders) {
        if (adapter != null) {
            adapter.clearItems();
            adapter.addItems(getDatabase().getAllMilkRuns());
        }
        if (refreshOrders) {
            // getContext() lets MRUtils clear the back stack when the server rejects a run.
            MRUtils.fetchMilkRunOrders(milkRunIdList, 1, 10, 0, getDatabase(), null, getContext());
        }
    }

    @Override
    public void B0(int milkRunId) {
        BaseFragment.pushFragment(getContext(), MROrderListFrag.newInstance(milkRunId));
    }


    @Override
    public void w1(String riderContact) {
        new RuntimePermissions.a(requireActivity(), "android.permission.CALL_PHONE", () -> onCallPermissionGranted(riderContact))
                .h(com.microsoft.clarity.yh.StoreCallRationale.a).g();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupViews();
    }
}
