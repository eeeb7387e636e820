/*
 * Loads the transaction history one page at a time. e sets the page number, and R cancels any call
 * still in flight. R then reports the end as reached while the request runs, optionally shows
 * loading, and posts the page number to the payouts backend. The callback clears loading, then
 * either hands the page and page count to the view or reports the end as not reached so loading
 * can resume.
 */
package com.microsoft.clarity.Zj

import com.microsoft.clarity.Tm.j
import com.microsoft.clarity.ti.RiderPreferences as RiderPrefs
import `in`.miberel.gandalf.features.common.payout.models.transaction_history.TransactionHistoryData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The transaction history's presenter: asks the payouts backend for one page at a time. */
class TransactionHistoryPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), TransactionHistoryPresenter {

    /**
     * Page numbers start at 1. Page 1 is the only page that clears the list first and can show the
     * empty state.
     */
    private var page = 1
    private var call: Call<TransactionHistoryData>? = null

    override fun S() {
        call?.cancel()
        call = null
    }

    override fun e(page: Int) {
        this.page = page
    }

    override fun i0(): Int = page

    override fun R(showLoading: Boolean) {
        val view = getView<TransactionHistoryView>() ?: return
        S()
        view.x1(true)
        if (showLoading) view.c0(true)
        // Captured so the callbacks act on the page this request asked for, even if e changes the
        // page meanwhile.
        val requested = page
        val body = JSONObject().put("page_no", requested).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        call = j.a.q().getTransactionHistory(RiderPrefs.B().w0(), body).also {
            it.enqueue(object : Callback<TransactionHistoryData> {
                override fun onResponse(call: Call<TransactionHistoryData>, response: Response<TransactionHistoryData>) {
                    val screen = getView<TransactionHistoryView>() ?: return
                    screen.c0(false)
                    val data = response.body()
                    if (!response.isSuccessful || data == null) {
                        screen.x1(false)
                        if (requested == 1) screen.r1(true)
                        return
                    }
                    // The first page replaces what the list showed.
                    if (requested == 1) screen.i()
                    // When the response has no page count, the requested page number is passed as
                    // the count.
                    screen.q(data.transactionData, data.pages ?: requested)
                }

                override fun onFailure(call: Call<TransactionHistoryData>, t: Throwable) {
                    // A call cancelled by S, for example when a newer R starts, ends here.
                    // Returning keeps it from clearing the newer request's loading and end state.
                    if (call.isCanceled) return
                    val screen = getView<TransactionHistoryView>() ?: return
                    screen.c0(false)
                    screen.x1(false)
                    if (requested == 1) screen.r1(true)
                }
            })
        }
    }
}
