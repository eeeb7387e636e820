/*
 * Runs the payment-collection screen for one order: it loads the allowed payment modes, lets the
 * user collect the remaining amount by UPI, cash or voucher through bottom sheets, and reports the
 * outcome to the previous screen. onCreate reads order_id, amount and is_ecom_flow from the
 * arguments and restores saved state. onViewCreated wires the list, the buttons and the observers,
 * and onResume asks the view model for modes on the ecom or regular path. Sheet results return
 * under the keys "upi", "cash" and "change_to" and become view model update calls. Status
 * observers then either post "REQ_CODE_UNIFIED_PAYMENT" and pop back, or reload the modes.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.D6
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.ah.j
import com.microsoft.clarity.ao.FragmentHelpers
import com.microsoft.clarity.ao.VisibilityUtils
import analytics.Analytics
import com.moengage.core.internal.utils.CoreUtils
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.Navigator
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.EcomUnifiedPaymentData
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.PaymentMode
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.PaymentStatus
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.PaymentStatusEcom
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.UnifiedPaymentData
import `in`.miberel.gandalf.utils.extensions.isNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.Locale

@AndroidEntryPoint
class UnifiedPaymentFrag : Hilt_UnifiedPaymentFrag(h.t6), PaymentModeAdapter.PaymentModeClickListener {

    private val binding by a(this, D6::bind)

    /**
     * Kept lazy so createDialog, which calls requireContext, runs on first use after attachment
     * rather than at construction, when requireContext would throw.
     */
    private val dialogLazy = lazy {
        createDialog()
    }


    private val progressDialog: com.microsoft.clarity.Vi.RiderDialog by dialogLazy
    private val viewModel: UnifiedPaymentViewModel by viewModels()


    /**
     * Set only from the arguments in onCreate; if no arguments are passed, the later read in
     * onResume throws UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String
    private lateinit var orderAmount: String
    private lateinit var unifiedPaymentsAdapter: PaymentModeAdapter
    private var isEcomFlow: Boolean = false
    private var isUpiAvailable: Boolean = false
    private var isCashAvailable: Boolean = false
    /**
     * Payload returned to the caller with the final result flag; null until a UPI or cash result
     * or the completion flow fills it.
     */
    private var resultBundle: Bundle? = null
    /**
     * Last chosen mode; submitPayment sends it to the view model, and it survives recreation
     * through the saved state.
     */
    private var paymentMode: String? = null
    private var maxCashAmount: Double = 0.0
    /**
     * Remaining amount from the latest bound data; a value above zero is one condition for opening
     * the UPI sheet automatically.
     */
    private var toCollect: Float = 0F


    companion object {
        fun newInstance(bundle: Bundle) = UnifiedPaymentFrag().apply {
            arguments = bundle
        }
    }

    /**
     * Must run before observeViewModel, because onPaymentModesLoaded uses the lateinit adapter.
     */
    private fun setupRecyclerView() {
        if (isEcomFlow) {
            VisibilityUtils.b(binding.d)
        }

        unifiedPaymentsAdapter = PaymentModeAdapter()
        binding.h.layoutManager = LinearLayoutManager(context)
        binding.h.adapter = unifiedPaymentsAdapter
        unifiedPaymentsAdapter.setClickListener(this)

    }

    /**
     * Every observer is tied to viewLifecycleOwner, so observers and the collector stop when the
     * view is destroyed and are added again on the next onViewCreated.
     */
    private fun observeViewModel() = with(viewModel) {

        paymentData.observe(viewLifecycleOwner) { bindPaymentData(it) }
        ecomPaymentData.observe(viewLifecycleOwner) { bindEcomPaymentData(it) }
        paymentModes.observe(viewLifecycleOwner) { onPaymentModesLoaded(it) }
        loadingState.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        paymentStatus.observe(viewLifecycleOwner) { onPaymentStatusChanged(it) }
        ecomPaymentStatus.observe(viewLifecycleOwner) { onEcomPaymentStatusChanged(it) }

        errorMessage.observe(viewLifecycleOwner) { onErrorMessage(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // A true value stores fixed collected and received flags as the result and finishes;
            // false keeps the screen open and passes "Payment Pending" to FragmentHelpers.f.
            viewModel.paymentCompletedFlow.collect { isComplete ->
                if (isComplete) {
                    // Payment completed successfully
                    resultBundle = Bundle().apply {
                        putBoolean("is_payment_collected", true)
                        putBoolean("is_payment_received", true)
                    }
                    onPaymentComplete()
                } else {
                    // Payment not completed
                    VisibilityUtils.d(binding.d)
                    FragmentHelpers.f(this@UnifiedPaymentFrag, "Payment Pending")
                }
            }
        }

        // Bottom sheets are shown on parentFragmentManager, the same manager these listeners use,
        // so results they post under these keys arrive here; onDestroyView clears them.
        setFragmentResultListener("upi") { _, result -> onUpiResult("upi", result) }
        setFragmentResultListener("cash") { _, result ->
            onCashResult("cash", result)
        }
        setFragmentResultListener("change_to") { _, result ->
            onChangeModeResult("change_to", result)
        }
    }

    /**
     * A null list is ignored. The availability flags are only ever set to true here, so a mode
     * seen once stays available across reloads. Example: [upi, cash with max 500.0] sets both
     * flags and maxCashAmount to 500.0; on the regular path with toCollect 200 and no submission
     * running, the UPI sheet opens.
     */
    private fun onPaymentModesLoaded(modes: List<PaymentMode>?) {
        modes?.let { paymentModes ->
            Analytics.logEvent("PAYMENT_OPTIONS_SHOWN")

            unifiedPaymentsAdapter.submitPaymentModes(paymentModes.toMutableList())
            paymentModes.forEach { mode ->
                if (mode.mode == "upi") {
                    isUpiAvailable = true
                } else if (mode.mode == "cash") {
                    isCashAvailable = true
                    maxCashAmount = mode.max
                }
            }

            /**
             * Open the UPI sheet if available
             */
            if (isEcomFlow.not() && isUpiAvailable && !viewModel.submitting && toCollect > 0) {
                showUpiSheet()
            }
        }
    }

    /**
     * Driven by loadingState; the dialog cannot be cancelled, so it stays until loading turns
     * false.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading) progressDialog.show() else progressDialog.dismiss()
    }

    /**
     * A complete payment sends result true and leaves the screen. Otherwise the deliver button is
     * disabled and the modes are fetched again, which can reopen the UPI sheet through
     * onPaymentModesLoaded.
     */
    private fun onPaymentStatusChanged(paymentStatus: PaymentStatus) {
        if (paymentStatus.is_payment_complete) {
            Analytics.logEvent("COD_PAY_PAYMENT_COMPLETE")
            setDeliverEnabled(true)
            val payload = resultBundle ?: Bundle()
            payload.putBoolean("RESULT_UNIFIED_PAYMENT", true)
            setFragmentResult("REQ_CODE_UNIFIED_PAYMENT", payload)
            Navigator.popBackStack(requireContext())
        } else {
            setDeliverEnabled(false)
            viewModel.getPaymentModes(orderId)
        }
    }

    /**
     * Unlike the regular path, completion goes through onPaymentComplete, which also shows
     * "Payment Done".
     */
    private fun onEcomPaymentStatusChanged(paymentStatus: PaymentStatusEcom) {
        if (paymentStatus.is_payment_complete) {
            onPaymentComplete()
        } else {
            setDeliverEnabled(false)
            viewModel.getPaymentModesEcom(orderId)
        }
    }


    private fun onErrorMessage(message: String?) = message?.let {
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
    }

    /**
     * The sheet's bundle becomes the payload returned later, but submitPayment sends the stored
     * paymentMode and orderAmount, not values read from this bundle.
     */
    private fun onUpiResult(requestKey: String, result: Bundle) {
        resultBundle = result
        submitPayment()
    }

    /**
     * Disabling leaves alpha unchanged; only enabling sets it back to 1.
     */
    private fun setDeliverEnabled(enabled: Boolean) {
        binding.e.isEnabled = enabled
        if (enabled) binding.e.alpha = 1f
    }

    /**
     * resultBundle is replaced with fixed flags instead of the sheet's bundle. Mode and amount
     * come from the bundle with defaults, so a result without KEY_AMOUNT sends 0.0 as the amount.
     */
    private fun onCashResult(requestKey: String, result: Bundle) {

        resultBundle = Bundle().apply {
            putBoolean("is_payment_collected", true)
            putBoolean("is_payment_received", true)
        }
        if (isEcomFlow) {
            submitEcomPayment(result)
        } else viewModel.updatePayment(
            result.getString("KEY_MODE", "cash"),
            result.getDouble("KEY_AMOUNT", 0.0)
        )
    }

    /**
     * The ecom update needs a non-blank ecomTransactionId; without one, only the n.L4 string is
     * passed to FragmentHelpers.f.
     */
    private fun submitEcomPayment(result: Bundle) {
        if (viewModel.ecomTransactionId.isNotBlank() && viewModel.ecomTransactionId.isNotEmpty()) {
            viewModel.updatePaymentEcom(
                result.getString("KEY_MODE", "cash"),
                result.getDouble("KEY_AMOUNT", 0.0)
            )
        } else {
            FragmentHelpers.f(this@UnifiedPaymentFrag, getString(n.L4))
        }
    }

    /**
     * Handles a sheet's request to switch to the other mode. A missing or unknown mode only writes
     * a Crashlytics log line.
     */
    private fun onChangeModeResult(requestKey: String, result: Bundle) {
        val mode = result.getString("change_to")
        if (mode != null) {
            when (mode) {
                "upi" -> showUpiSheet()
                "cash" -> showCashCollectionSheet()

                else -> FirebaseCrashlytics.getInstance()
                    .log("Payment Mode Should not be null, please check. ")
            }
        } else FirebaseCrashlytics.getInstance()
            .log("Payment Mode Should not be null, please check. ")
    }

    /**
     * orderAmount is overwritten with the remaining amount, so later submissions send that value.
     * For example, toCollect 150.0f becomes "150.0" and then 150.0. The deliver button is enabled
     * only when nothing is left (toCollect <= 0).
     */
    private fun bindPaymentData(data: UnifiedPaymentData) {
        binding.m.text = resources.getString(n.F8) + " " + data.orderAmount
        binding.i.text = resources.getString(n.F8) + " " + data.collected
        binding.k.text =
            resources.getString(n.F8) + " " + data.toCollect

        orderAmount = data.toCollect.toString()
        toCollect = data.toCollect
        binding.c.visibility = View.VISIBLE
        setDeliverEnabled(data.toCollect <= 0f)
    }

    /**
     * Same binding as bindPaymentData, applied to the ecom data model.
     */
    private fun bindEcomPaymentData(data: EcomUnifiedPaymentData) {
        binding.m.text = resources.getString(n.F8) + " " + data.orderAmount
        binding.i.text = resources.getString(n.F8) + " " + data.collected
        binding.k.text =
            resources.getString(n.F8) + " " + data.toCollect

        orderAmount = data.toCollect.toString()
        toCollect = data.toCollect
        binding.c.visibility = View.VISIBLE
        setDeliverEnabled(data.toCollect <= 0f)
    }

    private fun handleBackPress() {
        finishPayment()
    }

    /**
     * The tag lookup in parentFragmentManager stops a second cash sheet from opening while one is
     * already shown.
     */
    private fun showCashCollectionSheet() {
        if (!isCashAvailable) {
            FragmentHelpers.f(this@UnifiedPaymentFrag, "Cash payment is not supported for this order.")
            return
        }
        paymentMode = "cash"
        val tag = "DoorstepCashCollectionBottomSheetFragment"
        val sheetFragment = com.microsoft.clarity.ml.DoorstepCashCollectionBottomSheetFragment()

        if (sheetFragment.isAdded.not() && parentFragmentManager.findFragmentByTag(tag).isNull()) {
            sheetFragment.h2(
                "cash",
                maxCashAmount,
                isUpiAvailable
            )
            sheetFragment.show(parentFragmentManager, tag)
        }
    }

    /**
     * Shares the cash sheet's class and tag, so it will not open while a cash sheet is showing.
     * Unlike cash and UPI, it checks no availability flag.
     */
    private fun showVoucherSheet(maxAmount: Double) {
        paymentMode = "voucher"
        val tag = "DoorstepCashCollectionBottomSheetFragment"
        if (parentFragmentManager.findFragmentByTag(tag).isNull()) {
            val sheetFragment = com.microsoft.clarity.ml.DoorstepCashCollectionBottomSheetFragment()
            sheetFragment.h2("voucher", maxAmount, isUpiAvailable)
            sheetFragment.show(parentFragmentManager, tag)
        }
    }

    /**
     * Reports success (true) whether or not resultBundle was ever filled; the button is enabled
     * only through setDeliverEnabled.
     */
    private fun onDeliverClicked(view: View) {
        Analytics.logEvent("COD_CLICK_DELIVER_UNIFIED_PAYMENT")
        val payload = resultBundle ?: Bundle()
        payload.putBoolean("RESULT_UNIFIED_PAYMENT", true)
        setFragmentResult("REQ_CODE_UNIFIED_PAYMENT", payload)
        Navigator.popBackStack(requireContext())
    }

    private fun onCancelClicked(view: View) {
        finishPayment()
    }

    private fun setupClickListeners() {

        binding.e.setOnClickListener {
            onDeliverClicked(it)
        }

        binding.b_3.setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun createDialog() = com.microsoft.clarity.Vi.RiderDialog(
        requireContext(), RiderDialogData(
            getString(j.q), getString(j.e)
        )
    ).apply {
        setCancelable(false)
    }

    /**
     * Saved values are applied after the arguments, so a saved "amount" replaces the argument
     * amount. The back callback is tied to this fragment's lifecycle, so it is removed when the
     * fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            orderId = it.getString("order_id", "")
            orderAmount = it.getString("amount", "")
            isEcomFlow = it.getBoolean("is_ecom_flow", false)
        }
        savedInstanceState?.let {
            savedInstanceState.getString("outstate_key_payment_mode")?.let {
                paymentMode = it
            }
            savedInstanceState.getString("amount")?.let {
                orderAmount = it
            }
            // getDouble returns 0.0 when the key is absent, so transactionId is always overwritten
            // on restore.
            savedInstanceState.getDouble("outstate_KEY_TXN_ID").let {
                viewModel.transactionId = it
            }
            savedInstanceState.getString("outstate_KEY_ECOM_TXN_ID")?.let {
                viewModel.ecomTransactionId = it
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
    }

    /**
     * Results posted with no listener are held by the fragment manager until a listener is
     * registered again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearFragmentResultListener("upi")
        clearFragmentResultListener("cash")
        clearFragmentResultListener("change_to")
    }

    /**
     * Modes are fetched on every resume, so returning to this screen refreshes the list and may
     * reopen the UPI sheet.
     */
    override fun onResume() {
        super.onResume()
        if (isEcomFlow) {
            VisibilityUtils.b(binding.d)
            viewModel.getPaymentModesEcom(orderId)
        } else {
            viewModel.getPaymentModes(orderId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            putString("outstate_key_payment_mode", paymentMode)
            putString("amount", orderAmount)
            putDouble("outstate_KEY_TXN_ID", viewModel.transactionId)
            putString("outstate_KEY_ECOM_TXN_ID", viewModel.ecomTransactionId)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The order matters: the adapter and the buttons must exist before the observers can deliver
     * data to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()
        observeViewModel()
    }

    /**
     * Keeps any payload already stored by a UPI or cash result and adds the true result flag
     * before popping.
     */
    private fun onPaymentComplete() {
        Analytics.logEvent("COD_PAY_PAYMENT_COMPLETE")
        setDeliverEnabled(true)
        FragmentHelpers.f(this@UnifiedPaymentFrag, "Payment Done")
        val payload = resultBundle ?: Bundle()
        payload.putBoolean("RESULT_UNIFIED_PAYMENT", true)
        setFragmentResult("REQ_CODE_UNIFIED_PAYMENT", payload)
        Navigator.popBackStack(requireContext())
    }

    /**
     * Used by both back and cancel. While a submission is running, it only passes the n.Qe string
     * to CoreUtils.m0 and stays on the screen; otherwise it returns result false.
     */
    private fun finishPayment() {
        if (!viewModel.submitting) {
            val payload = resultBundle ?: Bundle()
            payload.putBoolean("RESULT_UNIFIED_PAYMENT", false)
            setFragmentResult("REQ_CODE_UNIFIED_PAYMENT", payload)
            Navigator.popBackStack(requireContext())
        } else {
            CoreUtils.m0(requireContext(), resources.getString(n.Qe))
        }
    }

    private fun showUpiSheet() {
        if (!isUpiAvailable) {
            FragmentHelpers.f(this@UnifiedPaymentFrag, "UPI payment is not supported for this order.")
            return
        }
        paymentMode = "upi"

        val tag = "DoorstepUPIBottomSheetFragment"

        val upiSheet = DoorstepUPIBottomSheetFragment()
        if (upiSheet.isAdded.not() && parentFragmentManager.findFragmentByTag(tag).isNull()) {
            upiSheet.setPaymentData(
                orderId,
                viewModel.transactionId.toLong(),
                viewModel.ecomTransactionId,
                orderAmount.toDouble(),
                isCashAvailable
            )
            upiSheet.show(parentFragmentManager, tag)
        }

    }

    /**
     * Logs the UPI success event on both paths before sending the stored mode and amount.
     */
    private fun submitPayment() {
        Analytics.logEvent("DOORSTEP_UPI_SUCCESS")
        if (isEcomFlow) {
            if (viewModel.ecomTransactionId.isNotBlank() && viewModel.ecomTransactionId.isNotEmpty()) {
                viewModel.updatePaymentEcom(paymentMode, orderAmount.toDouble())
            } else {
                FragmentHelpers.f(this@UnifiedPaymentFrag, getString(n.L4))
            }
        } else
            viewModel.updatePayment(paymentMode, orderAmount.toDouble())
    }


    /**
     * The event name is built from the upper-cased mode, so "cash" logs NEW_COD_PAY_CLICKED_CASH.
     * An unrecognised mode is recorded as a Crashlytics exception, and the n.ok string is passed
     * to FragmentHelpers.f.
     */
    override fun onPaymentModeSelected(paymentMode: PaymentMode) {
        this.paymentMode = paymentMode.mode
        Analytics.logEvent("NEW_COD_PAY_CLICKED_" + paymentMode.mode.uppercase(Locale.getDefault()))
        when (paymentMode.mode) {
            "upi" -> {
                showUpiSheet()
            }

            "cash" -> {
                showCashCollectionSheet()
            }

            "voucher" -> {
                showVoucherSheet(paymentMode.max)
            }

            else -> {
                FirebaseCrashlytics.getInstance()
                    .recordException(IllegalArgumentException("INVALID CLICKED PAYMENT MODE: ${paymentMode.mode}"))
                FragmentHelpers.f(
                    this,
                    getString(n.ok)
                )

            }
        }
    }

}
