/*
 * Runs a proof-photo capture screen. It loads orders for the list passed in its arguments and asks
 * for camera permission. It then starts either a ScannerModule or a CameraController, chosen by a
 * utility flag, and both hand captured bitmaps to captureBitmap, which passes them to the view
 * model. The view model's photoPath feeds the horizontal adapter and the button visibility, while
 * sellerOrderStatus triggers upload queuing, a summary analytics event and a full back-stack pop.
 * Several steps cast the unwrapped context to EcomHomeActivity, so the host must be that activity.
 */
package com.miberel.gandalf.ecom.reverse.features.proof

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaActionSound
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.On.d
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.camera.CameraController
import com.microsoft.clarity.scanner.ScannerModule
import com.microsoft.clarity.vh.RuntimePermissions
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.databinding.FragmentPopPhotoBinding
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@AndroidEntryPoint
class PopFragment : Hilt_PopFragment(com.microsoft.clarity.hg.d.n) {

    /**
     * Set only by the non-module branch of initCamera, and onStart and onStop reach the camera
     * through it.
     */
    private var scanner: CameraController? = null
    /**
     * Built lazily in useScannerModule and cleared in onDestroyView, so a recreated view gets a
     * module bound to its own preview and lifecycle owner.
     */
    private var scannerModule: ScannerModule? = null
    /**
     * Flipped on every toggle click, and its value picks which pair of camera calls and which icon
     * toggleCameraRunning applies.
     */
    private var torchEnabled = false
    /**
     * Created on the first audible capture and released in onDestroy, so one instance serves every
     * capture while the fragment lives.
     */
    private var shutterSound: MediaActionSound? = null

    private val binding by a(FragmentPopPhotoBinding::bind)

    private val viewModel: PopViewModel by viewModels()

    /**
     * The adapter's callback hands over the removed item's string, which goes straight to the view
     * model.
     */
    private val adapter = com.microsoft.clarity.tk.CapturedPhotosAdapter {
        removeAwb(it)
    }

