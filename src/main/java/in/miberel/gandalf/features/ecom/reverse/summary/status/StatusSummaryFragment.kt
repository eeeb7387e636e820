/*
 * Shows a summary of the orders behind a list of AWBs, with a title for one status type and a
 * booking count. `newInstance` puts the AWBs and type into the arguments. On view creation the
 * fragment reads them, asks the view model to load the orders, sets the title without a count and
 * attaches the adapter. When the loaded list arrives, the observer passes it to the adapter and
 * splits it into reverse (type 2) and forward (type 1) data to redraw the title. Text typed in the
 * search field filters the adapter's list.
 */
package `in`.miberel.gandalf.features.ecom.reverse.summary.status

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.viewBinding
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.libraries.base.databinding.FragmentPickupStatusSummaryBinding

class StatusSummaryFragment : BaseFragment(R.layout.fragment_pickup_status_summary) {
    private val binding by viewBinding(FragmentPickupStatusSummaryBinding::bind)
    private val _viewModel by lazy {
        ViewModelProvider(this)[StatusSummaryViewModel::class.java]
    }
    private val statusSellerSummaryAdapter by lazy { StatusSellerSummaryAdapter() }


    companion object {
        private const val BULK_AWBS_LIST_ARG = "BULK_AWBS_LIST_ARG"
        private const val TYPE_ARG = "TYPE_ARG"
        const val TYPE_PICKED = "TYPE_PICKED"
        const val TYPE_UNPICKED = "TYPE_UNPICKED"
        const val TYPE_UNDELIVERED = "TYPE_UNDELIVERED"
        const val TYPE_DELIVERED = "TYPE_DELIVERED"
        fun newInstance(
            bulkAwbs: ArrayList<String>,
            type: String
        ) =
            StatusSummaryFragment().apply {
                arguments = bundleOf(
                    BULK_AWBS_LIST_ARG to bulkAwbs,
                    TYPE_ARG to type,
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFromArguments()

        observers()

        setupListeners()
    }

    private fun initFromArguments() {
        // Copying into a new list turns a missing argument into an empty list, so the view model
        // still runs and posts an empty result.
        val bulkAwbList: ArrayList<String> = ArrayList()
        val tempBulkAwbList: ArrayList<String>? =
            requireArguments().getStringArrayList(BULK_AWBS_LIST_ARG)
        if (tempBulkAwbList != null) {
            bulkAwbList.addAll(tempBulkAwbList)
        }
        // The load runs in the background and its result arrives through `ordersLiveData`. The
        // observer is registered only after this call, but LiveData hands a new observer the
        // latest value, so the result is not lost.
        _viewModel.getOrdersDataFromDb(bulkAwbList)

        (requireArguments().getString(TYPE_ARG))?.let { type ->
            statusSellerSummaryAdapter.updateSummaryType(
                when (type) {
                    // Only the unpicked type is renamed for the adapter, to "TYPE_NOT_PICKED". Any
                    // unknown type falls back to "TYPE_PICKED", and a missing type argument leaves
                    // the adapter's type unchanged.
                    TYPE_PICKED -> "TYPE_PICKED"
                    TYPE_UNPICKED -> "TYPE_NOT_PICKED"
                    TYPE_UNDELIVERED -> "TYPE_UNDELIVERED"
                    TYPE_DELIVERED -> "TYPE_DELIVERED"
                    else -> "TYPE_PICKED"
                }

            )
        }

        // Shows the bare label before any data arrives. For the delivered and undelivered types
        // this call matches no branch, so the title is set to an empty string until the forward
        // header is written.
        updateReverseHeader(null)
        with(binding.recyclerView) {
            adapter = statusSellerSummaryAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }
    }

    private fun observers() {
        // Tying the observer to `viewLifecycleOwner` stops updates once the view is destroyed.
        _viewModel.ordersLiveData.observe(viewLifecycleOwner) {
            statusSellerSummaryAdapter.updateOrders(it)
            val revOrdersList: ArrayList<EcomRevOrderData> = ArrayList()
            it.filter { item ->
                item.type == 2
            }.forEach { orderData ->
                orderData.ecomRevOrderData?.let {
                    revOrdersList.add(it)
                }
            }
            // One header for all the orders, so the count is their total. The view model gives
            // every entry its order data, so a list is empty only when there are no such entries.
            if (revOrdersList.isNotEmpty()) updateReverseHeader(revOrdersList)

            val fwdOrdersList: ArrayList<EcomFwdOrderData> = ArrayList()
            it.filter { item ->
                item.type == 1
            }.forEach { orderData ->
                orderData.ecomFwdOrderData?.let {
                    fwdOrdersList.add(it)
                }
            }
            // This runs after the reverse header and both write the same title, so when both lists
            // have entries the forward header is the one left showing.
            if (fwdOrdersList.isNotEmpty()) updateForwardHeader(fwdOrdersList)
        }
    }

    private fun setupListeners() {
        binding.back.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            // Filters on the whole current text after every edit.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    statusSellerSummaryAdapter.filterOrders(s.toString())
                }
            }
        })
    }

    /**
     * Adds up each order's unpicked count, computed from its seller list; for example, three
     * orders with counts 2, 0 and 1 give 3.
     */
    private fun countUnpickedReverse(reverseOrders: ArrayList<EcomRevOrderData>): Int {
        var bookingsCount = 0
        for (order in reverseOrders) {
            bookingsCount += EcomRevOrderData.getUnpickedCount(order.sellerOrderDataList, true)
        }
        return bookingsCount
    }

    private fun countPickedReverse(reverseOrders: ArrayList<EcomRevOrderData>): Int {
        var bookingsCount = 0
        for (order in reverseOrders) {
            bookingsCount += EcomRevOrderData.getPickedCount(order.sellerOrderDataList)
        }
        return bookingsCount
    }

    /**
     * Picks the label from the type argument and appends ": count" only when the count is above 0.
     * For example, picked with 4 bookings gives "<picked label>: 4", and a count of 0 shows the
     * label alone. A type other than picked or unpicked leaves the title empty.
     */
    private fun updateReverseHeader(reverseOrders: ArrayList<EcomRevOrderData>?) {
        var bookings = 0
        val builder = StringBuilder()
        when (requireArguments().getString(TYPE_ARG)) {
            TYPE_UNPICKED -> {
                builder.append(getString(R.string.unpicked_orders))
                if (reverseOrders != null) {
                    bookings = countUnpickedReverse(reverseOrders)
                }
            }
            TYPE_PICKED -> {
                builder.append(getString(R.string.picked_orders))
                if (reverseOrders != null) {
                    bookings = countPickedReverse(reverseOrders)
                }
            }
        }
        if (bookings > 0) {
            builder.append(": $bookings")
        }
        binding.title.text = builder.toString()
    }

    /**
     * Sums the per-order delivered counts; an empty list gives 0.
     */
    private fun countDeliveredForward(forwardOrders: ArrayList<EcomFwdOrderData>): Int {
        var bookingsCount = 0
        for (order in forwardOrders) {
            bookingsCount += EcomFwdOrderData.getDeliveredCount(order)
        }
        return bookingsCount
    }

    private fun countUndeliveredForward(forwardOrders: ArrayList<EcomFwdOrderData>): Int {
        var bookingsCount = 0
        for (order in forwardOrders) {
            bookingsCount += EcomFwdOrderData.getUndeliveredCount(order)
        }
        return bookingsCount
    }

    /**
     * Does the same for forward orders with the delivered and undelivered labels. For picked or
     * unpicked it writes an empty title, which would replace a reverse header set just before.
     */
    private fun updateForwardHeader(forwardOrders: ArrayList<EcomFwdOrderData>?) {
        var bookings = 0
        val builder = StringBuilder()
        when (requireArguments().getString(TYPE_ARG)) {
            StatusSummaryFragment.TYPE_DELIVERED -> {
                builder.append(getString(R.string.delivered_orders))
                if (forwardOrders != null) {
                    bookings = countDeliveredForward(forwardOrders = forwardOrders)
                }
            }
            StatusSummaryFragment.TYPE_UNDELIVERED -> {
                builder.append(getString(R.string.undelivered_orders))
                if (forwardOrders != null) {
                    bookings = countUndeliveredForward(forwardOrders = forwardOrders)
                }
            }
        }
        if (bookings > 0) {
            builder.append(": $bookings")
        }
        binding.title.text = builder.toString()
    }
}
