/*
 * Runs a camera screen that takes QC photos for the AWB, SKU and QC id passed in its arguments. On
 * each start it asks for the camera permission and, once it is granted, builds either a
 * ScannerModule or a CameraController, depending on EcomUtils.isScannerModuleEnabled; both are
 * given captureBitmap as the callback for captured bitmaps. Captured files go to QcPhotoViewModel,
 * whose photoPathUpdate, dataUpdated and loading LiveData drive the photo list, the
 * count-dependent hint and buttons, back navigation and the progress view. isFlashOn is kept
 * across camera starts, and every list update republishes a RETURN_KEY fragment result.
 */
package com.miberel.gandalf.ecom.reverse.features.qc.photo

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaActionSound
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.On.d
import com.microsoft.clarity.ao.a
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.ao.f
import com.microsoft.clarity.camera.CameraController
import com.microsoft.clarity.scanner.ScannerModule
import com.microsoft.clarity.vh.RuntimePermissions
import com.microsoft.clarity.zh.QcPhotoCameraRationale
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.databinding.FragmentTakeQcPhotoBinding
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isNotNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects through the generated Hilt_QcPhotoFragment base, so the host activity must itself
 * be a Hilt entry point.
 */
@AndroidEntryPoint
class QcPhotoFragment : Hilt_QcPhotoFragment(com.microsoft.clarity.hg.d.r) {

