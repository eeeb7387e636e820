/*
 * Shows the SKUs of one milk-run order from up to three sources passed as arguments: an order id,
 * a product-details string and an AWB number. onViewCreated first observes the view model's
 * product list. It then builds the adapter and starts one view-model load for each argument that
 * is present and nonempty. Every load feeds the same LiveData, whose lists are pushed into the
 * adapter.
 */
package `in`.miberel.gandalf.features.milkRun.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Fm.p2
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.vl.MilkRunSkuListAdapter

class SkuListFragment : Hilt_SkuListFragment(h.S2) {
    private val binding by com.microsoft.clarity.Mn.a.a(this, p2::a)
    private val viewModel: SkuListViewModel by lazy {
        ViewModelProvider(this)[SkuListViewModel::class.java]
    }

    private var skuAdapter: MilkRunSkuListAdapter? = null

    companion object {
        fun newInstance(
            productDetails: String,
            orderId: Long,
            awbNumber: String
        ): SkuListFragment {
            return SkuListFragment().apply {
                arguments = bundleOf(
                    "INTENT_PRODUCT_DETAILS" to productDetails,
                    "INTENT_ORDER_ID" to orderId,
                    "INTENT_AWB_NUMBER" to awbNumber
                )
            }
        }
    }

    /**
     * Observing before the adapter exists does no harm: LiveData delivers values only once the
     * view lifecycle is started, which is after setupArguments has created the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSkuList()
        setupArguments()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.apply {
            // Both controls go back through the dispatcher, so any enabled back callback handles
            // them first, just as with the system back button.
            g.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            d.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun observeSkuList() {
        viewModel.productDetailsLiveData.observe(viewLifecycleOwner) { dataList ->
            dataList?.let {
                // Null lists are ignored, and the safe call skips the update if no adapter exists
                // yet.
                skuAdapter?.m(it)
            }
        }
    }

    private fun setupArguments() {
        skuAdapter = MilkRunSkuListAdapter()
        binding.h.apply {
            layoutManager = LinearLayoutManager(this@SkuListFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = skuAdapter
        }

        val params = hashMapOf<String, Any?>()

        arguments?.let { args ->
            // --- Order Id ---
            val orderId = args.getLong("INTENT_ORDER_ID")
            if (orderId > 0) {
                viewModel.loadForwardOrderProducts(orderId)
                params["order_id"] = orderId
            }

            // --- Product Details ---
            val productDetails = args.getString("INTENT_PRODUCT_DETAILS")
            // This check covers both an absent and an empty string; for example, newInstance
            // called with "" skips this load.
            if (!productDetails.isNullOrEmpty()) {
                viewModel.getRevProductDetails(productDetails)
            }

            // --- AWB Number ---
            val awbNumber = args.getString("INTENT_AWB_NUMBER")
            if (!awbNumber.isNullOrEmpty()) {
                viewModel.getRevProductDetailsFromDb(awbNumber)

                // The AWB label is filled only when an AWB number is given, with the number after
                // an "AWB: " prefix.
                binding.c.apply {
                    text = "AWB: $awbNumber"
                    com.microsoft.clarity.ao.VisibilityUtils.d(this)
                }

                params["awb_number"] = awbNumber
            }
        }
    }
}
