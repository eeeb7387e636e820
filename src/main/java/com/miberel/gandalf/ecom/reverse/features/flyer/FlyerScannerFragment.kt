/*
 * Scans the flyer barcode for the reverse-pickup order named by the AWB_NUMBER argument, checks it
 * with the server and marks the order picked. Once the view exists it loads the order, asks for
 * camera permission and then runs either a ScannerModule or a CameraController, depending on
 * EcomUtils.isScannerModuleEnabled. Both send decoded codes to onResult and then to
 * viewModel.submitBarcode. The observers below turn the view model's LiveData into visible steps:
 * scanned, verified, optional photo capture, picked. The fields torchOn, otp, cameraController,
 * scannerModule and scannerJob carry state between lifecycle callbacks, click listeners and those
 * observers.
 */
package com.miberel.gandalf.ecom.reverse.features.flyer

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.On.d
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.ao.f
import com.microsoft.clarity.ri.F
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.databinding.FragmentPickupScannerBinding
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderViewModel
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.ScannerSource
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.getSimpleClassName
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@AndroidEntryPoint
class FlyerScannerFragment : Hilt_FlyerScannerFragment(com.microsoft.clarity.hg.d.l) {

    /**
     * Stays null when the scanner module path is used. Every use goes through ?., so the lifecycle
     * and click handlers do nothing with it in that mode.
     */
    private var cameraController: com.microsoft.clarity.camera.CameraController? = null

    /**
     * Outlives each controller and module, so a controller rebuilt by startCamera gets the torch
     * state the user last chose.
     */
    private var torchOn: Boolean = false

    /**
     * Holds OTP_ARG once setupView runs; it stays "" if the argument is missing, and verifyOrder
     * passes it to markQcRevOrderPicked.
     */
    private var otp = ""

    /**
     * Bound to one view's lifecycle owner and preview, so onDestroyView clears it for
     * startScannerModule to rebuild.
     */
    private var scannerModule: com.microsoft.clarity.scanner.ScannerModule? = null

    /**
     * Kept so a second startScannerModule call can cancel the earlier collectors before launching
     * new ones.
     */
    private var scannerJob: Job? = null

    /**
     * ViewModelProvider(this) scopes both view models to the fragment, not its view, so their
     * LiveData outlives view recreation.
     */
    val viewModel: FlyerScannerViewModel by lazy {
        ViewModelProvider(this).get(FlyerScannerViewModel::class.java)
    }

    val reverseOrderViewModel: ReverseOrderViewModel by lazy {
        ViewModelProvider(this).get(ReverseOrderViewModel::class.java)
    }

    val binding: FragmentPickupScannerBinding by a(FragmentPickupScannerBinding::bind)

    /**
     * One instance for the fragment's whole life, reused by every new view; that is why setupView
     * detaches it from any old parent first.
     */
    private val overlayView: com.microsoft.clarity.overlay.ScanOverlayView by lazy { com.microsoft.clarity.overlay.ScanOverlayView(requireContext()) }

    private var helpGifUrl: String = "https://cdn.example/rider_app_assets/Package+Details.gif"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Reloads the order from the database only when the returning screen sets NEW_IMAGES_TAKEN
        // to true. A missing key reads as false and changes nothing.
        setFragmentResultListener("RETURN_KEY") { _, bundle ->
            val imagesTaken = bundle.getBoolean("NEW_IMAGES_TAKEN")
            if (imagesTaken) {
                val awb = requireArguments().getString("AWB_NUMBER")
                awb?.let { viewModel.getOrderDataFromDb(it) }
            }
        }

