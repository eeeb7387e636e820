package com.microsoft.clarity.payoutstructure

import com.miberel.network.api.sync.enqueueCallback
import com.microsoft.clarity.qi.BasePresenter
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The payout-structure screen: accept button, messages, the accept dialog, going home. */
interface PayoutStructureView {
    fun setAcceptVisible(visible: Boolean)
    fun openMainActivity()
    fun showMessage(message: String)
    fun dismissDialog()
    fun popBackStackIfNotFromIntent()
}

/** The payout-structure screen's presenter: the accept button shows until the rider accepts; accepting is sent to the backend. */
interface PayoutStructurePresenter : com.microsoft.clarity.qi.Presenter {
    fun setHasAccepted(hasAccepted: Boolean)
    fun acceptPayoutStructure(summary: TncSummaryData, fromIntent: Boolean)
}

class PayoutStructurePresenterImpl : BasePresenter(), PayoutStructurePresenter {
    private val view: PayoutStructureView? get() = getView()

    /**
     * The screen calls this from its image's load listener, which Glide runs on its own thread for
     * a submitted load: the button is shown or hidden on the main thread.
     */
    override fun setHasAccepted(hasAccepted: Boolean) {
        android.os.Handler(android.os.Looper.getMainLooper()).post { view?.setAcceptVisible(!hasAccepted) }
    }

    override fun acceptPayoutStructure(summary: TncSummaryData, fromIntent: Boolean) {
        val structure = summary.payoutStructureData
        val body = JSONObject().put("payout_structure_id", structure.id).put("version", structure.version)
            .toString().toRequestBody("application/json".toMediaType())
        val call = com.microsoft.clarity.Tm.f.a.v().markPayoutStructureAccept(body)
        call.enqueueCallback(object : Callback<CommonNetworkClasses.ResponseWithStatusAndMsg> {
            override fun onResponse(call: Call<CommonNetworkClasses.ResponseWithStatusAndMsg>, response: Response<CommonNetworkClasses.ResponseWithStatusAndMsg>) {
                val v = view ?: return
                v.dismissDialog()
                response.body()?.message?.let { v.showMessage(it) }
                if (response.isSuccessful) {
                    v.setAcceptVisible(false)
                    if (fromIntent) v.openMainActivity() else v.popBackStackIfNotFromIntent()
                }
            }

            override fun onFailure(call: Call<CommonNetworkClasses.ResponseWithStatusAndMsg>, t: Throwable) {
                view?.dismissDialog()
                t.message?.let { view?.showMessage(it) }
            }
        })
    }
}
