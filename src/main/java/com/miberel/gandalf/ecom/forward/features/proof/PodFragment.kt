/*
 * Runs a photo-capture screen for proof of delivery of one order: it asks for camera permission on
 * every start, then drives either a ScannerModule or a CameraController, depending on a utility
 * flag. Each captured bitmap is written to a new file under "sku_pics" and handed to PodViewModel.
 * The view model reports back through three LiveData streams that feed the thumbnail strip, the
 * buttons and the progress state. When marking the order delivered succeeds, it queues media
 * uploads, logs a flow analytics event from the host activity's flow data, and pops back either
 * one screen or the whole back stack.
 */
package com.miberel.gandalf.ecom.forward.features.proof

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaActionSound
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.On.d
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.ao.f
import com.microsoft.clarity.camera.CameraController
import com.microsoft.clarity.scanner.ScannerModule
import com.microsoft.clarity.rf.FragmentPodPhotoBinding
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Must be hosted inside an EcomHomeActivity: several methods cast the unwrapped context to it
 * without a check.
 */
class PodFragment : Hilt_PodFragment(com.microsoft.clarity.qf.d.t) {
    private val binding by a(FragmentPodPhotoBinding::bind)
    private val viewModel: PodViewModel by viewModels()
    /**
     * The adapter's callback passes the tapped photo's key straight to the view model for removal.
     */
    private val adapter = com.microsoft.clarity.tk.CapturedPhotosAdapter { awb -> onAwbSelected(awb) }
    private var cameraController: CameraController? = null
    /**
     * Kept on the fragment rather than on a controller, so a controller rebuilt by a later onStart
     * can have the flash state re-applied.
     */
    private var flashOn = false
    private var scannerModule: ScannerModule? = null
    /**
     * Holds the current error collector so that a repeated startScanner call cancels it before
     * launching another.
     */
    private var scannerErrorJob: Job? = null
    /**
     * Created lazily on the first audible shutter and released in onDestroy.
     */
    private var shutterSound: MediaActionSound? = null

    companion object {
        /**
         * A null popBackToSummary is stored as a null value; navigateBackToSummary reads it with
         * getBoolean, which yields false, so the whole back stack is popped.
         */
        fun newInstance(
            awbNumber: String,
            popBackToSummary: Boolean?,
        ) =
            PodFragment().apply {
                arguments =
                    bundleOf(
                        "AWB_NUMBER_ARG" to awbNumber,
                        "POP_BACK_TO_SUMMARY" to popBackToSummary,
                    )
            }
    }


    private fun setProgressVisible(visible: Boolean) {
        // Only the LiveData observer drives this, so the state always matches the view model's
        // loading value.
        if (visible) {
            binding.j.d()
        } else {
            binding.j.b()
        }
    }

    override fun onStart() {
        super.onStart()
        // The request is repeated on every start; once granted, the callback runs initCamera, so
        // the camera path is rebuilt each time the screen returns to the foreground.
        com.microsoft.clarity.vh.RuntimePermissions.a(
            requireActivity(),
            Manifest.permission.CAMERA,
            ::onCameraPermissionGranted,
        )
            .h(com.microsoft.clarity.zh.ProofPhotoCameraRationale.a)
            .g()
    }

    override fun onStop() {
        super.onStop()
        // Only the controller path gets this call; the scanner module was given viewLifecycleOwner
        // when it was built.
        cameraController?.p()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the module here makes startScanner build a fresh one against the next view's
        // cameraPreview instead of reusing one bound to a destroyed view.
        scannerModule = null
    }

    override fun onDestroy() {
        super.onDestroy()
        shutterSound?.release()
        shutterSound = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        observeViewModel()
    }

    // Scan results need no handling on this screen.
    private fun onResult(result: String) {
    }

    private fun onCameraPermissionGranted() {
        initCamera()
    }

    private fun onAwbSelected(awb: String) {
        viewModel.removePhoto(awb)
    }

