/*
 * Shows the summary of a partially delivered order. It reads the OrderDisplayData passed in its
 * arguments and lists the SKUs stored locally for that order. It also shows the amount still to
 * collect and the food-coupon allowance left, each after subtracting those SKUs' prices.
 * onViewCreated must assign orderDisplayData before setupViews runs, because every helper reads
 * it. The proceed button either reports a finished payment to the caller through a fragment result
 * or opens the payment screen, and another control opens a bottom sheet of returned items.
 */
package `in`.miberel.gandalf.features.hyperlocal.bb_partial.partial_delivery_approval

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.J1
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.Vn.CommonUtils
import analytics.Analytics
import com.microsoft.clarity.wk.ReturnedItemsBottomSheet
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.PartialDeliverySku
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.UnifiedPaymentFrag

class PartialDeliveryApprovalFrag : Hilt_PartialDeliveryApprovalFrag(h.o2) {

    val binding by a(J1::a)

    /**
     * Set only in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderDisplayData: OrderDisplayData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Above TIRAMISU the typed overload is used; otherwise the cast gives null for a wrong
        // type. Either way, a missing or mismatched "arg_order_data" makes the !! throw.
        orderDisplayData = (requireArguments().let { bundle ->
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("arg_order_data", OrderDisplayData::class.java)
            } else {
                bundle.getSerializable("arg_order_data") as? OrderDisplayData
            }
        })!!

        Analytics.logScreenView("Returned Items", PartialDeliveryApprovalFrag::class.simpleName)

        setupViews()
    }

    private fun setupViews() {
        binding.d.f.paintFlags = binding.d.f.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.d.i.text = getString(n.lc) + orderDisplayData.orderId
        binding.d.c.text = getString(n.s5) + orderDisplayData.coid

        bindFoodCouponViews()
        bindAmounts()

        binding.e.layoutManager = LinearLayoutManager(context)
        // The adapter receives the SKU list read once here and is not refreshed afterwards.
        binding.e.adapter = com.microsoft.clarity.yk.ReturnedSkuAdapter(getPartialDeliverySkus())

        binding.c.setOnClickListener {
            proceedToPayment()
        }

        binding.d.f.setOnClickListener {
            showReturnedItems()
        }

        binding.b_3.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Both branches pop back to the first back-stack entry when there are at least two. Flags 0
     * make the pop non-inclusive, so that entry stays and everything above it is removed.
     */
    fun proceedToPayment() {
        if (orderDisplayData.isPaymentReceived) {
            // When payment is already received, no payment screen opens; the listener of
            // "REQ_CODE_UNIFIED_PAYMENT" gets true instead.
            setFragmentResult(
                "REQ_CODE_UNIFIED_PAYMENT",
                bundleOf("RESULT_UNIFIED_PAYMENT" to true)
            )

            if (parentFragmentManager.backStackEntryCount > 1) {
                val entry = parentFragmentManager.getBackStackEntryAt(0)

                parentFragmentManager.popBackStack(
                    entry.id,
                    0
                )
            }

        } else {
            Analytics.logEvent("PROCEED_PAYMENT_SKU_SELECTION")

            // The order id and amount are passed as strings under "order_id" and "amount" to
            // UnifiedPaymentFrag.newInstance.
            val destination = Bundle()

            destination.putString(
                "order_id",
                orderDisplayData.orderId
            )

            destination.putString(
                "amount",
                orderDisplayData.orderAmount
            )

            if (parentFragmentManager.backStackEntryCount > 1) {
                val entry = parentFragmentManager.getBackStackEntryAt(0)

                parentFragmentManager.popBackStack(
                    entry.id,
                    0
                )
            }

            BaseFragmentKt.openFragment(
                requireContext(),
                UnifiedPaymentFrag.newInstance(
                    destination
                )
            )
        }
    }

    fun showReturnedItems() {
        val addReturnedItems = com.microsoft.clarity.wk.ReturnedItemsBottomSheet()

        val args = Bundle()
        // The whole order object goes to the sheet under "trip_data".
        args.putSerializable("trip_data", orderDisplayData)

        addReturnedItems.arguments = args
        addReturnedItems.show(childFragmentManager, ReturnedItemsBottomSheet::class.java.canonicalName)
    }

    /**
     * Reads the database on every call, so setup can read it up to three times: adapter, amounts
     * and food coupon.
     */
    fun getPartialDeliverySkus(): ArrayList<PartialDeliverySku> {
        return this.db().readAllPartialDeliverySkuData(orderDisplayData.orderId)
    }

    /**
     * Example: amountToCollect 500 with SKUs totalling 120 + 80 gives 300. SKUs totalling 600
     * clamp the result to 0, and a null amount starts from 0, so the result is 0.
     */
    fun getRemainingAmount(): Double {
        var remainingAmount =
            orderDisplayData.paymentDetails?.amountToCollect?.toDouble() ?: 0.0

        getPartialDeliverySkus().forEach {
            remainingAmount -= it.totalPrice
        }

        return if (remainingAmount < 0) 0.0 else remainingAmount
    }

    fun bindAmounts() {
        val totalRemaining = getRemainingAmount()

        binding.d.d.text = getString(
            n.o0,
            CommonUtils.z(totalRemaining)
        )

        // The original amount is shown beside the remaining one only when subtracting SKUs changed
        // it. For example, 300 remaining against 500 shows the 500.
        orderDisplayData.paymentDetails?.amountToCollect?.toDouble()?.let { actualAmount ->

            if (totalRemaining != actualAmount && totalRemaining >= 0) {

                binding.d.g_3.isVisible = true
                binding.d.j.isVisible = true
                binding.d.g_3.text = "₹${CommonUtils.z(actualAmount)}"
            }
        }
    }

    /**
     * Only SKUs whose skuIsFood equals "Y", ignoring case, reduce the limit. Example: limit 200, a
     * food SKU of 50 and a non-food SKU of 100 give 150. The result is clamped at 0.
     */
    fun getRemainingFoodCouponAmount(totalFoodCouponAmount: Float): Double {
        var updatedAmount = totalFoodCouponAmount.toDouble()
        getPartialDeliverySkus().forEach {
            if (it.skuIsFood.equals("Y", ignoreCase = true)) {
                updatedAmount -= it.totalPrice
            }
        }
        return if (updatedAmount < 0) 0.0 else updatedAmount
    }

    fun bindFoodCouponViews() {
        orderDisplayData.paymentDetails?.foodCouponLimit?.let {
            val foodCouponLimit = it.toFloat()

            val remainingFoodCouponAmount = getRemainingFoodCouponAmount(foodCouponLimit)

            binding.d.e.text = getString(
                n.r5,
                CommonUtils.z(remainingFoodCouponAmount)
            )

            // With no food SKUs, both sides come from the same float widened to double, so they
            // compare equal and the original limit stays hidden.
            if (remainingFoodCouponAmount != foodCouponLimit.toDouble()) {
                binding.d.h.isVisible = true
                binding.d.k.isVisible = true
                binding.d.h.text = "₹${CommonUtils.z(foodCouponLimit.toDouble())}"
            }
        }
    }

    companion object Factory {
        /**
         * The order is stored under the same "arg_order_data" key that onViewCreated reads.
         */
        fun newInstance(orderDisplayData: OrderDisplayData): PartialDeliveryApprovalFrag {
            return PartialDeliveryApprovalFrag().apply {
                arguments = bundleOf(
                    "arg_order_data" to orderDisplayData
                )
            }
        }
    }
}
