package `in`.miberel.gandalf.features.ecom.common.sku_list

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.SkuListBinding
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.utils.extensions.show

/**
 * A fragment that displays a list of SKU (Stock Keeping Unit) details.
 * It can load product details based on an order ID, product detail string, or AWB number.
 */
class SkuListFragment : BaseFragment() {

    private var adapter: SkuListAdapter? = null
    private var _binding: SkuListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; throws when accessed outside that window.
     */
    private val binding: SkuListBinding
        get() = _binding!!
    private val viewModel by lazy {
        ViewModelProvider(this)[SkuListViewModel::class.java]
    }

    /**
     * Initializes the fragment's view and observes the list of SKUs.
     * @param view The view of the fragment.
     * @param savedInstanceState The previous state of the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the adapter exists. LiveData only delivers once the view lifecycle is
        // started, and by then setupContent has set the adapter. The safe call covers a null
        // adapter.
        observeSkuList()
        setupContent()
        bindClickListeners()
    }

    /**
     * Sets up click listeners for the UI elements.
     */
    private fun bindClickListeners() {
        binding.run {
            ivBackIcon.setOnClickListener {
                activity?.onBackPressed()
            }
            ivClose.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Observes the 'skuList' LiveData from the ViewModel and updates the adapter when the data changes.
     */
    private fun observeSkuList() {
        viewModel.skuList.observe(viewLifecycleOwner) { skuList ->
            skuList?.let {
                adapter?.updateSkuList(it)
            }
        }
    }

    /**
     * Initializes the RecyclerView, adapter, and loads data from the bundle arguments if present.
     * Logs analytics events for the screen.
     */
    private fun setupContent() {
        adapter = SkuListAdapter()
        binding.rvSkuList.run {
            layoutManager = LinearLayoutManager(this@SkuListFragment.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = this@SkuListFragment.adapter
        }
        val params = HashMap<String, Any?>()
        arguments?.run {
            // getLong returns 0 for a missing key, so a zero or negative id loads nothing and is
            // left out of the analytics params.
            val orderId = getLong("INTENT_ORDER_ID")
            if (orderId > 0) {
                viewModel.loadProductsByOrderId(orderId)
                params["order_id"] = orderId
            }
            // All three sources may be present, and each posts to the same LiveData, so the list
            // shown is whichever value is posted last.
            getString("INTENT_PRODUCT_DETAILS")?.let {
                if (it.isNotEmpty()) {
                    viewModel.parseProductDetails(it)
                }
            }
            getString("INTENT_AWB_NUMBER")?.let {
                if (it.isNotEmpty()) {
                    viewModel.loadProductsByAwb(it)
                    binding.tvAwbNumber.text = "AWB: $it"
                    binding.tvAwbNumber.show()
                    params["awb_number"] = it
                }
            }
        }
        // Logged even when no argument applied, with an empty params map.
        Analytics.logEvent("SKU_LIST_SCREEN", params)
    }

    /**
     * Inflates the layout for the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SkuListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment, which can outlive its view, does not hold the
        // destroyed view.
        _binding = null
    }

    companion object {
        /**
         * Creates a new instance of the SkuListFragment with the provided arguments.
         * @param productDetails A JSON string of product details.
         * @param orderId The ID of the order.
         * @param awbNumber The Airway Bill (AWB) number.
         * @return A new instance of [SkuListFragment].
         */
        fun newInstance(
            productDetails: String,
            orderId: Long,
            awbNumber: String
        ): SkuListFragment {
            return SkuListFragment().apply {
                // All three keys are always set. setupContent ignores an empty string or a
                // non-positive id.
                arguments = bundleOf(
                    "INTENT_PRODUCT_DETAILS" to productDetails,
                    "INTENT_ORDER_ID" to orderId,
                    "INTENT_AWB_NUMBER" to awbNumber,
                )
            }
        }
    }
}
