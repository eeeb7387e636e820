/*
 * Runs a seller reverse-pickup scan screen. Barcodes arrive from the camera through the onResult
 * callback or from the manual text field, and both paths go to viewModel.processBarcode. LiveData
 * observers then render the outcome: a coloured message banner, action buttons chosen by reject or
 * on-hold status, the bulk item list, and dialogs for invalid or different-seller scans or
 * package-id confirmation. Choices made in bottom sheets return through fragment result listeners
 * registered in onAttach and are forwarded to the view model. EventBus events, received only
 * between onStart and onStop, reload the order from the database.
 */
package `in`.miberel.gandalf.features.ecom.reverse.scanner.seller

import analytics.Analytics
import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.miberel.permissions.constructs.data.PermissionWrapper
import databinding.FragmentEcomSellerPickupScannerBinding
import dialogs.CancelledBottomSheet
import dialogs.ManualPackageIdBottomSheet
import events.ItemListUpdatedEvent
import events.OrderUpdatedEvent
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.base.Navigator
import `in`.miberel.gandalf.features.ecom.common.utils.CameraHelper
import `in`.miberel.gandalf.features.ecom.common.utils.TwoChoicesBottomSheet
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSellerOrderData
import `in`.miberel.gandalf.features.ecom.reverse.summary.overall.PickupSummaryFragment
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.CommonUtils
import `in`.miberel.gandalf.utils.extensions.colorRes
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.isPresent
import `in`.miberel.gandalf.utils.extensions.show
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.widgets.swipe_view.SlideToActView
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import viewbinding.fragmentViewBinding
import java.util.HashMap

class SellerPickupScannerFragment : BaseFragmentKt(R.layout.fragment_ecom_seller_pickup_scanner) {

    private val binding by fragmentViewBinding(FragmentEcomSellerPickupScannerBinding::bind)
    private val viewModel by viewModels<SellerPickupScannerViewModel>()

    /**
     * Stays null until the camera-permission callback in onViewCreated runs initCamera, so the
     * safe calls in onStart and onStop do nothing before that.
     */
    private var cameraHelper: CameraHelper? = null
    /**
     * Built on first use from requireView(), so it must first be touched while the view exists;
     * the same instance is then reused for every success message.
     */
    val snackbar by lazy {
        Snackbar.make(requireView(), "", Snackbar.LENGTH_SHORT)
    }

    /**
     * Passed to CameraHelper as its bitmap callback in initCamera.
     */
    private fun captureBitmap(bitmap: Bitmap) {
        // Captured frames are currently ignored.
    }

