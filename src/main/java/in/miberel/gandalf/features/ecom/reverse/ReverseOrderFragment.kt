/*
 * Shows the detail screen for one reverse-pickup order, identified by an AWB number, and lets the
 * rider call the customer, navigate to the address, or start the picked or not-picked flows. The
 * AWB comes from the fragment arguments. onViewCreated asks the shared view model to load the
 * order from the database, and also from the server once per arguments bundle. Each non-null order
 * from the revOrder LiveData is stored in orderData and rendered by populateViews, which picks one
 * of four layouts: not in progress, seller orders, SKU details, or none of these. Click handlers
 * read orderData, so they depend on an order having been delivered first. Event-bus events
 * re-enable the pickup buttons when a pickup completes, or close the screen when the list is
 * refreshed.
 */
package `in`.miberel.gandalf.features.ecom.reverse

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import session.SessionManager

import com.newrelic.agent.android.instrumentation.Instrumented

import catalogue.ProductCatalogueDialog

import eventbus.EventBus
import eventbus.Subscribe

import `in`.miberel.gandalf.RiderApp
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.call_widget.CallOptionsBSDialog
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeViewModel
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSkuDetailData
import `in`.miberel.gandalf.features.ecom.reverse.otp.RevOtpFragment
import `in`.miberel.gandalf.features.ecom.reverse.scanner.seller.SellerPickupScannerFragment
import `in`.miberel.gandalf.features.ecom.reverse.summary.status.StatusSummaryFragment
import `in`.miberel.gandalf.features.ecom.reverse.unpick.UnpickAllOrdersFragment
import `in`.miberel.gandalf.features.ecom.workers.WorkerScheduler
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.location.api.LocationProvider
import `in`.miberel.gandalf.utils.EventBusUtils
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.show

import crashlogging.AppLogger

import clicks.safeSetOnClickListener

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import analytics.Analytics

import databinding.FragmentReverseOrderBinding

import locationfetch.LastLocationFetcher

import homeevents.RefreshHomeEvent
import homeevents.RefreshListEvent

import pickupevents.PickupCompletedEvent

import java.util.ArrayList
import java.util.HashMap

