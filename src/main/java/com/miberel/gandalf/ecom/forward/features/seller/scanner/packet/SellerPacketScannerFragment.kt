/*
 * Runs the second scan of a seller delivery: it reads a packet code from the camera, passes each
 * code to SellerPacketScannerViewModel, and reacts to the scan state the view model emits. The
 * primary AWB, seller AWB and a DeliveredOrdersStatusData come in through the arguments built by
 * newInstance, and are read again each time a result is submitted. A valid scan, or a decision
 * returned by the manual-entry or not-found bottom sheets, ends in openExtraPhotoOrSubmit. That
 * method either marks the order delivered through the view model or opens ExtraPhotoFragment.
 * Camera work starts in onStart from a camera PermissionRequest callback, using either the scanner
 * module or a CameraController depending on EcomUtils.isScannerModuleEnabled, and isTorchOn
 * carries the torch state across both paths.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.packet

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.microsoft.clarity.analytics.Analytics
import org.greenrobot.eventbus.EventBus
import com.microsoft.clarity.camera.CameraController
import com.microsoft.clarity.dialogs.ManualPackageIdBSDialog
import com.microsoft.clarity.dialogs.PackageIdNotFoundBSDialog
import com.microsoft.clarity.events.ScanStartedEvent
import com.microsoft.clarity.overlay.ScanOverlayView
import com.microsoft.clarity.permissions.PermissionRequest
import com.microsoft.clarity.scanmodels.ScannerConfig
import com.microsoft.clarity.scanner.ScannerModule
import com.microsoft.clarity.viewbinding.viewBinding
import com.microsoft.clarity.views.hide
import views.onClick
import com.microsoft.clarity.views.show
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData
import com.miberel.gandalf.ecom.forward.BuildConfig
import com.miberel.gandalf.ecom.forward.R
import com.miberel.gandalf.ecom.forward.databinding.FragmentSellerPacketScannerBinding
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.SellerDeliveryScannerRepo
import com.miberel.gandalf.ecom.forward.features.seller.scanner.photos.ExtraPhotoFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.features.unpick.getLastLocation as currentLocation
import com.miberel.gandalf.ecom.reverse.features.unpick.openFragment
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.ScannerSource
import `in`.miberel.gandalf.utils.extensions.unwrapContext as activityContext
import `in`.miberel.gandalf.utils.extensions.getAppColor as color
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags as preferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.random.Random
import timber.log.Timber

@AndroidEntryPoint
class SellerPacketScannerFragment : Hilt_SellerPacketScannerFragment(R.layout.fragment_seller_packet_scanner) {

    private val binding by viewBinding(FragmentSellerPacketScannerBinding::bind)
    private val viewModel by viewModels<SellerPacketScannerViewModel>()

    /**
     * Set only on the non-module path. It stays null when the scanner module is used, so the
     * null-safe calls on it in the torch listener and onStop do nothing there.
     */
    private var cameraController: CameraController? = null
    /**
     * Lives as long as the fragment instance, so it survives camera restarts. initCamera replays
     * it into each new CameraController, and only the torch click handler flips it.
     */
    private var isTorchOn = false
    private val helpImageUrl =
        "https://assets.example/rider_app_assets/dual_scan_6.png"
    /**
     * Cleared in onViewCreated so that each new view builds a module with its own
     * viewLifecycleOwner and preview.
     */
    private var scannerModule: ScannerModule? = null
    /**
     * Holds the collector of the module's flows, so each useScannerModule call can cancel the
     * previous collector before starting a new one.
     */
    private var scannerEventsJob: Job? = null
    /**
     * Created once per fragment instance rather than once per view, so the same overlay view is
     * reused after the view is recreated.
     */
    private val scanOverlay by lazy { ScanOverlayView(requireContext()) }

    private fun initViews() {
        if (EcomUtils.isScannerModuleEnabled()) {
            // A view can have only one parent. The overlay may still be attached to the container
            // of a previous view, so it is detached before being added.
            binding.scanOverlayContainer.apply {
                (scanOverlay.parent as? ViewGroup)?.removeView(scanOverlay)
                addView(scanOverlay)
            }
        }
        // Both ids must be present. If either argument is missing, no order is loaded and the
        // package label is left unset.
        requireArguments().getString(PRIMARY_AWB_ARG)?.let {
            requireArguments().getString(SELLER_AWB_ARG)?.let { sellerPackageId ->
                viewModel.getSellerOrderFromDb(it, sellerPackageId)
                showAwbLabel(sellerPackageId)
            }
        }
        if (BuildConfig.BUILD_TYPE.contentEquals("debug")) {
            setupButtons()
        }
        // The help button appears only when this flag is true; otherwise it keeps its layout
        // default.
        if (preferences().getBoolean("ISSUE_REPORTER_ENABLED")) {
            binding.help.show()
        }
    }

    private fun initCamera() {
        Analytics.trackEvent("E_RTS_SCAN_CAMERA_START", true)
        if (EcomUtils.isScannerModuleEnabled()) {
            useScannerModule()
        } else {
            // Each start builds a new controller, which is handed the torch left on before it starts.
            cameraController = CameraController(
                requireActivity() as EcomHomeActivity,
                requireContext(),
                binding.preview,
                ::onResult,
                ::captureBitmap
            ).also { if (isTorchOn) it.setTorchOnFlag(); it.start() }
        }
    }

    // Debug-only buttons to resubmit the packet id or submit a random code
    private fun setupButtons() {
        binding.btnGenerate.show()
        binding.btnRefresh.show()

        binding.btnRefresh.setOnClickListener {
            viewModel.processBarcode(viewModel.packetId)
        }
        binding.btnGenerate.setOnClickListener {
            // Eight characters are drawn from these 62 letters and digits, for example "aZ3k9Qb1",
            // and go through the same processBarcode path as a camera scan.
            val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
            val randomString = (1..8).map { charPool.random(Random) }.joinToString("")
            viewModel.processBarcode(randomString)
        }
    }

    private fun observers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the fragment drops below RESUMED and relaunched when it
            // returns, so scan states are handled only while this screen is in front.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.scanState.collect { handleScanState(it) }
            }
        }
        viewModel.completionLiveData.observe(viewLifecycleOwner) {
            // Only true pops the screen; false or null is ignored.
            if (it == true) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // Replaces the seller id shown by initViews with the AWB the view model reports as
        // connected.
        viewModel.connectedAwbLiveData.observe(viewLifecycleOwner) { awb ->
            awb?.let { showAwbLabel(it) }
        }
    }

    private fun handleScanState(state: ScanState) {
        when (state) {
            // Leaves the banner and buttons as they are.
            ScanState.EmptyState -> {

            }
            is ScanState.InvalidState -> {
                // Shows a red banner and the close button, which opens the manual entry sheet.
                val spannable = "${state.scannedValue}: Invalid Flyer Code Scanned"
                binding.tvInfoLabel.text = spannable
                binding.tvInfoLabel.setBackgroundColor(color(R.color.mtrl_red))
                binding.tvInfoLabel.show()
                binding.btnClose.show()
            }
            is ScanState.AwbState -> {
                // The expected value is masked to its first three characters, so "ABC12345" shows
                // as "ABC***". A value shorter than three characters, such as "AB", is shown
                // whole. The close button is hidden in this state.
                val spannable = "Please scan ${
                    if (state.correctValue.length < 3) state.correctValue
                    else state.correctValue.take(3) + "***"
                } to complete dual scan"
                binding.tvInfoLabel.text = spannable
                binding.tvInfoLabel.setBackgroundColor(color(R.color.mtrl_red))
                binding.tvInfoLabel.show()
                binding.btnClose.hide()
            }
            is ScanState.ValidState -> {
                resumeWithStatus()
            }
        }
    }

    /**
     * Needs all three arguments. If any one is missing, nothing happens and the screen stays open.
     */
    private fun resumeWithStatus() {
        requireArguments().getString(PRIMARY_AWB_ARG)?.let {
            requireArguments().getString(SELLER_AWB_ARG)?.let { sellerPackageId ->
                requireArguments().getParcelable<DeliveredOrdersStatusData>(STATUS_ARG)?.let { status ->
                    openExtraPhotoOrSubmit(it, sellerPackageId, status)
                }
            }
        }
    }

    private fun openExtraPhotoOrSubmit(
        it: String, sellerPackageId: String, status: DeliveredOrdersStatusData,
    ) {
        // These rewrites run before the check below. Remarks 37 reaches that test as 86 and can be
        // submitted directly. Remarks 38 becomes 85, which never matches 86, so it always leads to
        // ExtraPhotoFragment.
        if (status.remarks == 37) {
            status.remarks = 86
        }
        if (status.remarks == 38) {
            status.remarks = 85
        }

        // Submit directly when no image is required, otherwise open the extra photo screen
        if (((viewModel.isSellerAwb && viewModel.isImageToggleEnabled) || viewModel.isReverseAwb) && status.remarks == 86 && !viewModel.isImageRequired) {
            // Direct submission needs all three conditions: a seller AWB with the image toggle on,
            // or a reverse AWB; remarks of 86; and no required image. For example, a seller AWB
            // with the toggle off still opens the photo screen even with remarks 86.
            viewModel.updateDataAndMarkDelivered(it, sellerPackageId, status)
        } else {
            EcomBaseFragment.openFragment(
                requireContext(), ExtraPhotoFragment.newInstance(it, sellerPackageId, status)
            )
        }
    }

    /**
     * Both parameters default to null for a plain manual accept.
     * SellerDeliveryScannerRepo.mapErrorCode then receives the current remarks alongside the null
     * message and sets remarks from its result.
     */
    private fun markPackage(rejectMessage: String? = null, scannedPackageId: String? = null) {
        requireArguments().getString(PRIMARY_AWB_ARG)?.let {
            requireArguments().getString(SELLER_AWB_ARG)?.let { sellerPackageId ->
                requireArguments().getParcelable<DeliveredOrdersStatusData>(STATUS_ARG)?.let { status ->
                    status.remarks = SellerDeliveryScannerRepo.mapErrorCode(rejectMessage, status.remarks)
                    // Inside this let, it is the scanned id. The it passed on below is again the
                    // primary AWB from the outer let.
                    scannedPackageId?.let {
                        status.packetId = it
                    }
                    openExtraPhotoOrSubmit(it, sellerPackageId, status)
                }
            }
        }
    }

    /**
     * The prefix plus the newline is 20 characters long, so start is 20 and only the AWB is
     * bolded. For "SP123" the span covers 20 to 25. The builder is copied into an immutable
     * SpannedString before it is set on the view.
     */
    private fun showAwbLabel(awb: String) {
        val spannable = SpannableStringBuilder().apply {
            append("Scan Flyer Code For")
            append("\n")
            val start = length
            append(awb)
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }.let {
            SpannedString(it)
        }
        binding.tvPackageId.text = spannable
    }

    private fun useScannerModule() {
        // Built on the first camera start of each view. Later onStart calls reuse this instance
        // instead of creating a second one.
        if (scannerModule == null) {
            // The ready callback passed last clicks the torch button. That click runs the normal
            // torch listener, which flips isTorchOn, for example from off to on.
            scannerModule = ScannerModule(
                viewLifecycleOwner,
                requireContext(),
                binding.preview,
                ::captureBitmap,
                scanOverlay,
                ScannerConfig(ScannerSource.BARCODE_SCANNER),
            ) {
                // Toggle the torch once the scanner is ready
                if (isAdded) {
                    // isAdded stops the click when the fragment has already been detached.
                    // runOnUiThread makes the click run on the main thread.
                    requireActivity().runOnUiThread {
                        binding.ivTorch.performClick()
                    }
                }
            }
        }

        // Each onStart calls this method again. Cancelling first keeps duplicate collectors from
        // delivering every barcode twice.
        scannerEventsJob?.cancel()
        // Runs in the fragment's lifecycleScope rather than the view's. The job ends only when it
        // is cancelled above or the fragment is destroyed.
        scannerEventsJob = lifecycleScope.launch {
            // collectLatest suspends until its flow completes. Wrapping it in a child launch lets
            // the error collection below start at once instead of waiting.
            launch {
                scannerModule?.scannerEvent()?.collectLatest { result ->
                    result?.let {
                        Timber.tag("MiberelCameraManager").i("result barcode----${it.barcode}")
                        Timber.tag("MiberelCameraManager").i("result source----${it.source}")
                        // Results with a null barcode are only logged. They never reach onResult
                        // or the analytics event.
                        it.barcode?.let { barcode ->
                            onResult(barcode)
                            Analytics.trackCustomEvent(
                                "SFX_CAMERA_MANAGER_RESULT",
                                mapOf("barcode" to it.barcode.toString(), "source" to it.source)
                            )
                        }
                    }
                }
            }
            // The error flow is collected alongside the scannerEvent flow above.
            scannerModule?.scanOnboardingEvent()?.collectLatest { error ->
                Timber.tag("MiberelCameraManager").i("error message----${error.message}")
                Timber.tag("MiberelCameraManager").i("error exception----${error.exception}")
                Analytics.trackCustomEvent(
                    "SFX_CAMERA_MANAGER_ERROR",
                    mapOf("message" to error.message, "exception" to error.exception)
                )
            }
        }
    }

    private fun captureBitmap(bitmap: Bitmap) {
    }

    private fun setupListeners() {
        // One listener serves both camera paths. Both torch calls are null-safe, and only the path
        // that exists is switched.
        binding.ivTorch.setOnClickListener {
            if (!isTorchOn) {
                isTorchOn = true
                cameraController?.setTorchOnFlag()
                scannerModule?.turnOnTorch()
                binding.ivTorch.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_flash_on
                    )
                )
            } else {
                isTorchOn = false
                cameraController?.setTorchOffFlag()
                scannerModule?.turnOffTorch()
                binding.ivTorch.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_flash_off
                    )
                )
            }
        }
        binding.tvHelp.setOnClickListener { EcomBaseFragment.showHelp(requireContext()) }
        // The manual entry sheet opens here without the mismatch error shown.
        binding.btnClose.setOnClickListener { showManualPackageIdSheet(false) }
        binding.help.onClick {
            // The screenshot comes from the preview's current bitmap.
            reportIssue(
                binding.root as ViewGroup,
                SellerPacketScannerFragment::class.simpleName.toString(),
                screenshot = binding.preview.bitmap,
                type = IssueReporterType.BARCODE
            )
        }
    }

    /**
     * The sheet is shown only while this fragment is visible and no fragment with the same tag is
     * already in the activity's fragment manager. Repeated taps therefore do not stack sheets.
     */
    private fun showManualPackageIdSheet(showMismatchError: Boolean) {
        val bsd = ManualPackageIdBSDialog.newInstance(
            viewModel.packetId, showMismatchError, false
        )
        if (!bsd.isAdded && isVisible) {
            requireActivity().supportFragmentManager.findFragmentByTag("ManualPackageIdBSDialog")
                ?: run {
                    bsd.show(
                        requireActivity().supportFragmentManager, "ManualPackageIdBSDialog"
                    )
                }
        }
    }

    /**
     * Uses the same visibility and tag guard as showManualPackageIdSheet.
     */
    private fun showPackageNotFoundSheet() {
        val bsd = PackageIdNotFoundBSDialog.newInstance()
        if (!bsd.isAdded && isVisible) {
            requireActivity().supportFragmentManager.findFragmentByTag("PackageIdNotFoundBSDialog")
                ?: run {
                    bsd.show(
                        requireActivity().supportFragmentManager, "PackageIdNotFoundBSDialog"
                    )
                }
        }
    }

    private fun registerResultListeners() {
        // An accept marks the package with no reject message. Not found opens a second sheet. A
        // mismatch marks the package using the id the rider typed as the new packetId.
        setFragmentResultListener("ManualPackageIdBSDialog.RETURN_LISTENER") { _, bundle ->
            val result = bundle.getString("ManualPackageIdBSDialog.RESULT_DECISION")
            result?.let {
                when (result) {
                    "ManualPackageIdBSDialog.MARK_ACCEPT" -> markPackage()
                    "ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND" -> showPackageNotFoundSheet()
                    "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH" -> markPackage(
                        "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH",
                        bundle.getString("ManualPackageIdBSDialog.RESULT_VALUE")
                    )
                }
            }
        }

        // Both choices are passed on as the manual sheet's reject strings, with the view model's
        // last scanned barcode as the packet id.
        setFragmentResultListener("PackageIdNotFoundBSDialog.RETURN_LISTENER") { _, bundle ->
            val result = bundle.getString("PackageIdNotFoundBSDialog.RESULT_DECISION")
            result?.let {
                when (result) {
                    "PackageIdNotFoundBSDialog.RESULT_VALUE_MISMATCHED" -> markPackage(
                        "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH", viewModel.lastScannedBarcode
                    )
                    "PackageIdNotFoundBSDialog.RESULT_VALUE_NOT_FOUND" -> markPackage(
                        "ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND", viewModel.lastScannedBarcode
                    )
                }
            }
        }
    }

    /**
     * This single entry point serves both the CameraController callback and the scanner module's
     * result flow.
     */
    private fun onResult(value: String) {
        viewModel.processBarcode(value)
    }

    override fun onStart() {
        super.onStart()
        // The camera setup is started from the permission callback, so initCamera runs again on
        // every onStart.
        PermissionRequest.Builder(requireActivity(), Manifest.permission.CAMERA) {
            initCamera()
        }.rationale(R.string.request_permission).build()
        EventBus.getDefault().post(ScanStartedEvent())
        // The host must be an EcomHomeActivity. Any other host makes this cast throw
        // ClassCastException.
        val ecomHomeActivity = requireContext().activityContext() as EcomHomeActivity
        val location = ecomHomeActivity.currentLocation()
        val paramsMap = hashMapOf<String, String>()
        paramsMap["latitude"] = location.latitude.toString()
        paramsMap["longitude"] = location.longitude.toString()
        paramsMap["accuracy"] = location.accuracy.toString()
        Analytics.trackEventWithProperties("E_RTS_SCAN_PACKAGE_START", paramsMap, true)
    }

    override fun onStop() {
        super.onStop()
        // Only the controller is stopped here. The scanner module has no stop call in this method;
        // it was built with viewLifecycleOwner.
        cameraController?.stop()
        val ecomHomeActivity = requireContext().activityContext() as EcomHomeActivity
        val location = ecomHomeActivity.currentLocation()
        val paramsMap = hashMapOf<String, String>()
        paramsMap["latitude"] = location.latitude.toString()
        paramsMap["longitude"] = location.longitude.toString()
        paramsMap["accuracy"] = location.accuracy.toString()
        // seller_awb is added only when the primary AWB is present too.
        requireArguments().getString(PRIMARY_AWB_ARG)?.let {
            paramsMap["awb"] = it
            requireArguments().getString(SELLER_AWB_ARG)?.let { sellerPackageId ->
                paramsMap["seller_awb"] = sellerPackageId
            }
        }
        Analytics.trackEventWithProperties("E_RTS_SCAN_PACKAGE_CLOSE", paramsMap, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces useScannerModule to build a new module bound to this view instead of reusing one
        // tied to a destroyed view.
        scannerModule = null
        initViews()
        observers()
        setupListeners()
        registerResultListeners()
    }

    companion object {
        private const val PRIMARY_AWB_ARG = "PRIMARY_AWB_ARG"
        private const val SELLER_AWB_ARG = "SELLER_AWB_ARG"
        private const val STATUS_ARG = "STATUS_ARG"
        /**
         * The three arguments are read back by initViews, resumeWithStatus, markPackage and
         * onStop, so a fragment created without this method has none of them and those paths do
         * nothing.
         */
        fun newInstance(
            primaryAwb: String, sellerAwb: String, statusData: DeliveredOrdersStatusData,
        ): SellerPacketScannerFragment {
            val fragment = SellerPacketScannerFragment()
            fragment.arguments = Bundle().apply {
                putString(PRIMARY_AWB_ARG, primaryAwb)
                putString(SELLER_AWB_ARG, sellerAwb)
                putParcelable(STATUS_ARG, statusData)
            }
            return fragment
        }
    }
}