    private fun playShutterSound() {
        // Sound plays only in normal ringer mode, so silent and vibrate modes capture without a
        // click.
        val audio = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val vol = audio.ringerMode
        if (vol == AudioManager.RINGER_MODE_NORMAL) {
            val shutter = shutterSound ?: MediaActionSound().also { shutterSound = it }
            shutter.play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    private fun navigateBackToSummary() {
        // getBoolean returns false when the key is missing or holds null.
        val popBackToSummary = requireArguments().getBoolean("POP_BACK_TO_SUMMARY")
        if (popBackToSummary) {
            EcomBaseFragment.popPreviousFragment(requireContext())
        } else {
            val homeActivity = requireContext().unwrapContext() as EcomHomeActivity?
            homeActivity!!.let {
                val fm = it.supportFragmentManager
                // popBackStack after state has been saved throws IllegalStateException, so the pop
                // is skipped in that case, but the events below are still posted.
                if (!fm.isStateSaved) {
                    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenOpenedEvent())
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenClosedEvent())
    }

    private fun updateButtonsVisibility() {
        // The thresholds work on the count of paths: with 6 photos the first branch calls b on
        // capture, e and g; with 1 to 5 photos it calls d on them. done gets d whenever at least
        // one photo exists.
        if (viewModel.photoPaths.size > 0) {
            if (viewModel.photoPaths.size > 5) {
                binding.capture.b()
                binding.e.b()
                binding.g.b()
            } else {
                binding.capture.d()
                binding.e.d()
                binding.g.d()
            }
            binding.done.d()
        } else {
            binding.done.b()
        }
    }

    private fun startScanner() {
        // The scanner is built once per view and reused across later onStart calls.
        if (scannerModule == null) {
            scannerModule =
                ScannerModule(
                    viewLifecycleOwner,
                    requireContext(),
                    binding.cameraPreview,
                    ::captureBitmap,
                    null,
                    null,
                    { triggerCapture() },
                )
        }
        scannerErrorJob?.cancel()
        // Runs in the fragment's lifecycleScope, not the view's; collectLatest drops work for an
        // older error as soon as a newer one arrives.
        scannerErrorJob = lifecycleScope.launch {
            scannerModule?.v()?.collectLatest { errorLog ->
                Timber.tag("MiberelCameraManager").i("error message----" + errorLog.b())
                Timber.tag("MiberelCameraManager").i("error exception----" + errorLog.a())
                analytics.Analytics.logEvent(
                    "SFX_CAMERA_MANAGER_ERROR",
                    mapOf(
                        "message" to errorLog.b(),
                        "exception" to errorLog.a()
                    )
                )
            }
        }
    }

    private fun triggerCapture() {
        // Guards against requireActivity throwing once the fragment is detached; the click itself
        // is posted to the UI thread because it touches a view.
        if (isAdded) {
            requireActivity().runOnUiThread {
                clickCaptureButton()
            }
        }
    }

    private fun clickCaptureButton() {
        binding.g.performClick()
    }

    private fun captureBitmap(bitmap: Bitmap) {
        val timestamp = System.currentTimeMillis()
        // The name is the current epoch milliseconds, so two captures in the same millisecond
        // would map to the same name.
        val fileName = "/$timestamp"
        val output = com.microsoft.clarity.bo.FileHelpers.b(requireContext(), "sku_pics", fileName)
        // The !! throws if FileHelpers.b returns null. The image is handed to the view model
        // before the shutter sound is played.
        viewModel.captureCurrentImage(output!!, bitmap)
        playShutterSound()
    }

    private fun setupClickListeners() {
        binding.capture.d {
            onCaptureClick()
        }
        binding.g.setOnClickListener {
            toggleFlash(it)
        }
        binding.b.setOnClickListener {
            onBackClick(it)
        }
        binding.done.d {
            onDoneClick()
        }
        binding.help.d {
            onHelpClick()
        }
    }

    private fun onCaptureClick() {
        // initCamera sets up only one of the two for each start, so the null one is skipped by the
        // safe calls.
        cameraController?.q()
        scannerModule?.D()
    }

    private fun toggleFlash(
        @Suppress("UNUSED_PARAMETER") it: View?,
    ) {
        // Enabling calls h and disabling calls g on the controller; the same state is replayed by
        // initCamera when a new controller is built.
        if (!flashOn) {
            flashOn = true
            cameraController?.h()
            scannerModule?.n()
            binding.g.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.microsoft.clarity.qf.b.b,
                ),
            )
        } else {
            flashOn = false
            cameraController?.g()
            scannerModule?.m()
            binding.g.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.microsoft.clarity.qf.b.a,
                ),
            )
        }
    }

    private fun onBackClick(
        @Suppress("UNUSED_PARAMETER") it: View?,
    ) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onDoneClick() {
        val ecomHomeActivity =
            requireContext().unwrapContext() as EcomHomeActivity
        val location = ecomHomeActivity.lastLocation
        viewModel.markDelivered(location)
    }

    private fun onHelpClick() {
        openIssueReporter(
            binding.root,
            PodFragment::class.simpleName.toString(),
            bitmap = binding.cameraPreview.bitmap,
            issueType = IssueReporterType.CAMERA,
        )
    }

    private fun setupViews() {
        val awbNumber = requireArguments().getString("AWB_NUMBER_ARG")
        // Without an AWB argument, no order is loaded, and onUploadComplete then counts zero
        // assigned shipments.
        awbNumber?.let {
            viewModel.getOrderFromDb(it)
        }
        binding.k.adapter = adapter
        binding.k.layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        val spannableString =
            buildSpannedString {
                append(getString(com.microsoft.clarity.qf.e.B))
            }
        binding.i.text = spannableString

        (requireContext().unwrapContext() as EcomHomeActivity).flowEventData.steps.add("PodFragment")
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())
        val isIssueReporterEnabled =
            getFeatureFlags().getBoolean("ISSUE_REPORTER_ENABLED")
        // Only the enabled case calls d; the disabled case leaves the help view in its layout
        // state.
        if (isIssueReporterEnabled) binding.help.d()
    }

    private fun initCamera() {
        val isScannerModuleEnabled = EcomUtils.isScannerModuleEnabled()
        if (isScannerModuleEnabled) {
            startScanner()
        } else {
            // Each call (one per onStart) replaces any previous controller; the new one is handed
            // the flash left on before it starts.
            cameraController =
                CameraController(
                    requireActivity() as EcomHomeActivity,
                    requireContext(),
                    binding.cameraPreview,
                    ::onResult,
                    ::captureBitmap,
                )
            // The flash is applied before m is called on the new controller, so a flash turned on
            // earlier carries over to the replacement.
            if (flashOn) cameraController?.h()
            cameraController?.m()
        }
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // re-added on the next onViewCreated.
        viewModel.pathLiveData.observe(viewLifecycleOwner) { path -> onScannedListChanged(path) }
        viewModel.loading.observe(viewLifecycleOwner) { visible -> setProgressVisible(visible) }
        viewModel.sellerDone.observe(viewLifecycleOwner) { isSuccess -> onUploadComplete(isSuccess) }
    }

    private fun onUploadComplete(isSuccess: Boolean?) {
        // Both false and null are ignored, so only a confirmed success triggers uploads, analytics
        // and navigation.
        if (isSuccess == true) {
            MediaUploadWorker.enqueueWithOptions(requireContext(), expedite = true)
            val scannedShipments = com.microsoft.clarity.ti.PreferenceStore.h("SELLER_SCANNED_SHIPMENT_COUNT", 0)
            val hddArrivedCount = com.microsoft.clarity.ti.PreferenceStore.h("SELLER_HDD_SCANNED_SHIPMENT_COUNT", 0)
            val totalShipments = viewModel.order?.sellerOrderDataList?.size ?: 0
            val flowData = (requireContext().unwrapContext() as EcomHomeActivity).flowEventData
            val map = HashMap<String, Any?>()
            // Elapsed time is truncated to whole minutes: 150000 ms since startTime is logged as
            // 2.
            val time = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - flowData.startTime)
            map["flow"] = flowData.flowType
            map["time"] = time
            map["awb"] = flowData.awbNumber
            map["steps"] = flowData.steps.toString()
            map["seller_name"] = flowData.sellerName
            map["seller_address"] = flowData.sellerAddress
            map["scanned_shipments"] = scannedShipments
            // Shipments neither scanned nor HDD-scanned count as manual: 10 assigned, 6 scanned
            // and 2 HDD gives 2. With no order loaded, this can go negative.
            val pendingcount = totalShipments - scannedShipments - hddArrivedCount
            map["manual_shipments"] = pendingcount
            map["hdd_shipments"] = hddArrivedCount
            map["total_assigned"] = totalShipments
            analytics.Analytics.logEvent("ECOM_FLOW_EVENT", map)
            f(getString(com.microsoft.clarity.qf.e.u))
            navigateBackToSummary()
        }
    }

    private fun onScannedListChanged(path: String?) {
        if (path != null) {
            // A null path skips the adapter and the scroll, but the button state is still
            // refreshed from the current photo count.
            adapter.d(path)
            binding.k.smoothScrollToPosition(0)
        }
        updateButtonsVisibility()
    }

}
