/*
 * Builds the confirmation dialog in code from three parts: the reason looked up by position, a
 * radio group of that reason's stored remarks, and a confirm button. When the reason has remarks,
 * confirm requires one to be picked. It then disables itself and posts the order ids, the status
 * and the optional remark as JSON. The locally stored orders for those ids are read before the
 * call, so the response handler can update them. The dialog dismisses on either outcome and
 * reports success only when the store reports a change.
 */
package com.microsoft.clarity.yl

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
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

/**
 * Confirms milk-run orders [orderIds] not delivered for the reason at [position] (of
 * [NotDeliveredPresenterImpl.options]), with one of its stored remarks when it has any: the backend is told, the stored
 * orders take the reason's status, and [listener] hears how it ended.
 */
class NotDeliveredConfirmDialog(
    context: Context,
    private val orderIds: IntArray?,
    private val position: Int,
    private val listener: com.microsoft.clarity.co.SyncCallback?,
    private val milkRunId: Int,
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An out-of-range position closes the dialog at once. dismiss returns Unit, so the elvis
        // return both closes the dialog and leaves onCreate.
        val reason = NotDeliveredPresenterImpl.options().getOrNull(position) ?: return dismiss()
        // 16dp converted to pixels, e.g. 32 px of padding on each side at density 2.0.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val remarks = RadioGroup(context)
        // Each remark's map key becomes its radio button's view id, so checkedRadioButtonId later
        // yields the remark id directly.
        reason.userOptions.orEmpty().forEach { (id, text) ->
            remarks.addView(RadioButton(context).apply { this.id = id; this.text = text })
        }
        val confirm = Button(context).apply { setText(R.string.mrun_confirm) }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { setText(NotDeliveredPresenterImpl.reasonLabel(reason.id)) })
            addView(remarks)
            addView(confirm)
        })
        confirm.setOnClickListener {
            // -1 is RadioGroup's value for no selection. A reason that has no remarks can be
            // confirmed without a pick.
            if (remarks.childCount > 0 && remarks.checkedRadioButtonId == -1) {
                com.microsoft.clarity.Vn.CommonUtils.u(context, context.getString(R.string.mrun_pick_remark), 0)
                return@setOnClickListener
            }
            // Disabled so that a second tap can't send the request again. It is not re-enabled,
            // because the dialog is dismissed on both outcomes.
            confirm.isEnabled = false
            // With nothing checked, remarkId becomes null.
            send(reason.id, remarks.checkedRadioButtonId.takeIf { it != -1 }, reason.userOptions?.get(remarks.checkedRadioButtonId))
        }
    }

    private fun send(status: Int, remarkId: Int?, remark: String?) {
        // A null orderIds array is sent as an empty list.
        val ids = orderIds?.toList().orEmpty()
        // Missing remark fields are written as JSON null rather than left out, e.g.
        // "remark_id":null.
        val body = JSONObject()
            .put("order_ids", JSONArray(ids))
            .put("status", status)
            .put("remark_id", remarkId ?: JSONObject.NULL)
            .put("remark", remark ?: JSONObject.NULL)
        val db = com.microsoft.clarity.yi.SqliteHelperProvider.b()
        // Ids with no order in the local database are dropped, so only stored orders are passed on
        // to be updated.
        val sent = ids.mapNotNull { db.getMrOrder(it) }
        com.microsoft.clarity.Tm.h.s().markMROrderNotDeliver(
            com.microsoft.clarity.ti.RiderPreferences.B().w0(), body.toString().toRequestBody("application/json".toMediaType())
        ).enqueueCallback(object : Callback<MROrderApiData> {
            override fun onResponse(call: Call<MROrderApiData>, response: Response<MROrderApiData>) {
                // The store step gets the response body, the orders read before sending and the
                // chosen status. Any message it produces goes to CommonUtils.u.
                val changed = com.microsoft.clarity.Al.MROrderApiDataStore.store(response.body(), sent, status) {
                    com.microsoft.clarity.Vn.CommonUtils.u(context, it, 0)
                }
                dismiss()
                // listener.onSuccess runs only when the store reports a change; otherwise
                // listener.a runs.
                if (changed) listener?.onSuccess() else listener?.a()
            }

            override fun onFailure(call: Call<MROrderApiData>, t: Throwable) {
                // On a call failure, the throwable's message is shown, the dialog closes and
                // listener.a runs, the same as for an unchanged result.
                com.microsoft.clarity.Vn.CommonUtils.u(context, t.message, 0)
                dismiss()
                listener?.a()
            }
        })
    }
}
