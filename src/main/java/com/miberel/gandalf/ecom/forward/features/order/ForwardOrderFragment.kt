/*
 * Shows one forward delivery order to the rider and sends them into the next step of delivery. The
 * order id from the arguments drives view-model loads, first from the local database and
 * optionally from the server. Each order the view model emits is stored in orderData and drawn by
 * renderOrder, which calls the bind helpers in a fixed order over two pieces of shared state:
 * orderData and the growing infoMessages list. Button taps lead on to the payment activity, the
 * OTP, undelivered, unpick, scanner or seller-selection screens. Payment results and EventBus
 * events then change orderData in place and rebind the payment section. The view binding exists
 * only from onCreateView to onDestroyView, and EventBus delivers events only from onStart to
 * onStop.
 */
package com.miberel.gandalf.ecom.forward.features.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import actions.ActionEnableEvent

import analytics.AnalyticsUtils

import databinding.EcomFwdOrderDetailBinding

import events.OtpScreenViewEvent
import events.PaymentStatusEvent
import events.RefreshListEvent

import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.database.RoomDb
import com.microsoft.clarity.Sf.CallOptionsBottomSheet as CallOptionsBSDialog
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.home.features.common.scan.EcomScannerFragment
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.SellerDeliveryScannerFragment as SellerOrderSelectionFragment
import `in`.miberel.gandalf.features.ecom.common.sku_list.SkuListFragment
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.undelivery.EcomUndeliveredFragment
import com.miberel.gandalf.ecom.forward.features.otp.FwdOtpFragment
import `in`.miberel.gandalf.features.ecom.workers.EcomWorkScheduler
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.UnifiedPaymentActivity
import com.miberel.gandalf.ecom.reverse.features.unpick.UnpickAllOrdersFragment
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.EventUtils
import `in`.miberel.gandalf.utils.extensions.colorOf
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.show
import `in`.miberel.gandalf.utils.extensions.showToast

import logging.AppLogger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import remoteconfig.RemoteConfigManager

import session.SessionManager