        // One no-op callback is added per attach; it is removed when this fragment is destroyed
        // because it is tied to its lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, (object : OnBackPressedCallback(true) {
            // Consumes the system back press so it does nothing on this screen
            override fun handleOnBackPressed() {
            }
        }))
    }

    /**
     * m() here and p() in onStop are the same pair of calls that onCameraActiveChanged makes for
     * scanCompleted false and true.
     */
    override fun onStart() {
        super.onStart()
        cameraController?.m()
    }

    override fun onStop() {
        super.onStop()
        cameraController?.p()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors in scannerJob run in viewLifecycleOwner.lifecycleScope, so they end with
        // the view; only the module reference needs clearing.
        scannerModule = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView must run before the observers attach, because it starts the order load and the
        // camera request that they react to. ScanStartedEvent is posted each time a view is
        // created.
        setupView()
        observeViewModels()
        setupClickListeners()

        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())
    }

    fun requestCameraPermission() {
        // startCamera runs only from this permission callback; the rescan button repeats the same
        // chain.
        com.microsoft.clarity.vh.RuntimePermissions.a(requireActivity(), "android.permission.CAMERA") {
            startCamera()
        }.h(com.microsoft.clarity.zh.ScannerCameraRationale).g()
    }

    private fun startCamera() {
        if (EcomUtils.isScannerModuleEnabled()) {
            startScannerModule()
        } else {
            // Each call (a new view, Rescan) builds a new controller, which is handed the torch
            // left on before it starts.
            cameraController = com.microsoft.clarity.camera.CameraController(
                requireActivity() as EcomHomeActivity,
                requireContext(),
                binding.preview,
                ::onResult,
                ::captureBitmap
            )
            if (torchOn) cameraController?.h()
            cameraController?.m()
        }
    }

    private fun setupView() {
        if (EcomUtils.isScannerModuleEnabled()) {
            // A ViewGroup refuses to add a child that already has a parent
            // (IllegalStateException), so the shared overlay is removed from the previous view's
            // container first.
            binding.overlayContainer.apply {
                overlayView.also {
                    (it.parent as? ViewGroup)?.removeView(it)
                }.also { addView(it) }
            }
        }
        val awb = requireArguments().getString("AWB_NUMBER")
        awb?.let { viewModel.getOrderDataFromDb(it) }
        requireArguments().getString("OTP_ARG")?.let { otp = it }
        requestCameraPermission()
        // Remote config flag; d() is called on the back button only when it is true.
        if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("ECOM_QC_BACK_BTN_VISIBILITY")) {
            binding.backButton.d()
        }
        Glide.with(requireContext())
            .load(helpGifUrl)
            .into(binding.helpGif)
        if (getFeatureFlags(this).k("ISSUE_REPORTER_ENABLED")) {
            binding.help.d()
        }
    }

    private fun observeViewModels() {
        // A null order is ignored. A loaded order replaces the status and title text.
        viewModel.orderLiveData.observe(viewLifecycleOwner) { order ->
            order?.let {
                displayOrderInfo(it)
                binding.title.text = getString(com.microsoft.clarity.hg.e.Z)
            }
        }
        viewModel.barcodeLiveData.observe(viewLifecycleOwner) { code ->
            if (code != null) {
                // Masks all but the last five characters of the scanned code
                val maskedCode = if (code.length > 5) {
                    // For example, "ABC1234567" (length 10) has indices 0 until 5 replaced by
                    // "xxxxx", giving "xxxxx34567". A code of five or fewer characters is shown as
                    // is.
                    code.replaceRange(0 until code.length - 5, "x".repeat(code.length - 5))
                } else {
                    code
                }
                binding.scannedCode.text = maskedCode
                binding.scannedCode.setTextColor(
                    ContextCompat.getColor(requireContext(), com.microsoft.clarity.hg.a.k)
                )
                binding.statusText.b()
                binding.verifyButton.d()
                binding.scannedCode.d()
                var map = HashMap<String, Any>()
                // The analytics event carries the unmasked code, plus the AWB number when that
                // argument exists.
                map.put("scanned", code)
                requireArguments().getString("AWB_NUMBER")?.let { awb ->
                    map.put("awb", awb)
                }
                com.microsoft.clarity.Mi.DefaultEventAnalytics.a("E_REV_FLYER_SCANNED", map)
            } else {
                // A null barcode clears the scanned state: the verify button gets b(), and the
                // code field gets the string resource instead.
                binding.verifyButton.b()
                binding.statusText.d()
                binding.scannedCode.text = getString(com.microsoft.clarity.hg.e.E)
            }
        }

        // The handlers below are named for the UI part they drive, which is not always the
        // LiveData they observe: accepted, scanCompleted, errorMessage and scanning.
        viewModel.accepted.observe(viewLifecycleOwner, ::onExchangeScanStateChanged)
        viewModel.scanCompleted.observe(viewLifecycleOwner, ::onCameraActiveChanged)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onStatusTextChanged)
        viewModel.scanning.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.forwardOrder.observe(viewLifecycleOwner) {
            it?.let {
                // The forward order screen opens only when OTP_ARG was passed and Ig.ScreenFactory.e returns a
                // non-null result.
                requireArguments().getString("OTP_ARG")?.let { otp ->
                    com.microsoft.clarity.Ig.ScreenFactory.e(it.awbNumber, otp)?.let { sc ->
                        EcomBaseFragment.showFragment(requireContext(), sc)
                    }
                }
            }
        }
        viewModel.loading.observe(viewLifecycleOwner, ::onUploadVisibilityChanged)
        viewModel.photoCaptured.observe(viewLifecycleOwner, ::onRetakeRequested)
        reverseOrderViewModel.sellerOrderLoading.observe(viewLifecycleOwner, ::onProgressVisibilityChanged)
        reverseOrderViewModel.qcStatus.observe(viewLifecycleOwner, ::onSubmitResult)
        reverseOrderViewModel.pickedStatus.observe(viewLifecycleOwner, ::onUploadStateChanged)
        reverseOrderViewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessage)
    }

    /**
     * Disables verify for the duration of the pick request; onSubmitResult re-enables it. The
     * location defaults to LocationHelpers.d() and is replaced by the activity's lastLocation when
     * the host is an EcomHomeActivity. If orderData is null nothing further happens.
     */
    fun verifyOrder() {
        binding.verifyButton.isEnabled = false
        var location = com.microsoft.clarity.Vn.LocationHelpers.d()
        if (requireActivity() is EcomHomeActivity) {
            val activity = requireActivity().unwrapContext() as EcomHomeActivity
            location = activity.lastLocation
        }
        viewModel.orderData?.let {
            if (it.ecomSkuDetailData.isNotEmpty())
                // Its outcome comes back through reverseOrderViewModel.qcStatus to onSubmitResult,
                // and through pickedStatus to onUploadStateChanged.
                reverseOrderViewModel.markQcRevOrderPicked(location, it, otp, viewModel.barcodeLiveData.value.toString())
            else {
                // An order with no SKU details is not submitted: a message is shown and
                // reportEmptySku is called with this fragment's class name.
                f("${getString(com.microsoft.clarity.hg.e.c0)} ${getString(com.microsoft.clarity.hg.e.U)}")
                val fragmentManager = requireActivity().supportFragmentManager
                EcomUtils.reportEmptySku(fragmentManager, getSimpleClassName(this))
            }
        }
    }

    /**
     * Uses only a fixed string resource; nothing from orderData reaches the text.
     */
    private fun displayOrderInfo(orderData: EcomRevOrderData) {
        val statusText =
            SpannableStringBuilder().apply { append(this@FlyerScannerFragment.getString(com.microsoft.clarity.hg.e.X)) }
        binding.statusText.text = SpannedString(statusText)
        binding.statusText.d()
    }

    private fun onResult(result: String) {
        // Both scanning paths end here: the controller through its constructor callback, the
        // module through the result collector.
        viewModel.submitBarcode(result)
    }

    private fun finishFlowAndNotify() {
        // Runs after asynchronous results, so the isAdded check keeps requireActivity from
        // throwing once the fragment is detached.
        if (isAdded) {
            val fragmentManager = requireActivity().supportFragmentManager
            // The parent screen receives REFRESH_LIST under RETURN_REQ_KEY before the stack is
            // cleared.
            setFragmentResult("RETURN_REQ_KEY", bundleOf("REFRESH_LIST" to true))
            val backStackEntryCount = fragmentManager.backStackEntryCount
            // popBackStack is asynchronous, so the count is read once and that many pops are
            // queued. With 3 entries, 3 pops empty the stack.
            for (i in 0 until backStackEntryCount) {
                fragmentManager.popBackStack()
            }
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenOpenedEvent())
        }
    }

    private fun captureBitmap(bitmap: Bitmap) {
        val timeStamp = System.currentTimeMillis()
        // The file name is "/" plus the current millis, placed under "flyer_barcode". The !! below
        // throws NullPointerException if FileHelpers.b returns null.
        val imageFileName = "/$timeStamp"
        val file = com.microsoft.clarity.bo.FileHelpers.b(
            requireContext(),
            "flyer_barcode",
            imageFileName
        )
        viewModel.captureCurrentImage(file!!, bitmap)
    }


    private fun setupClickListeners() = with(binding) {
        backButton.setOnClickListener {
            EcomBaseFragment.popTopFragment(requireContext())
        }

        // Rescan goes through the permission check again, so a new controller is built, or the
        // module's collectors are relaunched, and the status text is reset.
        rescanButton.setOnClickListener {
            com.microsoft.clarity.vh.RuntimePermissions.a(requireActivity(), "android.permission.CAMERA") {
                startCamera()
            }.h(com.microsoft.clarity.zh.ScannerCameraRationale).g()
            rescanButton.b()
            statusText.text = getString(com.microsoft.clarity.hg.e.Z)
            statusText.d()
        }
        verifyButton.setOnClickListener {
            // p() is called on the controller before the server check; the answer arrives through
            // viewModel.accepted and errorMessage.
            cameraController?.p()
            verifyButton.b()
            viewModel.verifyBarcodeFromServer(viewModel.barcodeLiveData.value.toString())
        }

        torchButton.setOnClickListener {
            // Both the controller and the module get the call; whichever is null is skipped.
            // torchOn and the icon flip together.
            if (!torchOn) {
                torchOn = true
                cameraController?.h()
                scannerModule?.n()
                binding.torchButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), com.microsoft.clarity.hg.b.b)
                )
            } else {
                torchOn = false
                cameraController?.g()
                scannerModule?.m()
                binding.torchButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), com.microsoft.clarity.hg.b.a)
                )
            }
        }

        captureContainer.setOnClickListener { captureButton.performClick() }

        // The captured image arrives through captureBitmap, which both the controller and the
        // module received at construction.
        captureButton.setOnClickListener {
            cameraController?.q()
            scannerModule?.D()
        }

        help.d {
            val view: ViewGroup = binding.root as ViewGroup

            // The issue report gets the root view and the preview's current bitmap, tagged as a
            // BARCODE issue.
            openIssueReporter(
                view,
                FlyerScannerFragment::class.simpleName.toString(),
                bitmap = binding.preview.getBitmap(),
                issueType = IssueReporterType.BARCODE
            )
        }
        generateBarcodeButton.setOnClickListener {
            viewModel.generateBarcode()
        }

    }

    /**
     * Shown after an accepted, non-exchange scan when ECOM_QC_FLYER_SCAN_IMAGE_CAPTURE is on. A
     * later photoCaptured true calls onRetakeRequested, and that calls verifyOrder.
     */
    private fun showImageCaptureStep() = with(binding) {
        captureContainer.d()
        captureButton.d()
        verifyButton.b()
        rescanButton.b()
        progressBar.b()
        scannedCode.b()
        title.text = getString(com.microsoft.clarity.hg.e.f0)
        statusText.text = getString(com.microsoft.clarity.hg.e.O)
        statusText.d()
        captureGuide.d()
    }

    companion object Factory {
        /**
         * Every screen step reads these keys through requireArguments, which throws
         * IllegalStateException if the fragment was given no arguments.
         */
        fun newInstance(awbNumber: String, otp: String): FlyerScannerFragment {
            val fragment = FlyerScannerFragment()
            val args = Bundle()
            args.putString("OTP_ARG", otp)
            args.putString("AWB_NUMBER", awbNumber)
            fragment.arguments = args
            return fragment
        }
    }

    private fun onProgressVisibilityChanged(loading: Boolean) {
        if (loading) binding.progressBar.d()
        else binding.progressBar.b()
    }

    /**
     * The verify button is re-enabled on every result. Only success goes on to messages, logging
     * and closing the flow. A second value of true picks resource B; false or null picks A.
     */
    private fun onSubmitResult(result: Pair<Boolean, Boolean?>) {
        val (success, messageResId) = result

        binding.verifyButton.apply {
            isEnabled = true
        }

        if (success) {
            when (messageResId) {
                true -> f(getString(com.microsoft.clarity.hg.e.B))
                else -> f(getString(com.microsoft.clarity.hg.e.A))
            }

            // Location logging checks the unwrapped context, while the flow event below checks
            // requireActivity directly, so a wrapped host gets only the first.
            if (requireContext().unwrapContext() is EcomHomeActivity) {
                val activity = requireContext().unwrapContext() as EcomHomeActivity
                activity.logLocationInfo(
                    activity.lastLocation,
                    "Picked",
                    viewModel.orderData?.awbNumber.toString()
                )
            }

            if (requireActivity() is EcomHomeActivity) {
                val activity = requireActivity() as EcomHomeActivity
                val flowData = activity.flowEventData
                // Seconds since the flow started, rounded down. For example, a startTime 90 500 ms
                // ago gives 90.
                val elapsedTime =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - flowData.startTime)

                val map = hashMapOf<String, Any>(
                    "flow" to flowData.flowType,
                    "time" to elapsedTime,
                    "awb" to flowData.awbNumber,
                    "steps" to flowData.steps.toString(),
                    "seller_name" to flowData.sellerName,
                    "seller_address" to flowData.sellerAddress
                )
                F("ECOM_FLOW_EVENT", map)
            }

            finishFlowAndNotify()
        }
    }

    private fun onRetakeRequested(stage: Boolean?) {
        // Only true proceeds; null and false are ignored, so photo capture leads straight to the
        // pick request.
        if (stage == true) {
            verifyOrder()
        }
    }

    /**
     * Enqueues the media upload only while attached; a null context skips it.
     */
    private fun onUploadStateChanged(uploaded: Boolean) = context?.let {
        if (uploaded) MediaUploadWorker.enqueueWithOptions(it, true)
    }

    private fun onExchangeScanStateChanged(accepted: Boolean?) = accepted?.let {
        if (it) {
            // An exchange order goes through findForwardExchangeOrder instead, and the
            // forwardOrder observer then opens the forward screen.
            if (viewModel.orderData?.isExchangeOrder == true) {
                viewModel.findForwardExchangeOrder(viewModel.orderData!!.awbNumber)
            } else {
                binding.scannedCode.setTextColor(
                    ContextCompat.getColor(requireContext(), com.microsoft.clarity.hg.a.c)
                )
                binding.statusText.b()
                binding.scannedCode.d()

                if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("ECOM_QC_FLYER_SCAN_IMAGE_CAPTURE")) {
                    showImageCaptureStep()
                } else verifyOrder()
            }
        } else {
            // A rejected scan hides the capture controls and verify and calls d() on rescan; the
            // code text gets a different color.
            binding.rescanButton.apply { d() }
            binding.scannedCode.setTextColor(
                ContextCompat.getColor(requireContext(), com.microsoft.clarity.hg.a.h)
            )
            binding.statusText.text = getString(com.microsoft.clarity.hg.e.J)
            binding.statusText.d()
            binding.scannedCode.d()
            binding.captureButton.b()
            binding.captureContainer.b()
            binding.verifyButton.b()
        }
    }


    private fun onErrorMessage(errorMessage: String?) {
        errorMessage?.let {
            val statusText = SpannableStringBuilder().apply { append(it) }
            binding.statusText.text = SpannedString(statusText)
            binding.captureButton.b()
            binding.captureContainer.b()
            binding.rescanButton.d()

            // The match is case-sensitive: "Duplicate barcode" or "invalid code" leave verify and
            // the text color unchanged. Every error still replaces the status text and hides
            // capture.
            if (it.contains("duplicate", ignoreCase = false) || it.contains(
                    "Invalid",
                    ignoreCase = false
                )
            ) {
                binding.verifyButton.b()
                binding.scannedCode.setTextColor(
                    ContextCompat.getColor(requireContext(), com.microsoft.clarity.hg.a.h)
                )
            }
        }
    }


    /**
     * scanCompleted true calls p() and offers rescan; false calls m() and hides rescan. Null is
     * ignored.
     */
    private fun onCameraActiveChanged(isCameraActive: Boolean?) = isCameraActive?.let {
        if (it) {
            cameraController?.p()
            binding.rescanButton.d()
        } else {
            cameraController?.m()
            binding.rescanButton.b()
        }
    }

    /**
     * Shows viewModel.errorMessage as plain status text, without the button changes that
     * onErrorMessage makes for reverseOrderViewModel errors.
     */
    private fun onStatusTextChanged(statusText: String?) = statusText?.let {
        val text = SpannableStringBuilder().apply { append(it) }
        binding.statusText.text = SpannedString(text)
    }

    private fun onUploadVisibilityChanged(visible: Boolean) {
        // This and onProgressVisibilityChanged drive the same progressBar from two view models, so
        // the latest update from either wins.
        if (visible) binding.progressBar.d()
        else binding.progressBar.b()
    }

    private fun onLoadingChanged(loading: Boolean?) = loading?.let {
        // Verify is disabled while a scan request is in flight; null leaves it as it is.
        binding.verifyButton.isEnabled = !it
    }

    private fun startScannerModule() {
        // The module is built once per view; later calls only restart the collection.
        if (scannerModule == null) {
            scannerModule = com.microsoft.clarity.scanner.ScannerModule(
                viewLifecycleOwner,
                requireContext(),
                binding.preview,
                ::captureBitmap,
                overlayView,
                com.microsoft.clarity.camera.CameraRequest(ScannerSource.BARCODE_SCANNER),
                { showScannerCaptureRequest() }
            )
        }
        // Results from t() and errors from v() are collected side by side.
        scannerJob?.cancel()
        scannerJob = viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Results whose a() is null are logged but not submitted and not reported.
                scannerModule?.t()?.collect { itResult ->
                    itResult?.let {
                        Timber.tag("MiberelCameraManager").i("result barcode----${it.a()}")
                        Timber.tag("MiberelCameraManager").i("result source----${it.b()}")
                        it.a()?.let { barcode ->
                            onResult(barcode)
                            F(
                                "SFX_CAMERA_MANAGER_RESULT",
                                mapOf("barcode" to it.a().toString(), "source" to it.b())
                            )
                        }
                    }
                }
            }
            launch {
                // Errors are only logged and sent to analytics; the UI is not changed.
                scannerModule?.v()?.collect { error ->
                    Timber.tag("MiberelCameraManager").i("error message----${error.b()}")
                    Timber.tag("MiberelCameraManager").i("error exception----${error.a()}")
                    F("SFX_CAMERA_MANAGER_ERROR", mapOf("message" to error.b(), "exception" to error.a()))
                }
            }
        }
    }

    private fun showScannerCaptureRequest() {
        // The module may call this off the main thread, so the click is posted to the UI thread.
        // The click runs the torch listener, which flips torchOn and the icon.
        if (isAdded) {
            requireActivity().runOnUiThread {
                binding.torchButton.performClick()
            }
        }
    }

}
