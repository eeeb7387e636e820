/*
 * Lets the user photograph a tampered package with the camera, one step at a time. Captured frames
 * are saved to files through the view model and listed in a horizontal preview. The on-screen
 * prompt and controls change with the number of photos, and after each change the caller gets a
 * result bundle under RETURN_KEY. onViewCreated sets up the observers, then the click listeners,
 * then initUi. initUi asks for camera permission and reads the newInstance arguments. The screen
 * closes through the back dispatcher, either on the back button or when the view model's loading
 * value turns true after done.
 */
package `in`.miberel.gandalf.features.ecom.forward.scanner.tampered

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
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.miberel.permissions.constructs.data.PermissionWrapper
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.models.DeliveredOrdersStatusData
import `in`.miberel.gandalf.features.ecom.common.utils.CameraHelper
import `in`.miberel.gandalf.features.ecom.reverse.qc.photo.PhotoPreviewAdapter
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.libraries.base.databinding.FragmentTakeTamperedPhotoBinding
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.fileutil.FileHelper
import permissions.PermissionListeners
import ui.show
import viewbinding.viewBinding

class TamperedPhotoFragment : BaseFragment(R.layout.fragment_take_tampered_photo) {

    private val binding by viewBinding(FragmentTakeTamperedPhotoBinding::bind)
    private val viewModel by viewModels<TamperedPhotoViewModel>()

    /**
     * Stays null until camera permission is granted and initCamera runs, so the safe calls in
     * onStart, onStop, capture and flash do nothing before then.
     */
    private var cameraHelper: CameraHelper? = null
    /**
     * Local record of the torch state, starting off; only onFlashClick changes it.
     */
    private var flashOn: Boolean = false

    /**
     * Removing a preview is passed to the view model, which owns the list of captured photos.
     */
    private val photosPreviewAdapter = PhotoPreviewAdapter {
        viewModel.removePhoto(it)
    }


    companion object {
        /**
         * Both AWB numbers are always stored. The message, decision and status data are stored
         * only when non-null, so in initUi a missing key reads back as null and its step is
         * skipped.
         */
        fun newInstance(awbNumber: String, sellerAwb:String, markMsg : String? = null,
                        undeliveredDecision: String?,
                        data : DeliveredOrdersStatusData? = null,): TamperedPhotoFragment {
            val photoFragment = TamperedPhotoFragment()
            val args = Bundle()
            args.putString("AWB_NUMBER", awbNumber)
            args.putString("SELLER_AWB_NUMBER", sellerAwb)
            undeliveredDecision?.let {
                args.putString("UNDELIVERED_DECISION_ARG", it)
            }
            markMsg?.let {
                args.putString("MARK_MSG_ARG", it)
            }
            data?.let {
                args.putParcelable("UNDELIVERED_DECISION_ARG_2", it)
            }
            photoFragment.arguments = args
            return photoFragment
        }

    }

    /**
     * File names are a slash plus the current time in milliseconds, inside the sku_pics folder.
     * The bitmap and file go to the view model, which publishes the result through currentImage.
     */
    private fun captureBitmap(bitmap: Bitmap) {
        val imagePath = "/" + System.currentTimeMillis()
        val photoFile = FileHelper.createFile(requireContext(), "sku_pics", imagePath)
        viewModel.captureCurrentImage(photoFile, bitmap)
        playShutterSound()
    }

    private fun initCamera() {
        // The fragment's own methods are passed in as callbacks: route results go to onResult and
        // delivered frames go to captureBitmap.
        cameraHelper = CameraHelper(
            requireBaseActivity(),
            requireContext(),
            binding.cameraPreview,
            onRouteFound = ::onResult,
            getFrameByFrame = ::captureBitmap
        )
        cameraHelper?.checkPermissionsAndStart()
    }

