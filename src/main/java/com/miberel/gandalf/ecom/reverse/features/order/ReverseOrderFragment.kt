/*
 * Shows the detail of one reverse-pickup order and sends the rider on to the next screens of the
 * pickup flow. The AWB comes from the arguments and is passed to the view model. The order then
 * comes back through revOrderLiveData into orderData, and bindOrder draws it in one of four
 * layouts: an isFinished check, seller orders, SKUs, or neither. Click handlers read orderData and
 * open other screens through EcomBaseFragment.navigator, call and catalogue sheets, Google Maps or
 * WhatsApp, and the picked flow also resets the activity's flow data. The fragment is registered
 * with EventBus only between onStart and onStop, where events re-enable the pick buttons or close
 * the screen. Action buttons are disabled while an order is being bound and re-enabled when
 * binding ends.
 */
package com.miberel.gandalf.ecom.reverse.features.order

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Mn.a as viewBinding
import com.microsoft.clarity.ao.d as visible
import com.microsoft.clarity.ao.b as gone
import com.microsoft.clarity.On.d as click
import analytics.Analytics
import com.microsoft.clarity.ti.RiderPreferences as UserPreferences
import com.microsoft.clarity.uk.InAppMessageHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.microsoft.clarity.Yn.AlphaItemEvent
import com.microsoft.clarity.qk.ScreenOpenedEvent
import com.microsoft.clarity.qk.ScreenClosedEvent
import com.microsoft.clarity.Sf.CallOptionsBottomSheet as CallOptionsDialog
import com.microsoft.clarity.og.CatalogPhotosSheet as ProductCatalogueDialog
import com.microsoft.clarity.og.ReverseSkuAdapter as ProductViewAdapter
import com.microsoft.clarity.of.EcomClientFeatures as ClientFeatureManager
import com.microsoft.clarity.Jm.LocationRequestBuilder
import com.microsoft.clarity.Pf.d as OrderTag
import com.microsoft.clarity.Xg.NetworkBuildFlags as FeatureFlags
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingRes
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSkuDetailData
import com.miberel.gandalf.ecom.home.features.common.seller.summary.StatusSummaryFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.home.features.home.EcomHomeViewModel
import com.miberel.gandalf.ecom.reverse.R
import com.miberel.gandalf.ecom.reverse.databinding.FragmentEcomRevOrderDetailBinding
import com.miberel.gandalf.ecom.reverse.features.otp.RevOtpFragment
import com.miberel.gandalf.ecom.reverse.features.scanner.SellerPickupScannerFragment
import com.miberel.gandalf.ecom.reverse.features.unpick.UnpickAllOrdersFragment

import dagger.hilt.android.AndroidEntryPoint

