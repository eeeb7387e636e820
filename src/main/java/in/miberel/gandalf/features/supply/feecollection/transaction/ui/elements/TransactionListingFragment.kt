/*
 * Shows a paged transaction history backed by TransactionListingUPIViewModel, which holds the page
 * number, the page limit (kept as its tab index) and the latest page. Scrolling near the end or
 * refreshing asks the view model to load a page. The observed result sets the limit and the
 * loading flag, and once loading ends it also sets the adapter's items. The binding must be
 * inflated before the setup methods run, since all of them read it.
 */
package `in`.miberel.gandalf.features.supply.feecollection.transaction.ui.elements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Fm.PaymentTransactionListingUpiBinding
import com.microsoft.clarity.ao.d
import com.netcore.android.R
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.supply.feecollection.transaction.ui.state.TransactionListingUPIViewModel

@AndroidEntryPoint
class TransactionListingFragment : Hilt_TransactionListingFragment(0) {

    private val viewModel: TransactionListingUPIViewModel by viewModels()
    /**
     * Assigned in onCreateView before the setup calls, which all read it; touching it earlier
     * throws because it is lateinit.
     */
    private lateinit var binding: PaymentTransactionListingUpiBinding

    private val adapter = com.microsoft.clarity.Wl.PaymentTransactionsAdapter()
    /**
     * Mirrors the loading flag of the last page result; the scroll listener reads it to report a
     * running load and to skip a fetch.
     */
    private var refreshing = false
    // The page the adapter (kept across views) last took: a view made again is not handed it again.
    private var handedPage: Any? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PaymentTransactionListingUpiBinding.F(inflater)
        analytics.Analytics.logEvent("P_TRANSACTION_HISTORY_SCREEN")

        binding.w.setOnClickListener {
            activity?.onBackPressed()
        }
        setupSwipeRefresh()
        setupRecyclerView()
        setupObservers()
        return binding.root
    }

    private inner class PaginationScrollListener(manager: LinearLayoutManager) :
        com.microsoft.clarity.Xl.NextPageScrollListener(manager) {
        // moves to the next page and loads it unless a load is still running
        override fun c() {
            viewModel.setPageNumber(viewModel.getPageNumber() + 1)
            if (!refreshing)
                fetchTransactions()
        }

        // true once the page number has reached the non-zero limit held by the view model
        override fun a(): Boolean {
            return (viewModel.getTabIndex() != 0 && viewModel.getPageNumber() >= viewModel.getTabIndex())
        }

        // true while a page is being loaded
        override fun b(): Boolean {
            return refreshing
        }
    }

    private fun setupSwipeRefresh() {
        binding.B.setOnRefreshListener {
            resetPaging()
            fetchTransactions()
        }
    }

    private fun setupObservers() {
        binding.y.setOnClickListener {
            onFeeCollectionClick(it)
        }
        viewModel.getTransactionSummary()
            .observe(viewLifecycleOwner, this::handleLoadingState)

        // The view model's triple carries the list first, the flag second and the limit third;
        // here it is reordered to limit, flag and a copied list.
        viewModel.getTransactions().observe(viewLifecycleOwner) { if (it !== handedPage) { handedPage = it; handlePageResult(Triple(it.third, it.second, ArrayList<Any>(it.first))) } }
    }

    private fun handlePageResult(resultTriple: Triple<Int, Boolean, ArrayList<Any>>) {
        // Zero leaves the stored limit unchanged, so while the limit is 0, a() never reports the
        // end; a result of 5 makes a() true once the page number reaches 5.
        if (resultTriple.first != 0) {
            viewModel.setTabIndex(resultTriple.first)
        }
        onPageLoaded(resultTriple)
    }

    private fun handleLoadingState(refreshing: Boolean) {
        if (refreshing) {
            binding.A.d()
            binding.B.isRefreshing = false
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.C.layoutManager = linearLayoutManager
        binding.C.addOnScrollListener(PaginationScrollListener(linearLayoutManager))
        binding.C.adapter = adapter
        binding.C.addItemDecoration(
            com.microsoft.clarity.Xl.VerticalSpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.dp_8)
            )
        )
    }

    /**
     * Page 1 and limit 0 are set before the fetch that follows, so that a() no longer compares the
     * page number against the old limit.
     */
    private fun resetPaging() {
        adapter.d()
        viewModel.setPageNumber(1)
        viewModel.setTabIndex(0)
    }

    private fun fetchTransactions() {
        viewModel.loadTransactionPage()
    }

    private fun onPageLoaded(resultTriple: Triple<Int, Boolean, ArrayList<Any>>) {
        binding.B.isRefreshing = resultTriple.second
        refreshing = resultTriple.second
        // While the flag is true, only the loading state changes; items reach the adapter once
        // loading has ended.
        if (!resultTriple.second) {
            adapter.c(resultTriple.third)
        }
    }

    fun onFeeCollectionClick(view: View) {
        findNavController().navigate(com.microsoft.clarity.Em.HomeGraphDirections.a.a())
    }
}
