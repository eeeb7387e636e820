/*
 * Hosts a barcode scanning screen that starts the camera in onStart through one of two paths,
 * chosen by EcomUtils.isScannerModuleEnabled: a ScannerModule started after the camera permission
 * is granted, or a CameraController started at once. Both paths pass each decoded barcode to
 * onResult, which hands it to EcomScannerViewModel. LiveData observers set up in onViewCreated
 * react to the view model, updating the message text, opening an order or code fragment, or
 * returning a validation result and popping this screen. The integer SCAN_TYPE argument picks the
 * screen texts and buttons, and the optional AWB_TO_VALIDATE argument feeds the view model, manual
 * validation and EventBus handlers. EventBus events are received only between onStart and onStop.
 */
package com.miberel.gandalf.ecom.home.features.common.scan

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.camera.CameraController
import com.microsoft.clarity.cameraview.CameraHelper
import com.microsoft.clarity.cameraview.CameraPreview
import com.microsoft.clarity.clickutils.setOnThrottledClickListener
import com.microsoft.clarity.debug.ScannerFeatures
import com.microsoft.clarity.events.AwbUpdatedEvent
import com.microsoft.clarity.events.ValidationFailedEvent
import com.microsoft.clarity.navigation.EcomFragmentFactory
import com.microsoft.clarity.permissions.PermissionRequest
import com.microsoft.clarity.scanmodels.ScanConfig
import com.microsoft.clarity.scanner.ScannerModule
import com.microsoft.clarity.viewbinding.viewBinding
import com.microsoft.clarity.viewutils.gone
import com.microsoft.clarity.viewutils.show
import com.microsoft.clarity.viewutils.showToast
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.home.R
import com.miberel.gandalf.ecom.home.databinding.FragmentEcomScannerBinding
import com.miberel.gandalf.ecom.home.features.common.validation.OrderValidationFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.ScannerSource
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@AndroidEntryPoint
class EcomScannerFragment : Hilt_EcomScannerFragment(R.layout.fragment_ecom_scanner) {

    val binding by viewBinding(FragmentEcomScannerBinding::bind)
    /**
     * Scoped to this fragment, so the view model and its scan type and AWB outlive view
     * recreation.
     */
    val viewModel: EcomScannerViewModel by viewModels()
    /**
     * Lazy, so a single CameraPreview exists per fragment instance and is moved into each new
     * view's container rather than rebuilt.
     */
    private val cameraView: CameraPreview by lazy { createCameraView() }
    private var scannerModule: ScannerModule? = null
    private var cameraController: CameraController? = null
    /**
     * Collector of the scanner module's flows; it is replaced on every onStart so only one pair of
     * collectors runs at a time.
     */
    private var scanJob: Job? = null
    /**
     * Mirrors the torch icon on captureFAB; toggleTorch reads it to choose the next state.
     */
    private var torchOn = false
    private val mainHandler = Handler(Looper.getMainLooper())


    companion object {
        // Builds the fragment with its arguments; for example newInstance(2, awb) stores SCAN_TYPE
        // 2 and AWB_TO_VALIDATE, while a null awb leaves that key absent.
        fun newInstance(scanType: Int, awb: String? = null) = EcomScannerFragment().apply {
            arguments = Bundle().apply {
                putInt("SCAN_TYPE", scanType)
                awb?.let { putString("AWB_TO_VALIDATE", it) } // Pass AWB if available
            }
        }
    }

     private fun startScanning() {
         binding.previewCameraX.show()
        startCameraX()
    }

