/*
 * Runs the quality-check step for one SKU of a return order, identified by the AWB number and SKU
 * id stored in the fragment arguments. On view creation it asks the view model to load the SKU
 * from the local database. It then observes LiveData to fill the product image, the name, a
 * two-column details grid and a question list, and collects a validation flow that enables or
 * disables the Done button. Results from other screens under three keys trigger a reload, hand
 * updated question data to qcDetails2, or open photo capture. The shared newImagesTaken flag lets
 * the product catalogue dialog open automatically only once.
 */
package `in`.miberel.gandalf.features.ecom.reverse.qc.operation

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide

import catalogue.ProductCatalogueDialog

import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomQcDetailData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSkuDetailData
import `in`.miberel.gandalf.features.ecom.reverse.qc.operation.widgets.QcQuestionAdapter
import `in`.miberel.gandalf.features.ecom.reverse.qc.photo.QcPhotoFragment
import `in`.miberel.gandalf.libraries.base.R as libraryR
import `in`.miberel.gandalf.location.api.LocationProvider
import `in`.miberel.gandalf.uilib.R as uilibR
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.isValid
import `in`.miberel.gandalf.utils.extensions.isValidId
import `in`.miberel.gandalf.utils.extensions.show

import java.util.HashMap

import detailadapter.ProductDetailAdapter
import detailmodel.ProductDetailItem

import qcstate.QcValidationState

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONException
import org.json.JSONObject

import analytics.Analytics

import databinding.FragmentQcOperationBinding

import locationtask.LocationFetcher

/**
 * Expects string argument AWB_NUMBER and long argument SKU_ID, so create it through newInstance
 * rather than the bare constructor.
 */
class QcOperationFragment : BaseFragmentKt() {
    /**
     * Scoped to this fragment and created on first access, which can happen inside a result
     * listener or in onViewCreated.
     */
    private val viewModel: QcOperationViewModel by lazy {
        ViewModelProvider(this).get(QcOperationViewModel::class.java)
    }
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val requireBinding
        get() = binding!!
    /**
     * Set to true when the photo screen reports new images or when the catalogue dialog is shown.
     * Nothing in this class sets it back to false, so the automatic catalogue in bindQuestions
     * fires at most once per fragment instance.
     */
    private var newImagesTaken = false

