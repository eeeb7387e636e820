/*
 * Runs a packet-scanning screen that checks a scanned barcode against the expected packet ID for a
 * primary AWB, both read from the fragment arguments. On each start it asks for camera permission
 * and then starts either a scanner module or a camera controller, depending on
 * EcomUtils.isScannerModuleEnabled(). Both paths feed each barcode through onResult into
 * PacketScannerViewModel. The view model's scan state is collected while the screen is resumed and
 * rendered by handleState, which shows dialogs, logs analytics and opens the photo, OTP or COD
 * payment screen. Manual-entry and not-found bottom sheets report back through fragment results,
 * which become prepareDataForNextState calls. The torch flag, the scanner module and its
 * collecting job, and the view-model flags that stop the tip and success dialogs from repeating
 * are shared across these calls.
 */
package com.miberel.gandalf.ecom.forward.features.packet

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.otp.FwdOtpFragment
import com.miberel.gandalf.ecom.forward.features.photo.PacketPhotoFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.UnifiedPaymentFrag
import `in`.miberel.gandalf.utils.ScannerSource
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects this fragment through the generated base class, so it can only be attached to a
 * Hilt-enabled activity.
 */
@AndroidEntryPoint
class PacketScannerFragment : Hilt_PacketScannerFragment(com.microsoft.clarity.qf.d.s) {
    companion object {

        /**
         * The argument keys written here are the ones the rest of the class reads. PRIMARY_AWB_ARG
         * drives the AWB label, analytics and navigation, and PACKET_ID is the value each barcode
         * is compared with. A null isImageRequired leaves IS_IMAGE_REQUIRED out of the bundle
         * instead of storing false.
         */
        fun newInstance(primaryAwb: String, packetId: String, isImageRequired: Boolean?): PacketScannerFragment{
            val fragment =  PacketScannerFragment()
            val bundle = Bundle()
            bundle.putString("PRIMARY_AWB_ARG", primaryAwb)
            bundle.putString("PACKET_ID", packetId)
            isImageRequired?.let { bundle.putBoolean("IS_IMAGE_REQUIRED", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by com.microsoft.clarity.Mn.a.a(this, com.microsoft.clarity.rf.FragmentPacketScannerBinding::a)
    /**
     * Scoped to this fragment, so scanLocked and otpRequired outlive a view being destroyed and
     * recreated, for example on return from the back stack. This is what keeps the tip dialog from
     * showing a second time.
     */
    private val viewModel: PacketScannerViewModel by viewModels()
    /**
     * Lazy because it needs a context, so first access must come after attach. The same instance
     * survives view recreation, which is why onViewCreated detaches it from any old parent before
     * adding it.
     */
    private val scannerView by lazy { com.microsoft.clarity.overlay.ScanOverlayView(requireContext()) }
    /**
     * Loaded into the main screen image when the view is created.
     */
    private val multPcktIdUri =
        "https://assets.example/rider_app_assets/dual_scan_1.png"
    /**
     * Shown in the guide dialog that opens after a failed scan.
     */
    private val multPcktIdVerifyUri =
        "https://assets.example/rider_app_assets/dual_scan_3.png"
    /**
     * Shown in the tip dialog that opens once per view model.
     */
    private val multPcktIdSuccUri =
        "https://assets.example/rider_app_assets/dual_scan_6.png"

    /* -----------------------------------------------------------
                 Helpers
       ----------------------------------------------------------- */

    private fun setAwbText(awb: String) = with(binding) {
        // The AWB alone is made bold, because start is taken after the label and the space. For
        // example, a 4-character label gives start 5, and the AWB "123" is spanned over 5..8.
        val builder = SpannableStringBuilder()
        builder.append(getString(com.microsoft.clarity.qf.e.b0))
        builder.append(" ")
        val start = builder.length

        // Create bold span for AWB number
        val boldSpan = StyleSpan(Typeface.BOLD)

        builder.append(awb)
        builder.setSpan(boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The builder is copied into an immutable SpannedString, so later edits to the builder
        // cannot reach the displayed text.
        o.text = SpannedString(builder)
    }

/* -----------------------------------------------------------
     Scanner / Camera initialization
   --------------------------------------------------------- */

    private fun captureBitmap(bitmap: Bitmap) {
    }

    private fun useScannerModule() {
        // The module is built once per view and reused on later starts. Only the collection
        // below is launched again on each call, replacing the previous one.
        if (scannerModule == null) {
            // The module holds viewLifecycleOwner and this view's binding, so onDestroyView drops
            // the reference and a new view gets a fresh module.
            scannerModule = com.microsoft.clarity.scanner.ScannerModule(
                viewLifecycleOwner,
                requireContext(),
                binding.l,
                ::captureBitmap,
                scannerView,
                com.microsoft.clarity.camera.CameraRequest(ScannerSource.BARCODE_SCANNER),
                { onScannerStarted() }
            )
        }
        // Cancelling the earlier job stops two collectors from both calling onResult for one
        // result, which would cause duplicate processBarcode calls and duplicate analytics.
        scannerJob?.cancel()
        // This runs in the fragment's lifecycleScope, not the view's, so it outlives the view
        // unless onDestroyView cancels it, which it does explicitly.
        scannerJob = lifecycleScope.launch {
            // Result and error flows are collected in two child coroutines so that neither waits
            // on the other. A null result is ignored.
            launch { scannerModule?.t()?.collectLatest { result ->
                if (result != null) {
                    Timber.tag("MiberelCameraManager")
                        .i("result barcode----${result.a()}")
                    Timber.tag("MiberelCameraManager")
                        .i("result source----${result.b().toInt()}")
                    // A result whose barcode is null is still logged above but goes no further.
                    // Only a non-null barcode reaches onResult and analytics.
                    result.a()?.let { barcode ->
                        onResult(barcode)
                        analytics.Analytics.logEvent(
                            "SFX_CAMERA_MANAGER_RESULT",
                            mapOf("barcode" to result.a().toString(), "source" to result.b())
                        )
                    }
                }
            } }
            // Errors are only logged and reported to analytics; the screen does not change.
            launch { scannerModule?.v()?.collectLatest { error ->
                Timber.tag("MiberelCameraManager")
                    .i("error message----${error.b()}")
                Timber.tag("MiberelCameraManager")
                    .i("error exception----${error.a()}")
                analytics.Analytics.logEvent(
                    "SFX_CAMERA_MANAGER_ERROR",
                    mapOf("message" to error.b(), "exception" to error.a())
                )
            } }
        }
    }

    /**
     * isAdded is checked first so that requireActivity cannot throw after detach. runOnUiThread
     * keeps the click on the main thread, whatever thread the module calls back on.
     */
    private fun onScannerStarted() {
        if (isAdded) {
            requireActivity().runOnUiThread {
                // The click goes through onTorchClick, so torchOn, the module call and the icon
                // stay in step.
                performTorchClick()
            }
        }
    }

    private fun performTorchClick() {
        // The click listener on c_3 is set in setupClickListeners, so this only does something
        // after onViewCreated.
        binding.c_3.performClick()
    }

    private fun initCamera() {
        // onViewCreated checks the same flag to decide whether scannerView is added, so the
        // overlay and the camera path follow one setting.
        if (EcomUtils.isScannerModuleEnabled()) {
            useScannerModule()
        } else {
            // Each start builds a new controller, which is handed the torch left on before it starts.
            cameraHelper = com.microsoft.clarity.camera.CameraController(
                requireActivity() as EcomHomeActivity,
                requireContext(),
                binding.l,
                ::onResult,
                ::captureBitmap
            ).also { if (torchOn) it.h(); it.m() }
        }
    }

    private fun onCameraPermissionGranted() {
        // Called from the permission callback in onStart, so the camera setup runs again on every
        // start.
        initCamera()
    }

    /* -----------------------------------------------------------
       4)  State rendering
     * ----------------------------------------------------------- */
    private fun handleState(state: ScanScreenState) {
        // Each ScanScreenState is handled here, and only while the view is resumed, because
        // observers collects the state under RESUMED.
        when (state) {
            ScanScreenState.Success -> {
                // awb and scanned are filled only when both arguments exist. The success dialog
                // and prepareDataForNextState run only in that case, but the event is logged
                // either way with whatever keys were set, possibly none.
                val scanEventBundle = HashMap<String, Any>()
                arguments?.getString("PRIMARY_AWB_ARG")
                    ?.let { awbnum ->
                        scanEventBundle.put("awb", awbnum)

                        arguments?.getString("PACKET_ID")
                            ?.let { packetId ->
                                scanEventBundle.put("scanned", packetId)
                                showScanSuccessDialog()
                                // The success path passes 91, the same as a manual accept. The
                                // mismatch paths pass 90 and the not-found path passes 89.
                                viewModel.prepareDataForNextState(
                                    awbnum,
                                    91,
                                    packetId
                                )
                            }
                    }
                analytics.Analytics.logEvent(
                    "E_FWD_PACKET_SCAN_SUCCESS", scanEventBundle
                )
            }

            is ScanScreenState.Failure -> {
                // The scanned code goes in front of the failure text, so the user sees which value
                // was rejected.
                val message = state.scannedCode + ": " + getString(com.microsoft.clarity.qf.e.F)
                binding.e.apply {
                    text = message
                    setBackgroundColor(getAppColor(com.microsoft.clarity.qf.a.k))
                    com.microsoft.clarity.ao.VisibilityUtils.d(this)
                }
                // The guide dialog is shown on every failure. The tip and success dialogs, by
                // contrast, are guarded by view-model flags.
                showScanGuideDialog()
                val scanErrorBundle = HashMap<String, Any>()

                // The scanned code is recorded only when the AWB argument is present. Otherwise
                // the failure event is logged with an empty map.
                arguments?.getString("PRIMARY_AWB_ARG")?.let { uiVal ->
                    scanErrorBundle.put("awb", uiVal)
                    scanErrorBundle.put("scanned", state.scannedCode)
                }
                analytics.Analytics.logEvent(
                    "E_FWD_PACKET_SCAN_FAILURE",
                    scanErrorBundle
                )
            }

            ScanScreenState.NavigateToPhoto -> {
                // The flows are reset before navigating, the same call onStop makes.
                viewModel.resetMutableStateFlows()
                arguments?.getString("PRIMARY_AWB_ARG")?.let { awbnum ->
                    EcomBaseFragment.showFragment(
                        requireContext(),
                        PacketPhotoFragment.newInstance(
                            awbnum
                        )
                    )
                }
            }

            is ScanScreenState.PaymentRequired -> startCodPayment(state.orderData)

            // Without the AWB argument no OTP screen is opened and the state is simply ignored.
            ScanScreenState.NavigateToOtp -> {
                arguments?.getString("PRIMARY_AWB_ARG")?.let { awbnum ->
                    EcomBaseFragment.showFragment(
                        requireContext(),
                        FwdOtpFragment.create(
                            awbnum,
                            true,
                            4,
                            null,
                            null,
                            "Delivery",
                            null
                        )
                    )
                }
            }

            // Idle renders nothing, so the screen keeps whatever banner or dialog it already
            // shows.
            ScanScreenState.Idle -> {
            }
        }
    }

    private fun onResult(
        barcode: String
    ) {
        // PACKET_ID may be null when the argument is missing. The comparison, and what a null
        // means, is left to processBarcode.
        val barcodeToCompare = arguments?.getString("PACKET_ID")
        viewModel.processBarcode(
            barcode, barcodeToCompare
        )
    }

    /**
     * Built once per view in useScannerModule and set to null in onDestroyView.
     */
    private var scannerModule: com.microsoft.clarity.scanner.ScannerModule? = null
    /**
     * Cancelled and replaced on every useScannerModule call, and cancelled in onDestroyView.
     */
    private var scannerJob: Job? = null
    /**
     * Replaced on each initCamera call on the controller path, and the current one gets p() in
     * onStop.
     */
    private var cameraHelper: com.microsoft.clarity.camera.CameraController? = null

    /* -----------------------------------------------------------
       3)  UI interaction delegates
     * ----------------------------------------------------------- */
    private var torchOn = false

    /* -----------------------------------------------------------
        1)  Fragment life-cycle
      * ----------------------------------------------------------- */
    override fun onStart() {
        // The permission request runs on every start. It pairs with onStop, which winds down the
        // controller path, so the camera is set up again each time the screen returns.
        super.onStart()

        // Permission launcher - handles runtime permission requests
        com.microsoft.clarity.vh.RuntimePermissions.a(
            requireActivity(), Manifest.permission.CAMERA
        ) {
            // Only this callback starts the camera, so no camera object exists until it has run.
            onCameraPermissionGranted()
        }.h(com.microsoft.clarity.zh.ScannerCameraRationale.a).g()
    }

    override fun onStop() {
        super.onStop()
        // Only the controller is handled here. The scanner module is tied to viewLifecycleOwner
        // and is released in onDestroyView.
        cameraHelper?.p()
        viewModel.resetMutableStateFlows()

    }

    override fun onDestroyView() {
        // Dropping the module and its job here makes the next onViewCreated and onStart build them
        // again against the new view.
        super.onDestroyView()
        scannerJob?.cancel()
        scannerJob = null
        scannerModule = null
    }

    /* -----------------------------------------------------------
        2)  Setup helpers
      * ----------------------------------------------------------- */
    private fun observers() {
        // The outer coroutine ends with the view, while repeatOnLifecycle follows the fragment's
        // lifecycle. Collection therefore restarts on each resume and stops on pause.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.scanStateFlow.collect { state ->
                    handleState(state)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (EcomUtils.isScannerModuleEnabled()) {
            (scannerView.parent as? ViewGroup)?.removeView(scannerView)
            binding.m.addView(scannerView)
        }

        // Observers are set up before the click and result listeners, so any state that arrives is
        // handled by the view being created.
        observers()

        setupClickListeners()

        // The listeners are registered again on each view creation. setFragmentResultListener
        // keeps one listener per key, so the newest one replaces the earlier.
        registerResultListeners()

        val analyticEventBundle = HashMap<String, Any>()

        arguments?.getString("PRIMARY_AWB_ARG")?.let {
            setAwbText(it)
            analyticEventBundle.put("awb", it)
        }

        analytics.Analytics.logEvent("E_FWD_PACKET_SCAN_SCREEN", analyticEventBundle)

        binding.i.let {
            Glide.with(requireContext()).load(multPcktIdUri).into(it)
        }

        // The g and f buttons, whose clicks call the view model's mock scans, are passed to
        // VisibilityUtils.d only when NetworkBuildFlags.c() is true.
        if (com.microsoft.clarity.Xg.NetworkBuildFlags.c()) {
            com.microsoft.clarity.ao.VisibilityUtils.d(binding.g)
            com.microsoft.clarity.ao.VisibilityUtils.d(binding.f)
        }
        // This only opens a dialog if the view model has not already set scanLocked.
        showScanTipDialog()
        // The issue-reporter view d is handled only when the ISSUE_REPORTER_ENABLED feature flag
        // is on.
        if (getFeatureFlags().k("ISSUE_REPORTER_ENABLED")) {
            com.microsoft.clarity.ao.VisibilityUtils.d(binding.d)
        }
    }

    /* -----------------------------------------------------------
     * 6)  Manual-package ID flow
     * ----------------------------------------------------------- */
    private fun showManualPackageIdDialog(input: Boolean) {
        // Without a PACKET_ID argument no sheet is shown. The manual-entry click always passes
        // input as false.
        arguments?.getString("PACKET_ID")
            ?.let { packetId ->
                val sheet = com.microsoft.clarity.dialogs.ManualPackageIdBSDialog.b(packetId, input, false, mode = 3)
                // The sheet is shown only if this fragment is visible and no sheet with the same
                // tag is already in the activity's manager. This stops double taps from stacking
                // copies.
                if (!sheet.isAdded && isVisible && requireActivity().supportFragmentManager.findFragmentByTag(
                        "ManualPackageIdBSDialog"
                    ) == null
                ) {
                    sheet.show(requireActivity().supportFragmentManager, "ManualPackageIdBSDialog")
                }
            }
    }

    private fun showPackageIdNotFoundDialog() {
        val ppNotFoundSheet = com.microsoft.clarity.dialogs.PackageIdNotFoundBSDialog.a()
        // The same duplicate and visibility checks apply to the not-found sheet.
        if (!ppNotFoundSheet.isAdded && isVisible && requireActivity().supportFragmentManager.findFragmentByTag(
                "PackageIdNotFoundBSDialog"
            ) == null
        ) {
            ppNotFoundSheet.show(requireActivity().supportFragmentManager, "PackageIdNotFoundBSDialog")
        }
    }

    private fun registerResultListeners() {
        // The request keys must match the ones the two sheets send. A decision string that does
        // not match is ignored in both handlers.
        setFragmentResultListener("ManualPackageIdBSDialog.RETURN_LISTENER") { requestKey, bundle ->
            onManualPackageIdResult(requestKey, bundle)
        }

        setFragmentResultListener("PackageIdNotFoundBSDialog.RETURN_LISTENER") { requestKey, bundle ->
            onPackageIdNotFoundResult(requestKey, bundle)
        }
    }

    private fun onManualPackageIdResult(requestKey: String, bundle: Bundle) {
        // Accept uses the expected packet ID from the arguments, with 91. Mismatch uses the value
        // the sheet returns, which may be null, with 90. Not-found opens a second sheet instead of
        // changing state.
        when (bundle.getString("ManualPackageIdBSDialog.RESULT_DECISION")) {
            "ManualPackageIdBSDialog.MARK_ACCEPT" -> {
                val packetId =
                    arguments?.getString("PACKET_ID")
                arguments?.getString("PRIMARY_AWB_ARG")?.let { awbnum ->
                    packetId?.let { packetId ->
                        viewModel.prepareDataForNextState(
                            awbnum,
                            91,
                            packetId
                        )
                    }
                }

            }

            "ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND" -> {
                showPackageIdNotFoundDialog()
            }

            "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH" -> {
                val packetId = bundle.getString("ManualPackageIdBSDialog.RESULT_VALUE")
                arguments?.getString("PRIMARY_AWB_ARG")?.let { awbnum ->
                    viewModel.prepareDataForNextState(awbnum, 90, packetId)
                }

            }
        }
    }

    private fun onPackageIdNotFoundResult(requestKey: String, bundle: Bundle) {
        // Both outcomes pass a null packet ID: mismatched with 90 and not-found with 89. The AWB
        // argument is required in both cases.
        when (bundle.getString("PackageIdNotFoundBSDialog.RESULT_DECISION")) {
            "PackageIdNotFoundBSDialog.RESULT_VALUE_MISMATCHED" -> {
                arguments?.getString("PRIMARY_AWB_ARG")?.let { awbnum ->
                    viewModel.prepareDataForNextState(awbnum, 90, null)
                }
            }

            "PackageIdNotFoundBSDialog.RESULT_VALUE_NOT_FOUND" -> {
                arguments?.getString("PRIMARY_AWB_ARG")?.let { awbnum ->
                    viewModel.prepareDataForNextState(awbnum, 89, null)
                }
            }
        }
    }


    /* -----------------------------------------------------------
     * 7)  COD payment flow
     * ----------------------------------------------------------- */
    private fun startCodPayment(order: EcomFwdOrderData) {
        // codAmount is converted with toInt() and left out of both the event and the payment
        // bundle when it is null.
        val analyticEventBundle = HashMap<String, Any?>()
        analyticEventBundle.put("orderId", order.id)
        order.codAmount?.toInt()?.let {
            analyticEventBundle.put("codAmount", it)
        }

        analytics.Analytics.logEvent("COD_PAYMENT_INITIATED_ECOM", analyticEventBundle, false)

        val bundle = Bundle().apply {
            // The payment screen gets the AWB number as order_id, while analytics gets order.id.
            putString("order_id", order.awbNumber)
            order.codAmount?.toInt()?.let { amount -> putString("amount", amount.toString()) }
            putBoolean("is_ecom_flow", true)
        }
        val frag = UnifiedPaymentFrag.newInstance(bundle)
        BaseFragmentKt.openFragment(requireContext(), frag)

        // The listener is registered after the payment screen is opened and replaces any earlier
        // one for this key. It writes the payment flags straight into the order object it
        // captures.
        setFragmentResultListener("REQ_CODE_UNIFIED_PAYMENT") { requestKey, resultBundle ->
            if (resultBundle.getBoolean("RESULT_UNIFIED_PAYMENT")) {
                order.paymentCollected = resultBundle.getBoolean("is_payment_collected")
                order.paymentReceived = resultBundle.getBoolean("is_payment_received")

                // The flags and the analytics run on every successful result. The OTP state is
                // triggered only while the fragment is added, its state is not yet saved, and
                // paymentCollected is true.
                if (isAdded && !isStateSaved) {
                    if (order.paymentCollected == true) {
                        viewModel.triggerOtpState()
                    }
                }

                val analyticEventBundle = HashMap<String, Any?>()
                analyticEventBundle.put("orderId", order.id)

                order.codAmount?.toInt()?.let {
                    analyticEventBundle.put("codAmount", it)
                }
                order.paymentReceived?.let {
                    analyticEventBundle.put("is_payment_received", it)
                }

                order.paymentCollected?.let {
                    analyticEventBundle.put("is_payment_collected", it)
                }

                analytics.Analytics.logEvent("DOORSTEP_PAYMENT_COMPLETE_ECOM", analyticEventBundle)

            }
        }
    }


    /**
     * Every listener calls a private method, and the issue-reporter view goes through
     * ViewHelpers.d instead of a plain setOnClickListener.
     */
    private fun setupClickListeners() = with(binding) {
        c_3.setOnClickListener { onTorchClick(it) }
        b_3.setOnClickListener { onInfoClick(it) }
        p.setOnClickListener { onManualEntryClick(it) }
        g.setOnClickListener { onActionClick(it) }
        f.setOnClickListener { onScanSkipClick(it) }
        com.microsoft.clarity.On.ViewHelpers.d(d) {
            openIssueReporter()
        }
    }

    private fun onScanSkipClick(view: View) {
        // Makes the view model produce a failed scan without the camera. The button is only
        // revealed under NetworkBuildFlags.c().
        viewModel.mockPacketIdFailureScan()
    }

    private fun openIssueReporter() {
        // Captures the current bitmap of the same view that both camera paths are given, and tags
        // the report as BARCODE.
        openIssueReporter(
            viewGroup = binding.root as ViewGroup,
            issueScreen = PacketScannerFragment::class.simpleName.toString(),
            bitmap = binding.l.bitmap,
            issueType = IssueReporterType.BARCODE
        )
    }

    private fun onActionClick(view: View) {
        // Makes the view model produce a successful scan, which goes through the same handleState
        // path as a real match.
        viewModel.mockPacketIdSuccessScan()
    }

    /* -----------------------------------------------------------
     * 5)  Status popup (Success / Error)
     * ----------------------------------------------------------- */

    private fun showScanGuideDialog() {
        // Touching outside does not close this dialog, so it stays until its close button or back
        // is pressed. The image is loaded after show().
        val dialogBinding = com.microsoft.clarity.rf.ScanGuideDialogBinding.c(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.setView(dialogBinding.root)
        dialog.show()

        Glide.with(requireContext())
            .load(multPcktIdVerifyUri)
            .into(dialogBinding.d_3)


        dialogBinding.b_3.setOnClickListener { onDialogCloseClick(dialog, it) }
    }

    private fun onDialogCloseClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun showScanTipDialog() {
        // scanLocked is set right after showing, so the tip appears at most once for the lifetime
        // of the view model.
        if (!viewModel.scanLocked) {
            val dialogBinding = com.microsoft.clarity.rf.ScanTipDialogBinding.c(layoutInflater)
            val dialog = AlertDialog.Builder(requireContext()).create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(dialogBinding.root)
            dialog.show()
            viewModel.scanLocked = true

            Glide.with(requireContext())
                .load(multPcktIdSuccUri)
                .into(dialogBinding.d_3)

            dialogBinding.b_3.setOnClickListener { onDialogDismissClick(dialog, it) }
        }
    }

    private fun onDialogDismissClick(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }

    private fun showScanSuccessDialog() {
        // otpRequired is set after the first success, so a later success state in the same view
        // model shows no dialog.
        if (!viewModel.otpRequired) {
            val dialogBinding = com.microsoft.clarity.rf.ScanSuccessDialogBinding.c(layoutInflater)
            val dialog = AlertDialog.Builder(requireContext()).create()
            dialog.setView(dialogBinding.root)
            dialog.show()

            viewModel.otpRequired = true

            // The dialog closes itself after 900 ms through a main-looper Handler, with no button
            // needed.
            Handler(Looper.getMainLooper()).postDelayed({
                dismissScanSuccessDialog(dialog)
            }, 900)
        }
    }

    private fun dismissScanSuccessDialog(dialog: AlertDialog) {
        dialog.dismiss()
    }

    private fun onManualEntryClick(view: View) {
        showManualPackageIdDialog(false)
    }

    private fun onInfoClick(view: View) {
        // Leaves the screen by popping the top fragment off the stack.
        EcomBaseFragment.popTopFragment(requireContext())
    }

    private fun onTorchClick(view: View) {
        // Both camera objects are called null-safely, so only the one the active path created
        // reacts. The controller gets h or g and the module gets n or m, and the icon switches
        // between b.b when on and b.a when off.
        if (!torchOn) {
            torchOn = true
            cameraHelper?.h()
            scannerModule?.n()
            binding.c_3.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.microsoft.clarity.qf.b.b
                )
            )
        } else {
            torchOn = false
            cameraHelper?.g()
            scannerModule?.m()
            binding.c_3.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.microsoft.clarity.qf.b.a
                )
            )
        }
    }

}
