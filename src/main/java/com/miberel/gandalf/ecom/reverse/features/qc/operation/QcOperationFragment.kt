/*
 * Shows a quality-check screen for one SKU, found by the AWB number and SKU ID passed in the
 * fragment arguments. When the view is created, the fragment asks the view model to load the data.
 * It then renders product details, a grid of label/value rows and a list of QC questions from the
 * view model's LiveData. A validation flow, collected while the fragment is resumed, enables or
 * disables the complete button and can scroll to a question. Result listeners registered on attach
 * react to child screens by reloading the SKU, replacing the QC list or opening the photo screen.
 */
package com.miberel.gandalf.ecom.reverse.features.qc.operation

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.ri.F
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.reverse.EcomQcDetailData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSkuDetailData
import com.miberel.gandalf.ecom.reverse.databinding.FragmentQcOperationBinding
import com.miberel.gandalf.ecom.reverse.features.qc.photo.QcPhotoFragment
import `in`.miberel.gandalf.utils.extensions.isNotNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Build instances through newInstance, because onViewCreated, openQcPhoto and the image result
 * listener all call requireArguments and read AWB_NUMBER and SKU_ID.
 */
class QcOperationFragment : Hilt_QcOperationFragment(com.microsoft.clarity.hg.d.p) {

    /**
     * Created on first access and scoped to this fragment's ViewModelStore, so the same instance
     * survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[QcOperationViewModel::class.java] }

    private val binding by a(FragmentQcOperationBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Listeners are registered on attach, before the view exists, so results sent by child
        // screens are caught. A missing NEW_IMAGES_TAKEN flag reads as false and skips the reload.
        setFragmentResultListener("RETURN_KEY") { requestKey, bundle ->
            val hasImagesChanged = bundle.getBoolean("NEW_IMAGES_TAKEN")
            if (hasImagesChanged) {
                // Without an AWB number the lambda returns without reloading; a missing SKU_ID
                // reads as 0.
                val awbNumber = requireArguments().getString("AWB_NUMBER") ?: return@setFragmentResultListener
                val skuId = requireArguments().getLong("SKU_ID")
                viewModel.loadSkuData(awbNumber, skuId)
            }
        }

        // postValue hands the list to the qcDetails observer, which rebuilds the question list
        // through showQcDetails.
        setFragmentResultListener("RETURN_KEY_CTA") { requestKey, bundle ->
            val updatedQcDetailData =
                bundle.getParcelableArrayList<EcomQcDetailData?>("UPDATED_QC_DETAIL_DATA")

            if (updatedQcDetailData.isNotNull()) {
                viewModel.qcDetails.postValue(updatedQcDetailData)
            }
        }

        // Opens the photo screen for the question id that the child screen sent back.
        setFragmentResultListener("RETURN_KEY_PHOTO") { requestKey, bundle ->
            val imageQuestionId = bundle.getInt("IMAGE_QUESTION_ID")

            if (imageQuestionId.isNotNull()) {
                openQcPhoto(imageQuestionId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()

        // Data is requested only when an AWB number was supplied; otherwise the observers below
        // stay idle.
        args.getString("AWB_NUMBER")?.let { awbNumber ->
            val skuId = args.getLong("SKU_ID")
            viewModel.loadSkuData(awbNumber, skuId)
        }

        observeViewModel()

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Tracking runs before navigating back, while viewModel.revOrderData can still be read.
        binding.completeButton.setOnClickListener {
            trackQcComplete()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.noOpButton.setOnClickListener {
            // NoOp placeholder.
        }
    }

    private fun observeViewModel() {
        // The coroutine is tied to the view's scope, but repeatOnLifecycle uses the fragment
        // lifecycle, so collection stops on pause and restarts on each resume.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.validationEventFlow
                    .collect(ButtonStateCollector())
            }
        }

        // Only an explicit true closes the screen; false or null is ignored.
        viewModel.validationState.observe(viewLifecycleOwner) { shouldClose ->
            if (shouldClose == true) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        viewModel.skuDetail.observe(viewLifecycleOwner) { skuDetailData ->
            if (skuDetailData != null) {
                showProductDetails(skuDetailData)
            }
        }

        viewModel.qcDetails.observe(viewLifecycleOwner, { qcDetailsData ->
            if (qcDetailsData != null) {
                showQcDetails(qcDetailsData)
            }
        })
    }

    /**
     * Returns null for null input, malformed JSON, a missing key or an empty value. For example,
     * {"color":"Red"} gives "Red", while {"size":"M"} gives null because optString yields "" for
     * an absent key.
     */
    fun parseColor(details: String?): String? {
        if (details == null) return null
        return try {
            JSONObject(details).optString("color").takeUnless { it.isNullOrEmpty() }
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Same rules as parseColor, applied to the "size" key.
     */
    fun parseSize(details: String?): String? {
        if (details == null) return null
        return try {
            JSONObject(details).optString("size").takeUnless { it.isNullOrEmpty() }
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Rows are added in a fixed order (brand, colour, price), and each appears only when its value
     * is present. Quantity is written to its own views instead of becoming a row.
     */
    fun bindSkuDetails(skuDetailData: EcomSkuDetailData) {

        val items = mutableListOf<com.microsoft.clarity.wg.LabelValueRow>()
        skuDetailData.brandName?.let {
            items.add(com.microsoft.clarity.wg.LabelValueRow(requireContext().getString(com.microsoft.clarity.hg.e.c), it))
        }

        parseColor(skuDetailData.additionalDetails)?.let { color ->
            items.add(com.microsoft.clarity.wg.LabelValueRow(requireContext().getString(com.microsoft.clarity.hg.e.g), color))
        }

        // The size is parsed but not added to the list.
        parseSize(skuDetailData.additionalDetails)?.let {
            requireContext()
        }

        // With quantity details, the value is written as text and both quantity views are passed
        // to d. Without them, both views go to b instead.
        skuDetailData.quantityDetails?.let { quantityDetails ->
            val quantity = quantityDetails.value
            binding.quantityText.text = quantity.toString()

            d(binding.quantityText)
            d(binding.quantityLabel)
        } ?: run {
            b(binding.quantityText)
            b(binding.quantityLabel)
        }

        // The price is formatted through toFloat, so a price of 499 shows as "₹499.0".
        skuDetailData.price?.let { price ->
            items.add(
                com.microsoft.clarity.wg.LabelValueRow(
                    requireContext().getString(com.microsoft.clarity.hg.e.K),
                    "₹${price.toFloat()}"
                )
            )
        }

        // Each call builds a new adapter and layout manager, replacing any set earlier on the
        // recycler.
        val adapter = com.microsoft.clarity.xg.QcSkuDetailsAdapter()
        binding.detailsRecycler.adapter = adapter
        val staggeredLayoutManager =
            StaggeredGridLayoutManager(COLUMN_COUNT, StaggeredGridLayoutManager.VERTICAL)
        binding.detailsRecycler.setHasFixedSize(true)
        binding.detailsRecycler.layoutManager = staggeredLayoutManager
        adapter.m(items)
        // The recycler goes to d when at least one row exists and to b when the list is empty.
        if (items.isNotEmpty()) {
            d(binding.detailsRecycler)
        } else {
            b(binding.detailsRecycler)
        }
    }

    fun showProductDetails(skuDetailData: EcomSkuDetailData) {
        val imagesAdapter = com.microsoft.clarity.og.PhotoStripAdapter()
        binding.imagesRecycler.adapter = imagesAdapter
        binding.imagesRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        imagesAdapter.n(skuDetailData.productImages)

        // The black span covers exactly the appended product name; with a null name, start and end
        // are both 0.
        val title = SpannableStringBuilder().apply {
            val start = length
            skuDetailData.productName?.let {
                append(it)
            }
            val end = length
            val color = Color.BLACK
            setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // SpannedString copies the builder into an immutable text value.
        binding.productNameText.text = SpannedString(title)

        bindSkuDetails(skuDetailData)

        val ecomOrderData = viewModel.revOrderData
        // noOpButton is passed to b only when order data is loaded and qcEnabled is explicitly
        // false; a null flag leaves it alone.
        if (ecomOrderData != null && ecomOrderData.qcEnabled == false) {
            b(binding.noOpButton)
        }
    }

    fun showQcDetails(qcDetailsData: List<EcomQcDetailData>) {
        // The first callback fires for a question change and writes back the whole list only if
        // the changed item's id is in the current list. The second opens the photo screen for the
        // tapped question.
        val qcDetailAdapter = com.microsoft.clarity.ug.QcQuestionAdapter(
            { data ->
                if (qcDetailsData.any { it.id == data.id }) {
                    viewModel.updateQcDataForEcomOrder(qcDetailsData)
                    b(binding.noOpButton)
                }
            },
            {
                openQcPhoto(it.id)
            },
        )

        binding.qcRecycler.adapter = qcDetailAdapter
        binding.qcRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        qcDetailAdapter.r(qcDetailsData)
    }

    /**
     * Opens QcPhotoFragment with this screen's AWB number and SKU ID plus the question id. Nothing
     * happens when the AWB argument is absent.
     */
    fun openQcPhoto(imageQuestionId: Int) {
        val args = requireArguments()

        args.getString("AWB_NUMBER")?.let { awbNumber ->
            EcomBaseFragment.showFragment(
                requireContext(),
                QcPhotoFragment.newInstance(
                    awbNumber = awbNumber,
                    skuId = args.getLong("SKU_ID"),
                    qcId = imageQuestionId
                ),
                1
            )
        }
    }

    /**
     * Sends the E_QC_COMPLETE event. The properties map stays empty when no order data is loaded;
     * otherwise it holds the first SKU's return reason, the client name and the AWB, with missing
     * strings sent as "".
     */
    fun trackQcComplete() {
        val properties = HashMap<String, String>().apply {
            viewModel.revOrderData?.let { qcData ->
                val reason = qcData.ecomSkuDetailData?.get(0)?.returnReason ?: ""
                put("return_reason", reason)
                put("client", qcData.clientName ?: "")
                put("awb", qcData.awbNumber)
            }
        }
        F("E_QC_COMPLETE", properties)
    }

    /**
     * Maps each validation state to the complete button. States b and a disable it with one
     * colour, and c enables it with another. State a also smooth-scrolls the question list to the
     * position that value.a() returns.
     */
    private inner class ButtonStateCollector : FlowCollector<com.microsoft.clarity.tg.QcValidationState> {
        override suspend fun emit(value: com.microsoft.clarity.tg.QcValidationState) {
            val button = binding.completeButton

            when (value) {
                com.microsoft.clarity.tg.QcValidationState.b -> {
                    button.isEnabled = false
                    button.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.microsoft.clarity.hg.a.f
                        )
                    )
                }

                com.microsoft.clarity.tg.QcValidationState.c -> {
                    button.isEnabled = true
                    button.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.microsoft.clarity.hg.a.a
                        )
                    )
                }

                is com.microsoft.clarity.tg.QcValidationState.a -> {
                    button.isEnabled = false
                    button.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.microsoft.clarity.hg.a.f
                        )
                    )

                    binding.qcRecycler.smoothScrollToPosition(value.a())
                }
            }
        }
    }

    companion object {
        /**
         * Number of columns in the SKU details grid.
         */
        private const val COLUMN_COUNT = 2

        /**
         * Stores the AWB number and SKU ID under the same keys that onViewCreated, openQcPhoto and
         * the result listener read back.
         */
        fun newInstance(awbNumber: String, skuId: Long): QcOperationFragment {
            val args = Bundle().apply {
                putString("AWB_NUMBER", awbNumber)
                putLong("SKU_ID", skuId)
            }

            return QcOperationFragment().apply {
                arguments = args
            }
        }
    }
}