import `in`.miberel.gandalf.location.api.LocationApi
import `in`.miberel.gandalf.utils.extensions.appId
import `in`.miberel.gandalf.utils.extensions.obtainEcomHomeActivity
import `in`.miberel.gandalf.utils.extensions.toTagString

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class ReverseOrderFragment :
    Hilt_ReverseOrderFragment(R.layout.fragment_ecom_rev_order_detail) {

    val binding by viewBinding(FragmentEcomRevOrderDetailBinding::bind)
    /**
     * Read from the ECOM_AWB_NO argument in onCreate. It drives the first load and the fetchOrder
     * request, while most click handlers use orderData.awbNumber instead.
     */
    private var awbNumber: String? = null
    /**
     * Latest order delivered by revOrderLiveData, null until the first non-null load.
     * onCallMaskingResult changes its customerDetails in place.
     */
    private var orderData: EcomRevOrderData? = null
    /**
     * Warning lines that showWarnings draws as a bulleted list. The list lives on the fragment
     * rather than the view, so its entries survive reloads and view recreation.
     */
    private val statusMessages = ArrayList<String>()

    companion object

    /**
     * Built with ViewModelProvider(this), so the view model is scoped to this fragment and
     * survives view recreation while the fragment lives.
     */
    val viewModel: EcomHomeViewModel by lazy {
        ViewModelProvider(this).get(EcomHomeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional. Without them awbNumber stays null and onViewCreated loads
        // nothing.
        if (arguments != null) awbNumber =
            requireArguments().getString("ECOM_AWB_NO")
        if (!UserPreferences.B().s0()) InAppMessageHelper.b()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetch the order using the AWB number
        awbNumber?.let {
            viewModel.getRevOrder(it)

            // Check for auto-refresh
            arguments?.let { args ->
                if (args.getBoolean("IS_AUTO_REFRESH_API")) {
                    // With the auto-refresh flag set, a refresh is requested right after the
                    // normal load.
                    viewModel.refreshRevOrder(it)
                    // The flag is removed after one use, so a later onViewCreated on the same
                    // fragment only loads and does not refresh again.
                    arguments?.remove("IS_AUTO_REFRESH_API")
                }
            }
        }
        // Listeners and observers are attached on every view creation. Observers use
        // viewLifecycleOwner, so registrations tied to an earlier view end with that view.
        setupClickListeners()
        observeViewModel()

        if (FeatureFlags.c()) {
            binding.btnEndDay.visible()
        }
    }

    override fun onStart() {
        super.onStart()
        // The guard avoids a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the register in onStart, so events posted while the fragment is stopped are
        // not delivered here.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Swipe-to-refresh works only while the fragment is resumed; onPause turns it off again.
        binding.swipe.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        binding.swipe.isEnabled = false
        binding.swipe
    }

    @Subscribe
    fun onMessageEvent(alphaItemEvent: AlphaItemEvent) {
        // Undoes the dimming applied by onOrderPickedClick and onOrderNotPickedClick, so both pick
        // buttons can be tapped again.
        binding.btnOrderNotPicked.alpha = 1.0f
        binding.btnOrderNotPicked.isEnabled = true
        binding.btnOrderPicked.alpha = 1.0f
        binding.btnOrderPicked.isEnabled = true
    }

    @Subscribe
    fun onMessageEvent(screenOpenedEvent: ScreenOpenedEvent) {
        // Another screen opening closes this one through navigateBack, which in turn posts
        // ScreenClosedEvent.
        navigateBack()
    }

    //*************************** Click Listeners ******************************************//

    private fun setupClickListeners() {
        with(binding) {

            ivBack.setOnClickListener { onBackClick(it) }

            btnCall.setOnClickListener { onCallClick(it) }

            pickMore.click { onPickMoreClick() }

            btnOrderPicked.click { onOrderPickedClick() }

            btnOrderNotPicked.click { onOrderNotPickedClick() }

            btnNavigate.setOnClickListener { onNavigateClick(it) }

            swipe.setOnRefreshListener { onRefresh() }

            pickCountBackground.click { onPickCountClick() }

            pickupText.click { onPickupTextClick() }

            totalOrders.click { onTotalOrdersClick() }

            summary.unscannedCount.click { onUnscannedClick() }

            summary.totalCount.click { onTotalCountClick() }

            summary.scannedCount.click { onScannedCountClick() }

            btnEndDay.setOnClickListener { onPrimaryClick(it) }

            btnWhatsapp.setOnClickListener {
                onWhatsAppClick(it)
            }
        }
    }

    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun onCallClick(view: View) {
        // Masking is requested only while isCallMasked is not true. Its result reaches
        // onCallMaskingResult, which sets the flag and opens the options, so later taps go
        // straight to showCallOptions. The else path needs orderData to be loaded.
        if (orderData?.customerDetails?.isCallMasked == true) showCallOptions()
        else viewModel.requestCallMasking(orderData!!.awbNumber)
    }

    private fun onPickMoreClick() {
        // Pick more reuses fetchOrder, which posts a pickup-orders request for this AWB.
        fetchOrder()
    }

    private fun onOrderPickedClick() {
        with(binding) {
            // The button stays dimmed and disabled until AlphaItemEvent or the next bind restores
            // it, so repeated taps cannot push the next screen twice.
            btnOrderPicked.alpha = 0.3f
            btnOrderPicked.isEnabled = false
        }

        val nav = EcomBaseFragment.navigator

        // Seller orders take precedence over SKUs, so an order with both opens the seller scanner.
        // With neither, no screen opens, but the flow data below is still reset.
        if (hasSellerOrders(orderData)) {

            nav.showFragment(
                requireContext(),
                SellerPickupScannerFragment.newInstance(orderData!!.awbNumber)
            )

            (requireContext().obtainEcomHomeActivity() as EcomHomeActivity)
                .obtainFlowData()
                .flowType = "Seller Pickup"

        } else if (hasSkus(orderData)) {

            nav.showFragment(
                requireContext(),
                RevOtpFragment.newInstance(
                    orderData!!.awbNumber,
                    "picked",
                    true
                )
            )

            (requireContext().obtainEcomHomeActivity() as EcomHomeActivity)
                .obtainFlowData()
                .flowType = "Customer Pickup"
        }

        (requireContext().obtainEcomHomeActivity() as EcomHomeActivity)
            .obtainFlowData()
            .apply {

                // Runs on every tap, after the branch: the start time is stamped now, the AWB is
                // copied when present, and the recorded steps are cleared.
                startTime = System.currentTimeMillis()

                orderData?.awbNumber?.let {
                    awbNumber = it
                }
                steps.clear()
            }
    }

    private fun onOrderNotPickedClick() {
        with(binding) {
            // Dimmed like the picked button. The unpick screen receives the whole order, so
            // orderData must already be loaded.
            btnOrderNotPicked.alpha = 0.3f
            btnOrderNotPicked.isEnabled = false
        }

        val nav = EcomBaseFragment.navigator

        nav.showFragment(
                requireContext(),
                UnpickAllOrdersFragment.newInstance(orderData!!)
            )
    }

    private fun onNavigateClick(view: View) {
        // AWB, customer details, both coordinates and the address must all be present. Any null
        // returns silently, without opening maps or logging.
        val awb = orderData?.awbNumber ?: return
        val details = orderData?.customerDetails ?: return

        val lat = details.customerLatitude ?: return
        val lng = details.customerLongitude ?: return
        val addr = details.customerAddress ?: return

        openMaps(
            lat, lng, addr, awb
        )
    }

    private fun onRefresh() {
        // The swipe spinner stops at once, and loading is shown through loadingEvent and pbCar
        // instead. The refresh uses the loaded order's AWB, so it does nothing before the first
        // load.
        binding.swipe.isRefreshing = false
        orderData?.awbNumber?.let {
            viewModel.refreshRevOrder(it)
        }
    }

    private fun onPickCountClick() {
        // Forwards to the totalOrders listener, so the count badge, pickup text, unscanned count
        // and total count all open the TYPE_UNPICKED summary.
        binding.totalOrders.performClick()
    }

    private fun onPickupTextClick() {
        binding.totalOrders.performClick()
    }

    private fun onTotalOrdersClick() {
        orderData?.awbNumber?.let {
            // The summary screen receives a one-element list holding this AWB, with type
            // TYPE_UNPICKED.
            EcomBaseFragment.navigator.showFragment(
                requireContext(),
                StatusSummaryFragment.newInstance(
                    arrayListOf(
                        it
                    ),
                    "TYPE_UNPICKED"
                )
            )
        }
    }

    private fun onUnscannedClick() {
        binding.totalOrders.performClick()
    }

    private fun onTotalCountClick() {
        binding.totalOrders.performClick()
    }

    private fun onScannedCountClick() {
        orderData?.awbNumber?.let {
            // Only the scanned count opens the TYPE_PICKED summary.
            EcomBaseFragment.navigator.showFragment(
                requireContext(),
                StatusSummaryFragment.newInstance(
                    arrayListOf(
                        it
                    ),
                    "TYPE_PICKED"
                )
            )
        }
    }

    private fun onPrimaryClick(view: View) {
        // Passes the loaded order to processOrder. Before the first load the tap is ignored.
        orderData?.let { viewModel.processOrder(it) }
    }

    private fun onWhatsAppClick(view: View) {

        // The analytics event and the send both need a loaded order, a WhatsApp message and a
        // customer contact. If any is missing, neither happens.
        val order = orderData ?: return
        val msg = order.whatsappDetails?.whatsappMessage ?: return
        val phone = order.customerDetails?.customerContact ?: return

        Analytics.logEvent(
            "E_WA_CHAT_ICON_CLICK",
            hashMapOf<String, Any?>(
                "awb_number" to order.awbNumber,
                "rider_id" to UserPreferences.B().w0(),
                "screen" to "OrderDetail"
            )
        )

        sendWhatsAppMessage(msg, phone)
    }

    private fun showCallOptions() {
        val bsDialog = CallOptionsDialog()
        if (!bsDialog.isAdded) {

            // Without customer details no sheet is shown.
            val details = orderData?.customerDetails ?: return

            bsDialog.q2(
                details,
                orderData?.awbNumber,
                orderData?.customerDirectCall
            )

            // The lookup by tag keeps a second sheet from being shown while one with this tag is
            // already in the fragment manager.
            val existing = requireActivity()
                .supportFragmentManager.findFragmentByTag("CallOptionsBSDialog")

            if (existing == null) {
                bsDialog.show(requireActivity().supportFragmentManager, "CallOptionsBSDialog")
            }
        }
    }

    //*************************** Observers ******************************************//

    private fun observeViewModel() {
        viewModel.loadingEvent.observe(viewLifecycleOwner, ::onLoadingChanged)

        // Controls only clickability, separate from the enabled and alpha state set by
        // setButtonsEnabled.
        viewModel.orderPickedClickable.observe(viewLifecycleOwner, ::onClickableChanged)

        viewModel.revOrderLiveData.observe(viewLifecycleOwner, ::onOrderLoaded)
        viewModel.callMaskingEvent.observe(viewLifecycleOwner, ::onCallMaskingResult)
    }

    private fun onCallMaskingResult(result: CallMaskingRes?) {
        result?.let {
            // The order is marked masked first, so even a result with no numbers stops further
            // masking requests. Only non-null numbers overwrite the stored ones.
            orderData?.customerDetails?.isCallMasked = true
            it.customer_contact?.let { orderData?.customerDetails?.customerContact = it }
            it.alternate_customer_contact?.let { orderData?.customerDetails?.alternateCustomerContact = it }
            it.sec_customer_contact?.let { orderData?.customerDetails?.secCustomerContact = it }
            it.sec_alternate_customer_contact?.let { orderData?.customerDetails?.secAlternateCustomerContact = it }
            showCallOptions()
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if(isLoading) binding.pbCar.visible()
        else binding.pbCar.gone()
    }

    private fun onClickableChanged(enabled: Boolean) {
        binding.btnOrderPicked.isClickable = enabled
    }

    private fun onOrderLoaded(data: EcomRevOrderData?) {
        // Passing true dims and disables the action buttons, and bindOrder ends with
        // setButtonsEnabled(false), which re-enables them. A null payload skips binding, so the
        // buttons stay disabled.
        setButtonsEnabled(true)
        data?.let {
            orderData = it
            bindOrder()
            logDetailScreen()
            // return@let leaves only this block: an order without a client name is still bound and
            // logged, and only the client feature check is skipped.
            val clientId = it.clientName ?: return@let
            if (ClientFeatureManager.d(clientId) && ClientFeatureManager.e()) {
                ClientFeatureManager.c(requireActivity(), appId())
            }
        }
    }

    //*************************** Functions ******************************************//

    private fun navigateBack() {
        // Does nothing once the fragment has no context. Otherwise it pops the top fragment and
        // posts the close event.
        context?.let {
            EcomBaseFragment.navigator.popTopFragment(requireContext())
            EventBus.getDefault().post(ScreenClosedEvent())
        }
    }

    fun fetchOrder() {

        // Loading is shown before the request is built.
        viewModel.loadingEvent.value = true

        val jsonObject = JSONObject()

        try {
            with(jsonObject) {
                // Uses the argument AWB. If it is null, toString() produces the text null.
                put("awb_number", awbNumber.toString())
                // Every value is sent as a string: 10 results, starting at 1.
                put("numOfResults", "10")
                put("request_type", "mkt_pickup")
                put("startCount", "1")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val jsonString = jsonObject.toString()

        val body = jsonString.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )

        // The request is sent only once an order is loaded.
        orderData?.let {
            viewModel.fetchPickupOrders(body, it)
        }
    }

    fun bindOrder() {
        with(binding) {

            orderData?.let { order ->

                order.clientName?.let {
                    // The client name fills both the shipment count and the returning-with labels.
                    tvShipmentCount.text = it
                    tvReturningWith.text = it
                }

                order.customerDetails?.let { details ->

                    val addr = buildString {
                        details.customerAddress?.let { append(it) }
                        details.pincode?.let {
                            append(", ")
                            append(it)
                        }
                    }

                    tvCustomerAddress.text = addr

                    details.customerName?.let {
                        tvCustomerName.text = it
                    }
                }

                // Status decides first: when isFinished reports false, every pick action and
                // counter is hidden, and only the seller AWBs and, for SKU orders, the AWB remain.
                // Otherwise seller orders take precedence over SKUs, and an order with neither
                // hides the pickup counters.
                if (isNotFinished(order.status)) {

                    btnOrderNotPicked.gone()
                    btnOrderPicked.gone()
                    btnCall.gone()
                    btnNavigate.gone()
                    pickMore.gone()
                    ivQcInfo.gone()
                    tvPickMore.gone()
                    pickCountBackground.gone()
                    pickupCountIcon.gone()
                    pickupText.gone()
                    totalOrders.gone()

                    // order id
                    var orderIds = ""
                    // Seller AWBs are listed one per line, with the newline left out after the
                    // entry whose AWB matches the last one. Two sellers give two AWB lines and no
                    // trailing line break.
                    order.sellerOrderDataList?.forEach {
                        orderIds += "${getString(R.string.awb)} ${it.awbNumber}"

                        if (order.sellerOrderDataList?.lastOrNull()?.awbNumber != it.awbNumber)
                            orderIds += "\n"
                    }

                    if (orderIds.isNotEmpty()) {
                        tvStatusMessages.text = orderIds
                        tvStatusMessages.visible()
                        ivStatusIcon.visible()
                    } else {
                        tvStatusMessages.gone()
                        ivStatusIcon.gone()
                    }

                    // show awb
                    if (hasSkus(order)) {
                        showAwb(order)
                    }

                } else if (hasSellerOrders(order)) {
                    // Seller orders are scanned, so the primary button is relabelled.
                    btnOrderPicked.text = getString(R.string.str_scan_order_label)

                    // statusMessages survives reloads, so the one-time-pickup warning is added
                    // only once per fragment instance, and drawn on every bind.
                    if (!statusMessages.contains(getString(R.string.str_one_time_pickup))) {
                        statusMessages.add(getString(R.string.str_one_time_pickup))
                    }
                    showWarnings()

                    pickMore.gone()
                    ivQcInfo.gone()
                    tvPickMore.gone()
                    tvShipmentCount.visible()
                    tvInstructions.visible()
                    llScanRev.gone()

                    // The counters and the summary card are filled only in this branch.
                    updateTotalCount()
                    showRevOrderStatus()

                } else if (hasSkus(order)) {
                    tvShipmentCount.gone()
                    tvInstructions.gone()
                    totalOrders.gone()

                    showAwb(order)

                    // A null qcEnabled counts as false and shows the no-special-instructions text.
                    if (order.qcEnabled == true) {
                        tvSpecialInstructions.text = getString(R.string.str_special_instructions)
                    } else {
                        tvSpecialInstructions.text = getString(R.string.str_no_special_instructions)
                    }

                    btnOrderPicked.text = getString(R.string.str_scan_barcode)
                } else {
                    pickupCountIcon.gone()
                    pickupText.gone()
                    totalOrders.gone()
                    pickCountBackground.gone()
                    pickMore.gone()
                    ivQcInfo.gone()
                    tvPickMore.gone()
                }
            }
        }

        // These calls run after every bind, whichever branch was taken, and even when orderData is
        // null.
        updateCallButton()
        updateLocationButton()
        updateSomeVisibility()
        updateCashVisibility()
        updateWhatsAppVisibility()
        setupSkuList()
        // Re-enables the action buttons that onOrderLoaded dimmed.
        setButtonsEnabled(false)
    }

    fun isNotFinished(status: String?): Boolean {
        // Inverts EcomRevOrderData.isFinished, which holds the status rules.
        return !EcomRevOrderData.isFinished(status)
    }

    fun hasSellerOrders(data: EcomRevOrderData?): Boolean {
        // A null order or a null list both count as zero, so these checks return false rather than
        // throw.
        val count = data?.sellerOrderDataList?.size ?: 0
        return count > 0
    }

    fun hasSkus(data: EcomRevOrderData?): Boolean {
        val count = data?.ecomSkuDetailData?.size ?: 0
        return count > 0
    }

    fun showAwb(data: EcomRevOrderData) {

        val text = buildSpannedString {
            append(getString(R.string.awb))
            append(" ")
            bold { append(data.awbNumber) }
        }

        binding.tvRevOrderId.text = text
        binding.tvRevOrderId.visible()

        val flyer = data.pickupBarcode

        val flyerText = buildSpannedString {
            if (flyer != null) {
                // Only the last four characters of the barcode are shown: a ten-character barcode
                // becomes XXXX plus its last four, and a three-character one becomes XXX. A null
                // barcode leaves the text empty, but the view is still made visible.
                val masked = if (flyer.length >= 4) "XXXX${flyer.takeLast(4)}" else "X".repeat(flyer.length)

                append("Flyer: ")
                bold { append(masked) }
            }
        }

        binding.tvPickup.text = flyerText
        binding.tvPickup.visible()

        binding.llScanRev.visible()
    }

    fun showWarnings() {

        val text = buildSpannedString {
            for ((index, message) in statusMessages.withIndex()) {
                // A newline goes only between entries, so two messages render as two bullet lines
                // with no trailing break.
                if (index != 0) append("\n")
                append("\u2022 $message")
            }
        }


        with(binding) {
            tvStatusMessages.text = text
            tvStatusMessages.visible()
            ivStatusIcon.visible()
            statusHeader.visible()
        }
    }

    fun showRevOrderStatus() {

        val order = orderData ?: return
        val summary = binding.summary

        with(summary) {
            // The counts come as ready-made text from the EcomRevOrderData helpers.
            totalCount.text = EcomRevOrderData.getTotalCount(order)
            scannedCount.text = EcomRevOrderData.getScannedCount(order)
            unscannedCount.text = EcomRevOrderData.getUnscannedCount(order)
            // The label shows the customer name, which may be null.
            tvBarcodeLabel.text = order.customerDetails?.customerName
        }

        summary.root.visible()
    }

    fun setupSkuList() {

        val sellerOrders = orderData?.sellerOrderDataList

        // Hidden whenever seller orders are present
        if (sellerOrders != null && !sellerOrders.isEmpty()) {
            binding.rvReturnSkus.gone()
            return
        }

        val order = orderData ?: return

        // A new adapter is built on each bind. Its click callback passes a SKU id to onSkuClicked.
        val adapter = ProductViewAdapter { onSkuClicked(it) }

        binding.rvReturnSkus.apply {
            this.adapter = adapter
            hasFixedSize()
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        binding.rvReturnSkus.visible()

        order.ecomSkuDetailData?.let {
            // The cast throws ClassCastException if the order's list is a List type other than
            // ArrayList.
            adapter.p(it as ArrayList<EcomSkuDetailData>)
        }
    }

    private fun onSkuClicked(skuId: Long) {

        // The id must match a SKU in the current order and that SKU must have images. Otherwise
        // nothing is shown or logged.
        val sku = orderData?.ecomSkuDetailData?.find { it.id == skuId } ?: return
        val images = sku.productImages ?: return

        val bs = ProductCatalogueDialog.b(
            images as ArrayList<String>
        )

        if (!bs.isAdded) {
            // The lookup by tag keeps a second catalogue sheet from opening over one that is
            // already present.
            val active = requireActivity()
                .supportFragmentManager.findFragmentByTag("ProductCatalogueDialog")

            if (active == null) {
                bs.show(requireActivity().supportFragmentManager, "ProductCatalogueDialog")
            }
        }

        // location
        captureLocation()
    }

    fun updateLocationButton(){
        val details = orderData?.customerDetails
        // Both coordinates are needed. The address is not checked here, although onNavigateClick
        // also requires it.
        if (details?.customerLatitude != null && details.customerLongitude != null) {
            binding.btnNavigate.visible()
        } else {
            binding.btnNavigate.gone()
        }
    }

    private fun updateTotalCount() {
        // The total comes from the seller order list; a null list is passed through to
        // getTotalOrders.
        val count = EcomRevOrderData.getTotalOrders(
            orderData?.sellerOrderDataList
        )

        val text = buildSpannedString { append(count.toString()) }

        with(binding) {
            totalOrders.text = text
            pickCountBackground.visible()
            pickupCountIcon.visible()
            pickupText.visible()
            totalOrders.visible()
        }
    }

    //*************************** Helper Functions ***************************//

    fun captureLocation() {
        // Keeps requireContext from throwing when the fragment is no longer attached.
        if (!isAdded) return
        // One map is filled by the location callback and logged there.
        val map = HashMap<String, Any?>()
        LocationRequestBuilder()
            .q(LocationApi.getInstance(requireContext()))
            .a { loc, timestamp ->
                logLocationInfo(map, loc, timestamp)
            }
    }

    private fun logLocationInfo(
        map: HashMap<String, Any?>,
        loc: Location,
        timestamp: Long
    ) {
        // Logged only if an order is loaded when the location arrives. Each QC question name and
        // each return reason is followed by a newline.
        orderData?.let { order ->
            map["qc_enabled"] = order.qcEnabled.toString()

            val question = StringBuilder()
            order.ecomSkuDetailData?.forEach { sku ->
                sku.ecomQcDetailData.forEach { qc ->
                    question.append(qc.ecomOperationData.name)
                    question.append("\n")
                }
            }

            map["questions"] = question.toString()

            val returnReason = java.lang.StringBuilder()
            order.ecomSkuDetailData?.forEach {
                returnReason.append(it.returnReason).append("\n")
            }

            map["return_reason"] = returnReason.toString()
            map["awb"] = order.awbNumber
            map["client"] = order.clientName ?: ""
            map["latitude"] = loc.latitude.toString()
            map["longitude"] = loc.longitude.toString()

            Analytics.logEvent("E_DETAIL_QC_IMAGES_VIEWED", map)
        }
    }

    private fun updateSomeVisibility() {
        // hasTag compares case-insensitively against OrderTag.o.toTagString().
        if (hasTag(orderData, OrderTag.o.toTagString())) binding.tvSomeOrders.visible()
        else binding.tvSomeOrders.gone()
    }

    private fun updateCashVisibility() {
        // Same case-insensitive check, against OrderTag.h.toTagString().
        if (hasTag(orderData, OrderTag.h.toTagString())) binding.tvCashLabel.visible()
        else binding.tvCashLabel.gone()
    }

    private fun updateWhatsAppVisibility() {
        // Shown only when the order's WhatsApp feature flag is true and the status is not closed.
        // A null status is passed to isClosedStatus as it is.
        if (orderData?.whatsappDetails?.isFeatureEnabled == true &&
            !EcomRevOrderData.isClosedStatus(orderData?.status)
        )
            binding.btnWhatsapp.visible()
        else
            binding.btnWhatsapp.gone()
    }

    fun hasTag(data: EcomRevOrderData?, tag: String): Boolean {
        // With no order or no tags, the result is false.
        val tags = data?.orderTags ?: return false
        return tags.any {
            it.equals(tag, ignoreCase = true)
        }
    }

    fun updateCallButton() {

        // A null direct-call flag returns without touching the button, so it keeps its previous
        // text and visibility.
        val directCall = orderData?.customerDirectCall ?: return

        if (directCall) {
            binding.btnCall.text = getString(R.string.str_call_now)
            binding.btnCall.visible()
            return
        }

        val customerContact = orderData?.customerDetails?.customerContact ?: return
        val text = buildSpannedString {
            append(getString(R.string.str_call_now))

            // A pin may follow a comma, semicolon or hash in the contact. "12345,678" gives the
            // call label followed by (Pin: 678), and "12345,678#9" still shows only 678.
            if (customerContact.contains(",") || customerContact.contains(";") || customerContact.contains(
                    "#"
                )
            ) {
                val result = customerContact.split(",", ";", "#")
                if (result.size > 1) {
                    append(" (Pin: ${result[1]})")
                }
            }
        }

        binding.btnCall.text = text
        binding.btnCall.visible()
    }

    private fun openMaps(
        lat: String?, lng: String?,
        deliveryAddress: String?,
        orderId: String?
    ) {

        val map = hashMapOf<String, Any?>().apply {
            put("latitude", lat)
            put("longitude", lng)
            put("address", deliveryAddress)
            put("awb", orderId)
            put("screen", "detail")
        }

        val uri = buildSpannedString {
            // Coordinates are preferred. Without a latitude, the address is used after stripping
            // everything but letters, digits and spaces, so "12, Main St." becomes "12 Main St".
            append("http://maps.google.com/maps?q=")
            if (lat != null) {
                append(lat)
                if (lng != null)
                    append(",").append(lng)
            } else {
                append(deliveryAddress.toString().replace("[^A-Za-z0-9 ]".toRegex(), ""))
            }
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
            // Limited to the Google Maps app package. When no activity resolves, a toast is shown
            // and the error is added to the analytics map.
            intent.setPackage("com.google.android.apps.maps")
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                requireContext().startActivity(intent)
            } else {
                Toast.makeText(
                    requireContext(),
                    "Install Google Maps to start navigation",
                    Toast.LENGTH_SHORT
                ).show()
                map["error"] = "Install Google Maps to start navigation"
            }
        } catch (ex: Exception) {
            // Launch failures are reported to Crashlytics instead of being thrown.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        val params = HashMap<String, Any?>()
        params["orderId_or_awb"] = orderId

        // The nav event is logged whether or not maps opened, and carries the error key in the
        // not-installed case.
        Analytics.logEvent("E_NAV_CLICK", map)
    }

    fun logDetailScreen() {
        // Logs the same fields as logLocationInfo, without location and with isBarcodeScan added.
        // Nothing is logged before an order is loaded.
        val map = HashMap<String, Any?>()

        orderData?.let { order ->
            map["qc_enabled"] = order.qcEnabled.toString()

            val question = StringBuilder()
            order.ecomSkuDetailData?.forEach { sku ->
                sku.ecomQcDetailData.forEach { qc ->
                    question.append(qc.ecomOperationData.name)
                    question.append("\n")
                }
            }

            map["questions"] = question.toString()
            map["isBarcodeScan"] = order.isBarcodeRequired.toString()

            val returnReason = java.lang.StringBuilder()
            order.ecomSkuDetailData?.forEach {
                returnReason.append(it.returnReason).append("\n")
            }

            map["return_reason"] = returnReason.toString()
            map["awb"] = order.awbNumber
            map["client"] = order.clientName ?: ""

            Analytics.logEvent("E_DETAIL_SCREEN", map)
        }
    }

    fun setButtonsEnabled(isDisableBtn: Boolean) {
        // true dims and disables both pick buttons and disables call and navigate; false restores
        // them. Call and navigate change only their enabled state, not their alpha.
        if (isDisableBtn) {
            binding.btnOrderPicked.alpha = 0.3f
            binding.btnOrderPicked.isEnabled = false
            binding.btnOrderNotPicked.alpha = 0.3f
            binding.btnOrderNotPicked.isEnabled = false
            binding.btnCall.isEnabled = false
            binding.btnNavigate.isEnabled = false
        } else {
            binding.btnOrderPicked.alpha = 1.0f
            binding.btnOrderPicked.isEnabled = true
            binding.btnOrderNotPicked.alpha = 1.0f
            binding.btnOrderNotPicked.isEnabled = true
            binding.btnCall.isEnabled = true
            binding.btnNavigate.isEnabled = true
        }
    }

}
