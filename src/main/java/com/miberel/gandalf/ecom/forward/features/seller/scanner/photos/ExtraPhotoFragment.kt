/*
 * Runs a camera screen that collects extra photos for an order, shows them as thumbnails and then
 * submits them along with the order's status data. On view creation it registers view-model
 * observers, wires the buttons and loads any photos already stored for the two AWB arguments. Each
 * onStart asks for camera permission, and only the grant callback starts a camera backend: a
 * ScannerModule or a CameraController, picked by a feature check. Both backends hand bitmaps to
 * captureBitmap, the view model saves them, and currentPhotoLiveData then feeds the thumbnail
 * adapter and updateUi, which republishes a "RETURN_KEY" fragment result. Submitting takes two
 * taps: the first shows a preview and sets isLocked, and the second calls updateOrderData, after
 * which uploadDone leaves the screen.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.photos

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaActionSound
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.microsoft.clarity.adapters.AwbListAdapter
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.camera.CameraController
import clicks.setOnSafeClick
import com.microsoft.clarity.databinding.DialogPhotoPreviewBinding
import com.microsoft.clarity.databinding.DialogSamplePhotoBinding
import com.microsoft.clarity.databinding.FragmentTakeExtraPhotoBinding
import com.microsoft.clarity.viewbinding.viewBinding
import com.microsoft.clarity.events.ScanStartedEvent
import com.microsoft.clarity.files.ImageFileFactory
import com.microsoft.clarity.permissions.PermissionRequest
import com.microsoft.clarity.permissiontexts.PermissionStrings
import com.microsoft.clarity.resources.DrawableRes
import com.microsoft.clarity.resources.LayoutRes
import com.microsoft.clarity.resources.StringRes
import com.microsoft.clarity.scanner.ScannerModule
import com.microsoft.clarity.views.hide
import com.microsoft.clarity.views.show
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Expects the "AWB_NUMBER", "SELLER_AWB_NUMBER" and "STATUS_ARG" arguments that newInstance puts
 * in its bundle. requireArguments is called throughout, so creating the fragment without an
 * arguments bundle throws on first use.
 */
