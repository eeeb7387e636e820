/*
 * Shows an order's SKU rows for partial delivery, keeps the payable and food-coupon totals in step
 * with the rider's edits, and routes the rider onward when they proceed. onViewCreated reads the
 * order from the arguments and wires the clicks, then onStart attaches the view-model observers
 * and asks for the SKU data. Emissions from the view model drive the list, the empty state, the
 * loading dialog and the totals. The proceed button checks how many SKUs were modified and sends
 * the rider to approval, back to the caller, or to payment.
 */
package `in`.miberel.gandalf.features.hyperlocal.bb_partial

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.K1
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.Vi.RiderDialog
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.base.FragmentNavigator
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.SkuEditDelivery.SkuEditDeliveryFrag
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.PartialDeliverySku
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.RowItem
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.partial_delivery_approval.PartialDeliveryApprovalFrag
import `in`.miberel.gandalf.features.hyperlocal.models.HlOrderSkuDetails
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.UnifiedPaymentFrag
import java.util.MissingFormatArgumentException

class PartialDeliverySkuListFrag : Hilt_PartialDeliverySkuListFrag(
    h.p2
) {
    /**
     * Set from the arguments in onViewCreated and replaced whenever orderDetailsLiveData emits a
     * non-null order; reading it earlier throws.
     */
    lateinit var orderDisplayData: OrderDisplayData
    private var loadingDialog: RiderDialog? = null
    /**
     * Set by showSkuList and never cleared, so later onStart calls rebuild the list from the
     * cached parsedSkuDetails instead of fetching again.
     */
    private var skuListShown = false

    val viewModel: PartialDeliveryViewModel by viewModels()
    val binding by a(K1::bind)
    private var orderId: String? = null

    companion object {
        fun newInstance(
            orderId: String?,
            orderDisplayData: OrderDisplayData?
        ): PartialDeliverySkuListFrag {
            val fragment = PartialDeliverySkuListFrag()
            val bundle = bundleOf(
                "order_id" to orderId,
                "trip_data" to orderDisplayData
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs on every onStart, while viewLifecycleOwner can outlive a stop/start cycle; removing
     * observers first keeps one observer per LiveData, so each emission is handled once.
     */
    private fun observeViewModel() {
        viewModel.orderDetailsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.skuListLiveData.removeObservers(viewLifecycleOwner)
        viewModel.loadingLiveData.removeObservers(viewLifecycleOwner)
        viewModel.orderDetailsLiveData.observe(
            viewLifecycleOwner
        ) { orderDisplayData ->
            loadingDialog?.dismiss()
            // A null order turns on the empty state with a retry button instead of keeping the
            // last known order.
            if (orderDisplayData == null) {
                showEmptyState()
            } else {
                this.orderDisplayData = orderDisplayData
            }
        }
        viewModel.skuListLiveData.observe(
            viewLifecycleOwner
        ) { skuListInfo ->
            showSkuList(skuListInfo!!)
        }
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner
        ) { isLoading ->
            if (isLoading) loadingDialog?.show() else loadingDialog?.dismiss()
        }
    }

    /**
     * The argument is the coupon limit after deductions; the original limit is also shown only
     * when the two differ, e.g. 500.0 original and 420.0 modified.
     */
    fun showFoodCouponLimit(moddedFoodCouponLimit: Double) {
        binding.e.e.text = getString(
            n.r5,
            CommonUtils.z(moddedFoodCouponLimit)
        )
        val foodCouponLimit = orderDisplayData.paymentDetails?.foodCouponLimit?.toDouble()
        // No original limit (null paymentDetails or foodCouponLimit) means only the modified value
        // is shown.
        if (foodCouponLimit != null && moddedFoodCouponLimit != foodCouponLimit) {
            binding.e.h.d()
            binding.e.k.d()
            binding.e.h.text =
                "\u20B9${CommonUtils.z(foodCouponLimit)}"
        }
    }

    fun showEmptyState() {
        binding.g_3.b()
        binding.f.d()
        // Retry refetches using the order currently held by the fragment.
        binding.d.setOnClickListener {
            viewModel.fetchAndUpdateSkuDetails(orderDisplayData)
        }
    }

    fun showSkuList(rowItemList: ArrayList<RowItem>) {
        skuListShown = true
        binding.f.b()
        binding.g_3.d()
        binding.g_3.layoutManager = LinearLayoutManager(context)
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // showSkuList runs on every list emission, so the divider is added only once to avoid
        // stacking dividers.
        if (binding.g_3.itemDecorationCount == 0) binding.g_3.addItemDecoration(itemDecoration)
        // orderId comes from the arguments and must be non-null here; tapping a row opens the edit
        // screen for that SKU.
        binding.g_3.adapter = com.microsoft.clarity.wk.PartialDeliverySkuAdapter(rowItemList, orderId!!) { rowItem: RowItem ->
            FragmentNavigator.replaceFragment(
                requireContext(),
                SkuEditDeliveryFrag.newInstance(rowItem as HlOrderSkuDetails, orderId)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        observeViewModel()
        // The first start fetches from the view model; later starts, such as returning from the
        // edit screen, rebuild headers from the order already held.
        if (!skuListShown) {
            viewModel.fetchAndUpdateSkuDetails(orderDisplayData)
        } else {
            val skuList = orderDisplayData.parsedSkuDetails
            viewModel.buildSkuListWithHeaders(skuList)
        }
    }

    fun handleModdedSkuCount(moddedSkuCount: Int) {
        // Any modified SKU needs approval before payment.
        if (moddedSkuCount > 0) {
            BaseFragmentKt.replaceWithAnimation(
                context,
                PartialDeliveryApprovalFrag.newInstance(orderDisplayData)
            )
        } else {
            // With nothing modified and payment already taken, the result is reported to the
            // caller through the fragment result and this screen is closed.
            if (orderDisplayData.isPaymentReceived) {
                setFragmentResult(
                    "REQ_CODE_UNIFIED_PAYMENT",
                    bundleOf("RESULT_UNIFIED_PAYMENT" to true)
                )
                FragmentNavigator.popBackStack(requireContext())
            } else {
                analytics.Analytics.logEvent("PROCEED_PAYMENT_SKU_SELECTION")
                val args = Bundle()
                args.putString("order_id", orderId)
                args.putString("amount", orderDisplayData.orderAmount)
                // Go back to the first back stack entry before opening the payment screen
                if (parentFragmentManager.backStackEntryCount > 1) {
                    // Flag 0 keeps the first entry itself and pops only the entries above it.
                    parentFragmentManager.popBackStack(
                        parentFragmentManager.getBackStackEntryAt(0).id,
                        0
                    )
                }
                BaseFragmentKt.replaceWithAnimation(
                    requireContext(),
                    UnifiedPaymentFrag.newInstance(args)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderId = requireArguments().getString("order_id")
        val orderDisplayData: OrderDisplayData? =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    "trip_data",
                    OrderDisplayData::class.java
                )
            } else {
                requireArguments().getSerializable("trip_data") as? OrderDisplayData
            }
        // A missing or wrongly typed order stops the screen at once rather than failing later on
        // the lateinit field.
        if (orderDisplayData == null) {
            throw MissingFormatArgumentException("CustomPickActivity.TRIP_DATA is missing")
        }
        this.orderDisplayData = orderDisplayData

        analytics.Analytics.logScreenView(
            "Order Details",
            PartialDeliverySkuListFrag::class.simpleName
        )
        val msg = RiderDialogData()
        msg.title = getString(n.Dk)
        msg.message = getString(n.Ne)
        // Built here, before onStart attaches the loading observer, so that observer finds a
        // dialog to show or dismiss.
        loadingDialog = RiderDialog(requireContext(), msg)

        binding.e.i.text = getString(n.mc, orderId)
        binding.e.c.text =
            getString(n.M2, orderDisplayData.coid)
        // Every change to the stored modified-SKU list recomputes both totals.
        viewModel.readModdedSkuList(orderDisplayData.orderId).observe(
            viewLifecycleOwner
        ) { list ->
            updateTotals(list!!)
        }

        binding.c.setOnClickListener {
            // Each click observes a fresh LiveData from checkModdedSkuCount and acts on the count
            // it delivers.
            viewModel.checkModdedSkuCount(orderId!!).observe(
                viewLifecycleOwner
            ) { count ->
                handleModdedSkuCount(count!!)
            }
        }

        binding.e.f.setOnClickListener {
            val tripDetailsBottomSheet = com.microsoft.clarity.wk.ReturnedItemsBottomSheet()
            val bundle = Bundle()
            // The bottom sheet gets the order currently held, which may be newer than the one in
            // the arguments.
            bundle.putSerializable("trip_data", this.orderDisplayData)
            tripDetailsBottomSheet.arguments = bundle
            tripDetailsBottomSheet.show(
                parentFragmentManager,
                com.microsoft.clarity.wk.ReturnedItemsBottomSheet::class.java.canonicalName
            )
        }
        binding.b_3.setOnClickListener {
            // Guards against a click delivered after the fragment detached, when requireActivity
            // would throw.
            if (activity != null) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    fun updateTotals(moddedSkuList: ArrayList<PartialDeliverySku>) {
        // A missing food coupon limit counts as 0.0 for the deduction.
        showFoodCouponLimit(
            viewModel.deductFoodTotal(
                moddedSkuList = moddedSkuList,
                newGrandTotal = orderDisplayData.paymentDetails?.foodCouponLimit?.toDouble()
                    ?: 0.0
            )
        )
        // A null paymentDetails or amountToCollect makes the base amount 0.0.
        val orderAmount: Double = orderDisplayData.paymentDetails?.amountToCollect?.toDouble() ?: 0.0
        val rawTotal: Double = viewModel.deductAllTotal(moddedSkuList, orderAmount)
        // When the deducted total differs from the amount to collect, the original amount is also
        // shown next to the new total.
        if (viewModel.isAmountChanged(rawTotal, orderAmount)) {
            binding.e.g_3.d()
            binding.e.j.d()
            binding.e.g_3.text = "\u20B9${CommonUtils.z(orderAmount)}"
        }
        // The displayed total is the value returned by clampNonNegative, not the raw deducted
        // amount.
        val finalTotal: Double = viewModel.clampNonNegative(rawTotal)
        binding.e.d.text = getString(n.o0, CommonUtils.z(finalTotal))
    }
}