    private fun setupListeners() = with(binding) {
        // The add button is visible only while the field holds text, so an empty entry cannot be
        // submitted by click.
        manualScanInputText.doAfterTextChanged {
            if (it.isNullOrEmpty()) {
                tvManualAdd.hide()
            } else {
                tvManualAdd.show()
            }
        }

        tvManualAdd.setOnClickListener {
            // The barcode is uppercased before processing, so "ab12" is scanned as "AB12", while
            // the analytics event records the text as typed.
            viewModel.processBarcode(manualScanInputText.text.toString().uppercase())
            val params = HashMap<String, String>()
            params["awb_number"] = manualScanInputText.text.toString()
            Analytics.trackEvent("MANUAL_SELLER_PICKUP_ADD_CLICK", params)
        }

        tvBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        tvViewSummary.setOnClickListener {
            // Collects the AWB number of every bulk item, in list order, into an ArrayList that
            // becomes the summary screen's argument.
            val awbs = viewModel.bulkItems.mapTo(ArrayList()) { it.orderData.awbNumber }
            Navigator.navigate(requireContext(), PickupSummaryFragment.newInstance(awbs))
        }

        scannerLayout.ctvAddLargeShipment.setOnClickListener {
            viewModel.markLargeShipmentAndUpdateOrderData()
        }

        scannerLayout.ctvOnHold.setOnClickListener {
            viewModel.markLastOrderAsPicked()
        }

        // A completed swipe opens the package-id sheet in on-hold mode; showManualPackageIdSheet
        // resets the slider so it can be swiped again.
        svSellerSwipeButton.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                showManualPackageIdSheet(onHoldShipment = true)
            }
        }

        scannerLayout.llPackageIdButton.setOnClickListener {
            showManualPackageIdSheet()
        }
    }

    private fun initCamera() {
        cameraHelper = CameraHelper(
            getBaseActivity(),
            requireContext(),
            binding.scannerLayout.preview,
            ::onResult,
            ::captureBitmap
        )

        cameraHelper?.checkPermissionsAndStart()
    }

    private fun setScanHint() {
        binding.tvRejectReason.text = getString(R.string.scan_to_pick)
    }

    private fun observeViewModel() {
        viewModel.largeShipmentLive.observe(viewLifecycleOwner) { largeShipment ->
            if (largeShipment != null) {
                if (largeShipment) {
                    // Drains the bar from 100 to 0 over 1000 ms as a visual cue for the
                    // large-shipment mark.
                    val animator = ObjectAnimator.ofInt(binding.scannerLayout.progressBarScan, "progress", 100, 0)
                    animator.setDuration(1000)
                    animator.start()
                    binding.scannerLayout.progressBarScan.show()
                }
                // Resetting to null makes this a one-shot event, and the null check above stops
                // the reset itself from being handled.
                viewModel.largeShipmentLive.value = null
            }
        }

        // success is a nullable Boolean: true gives a green banner, false red and null grey. Only
        // the non-true cases hide the on-call row, and updateRejectStatus below can show it again
        // when the state carries order data.
        viewModel.messageLive.observe(viewLifecycleOwner) { scanState ->
            if (scanState.success == true) {
                binding.scannerLayout.tvMessage.apply {
                    text = scanState.message
                    setTextColor(colorRes(R.color.white))
                    setBackgroundColor(colorRes(R.color.md_green_750))
                    show()
                }
            } else if (scanState.success == false) {
                binding.scannerLayout.tvMessage.apply {
                    text = scanState.message
                    setBackgroundColor(colorRes(R.color.md_red_750))
                    setTextColor(colorRes(R.color.white))
                    show()
                }
                binding.scannerLayout.rlOnCallActions.hide()
            } else {
                binding.scannerLayout.tvMessage.apply {
                    text = scanState.message
                    setBackgroundColor(colorRes(R.color.md_grey_700))
                    setTextColor(colorRes(R.color.white))
                    show()
                }
                binding.scannerLayout.rlOnCallActions.hide()
            }
            scanState.data?.let {
                updateRejectStatus(it)
            }
        }

        viewModel.invalidBarcodeLive.observe(viewLifecycleOwner) {
            if (it != null) {
                val bsDialog = CancelledBottomSheet.newInstance()
                val tag = "CancelledBSDialog"
                // A freshly created sheet is never added yet, so the tag lookup is what stops a
                // second copy stacking on one already showing.
                if (!bsDialog.isAdded && requireActivity().supportFragmentManager.findFragmentByTag(tag) == null) {
                    bsDialog.show(requireActivity().supportFragmentManager, tag)
                }
                viewModel.invalidBarcodeLive.value = null
            }
        }

        viewModel.bulkItemsLive.observe(viewLifecycleOwner) {
            if (it != null) {
                // A new adapter and layout manager are attached on every emission, so the whole
                // list is replaced rather than updated in place.
                val sellerPickupAdapter = SellerPickupAdapter()
                binding.rvPickupItems.apply {
                    adapter = sellerPickupAdapter
                    layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                }
                sellerPickupAdapter.submitList(it)

                // Adds the pending counts of all items; for items with 2 and 0 pending orders the
                // total is 2, so the summary button is shown.
                val pendingCount = it.map { item ->
                    EcomRevOrderData.countPendingOrders(orders = item.orderData.sellerOrderDataList)
                }.sum()
                if (pendingCount > 0) {
                    binding.tvViewSummary.show()
                } else {
                    binding.tvViewSummary.hide()
                }
                viewModel.bulkItemsLive.value = null
            }
        }

        viewModel.selectedLive.observe(viewLifecycleOwner) {
            if (it != null) {
                CommonUtils.notifySelection()
                viewModel.selectedLive.value = null
            }
        }

        viewModel.pendingAwbLive.observe(viewLifecycleOwner) {
            if (it != null) {
                val bsDialog = TwoChoicesBottomSheet.newInstance(
                    message = getString(R.string.different_seller_s_shipment_scan_detected_do_you_want_to_add_this_shipment),
                    negativeButtonName = getString(R.string.all_no),
                    positiveButtonName = getString(R.string.yes_add_shipment),
                    iconResource = R.drawable.ic_alert2
                )
                // The AWB travels with the sheet so the result listener in onAttach gets it back
                // and knows which shipment to submit.
                bsDialog.setAwbNumber(it)

                val tag = "TwoChoicesBSDialog"
                if (!bsDialog.isAdded && requireActivity().supportFragmentManager.findFragmentByTag(tag) == null) {
                    bsDialog.show(requireActivity().supportFragmentManager, tag)
                }
                viewModel.pendingAwbLive.value = null
            }
        }

        viewModel.successState.observe(viewLifecycleOwner) {
            it?.let { message ->
                if (!snackbar.isShownOrQueued) {
                    try {
                        val view = snackbar.view.also {
                            it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setTextColor(Color.WHITE)
                        }
                        view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text = message
                        snackbar.show()
                        // The value is cleared only after a successful show; if the snackbar is
                        // already showing or an exception is caught, the message stays in
                        // successState.
                        viewModel.successState.value = null
                    } catch (e: NullPointerException) {
                        AppLogger.getInstance().log(e)
                    }
                }
            }
        }

        // A non-null package id switches the screen into package-id confirmation mode. This value
        // is not reset, and the summary button hidden here is shown again only by the
        // bulkItemsLive observer.
        viewModel.packageIdLive.observe(viewLifecycleOwner) {
            with(binding) {
                if (it != null) {
                    scannerLayout.packageIdLayout.show()
                    svSellerSwipeButton.show()
                    bulkPickupInputLayout.hide()
                    rvPickupItems.hide()
                    tvViewSummary.hide()
                    scannerLayout.rlOnCallActions.hide()
                } else {
                    scannerLayout.packageIdLayout.hide()
                    svSellerSwipeButton.hide()
                    bulkPickupInputLayout.show()
                    rvPickupItems.show()
                    scannerLayout.rlOnCallActions.hide()
                }
            }
        }
    }

    private fun onResult(awbNumber: String) {
        viewModel.processBarcode(barcodeResult = awbNumber)
    }

    /**
     * onHoldShipment is false from the package-id button and true from the swipe slider.
     */
    private fun showManualPackageIdSheet(onHoldShipment: Boolean = false) {
        val bsDialog = ManualPackageIdBottomSheet.newInstance(
            packageId = viewModel.packageId,
            onHoldShipment = onHoldShipment,
            isSellerShipment = true,
        )
        val tag = "ManualPackageIdBSDialog"
        if (!bsDialog.isAdded && requireActivity().supportFragmentManager.findFragmentByTag(tag) == null) {
            bsDialog.show(requireActivity().supportFragmentManager, tag)
            with(binding) {
                // The slider is reset only when a sheet is actually shown.
                svSellerSwipeButton.setCompleted(completed = false, withAnimation = false)
            }
        }
    }

    private fun updateRejectStatus(orderData: EcomSellerOrderData) = with(binding.scannerLayout) {
        // A reject status whose order status counts as on-hold shows the on-hold actions. Any
        // other reject status shows the rejected actions, and with no reject status and no on-hold
        // status the row is hidden.
        val isOnHoldStatus = EcomRevOrderData.isOnHoldStatus(orderData.rejectStatusRev?.orderStatus)
        val isRejectedStatus = isPresent(orderData.rejectStatusRev) && !isOnHoldStatus

        // An on-hold order status is not treated as rejected.
        if (isRejectedStatus) {
            rlOnCallActions.show()
            ctvMarkOk.show()
            ctvAddLargeShipment.show()
            ctvOnHold.hide()
            ctvCallAttempted.hide()
        } else if (isOnHoldStatus) {
            rlOnCallActions.show()
            ctvOnHold.show()
            ctvCallAttempted.show()
            ctvMarkOk.hide()
            ctvAddLargeShipment.hide()
        } else {
            rlOnCallActions.hide()
        }
    }

    /**
     * Result listeners are set in onAttach so they exist before any sheet can post a result; the
     * request and result keys are string literals that must match those the sheets send.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both the AWB number and the decision must be present; if either is missing, or the
        // decision is neither key, the result is ignored. Accept submits the scanned AWB, reject
        // unlocks scanning.
        setFragmentResultListener("TwoChoicesBSDialog.RETURN_LISTENER") { requestKey, result ->
            result.getString("TwoChoicesBSDialog.AWB_NUMBER")?.let { awbNumber ->
                result.getString("TwoChoicesBSDialog.RESULT_DECISION")?.let {
                    when (it) {
                        "TwoChoicesBSDialog.KEY_ACCEPT" -> {
                            viewModel.submitBulkScan(awbNumber)
                        }

                        "TwoChoicesBSDialog.KEY_REJECT" -> {
                            viewModel.unlockScan()
                        }
                    }
                }
            }
        }

        // Only the accept decision unlocks scanning; any other value leaves the scan state
        // unchanged.
        setFragmentResultListener("CANCELLED_RETURN_LISTENER") { _, result ->
            result.getString("CANCELLED_RESULT_DECISION")?.let {
                if (it == "CANCELLED_KEY_ACCEPT") {
                    viewModel.unlockScan()
                }
            }
        }

        // Each of the three decisions maps to one view-model call; any other value is ignored.
        setFragmentResultListener("ManualPackageIdBSDialog.RETURN_LISTENER") { _, result ->
            result.getString("ManualPackageIdBSDialog.RESULT_DECISION")?.let {

                when (it) {
                    "ManualPackageIdBSDialog.MARK_ACCEPT" -> viewModel.acceptPackageId()
                    "ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND" -> viewModel.markPackageIdNotFound()
                    "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH" -> viewModel.markPackageIdMismatch()
                }
            }
        }
    }

    /**
     * Invoked by EventBus only while registered, between onStart and onStop.
     */
    @Subscribe
    fun onMessageEvent(event: ItemListUpdatedEvent) {
        showToast(getString(R.string.updating_item_list))
    }

    @Subscribe
    fun onMessageEvent(event: OrderUpdatedEvent) {
        // Reloads using the AWB_NUMBER argument, which is null when newInstance received null.
        viewModel.getOrderFromDb(requireArguments().getString("AWB_NUMBER"))
        showToast(getString(R.string.order_updated_message))
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the order after returning from the summary screen or
        // a dialog.
        viewModel.getOrderFromDb(requireArguments().getString("AWB_NUMBER"))
    }

    override fun onStart() {
        super.onStart()
        // Restarts the camera when the fragment becomes visible again; it does nothing before
        // initCamera has run.
        cameraHelper?.checkPermissionsAndStart()
        // EventBus throws if an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the restart in onStart so camera work stops while the fragment is not
        // visible.
        cameraHelper?.shutdownExecutor()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScanHint()
        // initCamera runs only as this permission wrapper's callback, so cameraHelper is set only
        // through it.
        PermissionWrapper.Builder(requireActivity(), Manifest.permission.CAMERA) {
            initCamera()
        }.execute()
        // Observers are attached before the click listeners, so their views are already being
        // driven when the user can act.
        observeViewModel()
        setupListeners()
    }

    companion object {
        /**
         * The AWB_NUMBER key is written only for a non-null value; without it, the getString calls
         * in onResume and the event handler return null.
         */
        fun newInstance(awbNumber: String?) = SellerPickupScannerFragment().also {
            it.arguments = Bundle().apply {
                awbNumber?.let { putString("AWB_NUMBER", it) }
            }
        }
    }
}
