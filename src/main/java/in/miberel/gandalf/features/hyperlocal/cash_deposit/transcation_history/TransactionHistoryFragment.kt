/*
 * Shows the paged cash deposit history from TransactionHistoryViewModel in a list, asking for page
 * 1 on setup and for the next page each time the list reaches its bottom. The fragment only passes
 * page numbers to the view model, whose LiveData streams drive the screen. The loading flag
 * toggles a progress view and releases the paging guard, transactions go to the adapter, and
 * errors show a message and leave the screen. setupObservers runs before setupRecyclerView issues
 * the first load.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.transcation_history

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.v2
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashDepositHistoryData as CashDepositData

class TransactionHistoryFragment : Hilt_TransactionHistoryFragment(h.b3) {

    private val binding by com.microsoft.clarity.Mn.a.a(this, v2::a)
    private val viewModel by lazy { ViewModelProvider(this).get(TransactionHistoryViewModel::class.java) }
    private val adapter by lazy { com.microsoft.clarity.Ek.TransactionHistoryAdapter() }
    /**
     * Starts at 1 and only increases; a bottom-reached scroll event advances it by one when no page
     * is loading.
     */
    private var page: Int = 1
    /**
     * Guards against one bottom-of-list reach firing several loads before viewModel.loading turns
     * true; it is set when a scroll load starts and cleared only in onProgressChanged.
     */
    private var isLoadingMore: Boolean = false

    companion object {

        fun newInstance() = TransactionHistoryFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupRecyclerView()
    }

    private fun setupObservers() {

        viewModel.loading.observe(viewLifecycleOwner, ::onProgressChanged)

        viewModel.transactions.observe(viewLifecycleOwner, ::onAdapterDataChanged)

        // Any error ends the screen: the message is passed on, then goBack leaves the fragment.
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            CommonUtils.u(context, errorMessage, Toast.LENGTH_SHORT)
            goBack()
        }

        viewModel.pageLimitMessage.observe(viewLifecycleOwner) { message ->
            CommonUtils.u(context, message, Toast.LENGTH_SHORT)
        }

        viewModel.amount.observe(viewLifecycleOwner) { count ->
            binding.e.visibility = View.VISIBLE
            // The label is the string resource n.j6 followed directly by the count, with no
            // separator added here.
            binding.c.text = getString(n.j6) + count
            binding.c.visibility = View.VISIBLE
        }

        // The alert view is hidden whenever isNotNullOrNullString rejects the message.
        viewModel.alertMessage.observe(viewLifecycleOwner) { message ->
            if (message.isNotNullOrNullString()) {
                binding.h.text = message
                binding.h.visibility = View.VISIBLE
            } else {
                binding.h.visibility = View.GONE
            }
        }

    }

    private fun setupRecyclerView() {
        binding.d.layoutManager = LinearLayoutManager(requireContext())
        binding.d.adapter = adapter
        loadPage(page)
        // Load the next page once the list can no longer scroll down
        binding.d.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list cannot move further down. For
                // example, with page 1 shown and no load running, reaching the bottom sets page to
                // 2 and requests it.
                if (!recyclerView.canScrollVertically(1) && !isLoadingMore && viewModel.loading.value != true) {
                    isLoadingMore = true
                    page++
                    loadPage(page)
                }
            }
        })

        binding.b_3.setOnClickListener { goBack() }
    }

    private fun loadPage(page: Int) {
        viewModel.loadPage(page)
    }

    private fun onProgressChanged(progressChanged: Boolean) {
        if (progressChanged) {
            binding.f.visibility = View.VISIBLE
        } else {
            binding.f.visibility = View.GONE
            // Loading finishing is the only thing that re-enables scroll paging.
            isLoadingMore = false
        }
    }

    private fun onAdapterDataChanged(cashDepositHistoryData: ArrayList<CashDepositData>?) {
        binding.d.visibility = View.VISIBLE
        // A null list still reveals the list view but leaves the adapter's current data untouched.
        cashDepositHistoryData?.let(adapter::m)
    }

    fun goBack() {
        activity?.onBackPressed()
    }
}