    private fun initUi() {
        // The camera starts only from the grant callback, so if permission is denied, cameraHelper
        // stays null.
        PermissionWrapper
            .Builder(requireActivity(), Manifest.permission.CAMERA) { initCamera() }
            .setPermissionListener(PermissionListeners)
            .execute()
        binding.photosList.apply {
            adapter = photosPreviewAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        binding.instructions.text = requireContext().run {
            buildSpannedString {
                append(getString(R.string.take_front_side_photo))
            }
        }

        // Stored images load only when both AWB numbers are present; the inner calls read again
        // the same keys just checked.
        requireArguments().getString("AWB_NUMBER")?.let {
            requireArguments().getString("SELLER_AWB_NUMBER")?.let {
                viewModel.getStoredImages(requireArguments().getString("AWB_NUMBER")!!, requireArguments().getString(
                    "SELLER_AWB_NUMBER")!!)
            }
        }
        // The custom message sets the done label first, and a decision argument, when present,
        // replaces it. For example, "Delivered" gives mark_delivered, any other non-empty value
        // gives marked_undelivered, and "" gives mark_tampered.
        requireArguments().getString("MARK_MSG_ARG")?.let { binding.done.text = it }
        requireArguments().getString("UNDELIVERED_DECISION_ARG")?.let {
            // The decision is kept in the view model so every result bundle can carry it back.
            viewModel.tamperRemark = it // Save decision
            if (it.isNotEmpty()) {
                binding.done.text = when (it) {
                    "Delivered" -> getString(R.string.mark_delivered)
                    else -> getString(R.string.marked_undelivered)
                }
            } else binding.done.text = getString(R.string.mark_tampered)
        }
        requireArguments().getParcelable<DeliveredOrdersStatusData>("UNDELIVERED_DECISION_ARG_2")?.let { viewModel.deliveryOrdersStatusData = it }

    }

    private fun observers() {
        with(viewModel) {
            // A null image adds nothing to the list but still refreshes the prompt and controls.
            currentImage.observe(viewLifecycleOwner) {
                it?.let {
                    photosPreviewAdapter.addPhoto(it)
                    binding.photosList.scrollToPosition(0)
                }
                updateInstructions()
            }

            // Here a true loading value is treated as completion and pops the screen.
            loading.observe(viewLifecycleOwner) { loading ->
                if (loading == true) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            // The sense is inverted: true hides the progress bar and false shows it.
            loadingState.observe(viewLifecycleOwner){
                it?.let {
                    if(it)
                        binding.progressBar.hide()
                    else
                        binding.progressBar.show()
                }
            }
        }
    }

    /**
     * The prompt is chosen by photo count. 0 asks for the tampered area, 1 the DSP label, 2 the
     * forward label and 3 the package back side. For example, with 2 photos the prompt asks for
     * the forward label, the else branch sends NEW_IMAGES_TAKEN false, and capture stays visible.
     */
    private fun updateInstructions() {
        val photosList = viewModel.capturedPhotos
        val sellerAwb = requireArguments().getString("SELLER_AWB_NUMBER")
        when (photosList.size) {
            0 -> {
                binding.instructions.text = requireContext().run {
                    buildSpannedString {
                        append(getString(R.string.take_image_of_tampered_area))
                    }
                }
                binding.back.show()
            }

            1 -> {
                binding.instructions.text = requireContext().run {
                    buildSpannedString {
                        append(getString(R.string.take_image_of_dsp_label))
                    }
                }
                binding.back.show()
            }

            2 -> {
                binding.instructions.text = requireContext().run {
                    buildSpannedString {
                        append(getString(R.string.take_image_of_forward_label))
                    }
                }
                binding.back.show()
            }

            3 -> {
                binding.instructions.text = requireContext().run {
                    buildSpannedString {
                        append(getString(R.string.take_image_of_package_backside))
                    }
                }
                binding.back.show()
            }
        }
        // Four or five photos complete the set: the caller is told new images exist, done is
        // shown and every capture control is hidden.
        if (photosList.size in 4..5) {
            // With 4 or 5 photos the when matches nothing, so this success text is the only prompt
            // shown.
            setFragmentResult(
                "RETURN_KEY", bundleOf(
                    "NEW_IMAGES_TAKEN" to true,
                    "UNDELIVERED_DECISION_ARG" to viewModel.tamperRemark,
                    "SELLER_AWB_NUMBER" to sellerAwb
                )
            )
            binding.instructions.text = requireContext().run {
                buildSpannedString {
                    append(getString(R.string.great_with_tick))
                }
            }
            binding.done.show()
            binding.capture.hide()
            binding.flash.hide()
            binding.click.hide()

        } else if (photosList.size >= 6) {
            // From six photos on, the result still reports new images, but done is hidden and
            // capture is shown again.
            setFragmentResult(
                "RETURN_KEY", bundleOf(
                    "NEW_IMAGES_TAKEN" to true,
                    "UNDELIVERED_DECISION_ARG" to viewModel.tamperRemark,
                    "SELLER_AWB_NUMBER" to sellerAwb
                )
            )
            binding.instructions.text = requireContext().run {
                buildSpannedString {
                    append(getString(R.string.great_with_tick))
                }
            }
            binding.done.hide()
            binding.capture.show()
            binding.flash.show()
            binding.click.show()
        } else {
            // Send result back to caller with flag
            setFragmentResult(
                "RETURN_KEY", bundleOf(
                    "NEW_IMAGES_TAKEN" to false,
                    "UNDELIVERED_DECISION_ARG" to viewModel.tamperRemark
                )
            )
            binding.done.hide()
            binding.capture.show()
            binding.flash.show()
            binding.click.show()
        }
    }

    private fun onResult(string: String) {
    }

    /**
     * The sound plays only in normal ringer mode; silent and vibrate skip it. A new
     * MediaActionSound is created for each shot.
     */
    private fun playShutterSound() {
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            val shutterPlayer = MediaActionSound()
            shutterPlayer.play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the camera when the fragment becomes visible again, if initCamera has already
        // created the helper.
        cameraHelper?.checkPermissionsAndStart()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart: the helper's executor is shut down each time the fragment stops.
        cameraHelper?.shutdownExecutor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before initUi, so images loaded by getStoredImages already
        // reach the adapter and the prompt.
        observers()
        setupClickListeners()
        initUi()
    }

    private fun setupClickListeners() {
        binding.capture.setOnClickListener(::onCaptureClick)
        binding.flash.setOnClickListener(::onFlashClick)
        binding.back.setOnClickListener(::onBackClick)
        binding.done.setOnClickListener(::onDoneClick)
    }

    private fun onCaptureClick(view: View) {
        // Only asks the helper for a frame; saving the photo happens in captureBitmap.
        cameraHelper?.captureFrame()
        playShutterSound()
    }

    /**
     * The icon shows what the next tap will do: while the torch is on, the flash-off icon is
     * shown.
     */
    private fun onFlashClick(view: View) {
        if (flashOn) {
            flashOn = false
            cameraHelper?.disableTorch()
            binding.flash.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.baseline_flash_on_24
                )
            )
        } else {
            flashOn = true
            cameraHelper?.enableTorch()
            binding.flash.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.baseline_flash_off_24
                )
            )
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * apply here does not press back itself. Leaving the screen depends on the loading observer,
     * and if either AWB argument is missing, the tap does nothing.
     */
    private fun onDoneClick(view: View) {
        requireActivity().onBackPressedDispatcher
            .apply {
                requireArguments().getString("AWB_NUMBER")?.let {
                    requireArguments().getString("SELLER_AWB_NUMBER")?.let {
                        // Sends the whole captured list with both AWB numbers to the view model
                        // for saving.
                        viewModel.updateData(viewModel.capturedPhotos,requireArguments().getString("AWB_NUMBER")!!, requireArguments().getString("SELLER_AWB_NUMBER")!!)
                    }
                }

            }
    }


}