    companion object {
        /**
         * For example, newInstance("AWB1", 42L) stores "AWB1" under AWB_NUMBER and 42 under
         * SKU_ID.
         */
        fun newInstance(awbNumber: String, skuId: Long): QcOperationFragment {
            return QcOperationFragment().apply {
                val args = Bundle()
                args.putString("AWB_NUMBER", awbNumber)
                args.putLong("SKU_ID", skuId)
                arguments = args
            }
        }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var binding: FragmentQcOperationBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These listeners are registered on attach so they are in place before the screens this
        // fragment opens send results back.
        setFragmentResultListener("RETURN_KEY") { _, bundle ->
            val area = bundle.getBoolean("NEW_IMAGES_TAKEN")
            // The flag is set before the reload, so if the reload rebinds the questions, the
            // automatic catalogue is skipped.
            if (area) {
                newImagesTaken = true
                val awbNumber = requireArguments().getString("AWB_NUMBER")
                // If the AWB number is missing, no reload happens. getLong would return 0 for a
                // missing SKU_ID.
                if (awbNumber != null) {
                    val skuId = requireArguments().getLong("SKU_ID")
                    viewModel.getSkuDataFromDb(awbNumber, skuId)
                }
            }
        }

        setFragmentResultListener("RETURN_KEY_CTA") { _, bundle ->
            val areaUpdated =
                bundle.getParcelableArrayList<EcomQcDetailData>("UPDATED_QC_DETAIL_DATA")
            if (areaUpdated.isValid()) {
                viewModel.qcDetails2.o(areaUpdated)
            }
        }

        setFragmentResultListener("RETURN_KEY_PHOTO") { _, bundle ->
            val areaUpdated =
                bundle.getInt("IMAGE_QUESTION_ID")
            // getInt returns 0 when IMAGE_QUESTION_ID is absent, so photo capture opens only if
            // isValidId accepts the value.
            if (areaUpdated.isValidId()) {
                openPhotoCapture(areaUpdated)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQcOperationBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept while the fragment stays
        // on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, so the data is
        // reloaded each time.
        val awbNumber = requireArguments().getString("AWB_NUMBER")
        if (awbNumber != null) {
            val skuId = requireArguments().getLong("SKU_ID")
            viewModel.getSkuDataFromDb(awbNumber, skuId)
        }
        observeViewModel()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        requireBinding.backButton.setOnClickListener { handleBackClick(it) }
        requireBinding.doneButton.setOnClickListener { handleDoneClick(it) }
        // The overlay stays over the screen until a question chip is answered or QC turns out to
        // be disabled.
        requireBinding.hintOverlay.setOnClickListener { ignoreClick(it) }
        requireBinding.productImage.setOnClickListener { showProductCatalogue(it) }
    }

    private fun handleBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.f()
    }

    private fun handleDoneClick(view: View) {
        // Logging runs first, while revOrderData and the fragment are still reachable.
        logCompletion()
        requireActivity().onBackPressedDispatcher.f()
    }

    // Consumes clicks so they don't reach the views underneath
    private fun ignoreClick(view: View) {}

    private fun showProductCatalogue(view: View?) {
        val skuDetailCards = viewModel.skuDetailData.value
        // If there are no product images, no dialog is shown, but location logging still runs.
        skuDetailCards?.productImages?.let {
            val productCatalogueDialog: ProductCatalogueDialog =
                ProductCatalogueDialog.newInstance(it as ArrayList<String>)

            // A freshly created dialog is never added yet, so the lookup by the tag
            // "ProductCatalogueDialog", the same tag passed to show, is what keeps a second copy
            // from opening.
            if (!productCatalogueDialog.isAdded && requireActivity().supportFragmentManager.l0("ProductCatalogueDialog") == null) {
                productCatalogueDialog.show(requireActivity().supportFragmentManager, "ProductCatalogueDialog")
                newImagesTaken = true
            }
        }
        requestLocationAndLog()
    }

    private fun requestLocationAndLog() {
        // requireContext would throw once the fragment is detached, so the method returns early in
        // that case.
        if (!isAdded) return
        // Created empty here and filled inside the location callback once a fix arrives.
        val map = HashMap<String, Any?>()

        val task = LocationFetcher().fetch(
            LocationProvider.getInstance(requireContext())
        )
        task.onResult { loc, ts ->
            logImagesViewed(map, loc, ts)
        }
    }

    private fun logImagesViewed(
        params: HashMap<String, Any?>,
        loc: Location,
        ts: Long
    ) {
        // Nothing is logged if the order has not been loaded yet.
        val reverseOrder = viewModel.revOrderData ?: return
        params["qc_enabled"] = reverseOrder.qcEnabled.toString()

        // Gathers operation names across every SKU, one per line. For example, SKUs with questions
        // A, B and C give "A\nB\nC\n", including the trailing newline.
        val builder = StringBuilder()
        reverseOrder.ecomSkuDetailData?.forEach { skuDetail ->
            skuDetail.ecomQcDetailData.forEach { qcDetail ->
                builder.append(qcDetail.ecomOperationData.name).append("\n")
            }
        }
        params["questions"] = builder.toString()
        val stringBuilder = StringBuilder()
        // Collects one return reason per SKU, newline-separated, in the same way.
        reverseOrder.ecomSkuDetailData?.forEach { item ->
            stringBuilder.append(item.returnReason).append("\n")
        }
        params["return_reason"] = stringBuilder.toString()

        params["awb_number"] = reverseOrder.awbNumber
        // A null client name becomes an empty string, while the AWB number is stored exactly as it
        // is.
        params["client"] = reverseOrder.clientName ?: ""
        params["latitude"] = loc.latitude
        params["longitude"] = loc.longitude

        Analytics.logEvent(
            "REV_QC_IMAGES_VIEWED",
            params
        )
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.d {
            // Incomplete and Unanswered both disable the Done button and turn it grey, and
            // Unanswered also passes its position to the question list. Complete enables the
            // button with the accent colour. Any other state leaves the button unchanged.
            viewModel.eventFlow.collect(object : FlowCollector<QcValidationState> {
                override suspend fun emit(value: QcValidationState) {
                    if (value == QcValidationState.Incomplete) {
                        requireBinding.doneButton.isEnabled = false
                        requireBinding.doneButton.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                libraryR.color.md_grey_500
                            )
                        )
                    } else if (value is QcValidationState.Unanswered) {
                        requireBinding.doneButton.isEnabled = false
                        requireBinding.doneButton.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                libraryR.color.md_grey_500
                            )
                        )
                        requireBinding.questionsList.E1(value.position)
                    } else if (value == QcValidationState.Complete) {
                        requireBinding.doneButton.isEnabled = true
                        requireBinding.doneButton.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                libraryR.color.colorAccent
                            )
                        )
                    }
                }
            })
        }
        viewModel.validationResult.observe(viewLifecycleOwner) { done ->
            if (done == true) {
                requireActivity().onBackPressedDispatcher.f()
            }
        }

        viewModel.skuDetailData.observe(viewLifecycleOwner) { skuDetailCards ->
            skuDetailCards?.let {
                bindProduct(it)
            }
        }

        viewModel.qcDetails2.observe(viewLifecycleOwner) { ecomQcDetailData ->
            ecomQcDetailData?.let {
                bindQuestions(it)
            }
        }
    }

    private fun bindProduct(skuDetailCards: EcomSkuDetailData) {
        // A progress drawable is started so it animates as the placeholder until Glide finishes
        // loading. A failed load shows the error icon instead.
        val progress = CircularProgressDrawable(requireContext()).apply {
            n(1f)
            h(10f)
            start()
        }
        Glide.with(requireContext())
            .load(skuDetailCards.productPhoto)
            .placeholder(progress)
            .error(uilibR.drawable.ic_error_24dp)
            .into(requireBinding.productImage)
        requireBinding.productImage.show()

        val sb = SpannableStringBuilder()
        val black = -0x1000000
        val black_spannable = ForegroundColorSpan(black)

        // The span runs from start, which is 0 here, to the length after appending. If productName
        // is null, the span is empty.
        val start = sb.length
        skuDetailCards.productName?.let { sb.append(it) }

        sb.setSpan(
            black_spannable,
            start,
            sb.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Wraps the builder in an immutable copy before handing it to the view.
        requireBinding.productNameText.text = SpannedString(sb)
        bindDetails(skuDetailCards)

        viewModel.revOrderData?.let {
            // The hint overlay is hidden only when qcEnabled is exactly false. A null value leaves
            // it visible.
            if (it.qcEnabled == false) {
                requireBinding.hintOverlay.hide()
            }
        }
    }

    private fun bindDetails(skuDetailCards: EcomSkuDetailData) {
        // Rows are added in the order brand, colour, price, and each row appears only when its
        // value is present.
        val params = ArrayList<ProductDetailItem>()

        skuDetailCards.brandName?.let {
            params.add(ProductDetailItem(requireContext().getString(libraryR.string.brand), it))
        }

        val color = parseColor(skuDetailCards.additionalDetails)
        if (color != null) {
            params.add(ProductDetailItem(requireContext().getString(libraryR.string.color), color))
        }

        val size = parseSize(skuDetailCards.additionalDetails)
        if (size != null) {
            requireContext()
        }
        // The price is shown as a float after a rupee sign, so a price of 499 displays as
        // "₹499.0".
        skuDetailCards.price?.let {
            params.add(ProductDetailItem(requireContext().getString(libraryR.string.price), "₹${it.toFloat()}"))
        }

        // A new adapter and a two-column staggered grid are set up on every bind, replacing the
        // previous ones.
        val adapter = ProductDetailAdapter()
        requireBinding.detailsList.apply {
            this.adapter = adapter
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            setHasFixedSize(true)
        }

        adapter.setItems(params)

        // The grid is hidden when none of brand, colour or price is present.
        if (params.isNotEmpty()) {
            requireBinding.detailsList.show()
        } else {
            requireBinding.detailsList.hide()
        }
    }

    private fun parseSize(additionalDetails: String?): String? {
        // Null input gives null, and malformed JSON is caught and gives null. A missing key makes
        // optString return "", which takeIf also turns into null. So {"size":"M"} gives "M", and
        // {"size":""} gives null.
        return try {
            additionalDetails
                ?.let { JSONObject(it) }
                ?.optString("size")
                ?.takeIf(String::isNotEmpty)
        } catch (err: JSONException) {
            null
        }
    }

    private fun parseColor(additionalDetails: String?): String? {
        // Uses the same parsing and fallback rules as parseSize, reading the "color" key instead.
        return try {
            additionalDetails
                ?.let { JSONObject(it) }
                ?.optString("color")
                ?.takeIf(String::isNotEmpty)
        } catch (err: JSONException) {
            null
        }
    }

    private fun bindQuestions(qcDetails: List<EcomQcDetailData>) {
        // The chip handler first checks that the clicked item's id is in the captured list, then
        // sends the whole list, not just the clicked item, to the view model and hides the hint
        // overlay.
        val questionAdapter = QcQuestionAdapter(
            onChipClicked = { qcDetailData ->
                if (qcDetails.any {qcDetailData.id==it.id }) {
                    viewModel.updateQcDataForEcomOrder(qcDetails)
                    requireBinding.hintOverlay.hide()
                }
            },
            onTakePhotoClicked = { qcDetailData ->
                openPhotoCapture(qcEnabledOperation = qcDetailData.id)
            }
        )

        // Each new question list emission replaces the adapter instead of updating the existing
        // one.
        requireBinding.questionsList.apply {
            adapter = questionAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        questionAdapter.setItems(qcDetails)
        // The catalogue opens automatically only while no dialog has been shown and no new photos
        // have been reported.
        if (!newImagesTaken)
            showCatalogueIfNeeded()
    }

    private fun logCompletion() {
        val params = HashMap<String, String>()
        viewModel.revOrderData?.let { order ->
            params["return_reason"] = order.ecomSkuDetailData?.get(0)?.returnReason ?: ""
            params["client"] = order.clientName ?: ""
        }
        // The event is sent even when the order is not loaded, in which case the params are empty.
        Analytics.logEvent("QC_COMPLETION_EVENT", params)
    }

    private fun showCatalogueIfNeeded() {
        // Unlike the tap on the product image, this path also passes the product name and the
        // current questions to the dialog.
        val questions = viewModel.qcDetails2.value
        val skuDetailCards = viewModel.skuDetailData.value
        skuDetailCards?.let {
            val productCatalogueDialog: ProductCatalogueDialog = ProductCatalogueDialog.newInstance(
                (it.productImages ?: return@let) as ArrayList<String>,
                it.productName,
                questions
            )

            if (!productCatalogueDialog.isAdded && requireActivity().supportFragmentManager.l0("ProductCatalogueDialog") == null) {
                productCatalogueDialog.show(requireActivity().supportFragmentManager, "ProductCatalogueDialog")
                newImagesTaken = true
            }
        }
        requestLocationAndLog()
    }

    private fun openPhotoCapture(qcEnabledOperation: Int) {
        // The arguments are read again here. A null AWB number means no navigation happens, and
        // the SKU id defaults to 0 if it is missing.
        val awbNumber = requireArguments().getString("AWB_NUMBER")
        val skuId = requireArguments().getLong("SKU_ID")
        awbNumber?.let { it1 ->
            BaseFragmentKt.openFragment(requireContext(),
                QcPhotoFragment.FACTORY.newInstance(
                    awbNumber = it1,
                    skuId = skuId,
                    qcQuestionId = qcEnabledOperation
                )
            )
        }
    }
}