    val binding: FragmentTakeQcPhotoBinding by a(FragmentTakeQcPhotoBinding::bind)
    val viewModel: QcPhotoViewModel by viewModels()
    /**
     * The adapter's callback passes a string to onCodeDetected, which asks the view model to
     * remove the photo with that path.
     */
    private val awbListAdapter = com.microsoft.clarity.tk.CapturedPhotosAdapter {
        onCodeDetected(it)
    }
    companion object {
        /**
         * The same three keys are read back in logStartEvent, setupViews, onSubmitClicked and
         * logEndEvent. A fragment created without these arguments fails in requireArguments.
         */
        fun newInstance(awbNumber: String, skuId: Long, qcId: Int): QcPhotoFragment {
            val fragment = QcPhotoFragment()
            val bundle = Bundle()
            bundle.putString("AWB_NUMBER", awbNumber)
            bundle.putLong("SKU_ID", skuId)
            bundle.putInt("QC_ID", qcId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * initCamera creates only one of these two per call, and every use is null-safe, so calls to
     * the unused one do nothing.
     */
    private var cameraController: CameraController? = null
    private var scannerModule: ScannerModule? = null
    /**
     * Runs in the fragment's lifecycleScope, not the view's, so useScannerModule cancels it before
     * launching a replacement.
     */
    private var scannerErrorJob: Job? = null
    /**
     * Created on first use in playShutterSound and released only in onDestroy, so it outlives
     * individual views.
     */
    private var shutterSound: MediaActionSound? = null
    private var isFlashOn = false


    override fun onStart() {
        super.onStart()
        // initCamera is reached only through this granted callback, and it runs again on every
        // start that gets the permission.
        RuntimePermissions.a(
            requireActivity(),
            android.Manifest.permission.CAMERA
        ) { onCameraPermissionGranted() }
            .h(QcPhotoCameraRationale.a)
            .g()
        logStartEvent()
    }

    private fun logStartEvent() {
        val params = HashMap<String, String>().apply {
            // When the argument is missing, the awb key is left out and the event is logged with
            // an empty map.
            requireArguments().getString("AWB_NUMBER")?.let {
                put("awb", it)
            }
        }
        analytics.Analytics.logEvent("E_QC_PHOTO_START", params)
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so each visible session logs one start event and one end event.
        cameraController?.p()
        logEndEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference makes the next view build a fresh ScannerModule bound to its own
        // viewLifecycleOwner and preview.
        scannerModule = null
    }

    override fun onDestroy() {
        super.onDestroy()
        shutterSound?.release()
        shutterSound = null
    }

    private fun onCameraPermissionGranted() {
        initCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are removed with the view and re-added for
        // each new one.
        observeViewModel()
        bindClickListeners()
        setupViews()
    }

    private fun bindClickListeners() {
        binding.capture.d {
            onCaptureAction()
        }

        binding.flash.setOnClickListener {
            onFlashToggle(it)
        }

        binding.back.setOnClickListener {
            onBackClicked(it)
        }

        binding.submit.setOnClickListener {
            onSubmitClicked(it)
        }

        binding.help.d {
            onHelpClicked()
        }
    }

    private fun onCaptureAction() {
        // Capture goes to whichever camera object exists. captureBitmap also calls
        // playShutterSound once a file is created.
        cameraController?.q()
        scannerModule?.D()
        playShutterSound()
    }

    private fun onFlashToggle(view: View) {
        // The flag flips even when neither camera object exists yet, and initCamera later reads
        // it. Both objects receive the same call, and the icon switches between two drawables.
        if (!isFlashOn) {
            isFlashOn = true
            cameraController?.h()
            scannerModule?.n()
            binding.flash.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), com.microsoft.clarity.hg.b.b)
            )

        } else {
            isFlashOn = false
            cameraController?.g()
            scannerModule?.m()
            binding.flash.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), com.microsoft.clarity.hg.b.a)
            )
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        // Submit proceeds only if AWB_NUMBER is present. A missing SKU_ID or QC_ID reads as 0 from
        // the Bundle. A later true value on dataUpdated navigates back through
        // onNavigateBackRequested.
        requireArguments().getString("AWB_NUMBER")?.let { awbNumber ->
            requireArguments().getLong("SKU_ID").let { skuId ->
                requireArguments().getInt("QC_ID").let { qcId ->
                    viewModel.updateData(viewModel.photoPaths, awbNumber, skuId, qcId)
                }
            }
        }
    }

    private fun onHelpClicked() {
        // The current preview frame is taken as a bitmap and attached to the camera issue report.
        openIssueReporter(
            binding.root,
            QcPhotoFragment::class.simpleName.toString(),
            bitmap = binding.cameraPreview.getBitmap(),
            issueType = IssueReporterType.CAMERA
        )
    }

    private fun setupViews() {
        binding.photoList.apply {
            adapter = awbListAdapter
            layoutManager = LinearLayoutManager(requireContext(),
                LinearLayoutManager.HORIZONTAL, false)
        }

        // Same hint as the zero-photo case in updateCountUi, shown before any stored images
        // arrive.
        binding.hint.text = buildSpannedString { append(getString(com.microsoft.clarity.hg.e.e0)) }

        requireArguments().getString("AWB_NUMBER")?.let { awbNumber ->
            requireArguments().getLong("SKU_ID").let { skuId ->
                requireArguments().getInt("QC_ID").let { qcId ->
                    viewModel.getStoredImages(awbNumber, skuId, qcId)
                }
            }
        }

        if (getFeatureFlags().isEnabled("ISSUE_REPORTER_ENABLED")) {
            binding.help.d()
        }
    }

    private fun updateCountUi() {
        // The photo count chooses the hint. For example, 3 photos selects e.L. Counts 0 to 4 also
        // call back.b(), and counts 5 to 7 skip that call. A count of 8 or more only calls
        // a(false) on capture and captureFrame and leaves the previous hint text in place.
        when (viewModel.photoPaths.size) {
            0 -> {
                binding.hint.text = buildSpannedString { append(getString(com.microsoft.clarity.hg.e.e0)) }
                binding.back.b()
                binding.capture.d()
                binding.captureFrame.d()
            }
            1 -> {
                binding.hint.text = buildSpannedString { append(getString(com.microsoft.clarity.hg.e.d0)) }
                binding.back.b()
                binding.capture.d()
                binding.captureFrame.d()
            }
            2 -> {
                binding.hint.text = buildSpannedString { append(getString(com.microsoft.clarity.hg.e.d)) }
                binding.back.b()
                binding.capture.d()
                binding.captureFrame.d()
            }
            3 -> {
                binding.hint.text = buildSpannedString { append(getString(com.microsoft.clarity.hg.e.L)) }
                binding.back.b()
                binding.capture.d()
                binding.captureFrame.d()
            }
            4 -> {
                binding.hint.text = buildSpannedString { append(getString(com.microsoft.clarity.hg.e.o)) }
                binding.back.b()
                binding.capture.d()
                binding.captureFrame.d()
            }
            in 5..7 -> {
                binding.hint.text = buildSpannedString { append(getString(com.microsoft.clarity.hg.e.r)) }
                binding.capture.d()
                binding.captureFrame.d()
            }
            else -> {
                binding.capture.a(false)
                binding.captureFrame.a(false)
            }
        }

        // The result is re-sent on every update, so the listener always sees the latest state. For
        // example, removing the only photo sends NEW_IMAGES_TAKEN as false.
        if (viewModel.photoPaths.size > 0) {
            binding.submit.d()
            setFragmentResult("RETURN_KEY",bundleOf("NEW_IMAGES_TAKEN" to true))
        } else {
            binding.submit.b()
            setFragmentResult("RETURN_KEY",bundleOf("NEW_IMAGES_TAKEN" to false))
        }
    }

    private fun observeViewModel() {
        viewModel.photoPathUpdate.observe(viewLifecycleOwner, ::onImageListUpdated)

        viewModel.dataUpdated.observe(viewLifecycleOwner, ::onNavigateBackRequested)

        viewModel.loading.observe(viewLifecycleOwner, ::setProgressVisible)
    }

    private fun onImageListUpdated(list: String?) {
        // A null value skips the adapter but still refreshes the count-dependent UI.
        list?.let {
            awbListAdapter.d(it)
            binding.photoList.smoothScrollToPosition(0)
        }
        updateCountUi()
    }

    private fun onNavigateBackRequested(updated: Boolean?) {
        // Null and false are ignored, and only true triggers back navigation.
        if (updated == true) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setProgressVisible(isLoading: Boolean) {
        if (isLoading) {
            binding.progress.d()
        } else {
            binding.progress.b()
        }
    }

    private fun initCamera() {
        if (EcomUtils.isScannerModuleEnabled()) {
            useScannerModule()
        } else {
            // Throws ClassCastException if the host activity is not an EcomHomeActivity. Each start
            // builds a new controller, which is handed the flash left on before it starts.
            cameraController = CameraController(
                requireActivity() as EcomHomeActivity,
                requireContext(),
                binding.cameraPreview,
                ::onResult,
                ::captureBitmap
            ).apply { if (isFlashOn) h(); m() }
        }
    }

    private fun playShutterSound() {
        val audio = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Silent and vibrate modes stay quiet. The sound object is created once and then reused.
        if (audio.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            (shutterSound ?: MediaActionSound().also { shutterSound = it })
                .play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    private fun captureBitmap(bitmap: Bitmap) {
        // The file name is the current time in milliseconds with a leading slash, placed under
        // sku_pics.
        val uniqueName = "/${System.currentTimeMillis()}"
        val file = com.microsoft.clarity.bo.FileHelpers.b(
            requireContext(), "sku_pics", uniqueName
        )
        // If FileHelpers.b returns null, the bitmap is not stored, and the string e.c0 is passed
        // to f instead.
        if (file.isNotNull()) {
            viewModel.captureCurrentImage(file!!, bitmap)
            playShutterSound()
        } else {
            f(getString(com.microsoft.clarity.hg.e.c0))
        }
    }

    private fun useScannerModule() {

        // Created once per view, so later starts reuse the same scanner.
        if (scannerModule == null) {
            scannerModule = ScannerModule(
                viewLifecycleOwner,
                requireContext(),
                binding.cameraPreview,
                ::captureBitmap,
                null,
                null,
                { onScannerReady() },
            )
        }

        // Cancelling first keeps a single collector per start. Each error logs error.b() under
        // message and error.a() under exception to Timber and analytics.
        scannerErrorJob?.cancel()
        scannerErrorJob = lifecycleScope.launch {
            scannerModule?.v()?.collectLatest { error ->
                Timber.tag("MiberelCameraManager").i("error message----${error.b()}")
                Timber.tag("MiberelCameraManager").i("error exception----${error.a()}")
                analytics.Analytics.logEvent(
                    "SFX_CAMERA_MANAGER_ERROR",
                    mapOf("message" to error.b(), "exception" to error.a())
                )
            }
        }
    }

    // Once the scanner is ready, the flash button is clicked on the UI thread.
    private fun onScannerReady() {
        // isAdded stops a late readiness callback from reaching requireActivity after the fragment
        // has been detached, which would throw.
        if (isAdded) {
            requireActivity().runOnUiThread {
                performFlashClick()
            }
        }
    }

    private fun performFlashClick() {
        // performClick runs the flash listener, so onFlashToggle flips isFlashOn and updates the
        // camera objects and the icon.
        binding.flash.performClick()
    }
    private fun onCodeDetected(code: String) {
        viewModel.removePhoto(code)
    }

    // Scan results are not used on this screen.
    private fun onResult(result: String) {

    }

    /**
     * Called from onStop. It builds the same params as logStartEvent, so start and end events
     * carry the same awb.
     */
    fun logEndEvent() {
        val params = HashMap<String, String>().apply {
            requireArguments().getString("AWB_NUMBER")?.let {
                put("awb", it)
            }
        }
        analytics.Analytics.logEvent("E_QC_PHOTO_END", params)
    }
}
