/*
 * Drives the action buttons on milk-run order rows and what their clicks do to stored orders and
 * milk runs. setupActionButtons picks, from the order's status code, which of two buttons to show,
 * its label and its handler. Every handler ends in markOrderAccepted, and cancel, reject and
 * remove clicks also call removeOrderFromList. markOrderAccepted changes the database row and the
 * adapter's own order object together, while removeOrderFromList edits the milk run's
 * removedOrderIds JSON, deletes the stored order and drops it from the adapter list.
 * getActiveMilkRunIds stands apart, filtering stored milk runs by status and their JSON id lists.
 */
package in.miberel.gandalf.features.milkRun.mrOrderList;

import android.text.Html;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.microsoft.clarity.Em.n;
import com.google.gson.Gson;
import com.microsoft.clarity.jo.NewOrderAlert;
import com.microsoft.clarity.ko.NotificationUtils;
import com.microsoft.clarity.ql.MROrderAdapter;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.features.milkRun.MRData;
import in.miberel.gandalf.features.milkRun.MROrdersData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class MROrderUtils {

    /**
     * Writes the given status value, source 1 and the mod-button flag into the stored order,
     * looked up by order id, and saves it. It then makes the same three changes on currentOrder
     * and asks the adapter to redraw the row. If no stored order is found, neither copy changes
     * and no redraw happens.
     */
    public static void markOrderAccepted(MROrderAdapter recyclerViewAdapter, MROrderAdapter.b viewHolder,
                                         MROrdersData.MROrder currentOrder, int pendingCount) {
        recyclerViewAdapter.B();
        NotificationUtils.e(22);
        NewOrderAlert.o();
        MROrdersData.MROrder storedOrder = BaseActivity.getDbHelper().getMrOrder(currentOrder.getOrderId());
        if (storedOrder != null) {
            storedOrder.getMrOrderDetails().setStatus(pendingCount);
            storedOrder.setOrderStatusSource(1);
            storedOrder.setModBtnClicked(true);
            BaseActivity.getDbHelper().g2(storedOrder);
            // The adapter draws the row from its own copy of the order: it takes the same change.
            currentOrder.getMrOrderDetails().setStatus(pendingCount);
            currentOrder.setOrderStatusSource(1);
            currentOrder.setModBtnClicked(true);
            recyclerViewAdapter.notifyItemChanged(
                    recyclerViewAdapter.M(viewHolder.getAdapterPosition(), storedOrder.getOrderId()));
        }
        // Runs whether or not a stored order was found, so the row always loses this view.
        viewHolder.r.setVisibility(View.GONE);
    }

    /**
     * Returns ids of stored milk runs whose status is ALLOTTED, or ACCEPTED_BY_RIDER with at least
     * one id in addedOrderIds or removedOrderIds. Status matching ignores case, and an empty list
     * comes back when nothing is stored or nothing qualifies.
     */
    public static ArrayList<Integer> getActiveMilkRunIds() {
        ArrayList<Integer> activeMilkRunIds = new ArrayList<>();
        List<MRData> allMilkRuns = BaseActivity.getDbHelper().getAllMilkRuns();
        if (allMilkRuns != null && allMilkRuns.size() > 0) {
            for (int i = 0; i < allMilkRuns.size(); i++) {
                MRData mrData = allMilkRuns.get(i);
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<Integer>>() {
                }.getType();
                // Both fields hold JSON integer arrays, and a field that parses to null counts as
                // empty in the checks below.
                ArrayList<Integer> addedOrderIds = (ArrayList<Integer>) GsonInstrumentation.fromJson(gson, mrData.getAddedOrderIds(), listType);
                ArrayList<Integer> removedOrderIds = (ArrayList<Integer>) GsonInstrumentation.fromJson(gson, mrData.getRemovedOrderIds(), listType);

                // Example: an ACCEPTED_BY_RIDER run with added "[]" and removed "[7]" qualifies
                // through the removed list, and with both lists empty it does not. An ALLOTTED run
                // qualifies whatever its lists hold.
                if (mrData.getMilkRunStatus().equalsIgnoreCase(MRData.ALLOTTED) ||
                        (mrData.getMilkRunStatus().equalsIgnoreCase(MRData.ACCEPTED_BY_RIDER)
                                && addedOrderIds != null && addedOrderIds.size() > 0) ||
                        (mrData.getMilkRunStatus().equalsIgnoreCase(MRData.ACCEPTED_BY_RIDER)
                                && removedOrderIds != null && removedOrderIds.size() > 0)
                ) {
                    activeMilkRunIds.add(mrData.getMilkRunId());
                }
            }
        }
        return activeMilkRunIds;
    }

    /**
     * Default, pickup and delivery clicks only mark the order, using the status captured when the
     * buttons were bound.
     */
    public static void onDefaultActionClick(MROrderAdapter recyclerViewAdapter, MROrderAdapter.b viewHolder,
                                            MROrdersData.MROrder currentOrder, int pendingCount,
                                            View clickedView) {
        MROrderUtils.markOrderAccepted(recyclerViewAdapter, viewHolder, currentOrder, pendingCount);
    }

    public static void onPickupActionClick(MROrderAdapter recyclerViewAdapter, MROrderAdapter.b viewHolder,
                                           MROrdersData.MROrder currentOrder, int pendingCount,
                                           View clickedView) {
        MROrderUtils.markOrderAccepted(recyclerViewAdapter, viewHolder, currentOrder, pendingCount);
    }

    public static void onDeliveryActionClick(MROrderAdapter recyclerViewAdapter, MROrderAdapter.b viewHolder,
                                             MROrdersData.MROrder currentOrder, int pendingCount,
                                             View clickedView) {
        MROrderUtils.markOrderAccepted(recyclerViewAdapter, viewHolder, currentOrder, pendingCount);
    }

    public static void onCancelActionClick(MROrderAdapter recyclerViewAdapter, MROrderAdapter.b viewHolder,
                                           MROrdersData.MROrder currentOrder, int pendingCount,
                                           View clickedView) {
        acceptAndRemoveOrder(recyclerViewAdapter, viewHolder, currentOrder, pendingCount);
    }

    public static void onRejectActionClick(MROrderAdapter recyclerViewAdapter, MROrderAdapter.b viewHolder,
                                           MROrdersData.MROrder currentOrder, int pendingCount,
                                           View clickedView) {
        MROrderUtils.acceptAndRemoveOrder(recyclerViewAdapter, viewHolder, currentOrder, pendingCount);
    }

    public static void onRemoveActionClick(MROrderAdapter recyclerViewAdapter, MROrderAdapter.b viewHolder,
                                           MROrdersData.MROrder currentOrder, int pendingCount,
                                           View clickedView) {
        acceptAndRemoveOrder(recyclerViewAdapter, viewHolder, currentOrder, pendingCount);
    }

    /**
     * Synchronized on the class, so two calls cannot interleave their read-modify-write of a milk
     * run's removedOrderIds. It does nothing unless indexOf finds the order in the adapter's list
     * by equals.
     */
    public static synchronized void removeOrderFromList(MROrderAdapter recyclerViewAdapter, MROrdersData.MROrder mrOrder) {
        ArrayList<MROrdersData.MROrder> orders = recyclerViewAdapter.v;
        int indexToRemove = orders.indexOf(mrOrder);
        if (indexToRemove >= 0 && indexToRemove < orders.size()) {
            // Drop this order from the milk run's stored removedOrderIds.
            MRData currentlyActiveMR = BaseActivity.getDbHelper().R1(mrOrder.getMilkRunId());
            if (currentlyActiveMR != null) {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<Integer>>() {
                }.getType();
                ArrayList<Integer> removedIdList = (ArrayList<Integer>) GsonInstrumentation.fromJson(gson, currentlyActiveMR.getRemovedOrderIds(), listType);
                if (removedIdList != null && removedIdList.size() > 0) {
                    // Breaking right after the remove ends the for-each before its iterator
                    // advances again, which can otherwise throw ConcurrentModificationException.
                    for (Integer removedId : removedIdList
                    ) {
                        if (removedId.intValue() == mrOrder.getOrderId()) {
                            // removedId is an Integer, so this calls remove(Object) and takes out
                            // the first equal value, not the element at that index.
                            removedIdList.remove(removedId);
                            break;
                        }
                    }

                    // Example: stored "[4,9]" with order 9 becomes "[4]", and stored "[4]" with
                    // order 4 becomes the empty string rather than "[]".
                    if (removedIdList.size() == 0) {
                        currentlyActiveMR.setRemovedOrderIds("");
                    } else {
                        String removedIdsStr = GsonInstrumentation.toJson(gson, removedIdList);
                        currentlyActiveMR.setRemovedOrderIds(removedIdsStr);
                    }
                    // Saved only when the list had entries. With no list or an empty one, the milk
                    // run is left as it was.
                    BaseActivity.getDbHelper().f2(currentlyActiveMR);
                }
            }
            // The order is deleted and its row removed whether or not a milk run was found.
            BaseActivity.getDbHelper().deleteMrOrder(mrOrder.getOrderId());
            recyclerViewAdapter.z(indexToRemove);
        }
    }

    /**
     * Hides t and s, then shows exactly one of them with a label and handler chosen by status, and
     * shows r. The status is read once here and passed unchanged to markOrderAccepted, so a click
     * writes back the status the row was bound with.
     */
    public static void setupActionButtons(MROrderAdapter recyclerViewAdapter, MROrderAdapter.b viewHolder,
                                          MROrdersData.MROrder currentOrder) {
        int status = currentOrder.getMrOrderDetails().getStatus();

        View.OnClickListener defaultClickListener = (view) -> onDefaultActionClick(recyclerViewAdapter, viewHolder, currentOrder, status, view);

        viewHolder.t.setVisibility(View.GONE);
        viewHolder.s.setVisibility(View.GONE);

        int actionTextRes;
        View.OnClickListener buttonClickListener;
        // Example: status 3 shows t with the pickup handler, and status 12 falls in the reject
        // group and shows s. A code outside every listed group, such as 6, shows s with the remove
        // handler.
        if (status == 3) {
            viewHolder.t.setVisibility(View.VISIBLE);
            actionTextRes = n.pc;
            buttonClickListener = (view) -> onPickupActionClick(recyclerViewAdapter, viewHolder, currentOrder, status, view);
        } else if (status == 4) {
            viewHolder.t.setVisibility(View.VISIBLE);
            actionTextRes = n.sc;
            buttonClickListener = (view) -> onDeliveryActionClick(recyclerViewAdapter, viewHolder, currentOrder, status, view);
        } else if (status == 5) {
            viewHolder.s.setVisibility(View.VISIBLE);
            actionTextRes = n.uc;
            buttonClickListener = (view) -> onCancelActionClick(recyclerViewAdapter, viewHolder, currentOrder, status, view);
        } else if (status == 302
                || status == 13 || status == 10
                || status == 12
                || status == 11 || status == 7) {
            viewHolder.s.setVisibility(View.VISIBLE);
            actionTextRes = n.wc;
            buttonClickListener = (view) -> onRejectActionClick(recyclerViewAdapter, viewHolder, currentOrder, status, view);
        } else {
            viewHolder.s.setVisibility(View.VISIBLE);
            actionTextRes = n.J6;
            buttonClickListener = (view) -> onRemoveActionClick(recyclerViewAdapter, viewHolder, currentOrder, status, view);
        }
        viewHolder.r.setOnClickListener(null);
        viewHolder.r.setVisibility(View.VISIBLE);

        // The label is parsed as HTML, so markup in the string resource is rendered.
        viewHolder.u.setText(Html.fromHtml(recyclerViewAdapter.B().getString(actionTextRes)));

        // Both get the same listener, but only the one made visible above can be tapped.
        viewHolder.t.setOnClickListener(buttonClickListener);
        viewHolder.s.setOnClickListener(buttonClickListener);
    }

    /**
     * Marking runs first, while the order is still stored and still in the adapter list. Removal
     * then deletes the stored row and the list entry.
     */
    public static void acceptAndRemoveOrder(MROrderAdapter recyclerViewAdapter, MROrderAdapter.b viewHolder,
                                            MROrdersData.MROrder currentOrder, int pendingCount) {
        markOrderAccepted(recyclerViewAdapter, viewHolder, currentOrder, pendingCount);
        removeOrderFromList(recyclerViewAdapter, currentOrder);
    }
}
