/*
 * Loads one page of cash deposit transaction history on an IO coroutine and publishes the outcome
 * through LiveData. loadPage decides whether a page may be fetched, then passes a listener to
 * getCashDepositTransactionHistory, which calls a on failure or b with the parsed page. Values are
 * posted with postValue because they are set from a background thread. Each successful page
 * updates totalCount, which limits later requests.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.transcation_history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fk.TransactionHistoryPageListener
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.TransactionHistory
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashDepositHistoryData as Transaction
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransactionHistoryViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    /**
     * Each successful fetch replaces this list with that page's items; earlier pages are not kept.
     */
    val transactions = MutableLiveData<ArrayList<Transaction>?>()
    val errorMessage = MutableLiveData<String>()
    val pageLimitMessage = MutableLiveData<String>()
    val amount = MutableLiveData<Int>()
    val alertMessage = MutableLiveData<String>()
    private var totalCount: Int = 0
    /**
     * Results go to the callback rather than to LiveData, so this method posts nothing itself.
     */
    fun getCashDepositTransactionHistory(page : Int , callback: TransactionHistoryPageListener){
        viewModelScope.launch (Dispatchers.IO) {
            val result = enqueueRoutine {
                val hobbitNetworkRepository = h.a.s()
                hobbitNetworkRepository.getUpiTransactionHistory(
                    RiderPreferences.B().w0(),
                    pageSize,
                    page
                )
            }
            when (result) {
                is Result.Error -> {
                    callback.a()
                }
                is Result.Success -> {
                    // Success data is cast to TransactionHistory before it reaches the listener.
                    callback.b(result.data as TransactionHistory)
                }
            }
        }
    }

    // Fetches the given page unless it lies beyond the known total count.
    fun loadPage(page : Int){
        // A totalCount of zero allows the fetch. Otherwise the page's first index must be below
        // totalCount. For example, with 60 items and 25 per page, page 3 starts at 50 and loads,
        // while page 4 starts at 75 and posts the limit message instead.
        if (totalCount == 0  || ((page - 1) * pageSize < totalCount)) {
            loading.postValue(true)
            getCashDepositTransactionHistory(page,object : TransactionHistoryPageListener{
                override fun a() {
                    loading.postValue(false)
                    errorMessage.postValue(n.ci.getStringRes())
                }

                override fun b(data: TransactionHistory) {
                    loading.postValue(false)
                    transactions.postValue(data.data)
                    amount.postValue(data.amount)
                    alertMessage.postValue(data.cashDepositAlertMsg)
                    // Stored last, so it only affects the gating of the next loadPage call.
                    this@TransactionHistoryViewModel.totalCount = data.totalCount
                }
            })
        } else{
            pageLimitMessage.postValue(n.Ga.getStringRes())
        }
    }
    companion object {
        /**
         * Sent as the page size in every request and used for the paging check.
         */
        private const val pageSize = 25
    }
}
