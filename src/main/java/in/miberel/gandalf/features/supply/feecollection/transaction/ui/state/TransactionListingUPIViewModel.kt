/*
 * Keeps the page number, starting at 1, and the tab index for a transaction list, and hands out
 * the repository's transactionList and emptyState directly, so loaded results reach callers only
 * through the repository. Construction loads page 1 at once, but setPageNumber loads nothing by
 * itself, so callers set the page and then call loadTransactionPage.
 */
package `in`.miberel.gandalf.features.supply.feecollection.transaction.ui.state

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.miberel.gandalf.features.supply.feecollection.transaction.data.repo.TransactionListRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionListingUPIViewModel : ViewModel() {

    val pageState = MutableLiveData<Any>()
    private var pageNumber = 1

    private var tabIndex = 0

    private val repository = TransactionListRepository()

    fun getTransactions() = repository.transactionList
    fun getTabIndex() = tabIndex
    fun getTransactionSummary() = repository.emptyState
    fun getPageNumber() = pageNumber

    /**
     * The page number is read when the coroutine starts, not when this method is called.
     */
    fun loadTransactionPage(): Job {
        return viewModelScope.launch {
            repository.getTransactionListPage(getPageNumber())
        }
    }

    fun setTabIndex(
        tabIndex: Int,
    ) {
        this.tabIndex = tabIndex
    }

    fun setPageNumber(
        pageNumber: Int,
    ) {
        this.pageNumber = pageNumber
    }

    init {
        loadTransactionPage()
    }
}
