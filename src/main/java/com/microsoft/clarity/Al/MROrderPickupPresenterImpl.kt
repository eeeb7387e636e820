/*
 * Turns pickup screen events into view calls. For collection it posts a JSON body of order ids and
 * the collected status, plus the validator's answers when given, and writes the backend's answer
 * to the local database through MROrderApiDataStore. The pending call and the loader are kept in
 * fields so a() can cancel the request and close the dialog. The store's result decides whether
 * the view hears of success and is sent to the first order's milk run.
 */
package com.microsoft.clarity.Al

import bootstrap.ContextAttacher
import com.google.gson.Gson
import com.miberel.network.api.sync.enqueueCallback
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderApiData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The milk-run pickup screen's presenter: its title, banner and distance, and collecting orders. */
class MROrderPickupPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), MROrderPickupPresenter {
    /**
     * Kept so a() can cancel it; each D call replaces it.
     */
    private var call: Call<MROrderApiData>? = null
    private var loader: com.microsoft.clarity.Vi.RiderDialog? = null

    private fun view(): MROrderPickupView? = getView<MROrderPickupView>()

    override fun X(eta: Float) {
        // The flag passed on is true only for eta above zero: 1.5 gives true, 0 gives false.
        view()?.p0(eta > 0f, eta)
    }

    override fun p(status: Int, pickedUp: Boolean) {
        // status is not read here; only pickedUp picks between the collected text and false with
        // no text.
        if (pickedUp) view()?.k(true, ContextAttacher.getContext().getString(R.string.mrun_order_collected))
        else view()?.k(false, null)
    }

    override fun b(details: MROrdersData.MROrder.MROrderDetails) {
        view()?.j(ContextAttacher.getContext().getString(R.string.mrun_collect_for, details.customer.name.orEmpty()))
    }

    override fun a() {
        call?.cancel()
        call = null
        // Dismisses the loader only while it is showing, so calling a() again does nothing more.
        loader?.takeIf { it.isShowing }?.dismiss()
    }

    override fun D(position: Int, orders: ArrayList<MROrdersData.MROrder>?, loader: com.microsoft.clarity.Vi.RiderDialog?, answers: List<*>?) {
        val sent = orders.orEmpty()
        // With no orders, nothing is sent: the loader closes and the view gets k1(false), as after
        // a failed call.
        if (sent.isEmpty()) {
            loader?.dismiss()
            view()?.k1(false)
            return
        }
        this.loader = loader
        val body = JSONObject()
            .put("order_ids", JSONArray(sent.map { it.orderId }))
            .put("status", MROrdersData.COLLECTED)
        // Gson writes the answers as JSON, and JSONArray parses that text so they nest as an array
        // rather than as a quoted string.
        if (answers != null) body.put("validation_answers", JSONArray(Gson().toJson(answers)))
        call = com.microsoft.clarity.Tm.h.s().collectMilkRunCall(
            com.microsoft.clarity.ti.RiderPreferences.B().w0(), body.toString().toRequestBody("application/json".toMediaType())
        )
        // The reply arrives after the screen may have gone, so each view() call is null-safe.
        call.enqueueCallback(object : Callback<MROrderApiData> {
            override fun onResponse(call: Call<MROrderApiData>, response: Response<MROrderApiData>) {
                loader?.takeIf { it.isShowing }?.dismiss()
                val collected = MROrderApiDataStore.store(response.body(), sent, MROrdersData.COLLECTED) { view()?.a0(it) }
                view()?.k1(collected)
                // sent is not empty here, so first() cannot throw.
                if (collected) view()?.f0(sent.first().milkRunId)
            }

            override fun onFailure(call: Call<MROrderApiData>, t: Throwable) {
                loader?.takeIf { it.isShowing }?.dismiss()
                view()?.a0(t.message)
                view()?.k1(false)
            }
        })
    }
}

/** Writes a milk-run status call's answer to the stored orders. */
object MROrderApiDataStore {
    /**
     * Each order the answer names takes its new status when its message is "success" (else the
     * message goes to [onMessage]); an answer that names none accepts every sent order at [status].
     * True when at least one stored order changed.
     */
    fun store(answer: MROrderApiData?, sent: List<MROrdersData.MROrder>, status: Int, onMessage: (String?) -> Unit): Boolean {
        val db = com.microsoft.clarity.yi.SqliteHelperProvider.b()
        val perOrder = answer?.serverDataList.orEmpty()
        var changed = false
        if (perOrder.isEmpty()) {
            for (order in sent) {
                // Orders missing from the local database are skipped.
                val stored = db.getMrOrder(order.orderId) ?: continue
                stored.mrOrderDetails.status = status
                stored.orderStatusSource = MROrdersData.SOURCE_APP
                // g2 comes first so it still runs once changed is true; placed after ||, it would
                // be skipped.
                changed = db.g2(stored) > 0 || changed
            }
            return changed
        }
        for (data in perOrder) {
            val stored = db.getMrOrder(data.orderId) ?: continue
            // Ignores case, so SUCCESS applies the status given for that order, just as success
            // does.
            if (data.message.equals("success", ignoreCase = true)) {
                stored.mrOrderDetails.status = data.status
                stored.orderStatusSource = MROrdersData.SOURCE_APP
                changed = db.g2(stored) > 0 || changed
            } else onMessage(data.message)
        }
        return changed
    }
}
