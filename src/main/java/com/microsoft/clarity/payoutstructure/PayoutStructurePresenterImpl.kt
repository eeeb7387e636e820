package com.microsoft.clarity.payoutstructure

import com.miberel.network.api.sync.enqueueCallback
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the rider's acceptance of the payout structure; on success the stored summary is marked
 * accepted and the screen goes on (to the home screen when opened on its own, else back).
 */
class PayoutStructurePresenterImpl : com.microsoft.clarity.qi.d(), PayoutStructurePresenter {

    private val view: PayoutStructureView? get() = getView()

    override fun setHasAccepted(hasAccepted: Boolean) {
        view?.setAcceptVisible(!hasAccepted)
    }

    override fun acceptPayoutStructure(summary: TncSummaryData?, fromIntent: Boolean) {
        val structure = summary?.payoutStructureData ?: return view?.dismissDialog() ?: Unit
        val body = JSONObject()
            .put("payout_structure_id", structure.id)
            .put("payout_structure_version", structure.version)
            .toString().toRequestBody("application/json".toMediaType())
        com.microsoft.clarity.Tm.f.a.v().markPayoutStructureAccept(body)
            .enqueueCallback(object : Callback<CommonNetworkClasses.ResponseWithStatusAndMsg> {
                override fun onResponse(
                    call: Call<CommonNetworkClasses.ResponseWithStatusAndMsg>,
                    response: Response<CommonNetworkClasses.ResponseWithStatusAndMsg>
                ) {
                    val v = view
                    v?.dismissDialog()
                    if (response.isSuccessful) {
                        structure.isHasAccepted = true
                        BaseActivity.getDatabase().run { clearTncSummaryData(); saveTncSummaryData(summary) }
                        v?.setAcceptVisible(false)
                        if (fromIntent) v?.openMainActivity() else v?.popBackStackIfNotFromIntent()
                    }
                    v?.showMessage(response.body()?.message)
                }

                override fun onFailure(call: Call<CommonNetworkClasses.ResponseWithStatusAndMsg>, t: Throwable) {
                    view?.dismissDialog()
                    view?.showMessage(t.message)
                }
            })
    }
}