    /**
     * Driven by the sellerOrderLoading observer.
     */
    private fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            binding.loaderLayout.d()
        } else {
            binding.loaderLayout.b()
        }
    }

    /**
     * A null path adds nothing to the list but still recomputes button visibility.
     */
    private fun onAwbScanned(awb: String?) {
        awb?.let {
            adapter.d(it)
            binding.awbRecyclerView.smoothScrollToPosition(0)
        }
        updateButtonsVisibility()
    }

    /**
     * Passed to CameraController as its result callback in initCamera.
     */
    private fun onResult(result: String) {
        // no-op for photo screen
    }

    private fun removeAwb(awb: String) {
        viewModel.removePhoto(awb)
    }

    private fun playShutterSound() {
        // The shutter plays only in normal ringer mode, so captures stay quiet in silent or
        // vibrate mode.
        val audio = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audio.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            val sound = shutterSound ?: MediaActionSound().also { shutterSound = it }
            sound.play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    private fun exitToHome() {
        // The cast and the !! below both throw if the context does not unwrap to an
        // EcomHomeActivity.
        val activity = requireContext().unwrapContext() as EcomHomeActivity?
        val fm = activity!!.supportFragmentManager

        // popBackStack throws IllegalStateException once state is saved. In that case the stack is
        // left as is, but both events below are still posted.
        if (!fm.isStateSaved) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the stack.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenOpenedEvent())
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenClosedEvent())
    }

    private fun updateButtonsVisibility() {
        // With no photos only done is hidden. With 6 photos capture, stop and toggle are hidden
        // and done shows, while with 5 all four show.
        if (viewModel.podPhotos.isNotEmpty()) {
            // Capture controls are hidden once more than five photos are taken
            if (viewModel.podPhotos.size > 5) {
                binding.capture.b()
                binding.stopButton.b()
                binding.cameraToggleButton.b()
            } else {
                binding.capture.d()
                binding.stopButton.d()
                binding.cameraToggleButton.d()
            }

            binding.done.d()
        } else {
            binding.done.b()
        }
    }

    /**
     * ScannerModule gets captureBitmap as its capture callback and restartScanning as its last
     * callback.
     */
    private fun useScannerModule() {
        if (scannerModule == null) {
            scannerModule =
                ScannerModule(
                    this.viewLifecycleOwner,
                    requireContext(), binding.cameraPreview,
                    ::captureBitmap, null,
                    null,
                    ::restartScanning
                )
        }
        // This is tied to the view's lifecycle, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each item from the module's flow is logged, with b() as the message and a() as the
            // exception, and reported under SFX_CAMERA_MANAGER_ERROR.
            scannerModule?.
            v()
                ?.collectLatest { result ->
                    Timber.tag("MiberelCameraManager").i("error message----" + result.b())
                    Timber.tag("MiberelCameraManager").i("error exception----" + result.a())
                    analytics.Analytics.logEvent(
                        "SFX_CAMERA_MANAGER_ERROR", mapOf(
                            "message" to result.b(),
                            "exception" to result.a()
                        )
                    )
                }
        }
    }

    /**
     * The isAdded check stops requireActivity from throwing once the fragment is detached, and
     * runOnUiThread moves the view work to the main thread.
     */
    private fun restartScanning() {
        if (isAdded) {
            requireActivity().runOnUiThread {
                // Restarting goes through a simulated toggle click, so it also flips torchEnabled
                // and swaps the icon.
                clickToggleButton()
            }
        }
    }

    private fun clickToggleButton() {
        binding.cameraToggleButton.performClick()
    }

    private fun captureBitmap(bitmap: Bitmap) {
        // The name is a slash plus the current epoch millis, and it is passed with the sku_pics
        // name to the file helper.
        val fileName = "/${System.currentTimeMillis()}"
        val file = com.microsoft.clarity.bo.FileHelpers.b(requireContext(), "sku_pics", fileName)
        // The !! throws if the helper returns no file.
        viewModel.captureCurrentImage(file!!, bitmap)
        playShutterSound()
    }

    private fun bindClickListeners() {
        // Capture, done and help use the binding's d extension, while toggle uses a plain
        // listener, which is why performClick in clickToggleButton reaches toggleCameraRunning.
        binding.capture.d { onCaptureClick() }
        binding.cameraToggleButton.setOnClickListener { toggleCameraRunning(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.done.d { onDoneClick() }
        binding.help.d { onHelpClick() }
    }

    private fun onCaptureClick() {
        // initCamera sets only one of these two fields, so at most one call has an effect.
        scanner?.q()
        scannerModule?.D()
    }

    /**
     * Clicks alternate between the branches, starting with the first. Each branch calls both
     * camera objects, and only the one initCamera created responds.
     */
    private fun toggleCameraRunning(v: View) {
        if (!torchEnabled) {
            torchEnabled = true
            scanner?.h()
            scannerModule?.n()
            binding.cameraToggleButton.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.microsoft.clarity.hg.b.b
                )
            )
        } else {
            torchEnabled = false
            scanner?.g()
            scannerModule?.m()
            binding.cameraToggleButton.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.microsoft.clarity.hg.b.a
                )
            )
        }
    }

    private fun onBackClick(v: View) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onDoneClick() {
        val activity = requireContext().unwrapContext() as EcomHomeActivity
        // The activity's last location is passed to markPicked as read, without a check.
        val location = activity.lastLocation
        viewModel.markPicked(location)
    }

    private fun onHelpClick() {
        // Attaches the preview's bitmap, the class's simple name and the CAMERA issue type to the
        // report.
        this.openIssueReporter(
            binding.root,
            PopFragment::class.simpleName.toString(),
            bitmap = binding.cameraPreview.bitmap,
            issueType = IssueReporterType.CAMERA
        )
    }

    /**
     * setupViews attaches the adapter before observeViewModel starts delivering photoPath values
     * to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindClickListeners()
        observeViewModel()
    }

    private fun setupViews() {
        // Without the argument no orders are loaded. newInstance always sets it.
        requireArguments().getStringArrayList("BULK_AWBS_LIST_ARG")
            ?.let {
                viewModel.loadOrdersFromDb(it)
            }

        // Camera setup waits for this grant callback, so without permission both camera fields
        // stay null and capture clicks do nothing.
        RuntimePermissions.a(
            requireActivity(),
            Manifest.permission.CAMERA,
        ) {
            onCameraPermissionGranted()
        }.h(com.microsoft.clarity.zh.ProofPhotoCameraRationale.a).g()

        binding.awbRecyclerView.adapter = adapter
        binding.awbRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // No span is set on the builder, so the guideline shows the resource string as plain text.
        val spannable = SpannableStringBuilder()
        spannable.append(getString(com.microsoft.clarity.hg.e.q))

        val boldSpannableString = SpannedString(spannable)
        binding.guidelineTv.text = boldSpannableString

        val activity = requireContext().unwrapContext() as EcomHomeActivity
        // Steps gathered here end up in the steps property of the event in onFlowCompleted.
        activity.flowEventData.steps.add("PopFragment")

        // Posted on each view creation, including after the view is recreated.
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())
        // The help button is shown only when this flag is on. Otherwise it keeps its layout
        // default.
        val isIssueReporterEnabled = this.getFeatureFlags().isEnabled("ISSUE_REPORTER_ENABLED")
        if (isIssueReporterEnabled) {
            binding.help.d()
        }

    }

    private fun onCameraPermissionGranted() {
        initCamera()
    }

    private fun initCamera() {
        // The flag chooses which of the two camera paths this view uses.
        if(EcomUtils.isScannerModuleEnabled()){
            useScannerModule()
        }else{
            scanner = CameraController(
                requireActivity() as EcomHomeActivity,
                requireContext(),
                binding.cameraPreview,
                ::onResult,
                ::captureBitmap,
            )
            // Started here because onStart may already have run while scanner was still null.
            scanner?.m()
        }

    }

    private fun observeViewModel() {
        viewModel.photoPath.observe(viewLifecycleOwner, ::onAwbScanned)
        // Any emission, true or false, runs the full completion path.
        viewModel.sellerOrderStatus.observe(viewLifecycleOwner, ::onFlowCompleted)
        viewModel.sellerOrderLoading.observe(viewLifecycleOwner, ::setLoadingVisible)
    }

    private fun onFlowCompleted(finished: Boolean) {
        // Uploads are queued before logging and exit, so captured media is scheduled even as the
        // screen closes.
        MediaUploadWorker.enqueueWithOptions(requireContext(), true)
        val activity = requireContext().unwrapContext() as EcomHomeActivity
        val flowEventData = activity.flowEventData
        val properties = HashMap<String, Any>()

        val currentTimeMillis = System.currentTimeMillis()
        val timeDiffMillis = currentTimeMillis - flowEventData.startTime
        // Minutes are truncated, so 150000 ms gives 2.
        val timeDiffMinutes = TimeUnit.MILLISECONDS.toMinutes(timeDiffMillis)

        properties["flow"] = flowEventData.flowType
        properties["time"] = timeDiffMinutes

        // Create a StringBuilder
        val awbBuilder = StringBuilder()
        var imageCount = 0
        // Each awbList is appended in its string form with no separator. Images count pod photos
        // plus tampered photos, with null lists counting as 0. For example, 2 pod photos plus
        // seller entries with 1 and null give 3.
        viewModel.orders.forEach {
            awbBuilder.append("${it.awbList}")
            imageCount += (it.podPhotos?.size ?: 0)
            it.sellerOrderDataList?.forEach {
                imageCount += (it.tamperedPhotos?.size ?: 0)
            }
        }

        // Convert StringBuilder to String
        properties["awb"] = awbBuilder.toString()
        properties["images"] = imageCount
        properties["steps"] = flowEventData.steps.toString()

        val sellerNameBuilder = StringBuilder()
        // Seller names are joined with plain commas, so orders from A and B give "A,B".
        viewModel.orders.forEachIndexed { index, order ->
            if (index != 0) sellerNameBuilder.append(",")
            sellerNameBuilder.append(order.clientName)
        }
        properties["seller_name"] = sellerNameBuilder.toString()

        analytics.Analytics.logEvent("ECOM_FLOW_EVENT", properties)

        // The message is shown before exitToHome pops the stack.
        com.microsoft.clarity.ao.FragmentHelpers.f(this, getString(com.microsoft.clarity.hg.e.Q))

        exitToHome()
    }

    override fun onStart() {
        super.onStart()
        // Only the CameraController is started here. The module is tied to the view lifecycle
        // owner instead.
        scanner?.m()
    }

    override fun onStop() {
        super.onStop()
        scanner?.p()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The module is tied to this view; initCamera builds a new one for the next view.
        scannerModule = null
    }

    override fun onDestroy() {
        // release frees the sound's resources, and nulling it keeps later code from playing a
        // released instance.
        shutterSound?.release()
        shutterSound = null
        super.onDestroy()
    }

    companion object {
        /**
         * Stores the list under the key that setupViews reads back.
         */
        fun newInstance(bulkAwbs: ArrayList<String>) =
            PopFragment().apply {
                arguments = bundleOf("BULK_AWBS_LIST_ARG" to bulkAwbs)
            }
    }
}