@Instrumented
class ReverseOrderFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: FragmentReverseOrderBinding? = null
    /**
     * Read from arguments in onCreate and used for the initial loads and for the awb_number in
     * refreshOrderData, where toString turns a null value into the text "null".
     */
    private var awbNumber: String? = null

    /**
     * Created lazily with this fragment as the owner, so its LiveData outlive view recreation as
     * long as the fragment instance is kept.
     */
    val viewModel by lazy { ViewModelProvider(this).get(EcomHomeViewModel::class.java) }
    /**
     * Latest order from revOrder, null until the first non-null emission; several click handlers
     * use !! on it and so need a load to have happened first.
     */
    private var orderData: EcomRevOrderData? = null
    /**
     * Bullet lines rendered by showPickupNotices; this class only appends to the list and never
     * clears it.
     */
    private val pickupNotices = ArrayList<String>()

    companion object {
        private const val KEY_ECOM_AWB_NUMBER = "ECOM_AWB_NO"
        private const val IS_AUTO_REFRESH_API = "IS_AUTO_REFRESH_API"

        // Passed to StatusSummaryFragment by the scanned-count click, while TYPE_UNPICKED is used
        // by the total and unscanned-count clicks.
        private const val TYPE_PICKED = "TYPE_PICKED"
        private const val TYPE_UNPICKED = "TYPE_UNPICKED"

        // The boolean asks onViewCreated for one server refresh on top of the database load.
        fun newInstance(awb: String?, refreshAPi: Boolean): ReverseOrderFragment {
            val fragment = ReverseOrderFragment()
            val args = Bundle()
            args.putString(KEY_ECOM_AWB_NUMBER, awb)
            args.putBoolean(IS_AUTO_REFRESH_API, refreshAPi)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the AWB is read here; the refresh flag is read in onViewCreated, which removes it
        // after use.
        arguments?.let { awbNumber = it.getString(KEY_ECOM_AWB_NUMBER) }

        // With no logged-in session, all work scheduled through WorkerScheduler is cancelled when
        // the fragment is created.
        if (!SessionManager.getInstance().isLoggedIn) {
            WorkerScheduler.cancelAll()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentReverseOrderBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is cleared, because requireBinding would throw once binding is null.
        requireBinding().swipeRefresh.removeAllViews()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pull-to-refresh is off while paused and turned back on in onResume, so refresh gestures
        // reach the view model only in the foreground.
        requireBinding().swipeRefresh.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        requireBinding().swipeRefresh.isEnabled = true
    }

    override fun onStart() {
        super.onStart()
        // The check keeps a repeated onStart from registering the same subscriber a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart so the @Subscribe handlers run only while the fragment is started.
        EventBus.getDefault().unregister(this)
    }

    private fun requireBinding(): FragmentReverseOrderBinding = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an AWB nothing is loaded, but listeners and observers are still wired.
        awbNumber?.let { awb ->
            viewModel.loadRevOrderFromDb(awb)
            val remain = arguments?.getBoolean(IS_AUTO_REFRESH_API)
            if (remain == true) {
                viewModel.loadRevOrderFromServer(awb)
                // Removing the flag means a later view recreation reloads only from the database,
                // not from the server again.
                arguments?.remove(IS_AUTO_REFRESH_API)
            }
        }
        setupClickListeners()
        observeViewModel()
    }

    private fun setupClickListeners() = with(requireBinding()) {
        btnBack.setOnClickListener { navigateBack() }
        // The first tap on an unmasked order fetches contact data. The callMaskingData observer
        // then sets isCallMasked and opens the options, so later taps go straight to
        // showCallOptions.
        btnCallCustomer.setOnClickListener {
            if (orderData?.customerDetails?.isCallMasked == true) {
                showCallOptions()
            } else {
                // orderData is set before populateViews, which ends by enabling the buttons
                // through setActionsEnabled(true).
                viewModel.fetchCallMaskingData(orderData!!.awbNumber)
            }
        }
        pickMore.safeSetOnClickListener { refreshOrderData() }
        btnOrderPicked.safeSetOnClickListener {
            // Dimmed and disabled to block repeated taps; re-enabled by the PickupCompletedEvent
            // handler or by the next populateViews.
            requireBinding().btnOrderPicked.alpha = 0.3f
            requireBinding().btnOrderPicked.isEnabled = false
            // Seller orders win over SKU details when both exist. If neither exists, no screen is
            // pushed, but the button stays disabled and the flow data below is still reset.
            if (hasSellerOrders(orderData)) {
                pushFragment(
                    requireContext(),
                    SellerPickupScannerFragment.newInstance(orderData!!.awbNumber)
                )
                (requireContext() as EcomHomeActivity).flowEventData.apply {
                    flowType = "Seller Pickup"
                }
            } else if (hasSkuDetails(orderData)) {
                pushFragment(
                    context,
                    RevOtpFragment.newInstanceWithoutRemark(orderData!!.awbNumber, "picked", true)
                )
                (requireContext() as EcomHomeActivity).flowEventData.apply {
                    flowType = "Customer Pickup"
                }
            }

            (requireContext() as EcomHomeActivity).flowEventData.apply {
                startTime = System.currentTimeMillis()
                orderData?.awbNumber?.let {
                    awbNumber = it
                }
                steps.clear()
            }
        }
        btnOrderNotPicked.safeSetOnClickListener {
            requireBinding().btnOrderNotPicked.alpha = 0.3f
            // Passes a single-element list holding only this order to the unpick flow.
            requireBinding().btnOrderNotPicked.isEnabled = false
            pushFragment(
                requireContext(),
                UnpickAllOrdersFragment.newInstance(listOf(orderData!!)),
            )
        }
        btnNavigate.setOnClickListener {
            // Navigation starts only when the AWB, latitude, longitude and address are all
            // present; each return@let leaves silently otherwise.
            orderData?.awbNumber?.let { awb ->
                orderData?.customerDetails?.let { details ->
                    val latitude = details.customerLatitude ?: return@let
                    val longitude = details.customerLongitude ?: return@let
                    val address = details.customerAddress ?: return@let
                    openNavigation(
                        latitude,
                        longitude,
                        address,
                        awb,
                        "Nav Address from Ecom Rev Detail Screen"
                    )
                }
            }
        }
        swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once instead of being tied to the server request.
            swipeRefresh.isRefreshing = false
            orderData?.awbNumber?.let { viewModel.loadRevOrderFromServer(it) }
        }

        // Opens the unpicked summary for this order's single AWB; does nothing until an order with
        // an AWB is loaded.
        totalOrders.safeSetOnClickListener {
            orderData?.let {
                it.awbNumber?.let { awb ->
                    pushFragment(
                        requireContext(),
                        StatusSummaryFragment.newInstance(listOf(awb), TYPE_UNPICKED)
                    )
                }
            }
        }

        scanUpdates.unscannedCount.safeSetOnClickListener {
            // Reuses the totalOrders handler, so the unscanned count also opens the unpicked
            // summary.
            totalOrders.performClick()
        }

        scanUpdates.totalCount.safeSetOnClickListener {
            // Same as the unscanned count: the total count opens the unpicked summary.
            totalOrders.performClick()
        }

        // Only the scanned count opens the picked summary.
        scanUpdates.scannedCount.safeSetOnClickListener {
            orderData?.let {
                it.awbNumber?.let { awb ->
                    pushFragment(
                        requireContext(),
                        StatusSummaryFragment.newInstance(listOf(awb), TYPE_PICKED)
                    )
                }
            }
        }
    }

    private fun observeViewModel() = with(requireBinding()) {
        // remarks acts as a loading flag for the progress bar; refreshOrderData sets it to true,
        // and null counts as false.
        viewModel.remarks.observe(viewLifecycleOwner) { isPickupInProgress ->
            if (isPickupInProgress == true) {
                show(progressBar)
            } else {
                hide(progressBar)
            }
        }
        viewModel.reverseLoaded.observe(viewLifecycleOwner) {
            // Sets clickability, not isEnabled, so it works alongside the enabled state managed by
            // setActionsEnabled.
            btnOrderPicked.isClickable = it
        }
        viewModel.revOrder.observe(viewLifecycleOwner) {
            // Every emission, null included, disables the actions; only non-null values reach
            // populateViews, which enables them again at its end.
            setActionsEnabled(false)
            if (it != null) {
                orderData = it
                populateViews()
                // Runs on every non-null emission, so a database load followed by a server load
                // sends the QC event twice.
                sendQcEvent()
            }
        }
        viewModel.callMaskingData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Changes orderData in place: marks the call as masked and overwrites only the
                // contact fields the response provides, so null fields keep their earlier values.
                orderData?.customerDetails?.isCallMasked = true
               if(it.customer_contact != null) orderData?.customerDetails?.customerContact = it.customer_contact
                if(it.alternate_customer_contact != null) orderData?.customerDetails?.alternateCustomerContact = it.alternate_customer_contact
                if(it.sec_customer_contact != null) orderData?.customerDetails?.secCustomerContact = it.sec_customer_contact
                if(it.sec_alternate_customer_contact != null) orderData?.customerDetails?.secAlternateCustomerContact = it.sec_alternate_customer_contact
                showCallOptions()
            }
        }
    }

    @Subscribe
    fun onMessageEvent(event: PickupCompletedEvent) {
        // Restores only the two pickup buttons; the call and navigate buttons are left as they
        // are.
        requireBinding().btnOrderPicked.alpha = 1.0f
        requireBinding().btnOrderPicked.isEnabled = true
        requireBinding().btnOrderNotPicked.alpha = 1.0f
        requireBinding().btnOrderNotPicked.isEnabled = true
    }

    @Subscribe
    fun onMessageEvent(event: RefreshListEvent) {
       // Closes this screen; navigateBack also posts RefreshHomeEvent on the way out.
       navigateBack()
    }

    /**
     * Any status outside the in-progress set counts as not picked and gets the read-only layout.
     */
    private fun isStatusNotPicked(status: String?) =
        !EcomRevOrderData.isInProgressStatus(status)

    private fun hasSkuDetails(data: EcomRevOrderData?): Boolean {
        // A null order or a null list counts as zero, so both give false.
        val count = data?.ecomSkuDetailData?.size ?: 0
        return count > 0
    }

    private fun hasSellerOrders(data: EcomRevOrderData?): Boolean {
        val count = data?.sellerOrderDataList?.size ?: 0
        return count > 0
    }

    /**
     * Both states set isEnabled on all four buttons; only the two pickup buttons also change
     * alpha.
     */
    private fun setActionsEnabled(enabled: Boolean) = with(requireBinding()) {
        if (enabled) {
            btnOrderPicked.alpha = 1.0f
            btnOrderPicked.isEnabled = true
            btnOrderNotPicked.alpha = 1.0f
            btnOrderNotPicked.isEnabled = true
            btnCallCustomer.isEnabled = true
            btnNavigate.isEnabled = true
        } else {
            btnOrderPicked.alpha = 0.3f
            btnOrderPicked.isEnabled = false
            btnOrderNotPicked.alpha = 0.3f
            btnOrderNotPicked.isEnabled = false
            btnCallCustomer.isEnabled = false
            btnNavigate.isEnabled = false
        }
    }

    private fun refreshOrderData() {
        // Turns the progress bar on; nothing in this method sets it back to false.
        viewModel.remarks.value = true
        val parameters = JSONObject()

        // Asks for the first page of 10 results of type mkt_pickup for the current AWB. A
        // JSONException is only printed, and the body is still built from whatever keys were
        // added.
        try {
            parameters.put("awb_number", awbNumber.toString())
            parameters.put("numOfResults", "10")
            parameters.put("request_type", "mkt_pickup")
            parameters.put("startCount", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val body: RequestBody = parameters.toString().toRequestBody(RiderApp.jsonMediaType)
        // The request needs a loaded order, which is passed to the view model with the body.
        orderData?.let {
            viewModel.pickMoreRevSellerOrders(body, it)
        }
    }

    /**
     * A detached fragment has a null context and does nothing. Otherwise the host must be
     * EcomHomeActivity, and RefreshHomeEvent is posted before leaving.
     */
    private fun navigateBack() {
        context?.let {
            val fragmentManager = (it as EcomHomeActivity).supportFragmentManager
            EventBusUtils.post(RefreshHomeEvent())
            // With back-stack entries the stack is popped; with none, whatever fragment sits in
            // main_frame is removed with the slide animations, and !! throws if the frame is
            // empty.
            if (fragmentManager.backStackEntryCount > 0) {
                popBackStack(context)
            } else {
                fragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_right_in,
                        R.anim.slide_right_out,
                        R.anim.slide_left_in,
                        R.anim.slide_left_out
                    )
                    .remove(fragmentManager.findFragmentById(R.id.main_frame)!!)
                    .commit()
            }
        }
    }

    /**
     * Picks one layout in priority order: not-picked status, seller orders, SKU details, then the
     * rest. The call, map, product-list and enable steps after the branches run for every order.
     */
    private fun populateViews() = with(requireBinding()) {
        orderData?.let { order ->
            order.clientName?.let { validClientName ->
                clientName.text = validClientName
                toolbarTitle.text = validClientName
            }
            order.customerDetails?.let { validCustomerDetails ->
                val addressBuilder = StringBuilder()
                validCustomerDetails.customerAddress?.let { addressBuilder.append(it) }
                // An address "12 Main Rd" with pincode 560001 gives "12 Main Rd, 560001"; a
                // pincode without an address gives ", 560001".
                validCustomerDetails.pincode?.let { addressBuilder.append(", ${it.toInt()}") }
                customerAddress.text = addressBuilder.toString()

                validCustomerDetails.customerName?.let { customerName.text = it }
            }

            // Read-only view: every action is hidden and the seller AWBs are listed instead.
            if (isStatusNotPicked(order.status)) {
                hide(btnOrderNotPicked)
                hide(btnOrderPicked)
                hide(btnCallCustomer)
                hide(btnNavigate)
                hide(pickMore)
                hide(pickMoreLabel)
                hide(pickMoreDivider)
                hide(totalOrdersLayout)
                hide(totalOrdersLabel)
                hide(totalOrdersIcon)
                hide(totalOrders)

                val stringBuilder = StringBuilder()
                order.sellerOrderDataList?.forEach {
                    stringBuilder.append(getString(R.string.awb)).append(" ")
                    stringBuilder.append(it.awbNumber)
                    // The newline is skipped when the AWB matches the last entry's AWB; AWBs A
                    // then B give the AWB label and A, a newline, then the label and B.
                    if (order.sellerOrderDataList?.lastOrNull()?.awbNumber != it.awbNumber) {
                        stringBuilder.append("\n")
                    }
                }

                // No seller orders means the builder is empty and the pickup info block is hidden.
                if (stringBuilder.isNotEmpty()) {
                    pickupInfoText.text = stringBuilder
                    show(pickupInfoText)
                    show(pickupInfoLayout)
                } else {
                    hide(pickupInfoText)
                    hide(pickupInfoLayout)
                }

            } else if (hasSellerOrders(order)) {
                // Seller-order flow: notices, total-order count and scan-updates panel are shown,
                // and the QC block is hidden.
                btnOrderPicked.text = getString(R.string.rev_pick_title)
                // pickupNotices lives on the fragment and outlasts view recreation. The contains
                // check stops repeated loads from adding the same bullet again; every bind shows
                // the notices on the current view.
                if (!pickupNotices.contains(getString(R.string.ecom_seller_rts_pickup_info))) {
                    pickupNotices.add(getString(R.string.ecom_seller_rts_pickup_info))
                }
                showPickupNotices()
                hide(pickMore)
                hide(pickMoreLabel)
                hide(pickMoreDivider)
                show(clientName)
                show(clientLabel)
                hide(qcLayout)
                showSellerOrders()
                bindCustomerInfo()
            } else if (hasSkuDetails(order)) {
                hide(clientName)
                hide(clientLabel)
                // Arguments are evaluated left to right, so the start is taken before the AWB is
                // appended, and the end is the length after append returns the builder. The bold
                // span therefore covers only the AWB: with a 4-character label and space and a
                // 10-character AWB, it covers 4 to 14.
                val builder1 = SpannableStringBuilder().apply {
                    append(getString(R.string.awb)).append(" ")
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        this.length,
                        append(order.awbNumber).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                awbNumberText.text = SpannedString(builder1)
                show(awbNumberText)
                show(qcLayout)

                // A null qcEnabled is treated like false and shows "not required".
                if (order.qcEnabled == true) qcStatusText.text =
                    getString(R.string.qc_required) else qcStatusText.text =
                    getString(R.string.qc_not_required)

                btnOrderPicked.text = getString(R.string.qc_sku_start_qc)
            } else {
                // Neither seller orders nor SKU details: totals and pick-more are hidden, and the
                // other views are left as they are.
                hide(totalOrdersLabel)
                hide(totalOrdersIcon)
                hide(totalOrders)
                hide(totalOrdersLayout)
                hide(pickMore)
                hide(pickMoreLabel)
                hide(pickMoreDivider)
            }
        }
        // Runs after any branch, and after nothing at all when orderData is null.
        setupCallButton()
        setupMapButton()
        setupProductDetails()
        setActionsEnabled(true)
    }

    /**
     * Joins QC operation names and return reasons with a newline after each; reasons "Damaged" and
     * "Wrong size" give "Damaged\nWrong size\n". A null qcEnabled is sent as "null".
     */
    private fun sendQcEvent() {
        val params = HashMap<String, Any?>()

        orderData?.let { order ->
            params["qc_enabled"] = order.qcEnabled.toString()
            val stringBuilder = StringBuilder()
            order.ecomSkuDetailData?.forEach { sku ->
                sku.ecomQcDetailData.forEach {
                    stringBuilder.append(it.ecomOperationData.name).append("\n")
                }
            }
            params["questions"] = stringBuilder.toString()
            val builder = StringBuilder()
            order.ecomSkuDetailData?.forEach { sku ->
                builder.append(sku.returnReason).append("\n")
            }
            params["return_reason"] = builder.toString()
            params["awb_number"] = order.awbNumber
            params["client"] = order.clientName ?: ""
            Analytics.trackEvent("REV_DETAIL_QC_EVENT", params)
        }
    }

    private fun showSellerOrders() = with(requireBinding()) {
        val data = orderData
        val sB = SpannableStringBuilder().apply {
            // The count shown covers only seller orders that are not cancelled, as computed by
            // EcomRevOrderData.countNotCancelled.
            append((EcomRevOrderData.countNotCancelled(data?.sellerOrderDataList)).toString())
        }
        val sBS: CharSequence = SpannedString(sB)
        totalOrders.text = sBS
        show(totalOrdersLayout)
        show(totalOrdersLabel)
        show(totalOrdersIcon)
        show(totalOrders)
    }

    /**
     * Puts a bullet before each notice and a newline between them; two notices A and B give "•
     * A\n• B".
     */
    private fun showPickupNotices() = with(requireBinding()) {
        val stringBuilder = StringBuilder()
        pickupNotices.forEachIndexed { index, item ->
            if (index != 0) stringBuilder.append("\n")
            stringBuilder.append("• $item")
        }

        val sB = SpannableStringBuilder().apply {
            append(stringBuilder)
        }
        val sBS: CharSequence = SpannedString(sB)
        pickupInfoText.text = sBS
        show(pickupInfoText)
        show(pickupInfoIcon)
        show(pickupInfoLayout)
    }

    private fun bindCustomerInfo() = with(requireBinding()) {
        orderData?.let { data ->
            scanUpdates.totalCount.text = EcomRevOrderData.buildPendingSpan(data)
            scanUpdates.scannedCount.text = EcomRevOrderData.buildPickedSpan(data)
            scanUpdates.unscannedCount.text = EcomRevOrderData.buildUnpickedSpan(data)
            scanUpdates.customerName.text = data.customerDetails?.customerName
            show(scanUpdates.root)
        }
    }

    private fun setupProductDetails() = with(requireBinding()) {
        // A seller-order list that is present, even when empty, hides the product list; without an
        // order nothing here changes.
        if (orderData?.sellerOrderDataList != null) {
            hide(productList)
        } else if (orderData != null) {
            val imageAdapter =
                ProductShowcaseAdapter { id ->
                    orderData?.ecomSkuDetailData?.find { it.id == id }?.productImages?.let {
                        val dialog =
                            ProductCatalogueDialog.newInstance(it as ArrayList<String>)
                        if (!dialog.isAdded && requireActivity().supportFragmentManager.findFragmentByTag(
                                "ProductCatalogueDialog"
                            ) == null
                        ) {
                            dialog.show(
                                requireActivity().supportFragmentManager,
                                "ProductCatalogueDialog"
                            )
                        }
                        fetchCurrentLocation()
                    }
                }
            productList.adapter = imageAdapter
            productList.v0()
            productList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            show(productList)
            orderData?.ecomSkuDetailData?.let {
                // Same ArrayList cast requirement as the image list above.
                imageAdapter.submitList(it as ArrayList<EcomSkuDetailData>)
            }
        }
    }

    /**
     * Restricted to the maps app package; when no activity resolves, a toast is shown instead. The
     * analytics event is sent in every case, even after a caught exception.
     */
    private fun openNavigation(
        latitude: String,
        longitude: String,
        address: String,
        awb: String,
        eventName: String
    ) {
        try {
            // Latitude "12.9", longitude "77.6" and address "Main Rd" give q=loc:12.9,77.6 (Main
            // Rd).
            val uri = "http://maps.google.com/maps?q=loc:$latitude,$longitude ($address)"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.setPackage("com.google.android.apps.maps")
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                requireContext().startActivity(intent)
            } else {
                Toast.makeText(
                    requireContext(),
                    "Install Google Maps to start navigation",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logException(e)
        }
        val params = HashMap<String, Any?>()
        params["orderId_or_awb"] = awb
        Analytics.trackEvent(eventName, params)
    }

    private fun showCallOptions() {
        // A new dialog is created on each call, so isAdded is false here; the tag lookup is what
        // prevents a second copy.
        val bottomSheet = CallOptionsBSDialog()
        if (!bottomSheet.isAdded) {
            // Nothing is shown when the order has no customer details.
            orderData?.customerDetails?.let {
                bottomSheet.setCallDetails(
                    it,
                    orderData?.awbNumber,
                    orderData?.customerDirectCall
                )

                if (requireActivity().supportFragmentManager
                        .findFragmentByTag("CallOptionsBSDialog") == null)
                    bottomSheet.show(
                        requireActivity().supportFragmentManager,
                        "CallOptionsBSDialog"
                    )
            }

        }
    }

    private fun setupCallButton() {
        // A null customerDirectCall leaves the button untouched; true shows the plain label, and
        // false shows the label plus a pin.
        orderData?.customerDirectCall?.let { isDirectCall ->
            if (isDirectCall) {
                with(requireBinding()) {
                    btnCallCustomer.text =
                        getString(R.string.fragment_ecom_fwd_order_detail_tv_call_customer_text)
                    show(btnCallCustomer)
                }
            } else {
                // Without direct calling, show the pin that follows the customer contact
                orderData?.customerDetails?.customerContact?.let { contact ->
                    with(requireBinding()) {
                        val mB = SpannableStringBuilder().apply {
                            append(getString(R.string.fragment_ecom_fwd_order_detail_tv_call_customer_text))
                            // A contact "5550100,42" splits into two parts and adds " (Pin: 42)";
                            // a contact with no separator, or nothing after it, adds no pin.
                            if (contact.contains(",") || contact.contains(";") || contact.contains("#")) {
                                val pinCode = contact.split(",|;|#".toRegex()).toTypedArray()
                                if (pinCode.size > 1) {
                                    append(" (Pin: ${pinCode[1]})")
                                }
                            }
                        }
                        val mBS: CharSequence = SpannedString(mB)
                        btnCallCustomer.text = mBS
                        show(btnCallCustomer)
                    }
                }
            }
        }
    }

    private fun setupMapButton() {
        // Only the coordinates are checked here, but the click handler also needs an address
        // before it opens navigation.
        if (orderData?.customerDetails?.customerLatitude != null && orderData?.customerDetails?.customerLongitude != null) {
            show(requireBinding().btnNavigate)
        } else {
            hide(requireBinding().btnNavigate)
        }
    }

    private fun fetchCurrentLocation() {
        // The isAdded check guards requireContext, which throws on a detached fragment.
        if (isAdded) {
            val params = HashMap<String, Any?>()
            // Sends the same QC fields as sendQcEvent plus the device position, only on success
            // and only if an order is loaded when the callback runs.
            LastLocationFetcher().getLastLocation(LocationProvider.Factory.create(requireContext()))
                .addOnSuccessListener { location, _ ->
                    orderData?.let { order ->
                        params["qc_enabled"] = order.qcEnabled.toString()
                        val stringBuilder = StringBuilder()
                        order.ecomSkuDetailData?.forEach { sku ->
                            sku.ecomQcDetailData.forEach {
                                stringBuilder.append(it.ecomOperationData.name).append("\n")
                            }
                        }
                        params["questions"] = stringBuilder.toString()
                        val builder = StringBuilder()
                        order.ecomSkuDetailData?.forEach { sku ->
                            builder.append(sku.returnReason).append("\n")
                        }
                        params["return_reason"] = builder.toString()
                        params["awb_number"] = order.awbNumber
                        params["client"] = order.clientName ?: ""
                        params["latitude"] = location.latitude
                        params["longitude"] = location.longitude
                        Analytics.trackEvent("REV_DETAIL_IMAGES_VIEWED", params)
                    }
                }
        }
    }
}
