/*
 * Fetches rider transactions one page at a time through a Retrofit interface wrapped in
 * enqueueRoutine, and exposes the results as two read-only LiveData streams. Each
 * getTransactionListPage call first sends an empty placeholder Triple, then either the fetched
 * page with its page count or, on failure, a Crashlytics report. Only page 1 can raise the
 * empty-state event.
 */
package `in`.miberel.gandalf.features.supply.feecollection.transaction.data.repo

import androidx.lifecycle.LiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Qg.NetworkRetrofit
import com.microsoft.clarity.an.SingleLiveEvent
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.supply.feecollection.transaction.data.structure.RiderTransactions
import `in`.miberel.gandalf.features.supply.feecollection.transaction.data.structure.RiderTransactionsResponse
import `in`.miberel.gandalf.features.supply.feecollection.transaction.network.TransactionListingUPINetworkInterface

class TransactionListRepository {
    /**
     * The Triple holds the page's transactions, a flag that is true only on the placeholder sent
     * before the request, and the total page count, which is 0 on that placeholder.
     */
    private val transactions: SingleLiveEvent<Triple<ArrayList<RiderTransactions>, Boolean, Int>> = SingleLiveEvent()
    private val emptyStateEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val transactionList: LiveData<Triple<ArrayList<RiderTransactions>, Boolean, Int>>
        get() = transactions

    val emptyState: LiveData<Boolean>
        get() = emptyStateEvent

    suspend fun getTransactionListPage(pageNumber: Int) {
        transactions.o(Triple(arrayListOf(), true, 0))
        when (val response = enqueue(pageNumber)) {
            is Result.Error -> {
                if (pageNumber.isFirstPage()) {
                    //Show Empty State
                    emptyStateEvent.o(true)
                }
                recordApiErrorToFirebase(Throwable("Transaction List API failing"))
            }

            is Result.Success -> {
                // Page 1 with zero rows raises the empty state and still sends the empty list,
                // while page 3 with zero rows sends only the list.
                if (pageNumber.isFirstPage() && response.data.riderTransactions.isEmpty()) {
                    //Show Empty State
                    emptyStateEvent.o(true)
                }
                transactions.o(Triple(response.data.riderTransactions, false, response.data.totalPages))
            }
        }

    }

    private suspend fun enqueue(pageNumber: Int): Result<RiderTransactionsResponse> = enqueueRoutine {
        getApi().getTransactionListPage(pageNumber)
    }

    private fun getApi(): TransactionListingUPINetworkInterface = NetworkRetrofit.b.getInstance()
        .create(TransactionListingUPINetworkInterface::class.java)

    private fun recordApiErrorToFirebase(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    private fun Int.isFirstPage() = this == 1
}