    private fun setupViews() {
        if(EcomUtils.isScannerModuleEnabled()) {
            binding.cameraContainer.run {
                // A view can have only one parent, so the preview kept from an earlier view must
                // be detached before addView, or Android throws.
                val existingParent = cameraView.parent
                if(existingParent != null) {
                    (existingParent as? ViewGroup)?.removeView(cameraView)
                }
                addView(cameraView)
            }
        }

        val scanType = requireArguments().getInt("SCAN_TYPE")
        viewModel.scanType = scanType // Set scan type in ViewModel

        // Types other than 1 and 2 leave the layout texts and buttons as inflated.
        when (scanType) {
            1 -> {
                binding.subheadTextView.text = getString(R.string.ecom_scanner_order_subhead)
                binding.queryTextView.text = getString(R.string.ecom_scanner_order_query)
                binding.queryHintView.show()
                binding.needHelpView.gone()
                binding.manualCodeEntryButton.gone()
            }
            2 -> {
                binding.subheadTextView.text = getString(R.string.ecom_scanner_order_subhead)
                binding.queryTextView.text = getString(R.string.ecom_scanner_order_query)
                binding.queryHintView.show()
                binding.needHelpView.gone()
                binding.manualCodeEntryButton.show()

                //Hand the AWB to validate to the view model, if available
                arguments?.getString("AWB_TO_VALIDATE")?.let { viewModel.awb = it }
            }
        }

        if (ScannerFeatures.isDebugMode()) {
            binding.primaryButton.show()
            binding.secondaryButton.show()
        }

        // The help button stays in its layout state unless this flag is on, and openIssueReporter
        // is only reachable through it.
        if (getFeatureFlags(this).isFeatureEnabled("ISSUE_REPORTER_ENABLED")) {
            binding.help.show()
        }
    }

    private fun observeViewModel() {
        viewModel.messageLiveData.observe(viewLifecycleOwner, ::showBoldMessage)
        viewModel.orderIdLiveData.observe(viewLifecycleOwner, ::openOrderFragment)
        viewModel.awbLiveData.observe(viewLifecycleOwner, ::openFragmentForCode)
        viewModel.validatedLiveData.observe(viewLifecycleOwner, ::onOrderValidated)
        // The value is not read; every emission resets and releases the camera helper.
        viewModel.showLoaderLiveData.observe(viewLifecycleOwner, ::releaseCamera)
    }

    private fun openOrderFragment(orderId: Long?) {
        // A null id is ignored; otherwise this fragment is replaced and the order fragment is
        // shown 100 ms later on the main thread.
        orderId?.let { id ->
            EcomBaseFragment.replaceFragment(requireContext(), this)
            val orderFragment = EcomFragmentFactory.createOrderFragment(id, true, true)
            orderFragment?.let {
                mainHandler.postDelayed({ showOrderFragment(it) }, 100L)
            }
        }
    }

    private fun showOrderFragment(fragment: Fragment) {
        EcomBaseFragment.showFragment(requireContext(), fragment)
    }

    private fun openFragmentForCode(code: String?) {
        // Same flow as openOrderFragment, but for a scanned code; a null code or a null factory
        // result opens nothing.
        code?.let { scannedCode ->
            EcomBaseFragment.replaceFragment(requireContext(), this)
            val codeTypeFragment = EcomFragmentFactory.createCodeFragment(scannedCode, true)
            codeTypeFragment?.let {
                mainHandler.postDelayed({ showCodeFragment(it) }, 100L)
            }
        }
    }

    private fun showCodeFragment(fragment: Fragment) {
        EcomBaseFragment.showFragment(requireContext(), fragment)
    }

    private fun onOrderValidated(isOrderValidated: Boolean?) {
        // For example true becomes IS_ORDER_VALIDATED = true under RETURN_KEY_ORDER_VALIDATED
        // before this screen is popped; null does nothing.
        isOrderValidated?.let {
            val result = Bundle().apply { putBoolean("IS_ORDER_VALIDATED", it) }
            setFragmentResult("RETURN_KEY_ORDER_VALIDATED", result)
            EcomBaseFragment.popTopFragment(requireContext())
        }
    }

    private fun releaseCamera(isShowingLoader: Boolean?) {
        CameraHelper.resetState()
        CameraHelper.release(requireContext())
    }