class ForwardOrderFragment: BaseFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * force-unwraps it, so reading it outside that window throws.
     */
    private var _binding: EcomFwdOrderDetailBinding? = null
    /**
     * Read from the arguments in onCreate and 0 until then; every database, server, call-masking
     * and SKU request uses this id.
     */
    private var orderId: Long = 0
    /**
     * The last order the view model emitted, and null until the first load arrives. Call masking,
     * payment results, payment events and onPause all change it in place, and several tap handlers
     * force-unwrap it.
     */
    private var orderData: EcomFwdOrderData? = null
    /**
     * Built on first use with a factory that wraps the default provider factory, and scoped to
     * this fragment, so it outlives a view rebuilt from the back stack.
     */
    private val viewModel: ForwardOrderViewModel by lazy { ViewModelProvider(this, com.miberel.gandalf.ecom.base.utils.RoomDbViewModelFactory(defaultViewModelProviderFactory))[ForwardOrderViewModel::class.java] }
    /**
     * Set from the argument on each view creation and set to true by a validation result in
     * onResume; when true, bindValidationState shows the delivery buttons instead of the scan
     * button.
     */
    private var isScanned: Boolean = false
    /**
     * Bullet lines for the info panel. Entries are only ever appended, each behind a contains
     * check so repeated renders add no duplicates, and nothing removes them while the fragment
     * lives.
     */
    private val infoMessages = ArrayList<String>()

    companion object {
        // Packs the order id and two flags into the arguments. isAutoRefreshApi asks onViewCreated
        // for a single server fetch, and isScanned seeds the field of the same name.
        fun newInstance(
            orderId: Long,
            isAutoRefreshApi: Boolean,
            isScanned: Boolean = false
        ): ForwardOrderFragment {
            val fragment = ForwardOrderFragment()
            val bundle = Bundle()
            bundle.putLong("ECOM_ORDER_ID", orderId)
            bundle.putBoolean("IS_AUTO_REFRESH_API", isAutoRefreshApi)
            bundle.putBoolean("IS_SCANNED", isScanned)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, and a missing id
        // reads as 0.
        orderId = requireArguments().getLong("ECOM_ORDER_ID")
        // Background work is scheduled only for a logged-in session, and this happens on every
        // creation of the fragment.
        if(SessionManager.getInstance().isLoggedIn())
            EcomWorkScheduler.schedule()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EcomFwdOrderDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Opens the call options sheet only when order data and customer details both exist, handing
     * it the customer details, the AWB number and the direct-call flag. The tag lookup keeps a
     * second sheet from stacking on one that is already showing.
     */
    private fun showCallOptions() {
        val dialog = CallOptionsBSDialog()
        if (!dialog.isAdded)
            orderData?.let {
                it.customerDetails?.let { it1 ->
                    dialog.q2(
                        it1,
                        orderData?.awbNumber,
                        orderData?.customerDirectCall
                    )
                    if (requireActivity().supportFragmentManager.findFragmentByTag("CallOptionsBSDialog") == null) {
                        dialog.show(
                            requireActivity().supportFragmentManager,
                            "CallOptionsBSDialog"
                        )
                    }
                }
            }
    }

    /** Binds all sections of the screen from the current order data */
    private fun renderOrder() {
        // Nothing renders until the first order arrives. Request type 1 gets the scan/validation
        // state and 3 gets the seller summary; any other value skips both and keeps the layout's
        // defaults.
        val data = orderData ?: return

        when (data.requestType) {
            1 -> bindValidationState(data)
            3 -> bindSellerRtsSummary(data)
        }

        bindCallButton()
        bindCustomerDetails(data)
        // Passing false means a normal render never jumps into OTP; only payment results pass
        // true.
        bindPaymentInfo(autoStartOtp = false)
        updateMapVisibility()
        renderInfoMessages()
        // Runs last so the enabled state is settled after the section binders have chosen which
        // buttons are visible.
        updateActionButtons(data)
    }

    private fun bindCallButton() {
        val data = orderData ?: return
        // When the direct-call flag is null, the label keeps its old text and its visibility is
        // left unchanged.
        val directCall = data.customerDirectCall ?: return

        if (directCall) {
            binding.tvCallCustomer.text = getString(R.string.fragment_ecom_fwd_order_detail_tv_call_customer_text)
            binding.tvCallCustomer.show()
        } else {
            // Append the part after the first separator in the contact as the PIN
            val rawContact = data.customerDetails?.customerContact ?: return
            val callText = SpannableStringBuilder().apply {
                append(getString(R.string.fragment_ecom_fwd_order_detail_tv_call_customer_text))
                // The text after the first separator is shown as the PIN. A contact of "555,12#9"
                // splits into ["555","12","9"] and shows only "12"; a contact of "555," yields an
                // empty PIN.
                if (rawContact.contains(",") || rawContact.contains(";") || rawContact.contains("#")) {
                    val splitContact = rawContact.split(",", ";", "#")
                    if (splitContact.size > 1)
                        append(" (Pin: ${splitContact[1]})")
                }
            }
            binding.tvCallCustomer.text = SpannedString(callText)
            binding.tvCallCustomer.show()
        }
    }

    private fun updateActionButtons(data: EcomFwdOrderData) {
        // Only status "OFD" enables the start and not-delivered buttons. Any other status, null
        // included, dims them to 0.3 alpha and disables taps.
        if (data.orderStatus == "OFD") {
            binding.btnStart.alpha = 1f
            binding.btnStart.isEnabled = true
            binding.btnNotDelivered.alpha = 1f
            binding.btnNotDelivered.isEnabled = true
        } else {
            binding.btnStart.alpha = 0.3f
            binding.btnStart.isEnabled = false
            binding.btnNotDelivered.alpha = 0.3f
            binding.btnNotDelivered.isEnabled = false
        }
    }

    private fun observeViewModel() {

        // A null value counts as false and hides the OTP-required banner.
        viewModel.otpRequiredLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) binding.otpRequiredView.show()
            else binding.otpRequiredView.hide()
        })

        // Each emitted order replaces orderData and triggers a full render. The live value is then
        // reset to null, so the same object is not drawn again when the view is rebuilt and
        // observation restarts.
        viewModel.fwdOrderLiveData.observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                // Preserve exchange order data before replacing
                val existingExchangeOrder = orderData?.exchangeOrder
                // Without this, a reload that omits the exchange order would wipe one fetched
                // earlier, and onNotDeliveredClick and onResume would fetch it again.
                if (existingExchangeOrder != null) {
                    it.exchangeOrder = existingExchangeOrder
                }
                orderData = it
                renderOrder()
                viewModel.fwdOrderLiveData.value = null
            }
        })

        // When masked numbers arrive, the customer is flagged as masked, each non-null number
        // overwrites its counterpart, and the sheet opens; later call taps then go straight to the
        // sheet with no new request.
        viewModel.callMaskingLiveData.observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                orderData?.customerDetails?.isCallMasked = true
                data.customer_contact?.let { orderData?.customerDetails?.customerContact = it }
                data.alternate_customer_contact?.let {
                    orderData?.customerDetails?.alternateCustomerContact = it
                }
                data.sec_customer_contact?.let {
                    orderData?.customerDetails?.secCustomerContact = it
                }
                data.sec_alternate_customer_contact?.let {
                    orderData?.customerDetails?.secAlternateCustomerContact = it
                }
                showCallOptions()
            }
        })
    }

    private fun updateMapVisibility() {
        // The navigate button needs both coordinates; the address is checked only later, on tap,
        // in onNavigateClick.
        if (orderData?.customerDetails?.customerLatitude != null &&
            orderData?.customerDetails?.customerLongitude != null
        ) binding.btnNavigate.show()
        else binding.btnNavigate.hide()
    }

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding: EcomFwdOrderDetailBinding
        get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The local copy loads first so the screen fills without the network; a requested server
        // load follows and its result arrives through the same observer.
        viewModel.loadOrderFromDb(orderId)
        arguments?.let { args ->
            if (args.getBoolean("IS_AUTO_REFRESH_API")) {
                viewModel.loadOrderFromServer(orderId)
                // Removing the flag limits the auto refresh to one run, because a view rebuilt
                // from the back stack reads the same arguments again.
                args.remove("IS_AUTO_REFRESH_API")
            }
        }

        // Every view creation resets isScanned to the argument value.
        arguments?.let { args -> isScanned = args.getBoolean("IS_SCANNED") }

        setClickListeners()
        observeViewModel()
        EventUtils.postEvent(OtpScreenViewEvent())
    }

    private fun setClickListeners() {
        binding.apply {
            ivBack.setOnClickListener { onBackClick(it) }
            tvCallCustomer.setOnClickListener { onCallClick(it) }
            btnStart.setOnClickListener { onStartClick(it) }
            btnNotDelivered.setOnClickListener { onNotDeliveredClick(it) }
            btnNavigate.setOnClickListener { onNavigateClick(it) }
            btnScan.setOnClickListener { onScanClick(it) }
            swipeRefreshLayout.setOnRefreshListener { onRefresh() }
            btnSkuList.setOnClickListener { onSkuListClick(it) }
        }
    }

    /**
     * The first tap asks the view model for masked numbers, and the callMaskingLiveData observer
     * then sets isCallMasked and opens the sheet, so later taps open it directly.
     */
    private fun onCallClick(view: View) {
        val isMasked = orderData?.customerDetails?.isCallMasked == true
        if (isMasked) showCallOptions()
        else viewModel.getCallMaskedNumber(orderId)
    }

    private fun onStartClick(view: View) {
        // For request type 1, cash still due goes to payment first and otherwise to OTP. A null
        // type shows a toast. Any other type opens seller selection and starts a "Seller Delivery"
        // flow record.
        when (orderData?.requestType) {
            1 -> {
                // Cash is required only when contactless is off, the COD amount is above 0 and
                // paymentCollected is exactly false. For example, codAmount 500 with
                // paymentCollected false goes to payment, while paymentCollected null goes to OTP,
                // since null is not false.
                val codNotReceived = orderData?.isContactlessEnabled == false &&
                        (orderData?.codAmount ?: 0) > 0 && orderData?.paymentCollected == false
                if (codNotReceived) {
                    startCodPayment()
                } else {
                    startOtpFlow()
                }
            }
            null -> showToast("Request type is empty, please refresh and try again")
            else -> {
                openFragment(
                    requireContext(),
                    SellerOrderSelectionFragment.newInstance(orderData!!.awbNumber)
                )
                (requireContext() as EcomHomeActivity).flowEventData.apply {
                    flowType = "Seller Delivery"
                    startTime = System.currentTimeMillis()
                    orderData?.awbNumber?.let { awbNumber = it }
                    orderData?.customerDetails?.customerAddress?.let { sellerAddress = it }
                    orderData?.customerDetails?.customerName?.let { sellerName = it }
                    steps.clear()
                }
            }
        }
    }

    private fun onNotDeliveredClick(view: View) {
        // An exchange order opens the unpick screen with its exchange order. If that order is not
        // loaded yet, this tap only starts a server fetch and opens nothing. Any other order goes
        // to the undelivered screen in a one-element list.
        if (orderData!!.isExchangeOrder == true) {
            val exchangeOrder = orderData!!.exchangeOrder
            if (exchangeOrder != null) {
                // Navigate to UnpickAllOrdersFragment with exchange orders
                openFragment(
                    requireContext(),
                    UnpickAllOrdersFragment.newInstance(exchangeOrder)
                )
            } else {
                // exchangeOrder not loaded yet — fetch from server
                viewModel.loadOrderFromServer(orderId)
            }
        } else {
            openFragment(
                requireContext(),
                EcomUndeliveredFragment.newInstance(arrayListOf(orderData!!))
            )
        }
        // The button is disabled in every branch, including the fetch-only one; it comes back
        // through renderOrder for an "OFD" order or through an ActionEnableEvent.
        binding.btnNotDelivered.alpha = 0.3f
        binding.btnNotDelivered.isEnabled = false
    }

    private fun startCodPayment() {
        // Tracks the start, then sends the AWB as order_id and the amount as a string to the
        // payment activity; the result comes back in onActivityResult under request code 832.
        AnalyticsUtils.trackEvent("COD_PAYMENT_INITIATED_ECOM", hashMapOf<String, Any?>().apply {
            put("orderId", orderId)
            orderData?.codAmount?.let { put("codAmount", it) }
        }, false)
        val bundle = Bundle().apply {
            orderData?.awbNumber?.let { putString("order_id", it) }
            orderData?.codAmount?.let { putString("amount", it.toString()) }
            putBoolean("is_ecom_flow", true)
        }

        val intent = Intent(requireContext(), UnifiedPaymentActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivityForResult(intent, 832)
    }

    private fun bindCustomerDetails(data: EcomFwdOrderData) {
        // The OTP note is added once per fragment, and since messages are never removed it stays
        // even if a later load clears isOtpReq.
        if ((data.isOtpReq == true) &&
            !infoMessages.contains(getString(R.string.main_description_for_otp_verification_ecom))) {
            infoMessages.add(getString(R.string.main_description_for_otp_verification_ecom))
        }

        // Client Name
        data.client?.let {
            // The client label and name are shown only when a client is present, and they are not
            // hidden again when a later order has none.
            binding.tvClientName.text = it
            binding.tvClientName.show()
            binding.tvClientLabel.show()
        }

        // Customer Details
        data.customerDetails?.customerName?.let { name ->
            binding.tvCustomerName.text = name
        }

        data.customerDetails?.customerAddress?.let { address ->
            val addressSpanned = SpannableStringBuilder().apply {
                append(address)
                // The pincode is run through toInt and appended after a single space.
                data.customerDetails?.pincode?.let {
                    append(" ${it.toInt()}")
                }
            }
            binding.tvCustomerAddress.text = SpannedString(addressSpanned)
        }
    }

    private fun bindValidationState(data: EcomFwdOrderData) {
        // The scan step is enforced only while this remote flag is on.
        val isValidationEnabled =
            RemoteConfigManager.getInstance().isEnabled("IS_ECOM_DELIVERY_VALIDATION_ENABLED")

        // Scanning is required when neither the order record nor this fragment marks the order as
        // scanned and it is not an exchange order. With the flag off, that branch changes nothing,
        // so the buttons keep whatever visibility they already had.
        if (
            data.isScanned != true &&
            !isScanned &&
            data.isExchangeOrder != true
        ) {
            if (isValidationEnabled) {
                binding.btnScan.show()
                binding.btnStart.hide()
                binding.btnNotDelivered.hide()
            }
        } else {
            binding.btnScan.hide()
            binding.btnStart.show()
            binding.btnNotDelivered.show()
        }
        // Exchange orders relabel both buttons; their visibility is decided above.
        if(data.isExchangeOrder == true) {
            binding.btnStart.text = getString(R.string.start_exchange)
            binding.btnNotDelivered.text = getString(R.string.button_ecom_order_not_picked)
        }

        // The header line reads as the AWB label, a space, then the AWB number.
        val orderIdSpanned = SpannableStringBuilder().apply {
            append(getString(R.string.awb))
            append(" ")
            append(data.awbNumber)
        }
        binding.tvAwbNumber.text = SpannedString(orderIdSpanned)

        // For this request type the SKU list button is shown and every seller-summary view is
        // hidden.
        binding.btnSkuList.show()
        binding.tvSellerOrderCount.hide()
        binding.layoutSellerSummary.root.hide()
        binding.sellerSummaryDivider.hide()
    }

    /**
     * Runs four steps in order: the prepaid label, the pending COD amount, the collected state,
     * and then the type-3 override that hides all payment views. Each step can overwrite the
     * visibility set by an earlier one, so the order matters.
     */
    private fun bindPaymentInfo(autoStartOtp: Boolean) {
        if (orderData?.paymentMode?.equals("PREPAID", true) == true) {
            binding.tvPaymentAmount.text = getString(R.string.payment_mode_online)
            binding.tvPaymentAmount.show()
            binding.tvPaymentLabel.show()
        }

        // A null COD amount counts as 0 and skips the amount block.
        val codAmount = orderData?.codAmount ?: 0
        if (codAmount > 0) {
            val codSpanned = SpannableStringBuilder().apply {
                append("₹")
                // The amount shows only while payment is marked not collected. With codAmount 250,
                // paymentCollected false prints "₹250", while null prints "₹0".
                val pendingCod = if (orderData?.paymentCollected == false && codAmount > 0)
                    codAmount else 0
                append(pendingCod.toString())
            }
            if (!infoMessages.contains(getString(R.string.ecom_upi_transaction_note))) {
                infoMessages.add(getString(R.string.ecom_upi_transaction_note))
            }
            // renderOrder draws the panel again after this method, but payment results and events
            // call this method directly, so the panel is refreshed here as well.
            renderInfoMessages()
            binding.tvPaymentAmount.text = SpannedString(codSpanned)
            binding.tvPaymentAmount.show()
            binding.tvPaymentLabel.show()
        }

        // Once payment is collected, the amount is hidden and the status view shown. The
        // processing text is set only when payment is not yet received; otherwise the status view
        // keeps its existing text.
        if (orderData?.paymentCollected == true) {
            binding.tvPaymentAmount.hide()
            binding.tvPaymentLabel.hide()
            binding.tvPaymentStatus.show()

            if (orderData?.paymentReceived == false) {
                binding.tvPaymentStatus.text = getString(R.string.payment_processing_label)
            }

            // Only payment results and payment events pass true, so collecting cash leads straight
            // into the OTP screen.
            if (autoStartOtp) {
                startOtpFlow()
            }
        }
        if (orderData?.requestType == 3) {
            binding.tvPaymentAmount.hide()
            binding.tvPaymentLabel.hide()
            binding.tvPaymentStatus.hide()
        }
    }

    private fun bindSellerRtsSummary(data: EcomFwdOrderData) {
        if (!(infoMessages.contains(getString(R.string.ecom_seller_rts_info)))) {
            infoMessages.add(getString(R.string.ecom_seller_rts_info))
        }
        if (!data.sellerOrderDataList.isNullOrEmpty()) {
            // The count badge shows only when the seller order list is non-empty.
            updateSellerOrderCount()
            binding.tvSellerOrderCount.show()
        } else
            binding.tvSellerOrderCount.hide()

        // Total, pending, delivered and cancelled counts all come from EcomFwdOrderData helpers
        // over this order.
        val totalOrders = EcomFwdOrderData.getSellerOrderCount(data)
        val pendingOrders = EcomFwdOrderData.countWithoutStatus(data)

        // Pending Orders
        val pendingOrderSpanned = SpannableStringBuilder().apply {
            append(getString(R.string.pending))
            append("\n")

            val pendingOrderColorSpan = ForegroundColorSpan(Color.BLACK)
            val pendingOrderStart = length
            val pendingOrderBoldSpan = StyleSpan(Typeface.BOLD)
            val pendingOrderBoldStart = length
            val pendingOrderBigSpan = RelativeSizeSpan(1.5f)
            val pendingOrderBigStart = length
            append("$pendingOrders/$totalOrders")
            // SPAN_INCLUSIVE_EXCLUSIVE would stretch the span over text inserted at its start but
            // not at its end; no text is added afterwards, since the builder is copied into a
            // SpannedString.
            setSpan(
                pendingOrderBigSpan,
                pendingOrderBigStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                pendingOrderBoldSpan,
                pendingOrderBoldStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                pendingOrderColorSpan,
                pendingOrderStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.layoutSellerSummary.tvPending.text = SpannedString(pendingOrderSpanned)

        // Delivered Orders
        val deliveredOrders = EcomFwdOrderData.countDeliveredSelected(data)

        val deliveredOrderSpanned = SpannableStringBuilder().apply {
            append(getString(R.string.delivered))
            append("\n")

            val deliveredOrderColorSpan = ForegroundColorSpan(colorOf(R.color.md_green_750))
            val deliveredOrderStart = length
            val deliveredOrderBoldSpan = StyleSpan(Typeface.BOLD)
            val deliveredOrderBoldStart = length
            val deliveredOrderBigSpan = RelativeSizeSpan(1.5f)
            val deliveredOrderBigStart = length
            append(deliveredOrders.toString())
            setSpan(
                deliveredOrderBigSpan,
                deliveredOrderBigStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                deliveredOrderBoldSpan,
                deliveredOrderBoldStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                deliveredOrderColorSpan,
                deliveredOrderStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.layoutSellerSummary.tvDelivered.text = SpannedString(deliveredOrderSpanned)

        // Undelivered Orders
        val undeliveredOrders = EcomFwdOrderData.countCancelled(data)

        val undeliveredOrderSpanned = SpannableStringBuilder().apply {
            append(getString(R.string.oh_Undelivered))
            append("\n")

            val undeliveredOrderColorSpan = ForegroundColorSpan(colorOf(R.color.md_red_750))
            val undeliveredOrderStart = length
            val undeliveredOrderBoldSpan = StyleSpan(Typeface.BOLD)
            val undeliveredOrderBoldStart = length
            val undeliveredOrderBigSpan = RelativeSizeSpan(1.5f)
            val undeliveredOrderBigStart = length
            append(undeliveredOrders.toString())
            setSpan(
                undeliveredOrderBigSpan,
                undeliveredOrderBigStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                undeliveredOrderBoldSpan,
                undeliveredOrderBoldStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                undeliveredOrderColorSpan,
                undeliveredOrderStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.layoutSellerSummary.tvUndelivered.text = SpannedString(undeliveredOrderSpanned)

        binding.layoutSellerSummary.tvPending.show()
        binding.layoutSellerSummary.tvDelivered.show()
        binding.layoutSellerSummary.tvUndelivered.show()
        binding.sellerSummaryDivider.show()
        binding.layoutSellerSummary.root.show()
        // In this mode the AWB line and the start button are relabelled, and the start tap opens
        // seller selection through onStartClick's fallback branch.
        binding.tvAwbNumber.text = getString(R.string.orders_to_deliver)
        binding.btnStart.text = getString(R.string.start_scanning)
        binding.btnSkuList.hide()
    }

    private fun updateSellerOrderCount() {
        // Shows the seller list size, or 0 when the list is null.
        binding.tvSellerOrderCount.text = (orderData?.sellerOrderDataList?.size ?: 0).toString()
    }

    @Subscribe
    fun onMessageEvent(event: PaymentStatusEvent) {
        // Drops events that arrive before data loads, events with a non-positive id, and events
        // for other orders.
        if (orderData == null || event.orderId <= 0 || event.orderId != orderData!!.id)
            return

        // Only doorstepPaymentStatus is stored. The rebind with autoStartOtp true opens OTP only
        // if paymentCollected is already true.
        orderData!!.apply {
            doorstepPaymentStatus = event.paymentStatus
        }
        bindPaymentInfo(autoStartOtp = true)
    }

    @Subscribe
    fun onMessageEvent(event: ActionEnableEvent) {
        // Re-enables both actions whatever the order status is. Events arrive only between onStart
        // and onStop, while the view and binding exist.
        binding.btnStart.alpha = 1f
        binding.btnStart.isEnabled = true
        binding.btnNotDelivered.alpha = 1f
        binding.btnNotDelivered.isEnabled = true
    }

    @Subscribe
    fun onMessageEvent(event: RefreshListEvent) {
        // A list refresh event from elsewhere closes this detail screen.
        navigateBack()
    }

    private fun startOtpFlow() {
        // The exchange order is passed on only when its AWB number is known
        val exchangeAwbNumber = orderData?.exchangeOrder?.awbNumber
        // picked is "picked" exactly when an exchange AWB exists and null otherwise. Both values
        // go to the OTP screen along with the order in a one-element list.
        val picked = if (exchangeAwbNumber != null) "picked" else null

        openFragment(
            requireContext(),
            FwdOtpFragment.newInstance(
                arrayListOf(orderData!!),
                true,
                4,
                null,
                null,
                picked,
                exchangeAwbNumber
            )
        )
        (requireContext() as EcomHomeActivity).flowEventData.apply {
            // This resets the host activity's flow record for a customer delivery. The AWB is
            // copied only when it is present.
            flowType = "Customer Delivery"
            startTime = System.currentTimeMillis()
            orderData?.awbNumber?.let { awbNumber = it }
            steps.clear()
        }
    }

    private fun navigateBack() {
        // With back-stack entries, the top entry is popped. Otherwise the fragment in main_frame
        // is removed directly with slide animations, and the force-unwrap requires that a fragment
        // be there.
        val fm = (requireContext() as EcomHomeActivity).supportFragmentManager

        if (fm.backStackEntryCount > 0) {
            popFragment(requireContext())
        } else {
            val currentFragment = fm.findFragmentById(R.id.main_frame)
            fm.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_right_in,
                    R.anim.slide_right_out,
                    R.anim.slide_left_in,
                    R.anim.slide_left_out
                )
                .remove(currentFragment!!)
                .commit()
        }
    }

    private fun onSkuListClick(view: View?) {
        // Only the order id is passed; both string arguments are empty.
        openFragment(
            requireContext(),
            SkuListFragment.newInstance("", orderId, "")
        )
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume, where a newer listener for the same key replaces the
        // old one. A validated result unlocks the delivery buttons without re-rendering the order.
        setFragmentResultListener("RETURN_KEY_ORDER_VALIDATED") { _, bundle ->
            val isValidated = bundle.getBoolean("IS_ORDER_VALIDATED")
            if (isValidated) {

                // Hide the scan button and show the delivery actions
                isScanned = true
                binding.btnScan.hide()
                binding.btnStart.show()
                binding.btnNotDelivered.show()
            }
        }
        // Load exchange order data if needed
        if (orderData?.isExchangeOrder == true && orderData?.exchangeOrder == null) {
            viewModel.loadOrderFromServer(orderId)
        }
        // Pull-to-refresh works only while the fragment is resumed; onPause turns it off again.
        binding.swipeRefreshLayout.isEnabled = true
    }

    private fun renderInfoMessages() {
        // Two messages A and B render as "• A", a newline, then "• B".
        val messages = SpannableStringBuilder().apply {
            infoMessages.forEachIndexed { index, msg ->
                if (index != 0) append("\n")
                append("• $msg")
            }
        }
        // An empty list hides the whole info panel.
        if (infoMessages.isNotEmpty()) {
            binding.tvInfoMessages.text = SpannedString(messages)
            binding.layoutInfo.show()
        } else {
            binding.layoutInfo.hide()
        }
    }

    override fun onPause() {
        super.onPause()
        orderData?.let {
            // The order is saved with isScanned reset to false, so a later open from the database
            // asks for the scan again unless the argument or a validation result sets it.
            it.isScanned = false
            kotlin.concurrent.thread { RoomDb.getInstance().placeAddressDao.update(it) } // Room refuses the main thread
        }
        binding.swipeRefreshLayout.isEnabled = false
    }

    override fun onStart() {
        super.onStart()
        // The check avoids EventBus's error when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault()
                .register(this)
        }
    }

    override fun onStop() {
        // Unregistering before super.onStop stops events from reaching the handlers once the
        // fragment has stopped.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The refresh layout's children are removed before the binding is dropped.
        binding.swipeRefreshLayout.removeAllViews()
        _binding = null
    }

    private fun onBackClick(view: View?) {
        navigateBack()
    }

    private fun openNavigation(lat: String, lng: String, address: String, orderId: String?) {
        try {
            // Builds a map query from the coordinates with the address as its label, limited to
            // the Maps app package; when no app resolves, a toast is shown instead.
            val gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=loc:$lat,$lng ($address)")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")

            if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
                requireContext().startActivity(mapIntent)
            } else {
                Toast.makeText(
                    requireContext(),
                    "Install Google Maps to start navigation",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Any failure is logged, and the analytics event below is sent whether navigation
            // started or not.
            AppLogger.getInstance().logException(e)
        }
        AnalyticsUtils.trackEvent("Nav Address from Ecom Fwd Detail Screen",hashMapOf<String, Any?>().apply {
            put("orderId_or_awb", orderId)
        })
    }

    private fun onNavigateClick(view: View?) {
        // A missing order, customer, coordinate or address quietly ends the tap.
        val orderDataReadable = orderData ?: return
        val customerDetails = orderDataReadable.customerDetails ?: return
        val lat = customerDetails.customerLatitude ?: return
        val lng = customerDetails.customerLongitude ?: return
        val address = customerDetails.customerAddress ?: return

        openNavigation(lat, lng, address, orderData!!.awbNumber)
    }

    private fun onScanClick(view: View?) {
        openScanner()
    }

    override fun onRefresh() {
        // The spinner stops at once, and the refreshed order arrives later through
        // fwdOrderLiveData.
        binding.swipeRefreshLayout.isRefreshing = false
        viewModel.loadOrderFromServer(orderId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_CANCELED) return

        when (requestCode) {
            832 -> {
                if (resultCode == Activity.RESULT_OK && data != null && orderData != null) {
                    // The payment flags come from the result extras and default to false when an
                    // extra is absent. The rebind is skipped when the fragment is detached or its
                    // state is saved, but the flags are still stored.
                    orderData?.apply {
                        paymentCollected = data.getBooleanExtra("is_payment_collected", false)
                        paymentReceived = data.getBooleanExtra("is_payment_received", false)
                    }

                    // Safe UI update
                    if (isAdded && !isStateSaved)
                        bindPaymentInfo(autoStartOtp = true)

                    // Analytics is sent even when the rebind was skipped.
                    AnalyticsUtils.trackEvent("DOORSTEP_PAYMENT_COMPLETE_ECOM", hashMapOf<String, Any?>().apply {
                        put("orderId", orderId)
                        orderData?.codAmount?.let { put("codAmount", it) }
                        orderData?.paymentReceived?.let { put("is_payment_received", it) }
                        orderData?.paymentCollected?.let { put("is_payment_collected", it) }
                    })
                }
            }
            else -> {
                // Any other request code with a result that was not cancelled reloads the order
                // from the database.
                viewModel.loadOrderFromDb(orderId)
            }
        }
    }

    private fun openScanner() {
        // Logs the scan start with the rider id, then opens the scanner with scan type 2 and this
        // order's AWB.
        AnalyticsUtils.trackEvent("Awb Scan Initiate", hashMapOf<String, Any?>().apply {
            put("rider_id", SessionManager.getInstance().riderId.toString())
        })
        openFragment(
            requireContext(),
            EcomScannerFragment.newInstance(scanType = 2, awb = orderData?.awbNumber)
        )
    }
}