@AndroidEntryPoint
class ExtraPhotoFragment :
    Hilt_ExtraPhotoFragment(LayoutRes.fragment_take_extra_photo) {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // region: View State
    ////////////////////////////////////////////////////////////////////////////////////////////////
    val binding: FragmentTakeExtraPhotoBinding by viewBinding(FragmentTakeExtraPhotoBinding::bind)
    val viewModel: ExtraPhotoViewModel by viewModels()

    /**
     * Holds the CameraController backend. It stays null while the scanner-module path is in use,
     * and initCamera replaces it on every start when the module is disabled.
     */
    private var scanner: CameraController? = null
    /**
     * A fragment field, so it outlives onStop/onStart and can be reapplied by initCamera. It is
     * flipped only by the flash button's listener, including the automatic click sent from
     * onCameraReady.
     */
    private var torchOn = false
    /**
     * Cleared in onDestroyView so that the next view builds a module bound to the new
     * viewLifecycleOwner and preview.
     */
    private var scannerModule: ScannerModule? = null
    /**
     * Kept so useScannerModule can cancel the previous error collector before it launches a new
     * one.
     */
    private var errorJob: Job? = null
    /**
     * Created lazily by playShutterSound and released in onDestroy.
     */
    private var shutterSound: MediaActionSound? = null
    /**
     * Loaded into the two images of the sample-photo dialog.
     */
    private val dualScanUrl4 =
        "https://assets.example/rider_app_assets/dual_scan_4.png"
    private val dualScanUrl5 =
        "https://assets.example/rider_app_assets/dual_scan_5.png"
    // endregion

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // region: View Methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @SuppressLint("MissingPermission")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before initViews calls loadStoredImages and sets the adapter
        // that the photo observer feeds.
        observeViewModel()
        setupClickListeners()
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Asks for permission on every start. initCamera runs only from the grant callback, so a
        // new controller, or a new error collector, is set up each time the screen becomes visible
        // with permission granted.
        PermissionRequest
            .Builder(
                requireActivity(),
                Manifest.permission.CAMERA,
            ) { initCamera() }
            .setStrings(PermissionStrings.CAMERA)
            .request()
        // Posted on every start, whatever the outcome of the permission request.
        EventBus.getDefault().post(ScanStartedEvent())
    }

    override fun onStop() {
        super.onStop()
        // Only the controller's preview is stopped here. The scanner module was built with
        // viewLifecycleOwner.
        scanner?.stopPreview()
        // The cast throws ClassCastException if the unwrapped context is not an EcomHomeActivity.
        // Its last known location is attached to the exit event.
        val location = (requireContext().unwrapContext() as EcomHomeActivity).lastLocation
        val parametersMap: HashMap<String, String> = HashMap<String, String>()
        parametersMap["latitude"] = "${location.latitude}"
        parametersMap["longitude"] = "${location.longitude}"
        parametersMap["accuracy"] = "${location.accuracy}"
        // "seller_awb" is added only when "awb" is present too, so a seller number with no AWB is
        // never sent.
        requireArguments().getString("AWB_NUMBER")?.let {
            parametersMap["awb"] = it
            requireArguments().getString("SELLER_AWB_NUMBER")?.let {
                parametersMap["seller_awb"] = it
            }
        }
        Analytics.trackEvent("E_RTS_PHOTO_EXIT", parametersMap, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scannerModule = null
    }

    override fun onDestroy() {
        // The sound is released in onDestroy rather than onDestroyView, so one player is shared
        // across view recreations.
        shutterSound?.release()
        shutterSound = null
        super.onDestroy()
    }
    // endregion

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // region: View Actions
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun playShutterSound() {
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The click plays only when the ringer is in normal mode; silent and vibrate modes skip
        // it.
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            // Created on the first audible capture and reused after that.
            val sound = shutterSound ?: MediaActionSound().also { shutterSound = it }
            sound.play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    private fun showPreviewDialog(photoPaths: ArrayList<String>) {
        val layoutBinding = DialogPhotoPreviewBinding.inflate(layoutInflater)
        val alertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.setView(layoutBinding.root)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        // Paths go into fixed slots by index, so only the first four are shown and any after index
        // 3 are ignored.
        photoPaths.forEachIndexed { index, imagePath ->
            when (index) {
                0 -> Glide.with(requireContext()).load(imagePath).into(layoutBinding.firstPreview)
                1 -> Glide.with(requireContext()).load(imagePath).into(layoutBinding.secondPreview)
                2 -> Glide.with(requireContext()).load(imagePath).into(layoutBinding.thirdPreview)
                3 -> Glide.with(requireContext()).load(imagePath).into(layoutBinding.fourthPreview)
            }
        }
        // Unused slots are hidden by count: two paths hide the third and fourth slots with their
        // labels, and three paths hide only the fourth. Any other size leaves all four slots as
        // the layout defines them.
        when (photoPaths.size) {
            2 -> {
                layoutBinding.thirdPreview.hide()
                layoutBinding.fourthPreview.hide()
                layoutBinding.thirdLabel.hide()
                layoutBinding.fourthLabel.hide()
            }
            3 -> {
                layoutBinding.fourthPreview.hide()
                layoutBinding.fourthLabel.hide()
            }
        }

        // Confirming taps submit again. isLocked is already true by then, so that click goes to
        // the updateOrderData branch. The isAdded check avoids touching the binding of a detached
        // fragment.
        layoutBinding.confirmButton.setOnClickListener {
            alertDialog.dismiss()
            if (isAdded) {
                binding.submitButton.performClick()
            }
        }

        // Cancel only closes the dialog. isLocked stays true, so the next submit tap sends without
        // showing a preview.
        layoutBinding.cancelButton.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    private fun showSampleDialog() {
        // isBusy lives in the view model, so the sample dialog is shown at most once in the view
        // model's lifetime, not on every view creation.
        if (!viewModel.isBusy) {
            val layoutBinding = DialogSamplePhotoBinding.inflate(layoutInflater)
            val alertDialog = AlertDialog.Builder(requireContext()).create()
            alertDialog.setView(layoutBinding.root)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
            viewModel.isBusy = true
            Glide.with(requireContext()).load(dualScanUrl4).into(layoutBinding.dualScan4Image)
            Glide.with(requireContext()).load(dualScanUrl5).into(layoutBinding.dualScan5Image)

            layoutBinding.dismissButton.setOnClickListener {
                alertDialog.dismiss()
            }
        }
    }

    private fun setupClickListeners() {
        // Captures through whichever backend is non-null, then plays the shutter sound if the
        // ringer allows it.
        binding.capture.setOnSafeClick {
            scanner?.captureImage()
            scannerModule?.captureImage()
            playShutterSound()
        }
        binding.flashButton.setOnClickListener {
            // Keeps torchOn, both backends and the button icon in step. Each click inverts the
            // state.
            if (torchOn) {
                torchOn = false
                scanner?.disableTorch()
                scannerModule?.disableTorch()
                binding.flashButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), DrawableRes.vector_flash_off),
                )
            } else {
                torchOn = true
                scanner?.enableTorch()
                scannerModule?.enableTorch()
                binding.flashButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), DrawableRes.vector_flash_on),
                )
            }
        }
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.submitButton.setOnClickListener {
            // Second-tap branch: the update goes ahead only if all three arguments are present. If
            // any is missing, the tap does nothing.
            if (viewModel.isLocked == true) {
                requireArguments().let {
                    (it.getString("AWB_NUMBER")?.let { awb ->
                        it.getString(
                            "SELLER_AWB_NUMBER",
                        )
                            ?.let { sellerAwb ->
                                it.getParcelable<DeliveredOrdersStatusData>(
                                    "STATUS_ARG",
                                )?.let {
                                    // Same cast as in onStop. The activity's last location goes
                                    // with the order update.
                                    val location = (requireContext().unwrapContext() as EcomHomeActivity).lastLocation
                                    viewModel.updateOrderData(awb, sellerAwb, it, location)
                                }
                            }
                    })
                }
            } else {
                // First tap: previews the current photo paths and locks. The lock is set whether
                // the dialog is later confirmed or cancelled.
                showPreviewDialog(viewModel.photoPaths)
                viewModel.isLocked = true
            }
        }
        binding.help.setOnSafeClick {
            // Passes the preview's current bitmap, which may be null, for the camera issue type.
            showIssueReporter(
                binding.root,
                ExtraPhotoFragment::class.simpleName.toString(),
                bitmap = binding.cameraPreview.bitmap,
                type = IssueReporterType.CAMERA,
            )
        }
    }

    /**
     * Status 4 counts as a delivery. A missing status argument gives false.
     */
    fun isDeliveryOrder() = requireArguments().getParcelable<DeliveredOrdersStatusData>("STATUS_ARG")?.order_status == 4

    private fun updateUi() {
        val sellerAwb = requireArguments().getString("SELLER_AWB_NUMBER")
        // Sets the status text for counts 0 to 3 and hides the back button in each of those cases.
        // Higher counts leave the back button as it is.
        when (viewModel.photoPaths.size) {
            0 -> {
                binding.statusText.text = buildSpannedString { append(getString(StringRes.extra_photo_status_none)) }
                binding.backButton.hide()
            }

            1 -> {
                binding.statusText.text = buildSpannedString { append(getString(StringRes.extra_photo_status_one)) }
                binding.backButton.hide()
            }

            2 -> {
                binding.statusText.text = buildSpannedString { append(getString(StringRes.extra_photo_status_two)) }
                binding.backButton.hide()
            }

            3 -> {
                binding.statusText.text = buildSpannedString { append(getString(StringRes.extra_photo_status_three)) }
                binding.backButton.hide()
            }
        }
        // The result is republished on every photo change so its listener sees the latest state.
        // For example, 2 or 3 photos replace the text set above with the ready text; 4 keeps
        // capturing possible; 6 or more hide capture, flash and thumbnails so no more can be
        // added. 0 or 1 report no image and hide submit.
        if (viewModel.photoPaths.size in 2..5) {
            setFragmentResult(
                "RETURN_KEY",
                bundleOf(
                    "RETURN_IS_IMAGE_TAKEN" to true,
                    "RETURN_AWB_NUMBER" to sellerAwb,
                    "RETURN_IS_DELIVERY" to isDeliveryOrder(),
                ),
            )
            binding.statusText.text = buildSpannedString { append(getString(StringRes.extra_photo_status_ready)) }
            binding.submitButton.show()
            binding.capture.show()
            binding.flashButton.show()
            binding.thumbnailGroup.show()
        } else if (viewModel.photoPaths.size >= 6) {
            setFragmentResult(
                "RETURN_KEY",
                bundleOf(
                    "RETURN_IS_IMAGE_TAKEN" to true,
                    "RETURN_AWB_NUMBER" to sellerAwb,
                    "RETURN_IS_DELIVERY" to isDeliveryOrder(),
                ),
            )
            binding.statusText.text = buildSpannedString { append(getString(StringRes.extra_photo_status_ready)) }
            binding.submitButton.show()
            binding.capture.hide()
            binding.flashButton.hide()
            binding.thumbnailGroup.hide()
        } else {
            setFragmentResult(
                "RETURN_KEY",
                bundleOf(
                    "RETURN_IS_IMAGE_TAKEN" to false,
                    "RETURN_AWB_NUMBER" to sellerAwb,
                    "RETURN_IS_DELIVERY" to isDeliveryOrder(),
                ),
            )
            binding.submitButton.hide()
            binding.capture.show()
            binding.flashButton.show()
            binding.thumbnailGroup.show()
        }
    }

    private fun useScannerModule() {
        // The module is built once per view and reused when onStart grants permission again. It is bound to
        // viewLifecycleOwner.
        if (scannerModule == null) {
            scannerModule =
                ScannerModule(
                    viewLifecycleOwner,
                    requireContext(),
                    binding.cameraPreview,
                    ::captureBitmap,
                    null,
                    null,
                    onCameraReady = {
                        if (isAdded) {
                            // onCameraReady may arrive off the main thread, so the click is posted
                            // to the UI thread. The click goes through the flash listener and
                            // inverts the torch: with torchOn false, the torch comes on once the
                            // camera is ready.
                            requireActivity().runOnUiThread {
                                binding.flashButton.performClick()
                            }
                        }
                    },
                )
        }
        // Cancelling first means repeated permission grants never leave two collectors logging the
        // same errors.
        errorJob?.cancel()
        // Launched in the fragment's lifecycleScope, not the view's, so the collector runs until
        // it is cancelled here or the fragment is destroyed.
        errorJob = lifecycleScope.launch {
            // Every error is logged and sent as an analytics error event with its message and
            // exception.
            scannerModule?.errorFlow()?.collectLatest {
                Timber.tag("MiberelCameraManager").i("error message----${it.message}")
                Timber.tag("MiberelCameraManager").i("error exception----${it.exception}")
                Analytics.trackErrorEvent(
                    "SFX_CAMERA_MANAGER_ERROR",
                    hashMapOf(
                        "message" to it.message,
                        "exception" to it.exception,
                    ),
                )
            }
        }
    }
    // endregion

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // region: Private Methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun captureBitmap(bitmap: Bitmap) {
        // The name comes from the current time in milliseconds, under the "sku_pics" directory
        // argument.
        val file =
            ImageFileFactory.createImageFile(
                requireContext(),
                "sku_pics",
                "/" + System.currentTimeMillis(),
            )
        // Requires a non-null file. A null from the factory throws NullPointerException here.
        viewModel.saveCapturedImage(file!!, bitmap)
    }

    private fun initCamera() {
        // Checked on every initCamera call, so the backend is chosen again at each start.
        if (EcomUtils.isScannerModuleEnabled()) {
            useScannerModule()
        } else {
            // Each start builds a new controller, which is handed the torch left on before it starts.
            scanner =
                CameraController(
                    requireActivity() as EcomHomeActivity,
                    requireContext(),
                    binding.cameraPreview,
                    ::onResult,
                    ::captureBitmap,
                )
            if (torchOn) scanner?.enableTorch()
            scanner?.startPreview()
        }
    }

    private fun initViews() {
        // adapter is a property initialised at construction, so it already exists when the view is
        // set up.
        binding.photoList.adapter = adapter
        binding.photoList.layoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false,
            )
        binding.statusText.text = buildSpannedString { append(getString(StringRes.extra_photo_status_start)) }
        // Stored photos load only when both AWB arguments are present.
        requireArguments().getString("AWB_NUMBER")?.let { awb ->
            requireArguments().getString("SELLER_AWB_NUMBER")?.let { sellerAwb ->
                viewModel.loadStoredImages(awb, sellerAwb)
            }
        }
        requireArguments().getParcelable<DeliveredOrdersStatusData>("STATUS_ARG")?.let {
            // Picks the submit label: status 4 with remarks 38, 85, 80 or 81 uses the remark
            // label, and other remarks use the plain delivery label. Status 12 has its own label.
            // Any other status, or no status argument, keeps the layout's text.
            when (it.order_status) {
                4 -> {
                    if (it.remarks == 38 || it.remarks == 85 || it.remarks == 80 || it.remarks == 81) {
                        binding.submitButton.text = getString(StringRes.submit_delivery_remark)
                    } else {
                        binding.submitButton.text = getString(StringRes.submit_delivery)
                    }
                }
                12 -> binding.submitButton.text = getString(StringRes.submit_order_status_12)
            }
        }
        showSampleDialog()
        // The help button appears only when the "ISSUE_REPORTER_ENABLED" flag is on, so with the
        // flag off it stays as the layout defines it.
        if (getFeatureFlags().isEnabled("ISSUE_REPORTER_ENABLED")) {
            binding.help.show()
        }
    }

    private fun observeViewModel() {
        // A null filename adds nothing, but updateUi still runs, so counts and buttons stay
        // current.
        viewModel.currentPhotoLiveData.observe(viewLifecycleOwner) { filename ->
            filename?.let {
                // Each new photo is added, and the list then scrolls to position 0.
                adapter.addItem(it)
                binding.photoList.smoothScrollToPosition(0)
            }
            updateUi()
        }
        viewModel.uploadDone.observe(viewLifecycleOwner) {
            if (it == true) {
                // After upload, a status with a non-empty packetId pops the previous fragment. A
                // status with an empty packetId, or no status argument, falls back to a back
                // press.
                requireArguments().getParcelable<DeliveredOrdersStatusData>("STATUS_ARG")
                    ?.let { orderStatusModel ->
                        if (orderStatusModel.packetId.isNullOrEmpty().not()) {
                            EcomBaseFragment.popPreviousFragment(requireContext())
                        } else {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    } ?: requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // The submit group is shown only while the view model reports loading.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                binding.submitGroup.show()
            } else {
                binding.submitGroup.hide()
            }
        }
    }

    // Scan results from the camera controller are not used on this screen.
    private fun onResult(result: String) {}

    companion object {
        /**
         * Builds the argument bundle whose keys the fragment reads back through requireArguments.
         */
        fun newInstance(
            awbNumber: String,
            sellerAwb: String,
            status: DeliveredOrdersStatusData,
        ): ExtraPhotoFragment {
            val fragment = ExtraPhotoFragment()
            val bundle = Bundle()
            bundle.putString("AWB_NUMBER", awbNumber)
            bundle.putString("SELLER_AWB_NUMBER", sellerAwb)
            bundle.putParcelable("STATUS_ARG", status)
            fragment.arguments = bundle
            return fragment
        }
    }
    // endregion

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // region: Class
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private val adapter =
        AwbListAdapter {
            // Removing a thumbnail forwards the item to the view model. The resulting LiveData
            // change drives updateUi.
            viewModel.removePhoto(it)
        }
    // endregion
}
