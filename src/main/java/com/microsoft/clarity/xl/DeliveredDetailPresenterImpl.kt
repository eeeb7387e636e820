/*
 * Runs the delivered-detail flow in steps the view calls in turn. g checks that a recipient was
 * picked. V checks the signature and hands the bitmap back for saving. O sends the delivery
 * request built from the orders, recipient and current location. Each failure becomes a short
 * message on the view. Every exit of O, and V's failed check, calls d1.
 */
package com.microsoft.clarity.xl

import androidx.recyclerview.widget.RecyclerView
import bootstrap.ContextAttacher
import com.miberel.network.api.sync.enqueueCallback
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderApiData
import `in`.miberel.gandalf.utils.widgets.SignatureView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The delivered-detail screen's presenter: the recipient picked, the signature, then the delivery
 * call (the stored orders become delivered; the signature goes up to the address the answer gives).
 */
class DeliveredDetailPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), DeliveredDetailPresenter {
    private fun view(): DeliveredDetailView? = getView<DeliveredDetailView>()
    private fun text(res: Int, vararg args: Any): String = ContextAttacher.getContext().getString(res, *args)

    override fun j(orders: ArrayList<MROrdersData.MROrder>?) {
        // A null order list counts as zero orders.
        view()?.I0(text(R.string.mrun_delivering_orders, orders.orEmpty().size))
    }

    override fun g(adapter: RecyclerView.Adapter<*>?, groupedOrders: LinkedHashMap<*, *>?, name: String?, phone: String?) {
        // Another adapter type, no selection, or a selected item of another type all end as null,
        // which asks the rider to pick.
        val recipient = (adapter as? com.microsoft.clarity.to.SingleChoiceAdapter)?.getSelectedItem() as? DeliveryRecipientsData.RecipientsData
        if (recipient == null) {
            view()?.a(text(R.string.mrun_pick_recipient))
            return
        }
        view()?.f1(recipient.id, recipient.value, name, phone)
    }

    override fun V(recipientType: Int, name: String?, phone: String?, signatureView: SignatureView?) {
        // A null view, a false c() or a null bitmap all count as no signature.
        val signature = signatureView?.takeIf { it.c() }?.getSignature()
        if (signature == null) {
            view()?.a(text(R.string.mrun_sign_first))
            view()?.d1()
            return
        }
        // Suffixing the current milliseconds gives each submit its own reference.
        view()?.A(signature, "mr_sign_" + System.currentTimeMillis(), name, phone)
    }

    override fun O(
        photoPath: String?, recipientType: Int, name: String?, phone: String?,
        orders: ArrayList<MROrdersData.MROrder>?, progressDialog: com.microsoft.clarity.Vi.RiderDialog?
    ) {
        // One list feeds the request, the store call and the upload, so all three refer to the
        // same orders. A null list means none.
        val sent = orders.orEmpty()
        val body = MRDeliveryRequest.t0(name, phone, recipientType, sent, com.microsoft.clarity.Vn.LocationHelpers.d())
        com.microsoft.clarity.Tm.h.s().markMROrderDeliver(
            com.microsoft.clarity.ti.RiderPreferences.B().w0(), body.toString().toRequestBody("application/json".toMediaType())
        ).enqueueCallback(object : Callback<MROrderApiData> {
            override fun onResponse(call: Call<MROrderApiData>, response: Response<MROrderApiData>) {
                // Dismissed first on both outcomes, and only while still showing.
                progressDialog?.takeIf { it.isShowing }?.dismiss()
                val answer = response.body()
                // Its boolean result alone decides whether x0 leaves the screen below. Messages it
                // produces go to the view.
                val delivered = com.microsoft.clarity.Al.MROrderApiDataStore.store(answer, sent, MROrdersData.DELIVERED) { view()?.a(it) }
                // The signature is sent only when the answer carries an upload target, and it goes
                // with a copy of the order list.
                answer?.signedUrlObj?.let { view()?.D(it, photoPath, ArrayList(sent)) }
                view()?.d1()
                if (delivered) view()?.x0()
            }

            override fun onFailure(call: Call<MROrderApiData>, t: Throwable) {
                progressDialog?.takeIf { it.isShowing }?.dismiss()
                view()?.a(t.message)
                view()?.d1()
            }
        })
    }
}