    private fun showBoldMessage(message: String?) {
        message?.let {
            val boldSpannable = SpannableStringBuilder().apply {
                // The whole message is bolded with one span, and SpannedString keeps an immutable
                // copy for the text view.
                append(it, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            binding.queryTextView.text = SpannedString(boldSpannable)
            binding.queryHintView.show()
            binding.needHelpView.show()
        }
    }

    private fun onResult(result: String) {
        viewModel.onBarcodeScanned(result)
    }

    /**
     * Called only from the permission callback, so the module is built only when camera access is
     * granted.
     */
    private fun useScannerModule() {
        // The module is built once per view and reused on later onStart calls. It is bound to the
        // view lifecycle owner that exists when it is created.
        if(scannerModule == null) {
            scannerModule = ScannerModule(
                lifecycleOwner = this@EcomScannerFragment.viewLifecycleOwner,
                context = requireContext(),
                previewView = binding.previewCameraX,
                onImageCaptured = ::captureImage,
                cameraView = cameraView,
                scanConfig = ScanConfig(source = ScannerSource.BARCODE_SCANNER),
                onCameraReady = {
                    onCameraReady()
                }
            )

        }

        // Cancelling first keeps repeated onStart calls from stacking duplicate collectors on the
        // same flows.
        scanJob?.cancel()
        scanJob = lifecycleScope.launch {
            // Each flow gets its own child coroutine because collect suspends until the flow ends,
            // so collecting them one after the other would never reach the error flow.
            launch {
            scannerModule?.scanResults?.collect { scanResult ->
                scanResult?.let {
                    Timber.tag("MiberelCameraManager").i("result barcode----${it.barcode}")
                    Timber.tag("MiberelCameraManager").i("result source----${it.source}")
                    // Results without a barcode are only logged; the view model and analytics see
                    // only non-null barcodes.
                    it.barcode?.let { barcode ->
                        onResult(barcode)
                        Analytics.track("SFX_CAMERA_MANAGER_RESULT", mapOf(
                            "barcode" to it.barcode.toString(),
                            "source" to it.source
                        ))
                    }
                }
            }
            }

            launch {
            scannerModule?.scanErrors?.collect { scanError ->
                Timber.tag("MiberelCameraManager").i("error message----${scanError.message}")
                Timber.tag("MiberelCameraManager").i("error exception----${scanError.exception}")
                Analytics.track("SFX_CAMERA_MANAGER_ERROR", mapOf(
                    "message" to scanError.message,
                    "exception" to scanError.exception
                ))
            }
            }
        }
    }

    private fun onCameraReady() {
        // The callback can arrive after the fragment is detached, when requireActivity would
        // throw, and runOnUiThread makes the click run on the main thread whatever thread the
        // module calls back on.
        if (isAdded) {
            requireActivity().runOnUiThread {
                performCaptureClick()
            }
        }
    }

    private fun performCaptureClick() {
        // The captureFAB listener toggles the torch, so this click flips the torch state and icon.
        binding.captureFAB.performClick()
    }

    fun captureImage(bitmap: Bitmap) {
        // Captured frames are not used on this screen
    }

    private fun setupClickListeners() {
        with(binding) {
            captureFAB.setOnClickListener { toggleTorch(it) }
            // The back button pops the top fragment through the same helper used after validation.
            backButton.setOnClickListener { onHelpClick(it) }
            manualCodeEntryButton.setOnClickListener { openOrderValidation(it) }
            primaryButton.setOnClickListener { onPrimaryClick(it) }
            secondaryButton.setOnClickListener { onSecondaryClick(it) }
            help.setOnThrottledClickListener {
                openIssueReporter()
            }
        }
    }

    private fun toggleTorch(view: View?) {
        if (!torchOn) {
            torchOn = true
            cameraController?.enableTorch()
            // Both calls are null-safe, so the toggle works whichever camera path started the
            // scan.
            scannerModule?.enableTorch()
            binding.captureFAB.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_ecom_torch_on))
        } else {
            torchOn = false
            cameraController?.disableTorch()
            scannerModule?.disableTorch()
            binding.captureFAB.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_ecom_torch_off))

        }
    }

    private fun onHelpClick(view: View) {
        EcomBaseFragment.popTopFragment(requireContext())
    }

    private fun openOrderValidation(view: View?) {
        // Does nothing without an AWB argument; the button that calls it is shown only for scan
        // type 2.
        requireArguments().getString("AWB_TO_VALIDATE")?.let { awb ->
            EcomBaseFragment.replaceFragment(requireContext(), this)
            val orderValidationFragment = OrderValidationFragment.newInstance(awb)
            EcomBaseFragment.showFragment(requireContext(), orderValidationFragment)
        }
    }

    private fun onPrimaryClick(view: View?) {
        viewModel.scanTestBarcode()
    }

    private fun onSecondaryClick(view: View?) {
        viewModel.rescanAwb()
    }

    private fun openIssueReporter() {
        val rootView= binding.root
        val scanType = requireArguments().getInt("SCAN_TYPE")
        val source = EcomScannerFragment::class.simpleName.toString()
        // Scan type 1 reports as SCAN_TO_OPEN_ORDER and 2 as SINGLE_ORDER_VALIDATION; any other
        // type sends a null identifier.
        val reporterType = when (scanType) {
            1 -> "SCAN_TO_OPEN_ORDER"
            2 -> "SINGLE_ORDER_VALIDATION"
            else -> null
        }


        super.openIssueReporter(
            viewGroup = rootView,
            issueScreen = source,
            identifier = reporterType,
            bitmap = binding.previewCameraX.bitmap,
            issueType = IssueReporterType.BARCODE
        )
    }

    @Subscribe
    fun onMessageEvent(event: AwbUpdatedEvent) {
        // Reloads the order for the AWB argument, if any; the toast is shown even when there is no
        // AWB.
        arguments?.getString("AWB_TO_VALIDATE")?.let {
            viewModel.getOrderFromDb(it)
        }
        showToast(getString(R.string.order_pulled_successfully))
    }

    @Subscribe
    fun onMessageEvent(event: ValidationFailedEvent) {
        showToast(getString(R.string.order_can_be_moved_to_trip))
    }

    fun startCameraX() {
        // With the module path this only asks for permission and returns; scanning starts in
        // onCameraPermissionGranted once access is granted.
        if(EcomUtils.isScannerModuleEnabled()) {
            PermissionRequest.Builder(requireActivity(), Manifest.permission.CAMERA) {
                onCameraPermissionGranted()
            }.withRationale(R.string.camera_permission_rational).request()
            return
        } else {
            // Torch state and icon are reset to off before a new controller is created on each
            // start.
            torchOn = false
            binding.captureFAB.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_ecom_torch_off))
            // The cast requires the fragment to be hosted in EcomHomeActivity, otherwise it
            // throws; the controller follows the activity lifecycle, so onStop stops it
            // explicitly.
            cameraController = CameraController(
                lifecycleOwner = requireActivity() as EcomHomeActivity,
                context = requireContext().applicationContext,
                previewView = binding.previewCameraX,
                onScanCompleted = ::onResult,
                onImageCaptured = ::captureImage
            ).also {
                it.startCamera()
            }
        }
    }

    private fun onCameraPermissionGranted() {
        useScannerModule()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the CameraController path consumes this result; with the module path
        // cameraController is null here.
        cameraController?.handlePermissionResult(requestCode)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen restarts the camera and re-registers
        // for events.
        startScanning()
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard avoids EventBus rejecting a second registration of the same subscriber.
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        cameraController?.stopCamera()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupViews stores the scan type and AWB in the view model before the
        // observers start reacting to it.
        setupViews()
        observeViewModel()
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the module makes the next view build a new one bound to that view's lifecycle
        // owner.
        scannerModule = null
        torchOn = false
    }

    private fun createCameraView(): CameraPreview {
       // Needs an attached context, so the lazy cameraView must first be read after onAttach, as
       // setupViews does.
       return CameraPreview(requireContext())
    }


}
