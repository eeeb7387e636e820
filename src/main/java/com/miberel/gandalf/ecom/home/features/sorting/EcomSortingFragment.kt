/*
 * Runs a barcode scan-to-sort screen: each scanned code goes to
 * EcomSortingViewModel.processBarcode, and the view model's LiveData drives the status icon, texts
 * and undo button. EcomUtils.isScannerModuleEnabled picks one of two camera paths, a ScannerModule
 * whose result and error flows are collected here or a CameraController that calls onResult
 * directly. onViewCreated wires views, listeners and observers. Each onStart asks for the camera
 * permission before starting the camera, onStop calls into the CameraController, and onDestroyView
 * drops the ScannerModule. The torchOn flag is shared by both paths and flipped only through the
 * torch button.
 */
package com.miberel.gandalf.ecom.home.features.sorting

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.camera.CameraController
import com.microsoft.clarity.scanner.ScannerModule
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.home.R
import com.miberel.gandalf.ecom.home.databinding.FragmentEcomSortingBinding
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.ScannerSource
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class EcomSortingFragment : Hilt_EcomSortingFragment(R.layout.fragment_ecom_sorting) {
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
     * recreation.
     */
    val viewModel: EcomSortingViewModel by lazy {
        createViewModel()
    }
    val binding by com.microsoft.clarity.Mn.a.a(this, FragmentEcomSortingBinding::bind)
    /**
     * The lazy overlay outlives each view, so the same instance is reused when the view is
     * rebuilt.
     */
    private val cameraView by lazy {
        createCameraView()
    }
    private var cameraManager: CameraController? = null
    /**
     * Tracks which icon the torch button shows; reset whenever the camera path restarts or the
     * view goes away.
     */
    private var torchOn: Boolean = false
    private var scannerModule: ScannerModule? = null

    private fun createViewModel(): EcomSortingViewModel {
        return ViewModelProvider(this)[EcomSortingViewModel::class.java]
    }

    private fun createCameraView() = com.microsoft.clarity.overlay.ScanOverlayView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        observeViewModel()
    }

    private fun setupViews() {
        if (EcomUtils.isScannerModuleEnabled()) {
            binding.container.apply {
                // The reused overlay may still sit in the previous view's container, and adding a
                // view that already has a parent throws, so it is detached first.
                cameraView.parent?.let {
                    (it as? ViewGroup)?.removeView(cameraView)
                }
                addView(cameraView)
            }
        }
        viewModel.fetchLatestInProgressOrders()
        // The help view gets VisibilityUtils.d only when this feature flag is on; its click
        // handler is wired either way.
        if (getFeatureFlags().isEnabled("ISSUE_REPORTER_ENABLED")) VisibilityUtils.d(binding.help)
    }

    private fun setupClickListeners() = with(binding) {
        scanButton.setOnClickListener(::showInfo)
        undoButton.setOnClickListener(::onUndoClicked)
        scanFab.setOnClickListener(::onScanClicked)
        sortButton.setOnClickListener(::showSortDialog)
        torchButton.setOnClickListener(::onTorchToggleClicked)
        com.microsoft.clarity.On.ViewHelpers.d(help, ::showHelp)
    }

    private fun showHelp() {
        // Attaches the preview's current bitmap to the report.
        openIssueReporter(
            binding.root, EcomSortingFragment::class.simpleName.toString(),
            issueType = IssueReporterType.BARCODE, bitmap = binding.preview.bitmap
        )
    }

    /**
     * The scan button's click pops the top fragment, and onScanClicked and onTriggerAutoClick
     * route through that same click.
     */
    private fun showInfo(view: View) {
        EcomBaseFragment.popTopFragment(requireContext())
    }

    private fun onUndoClicked(view: View) {
        binding.apply {
            analytics.Analytics.logEvent("E_SCAN_TO_SORT_UNDO")
            viewModel.undoLastScannedAwb()
            // After an undo the undo button gets VisibilityUtils.b, the same call made in the
            // empty-scanner state.
            VisibilityUtils.b(undoButton)
        }
    }

    private fun onScanClicked(view: View) {
        binding.scanButton.performClick()
    }

    private fun showSortDialog(view: View) {
        val dialog = com.microsoft.clarity.cg.SortingResetDialog(requireActivity()) {
            onSortDialogResult(it)
        }
        dialog.show()
    }

    private fun onSortDialogResult(didSorting: Boolean) {
        // A true result leads to resetAllData; once resetDone emits true, onTriggerAutoClick
        // clicks the scan button, which pops this fragment.
        if (didSorting) viewModel.resetAllData()
    }

    private fun observeViewModel() {
        // Observers use viewLifecycleOwner so they detach with the view, and each handler ignores
        // null values.
        viewModel.awbStatus.observe(viewLifecycleOwner, ::handleScanningState)
        viewModel.loadingState.observe(viewLifecycleOwner, ::showScanIndicator)
        viewModel.scanCountText.observe(viewLifecycleOwner, ::showTitle)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::showSubtitle)
        viewModel.infoText.observe(viewLifecycleOwner, ::showMessage)
        viewModel.resetDone.observe(viewLifecycleOwner, ::onTriggerAutoClick)
    }

    private fun handleScanningState(isLoading: Boolean?) {
        isLoading ?: return
        with(binding) {
            // True shows the success icon and scanned text and applies VisibilityUtils.d to the
            // undo button; false shows the empty-scanner state and applies VisibilityUtils.b.
            if (isLoading) {
                statusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_success))
                CommonUtils.d()
                CommonUtils.E(requireActivity())
                statusText.setText(getString(R.string.c_scanned))
                VisibilityUtils.d(undoButton)
            } else {
                statusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.empty_scanner))
                statusText.setText(getString(R.string.c_empty_scanner))
                VisibilityUtils.b(undoButton)
            }
        }
    }

    private fun showScanIndicator(isLoading: Boolean?) {
        isLoading ?: return
        // Any non-null value, true or false, sets the in-progress icon.
        binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.scanner_in_progress))
    }

    private fun showTitle(text: SpannedString?) {
        text ?: return
        binding.titleText.apply {
            setText(text)
            com.microsoft.clarity.ao.VisibilityUtils.d(this)
        }
    }

    private fun showSubtitle(text: String?) {
        text ?: return
        binding.subtitleText.apply {
            setText(text)
            com.microsoft.clarity.ao.VisibilityUtils.d(this)
        }
    }

    private fun showMessage(text: SpannedString?) {
        text ?: return
        binding.messageText.apply {
            setText(text)
            com.microsoft.clarity.ao.VisibilityUtils.d(this)
        }
    }

    private fun onTriggerAutoClick(isSortingDone: Boolean?) {
        // Null and false are both ignored.
        if (isSortingDone == true) {
            binding.scanButton.performClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // startCamera runs from the callback given to this CAMERA permission request, which is
        // made on every onStart.
        com.microsoft.clarity.vh.RuntimePermissions.a(requireActivity(), Manifest.permission.CAMERA) {
            startCamera()
        }.h(com.microsoft.clarity.zh.ScannerCameraRationale.a).g()
    }

    private fun startCamera() {
        if (EcomUtils.isScannerModuleEnabled()) {
            setupScannerModule()
        } else {
            // A new CameraController is built on each start, so torchOn and its icon are reset to
            // match.
            torchOn = false
            binding.torchButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.flash_off))
            CameraController(
                requireActivity() as EcomHomeActivity,
                requireContext(),
                binding.preview,
                ::onResult,
                ::captureBitmap
            ).also { cameraManager = it }.m()
        }
    }

    private fun setupScannerModule() {
        // The scanner module is built once per view and reused on later onStart calls, so only the
        // first call after the view is created binds it to the preview and the camera view and
        // starts collecting its results and errors.
        if (scannerModule != null) return
        scannerModule = ScannerModule(
            viewLifecycleOwner,
            requireContext(),
            binding.preview,
            ::captureBitmap,
            cameraView,
            com.microsoft.clarity.camera.CameraRequest(ScannerSource.BARCODE_SCANNER),
            ::onCaptureRequested
        )
        //For barcode and error collection
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result, or one whose a() is null, is skipped entirely, so neither onResult
            // nor the analytics event fires for it.
            scannerModule?.t()?.collectLatest { result ->
                if (result != null) {
                    Timber.tag("MiberelCameraManager").i("result barcode----" + result.a())
                    Timber.tag("MiberelCameraManager").i("result source----" + result.b())
                    result.a()?.let {
                        onResult(it)
                        // Logs the same a() value that was passed to onResult under the barcode
                        // key, with b() as the source.
                        analytics.Analytics.logEvent(
                            "SFX_CAMERA_MANAGER_RESULT",
                            mapOf(
                                "barcode" to result.a().toString(),
                                "source" to result.b()
                            )
                        )
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Errors are only logged and sent to analytics; the screen's state is not changed.
            scannerModule?.v()?.collectLatest { error ->
                Timber.tag("MiberelCameraManager").i("error message----" + error.b())
                Timber.tag("MiberelCameraManager").i("error exception----" + error.a())
                analytics.Analytics.logEvent(
                    "SFX_CAMERA_MANAGER_ERROR",
                    mapOf(
                        "message" to error.b(),
                        "exception" to error.a()
                    )
                )
            }
        }
    }

    private fun onCaptureRequested() {
        // Checking isAdded keeps requireActivity from throwing if the fragment is detached; the
        // torch click is posted to the UI thread.
        if (isAdded) {
            requireActivity().runOnUiThread {
                clickTorchButton()
            }
        }
    }

    private fun clickTorchButton() {
        // Going through the button's click keeps torchOn, the camera call and the icon in step.
        binding.torchButton.performClick()
    }

    override fun onStop() {
        super.onStop()
        // Only the CameraController path gets a call here; the ScannerModule was bound to
        // viewLifecycleOwner.
        cameraManager?.p()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the module lets the next view build a fresh one bound to its own lifecycle
        // owner and preview.
        scannerModule = null
        torchOn = false
    }

    // ── Camera Callbacks ─────────────────────────────────────────────────────────
    private fun onResult(barcode: String) {
        viewModel.processBarcode(barcode)
    }

    private fun captureBitmap(bitmap: Bitmap) {
        // Captured bitmaps are not used on this screen
    }

    private fun onTorchToggleClicked(view: View) {
        // Null-safe calls let one toggle serve whichever camera object exists. For example,
        // torchOn false leads to h() on the controller, n() on the module, and the flash_on icon.
        if (!torchOn) {
            torchOn = true
            cameraManager?.h()
            scannerModule?.n()
            binding.torchButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.flash_on))
        } else {
            torchOn = false
            cameraManager?.g()
            scannerModule?.m()
            binding.torchButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.flash_off))
        }
    }

    companion object {
        fun newInstance(): EcomSortingFragment {
            // No arguments are passed, so the fragment needs no saved state to be rebuilt.
            return EcomSortingFragment()
        }
    }
}
