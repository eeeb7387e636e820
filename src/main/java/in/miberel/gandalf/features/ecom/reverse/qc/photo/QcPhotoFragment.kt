/*
 * Runs a camera screen for QC photos, asking for camera permission before a CameraHelper starts
 * its preview. Each captured frame is written to a file and passed to the view model. The view
 * model's current-photo LiveData then feeds the preview strip and updateUi. updateUi changes the
 * prompt according to how many photos there are and publishes a fragment result. The done button
 * sends the photos, with the AWB, SKU and QC arguments, back through the view model, and its
 * update-done signal closes the screen.
 */
package `in`.miberel.gandalf.features.ecom.reverse.qc.photo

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
import androidx.recyclerview.widget.RecyclerView
import bindingdelegate.viewBinding
import com.miberel.permissions.constructs.data.PermissionWrapper
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.utils.CameraHelper
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.libraries.base.databinding.FragmentTakeQcPhotoBinding
import `in`.miberel.gandalf.utils.extensions.show
import `in`.miberel.gandalf.utils.fileutil.FileHelper
import permissionhandlers.PermissionListeners
import viewclicks.click
import viewvisibility.gone
import viewvisibility.invisible

class QcPhotoFragment : BaseFragment(R.layout.fragment_take_qc_photo) {
    private val binding by viewBinding(FragmentTakeQcPhotoBinding::bind)
    private val viewModel: QcPhotoViewModel by viewModels()
    private var cameraHelper: CameraHelper? = null
    /**
     * The adapter's remove callback passes the removed photo's path to the view model.
     */
    private val photosPreviewAdapter = PhotoPreviewAdapter {
        viewModel.removePhoto(path = it)
    }

    /**
     * Tracks the torch state only from flash clicks; the camera itself is never queried.
     */
    private var flashOn = false

    /**
     * Created on the first shutter sound played in normal ringer mode and released in
     * onDestroyView.
     */
    private var shutterSound: MediaActionSound? = null

    companion object {

        /**
         * These argument keys must match the ones read in setupViews and onDoneClick.
         */
        fun newInstance(awbNumber: String, skuId: Long, qcId: Int): QcPhotoFragment {
            return QcPhotoFragment().apply {
                arguments = Bundle().apply {
                    putString("AWB_NUMBER", awbNumber)
                    putLong("SKU_ID", skuId)
                    putInt("QC_ID", qcId)
                }
            }
        }
    }

    /**
     * Result message callback of the [CameraHelper]; nothing is done with it
     */
    private fun onResult(msg: String) {

    }

    private fun captureBitmap(bitmap: Bitmap) {
        // The name is the capture time in milliseconds with a leading slash, placed under the
        // sku_pics folder by FileHelper.
        val fileName = "/${System.currentTimeMillis()}"
        val photoFile = FileHelper.createFile(requireContext(), "sku_pics", fileName)
        viewModel.captureCurrentImage(photoFile, bitmap)
        playShutterSound()
    }

    /**
     * This function is handling the camera permission management
     *
     */
    private fun createPhotoApparatWithPermissionCheck() {
        // initCamera runs only from the grant callback; a denial goes to PermissionListeners and
        // leaves cameraHelper null.
        PermissionWrapper.Builder(requireActivity(), Manifest.permission.CAMERA) {
            initCamera()
        }.denialContext(PermissionListeners).execute()
    }

    private fun initCamera() {
        // CameraHelper is given onResult and captureBitmap as callbacks, so a captured frame comes
        // back into captureBitmap.
        cameraHelper = CameraHelper(baseActivity(), requireContext(), binding.cameraPreview, ::onResult, ::captureBitmap)
        cameraHelper?.checkPermissionsAndStart()
    }

    private fun setupViews() {
        createPhotoApparatWithPermissionCheck()
        binding.photosList.adapter = photosPreviewAdapter
        binding.photosList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.title.text = buildSpannedString { append(getString(R.string.take_front_side_photo)) }

        // Loading data
        val awbNumber = requireArguments().getString("AWB_NUMBER")
        // Without an AWB no stored images are loaded; getLong and getInt would return 0 for
        // missing SKU or QC values.
        if (awbNumber != null) {
            val skuId = requireArguments().getLong("SKU_ID")
            val qcId = requireArguments().getInt("QC_ID")
            viewModel.getStoredImages(awbNumber, skuId, qcId)
        }
    }

    private fun observers() {
        // A non-null photo is added to the adapter, but updateUi runs on every emission, null
        // included, so the prompt follows the current count.
        viewModel.getCurrentPhoto().observe(viewLifecycleOwner) {
            it?.apply {
                photosPreviewAdapter.addPhoto(image = it)
                binding.photosList.E1(0)
            }

            updateUi()
        }

        viewModel.getUpdateDone().observe(viewLifecycleOwner) {
            // Only a true value closes the screen; false or null does nothing.
            if (it == true) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // A null loading value leaves the progress bar as it is.
            if (it != null) {
                if (it) {
                    binding.progressBar.show()
                } else {
                    binding.progressBar.gone()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the helper here means onStart does nothing until a new view grants permission
        // and calls initCamera again.
        cameraHelper = null
        shutterSound?.release()
        shutterSound = null
    }

    override fun onStart() {
        super.onStart()
        // Restarts the camera when the fragment becomes visible again; this is a no-op while no
        // helper exists.
        cameraHelper?.checkPermissionsAndStart()
    }

    override fun onStop() {
        super.onStop()
        // Stops the helper's executor while the fragment is not visible; onStart starts it again.
        cameraHelper?.shutdownExecutor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered first, then the click listeners, then setupViews, which
        // requests permission and starts loading stored images.
        observers()
        uiListeners()
        setupViews()
    }

    private fun playShutterSound() {
        val audio =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Only normal ringer mode plays the click; silent mode and any other mode, vibrate
        // included, stay quiet.
        when (audio.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> {}
            AudioManager.RINGER_MODE_NORMAL -> {
                (shutterSound ?: MediaActionSound().also { shutterSound = it }).play(MediaActionSound.SHUTTER_CLICK)
            }
        }
    }

    private fun uiListeners() {
        binding.capture.click {
            cameraHelper?.captureFrame()
        }

        binding.flashButton.setOnClickListener(::onFlashClick)
        binding.back.setOnClickListener(::onBackClick)
        binding.done.setOnClickListener(::onDoneClick)
    }

    private fun onFlashClick(view: View) {
        // The icon shows what the next tap will do: with the torch off it shows flash-on, and with
        // it on it shows flash-off.
        if (flashOn) {
            flashOn = false
            cameraHelper?.disableTorch()
            binding.flashButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.baseline_flash_on_24))
        } else {
            flashOn = true
            cameraHelper?.enableTorch()
            binding.flashButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.baseline_flash_off_24))
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onDoneClick(view: View) {
        val awbNumber = requireArguments().getString("AWB_NUMBER")
        // With no AWB argument, the done tap sends nothing.
        if (awbNumber != null) {
            val skuId = requireArguments().getLong("SKU_ID")
            val qcId = requireArguments().getInt("QC_ID")
            viewModel.updateData(viewModel.getPhotos(), awbNumber, skuId, qcId)
        }
    }

    private fun updateUi() {
        // The photo count picks the prompt: 0 front, 1 back, 2 brand, 3 price tag, 4 flyer label,
        // 5 to 7 the tick message. At 8 or more, capture and click become invisible but keep their
        // layout space. The 5 to 7 branch leaves the back button's visibility unchanged.
        when (viewModel.getPhotos().size) {
            0 -> {
                binding.title.text = buildSpannedString {
                    append(getString(R.string.take_front_side_photo))
                }
                binding.back.gone()
                binding.capture.show()
                binding.click.show()
            }

            1 -> {
                binding.title.text = buildSpannedString { append(getString(R.string.take_back_side_photo)) }
                binding.back.gone()
                binding.capture.show()
                binding.click.show()
            }

            2 -> {
                binding.title.text = buildSpannedString { append(getString(R.string.brand_picture)) }
                binding.back.gone()
                binding.capture.show()
                binding.click.show()
            }

            3 -> {
                binding.title.text = buildSpannedString { append(getString(R.string.price_tag_picture)) }
                binding.back.gone()
                binding.capture.show()
                binding.click.show()
            }

            4 -> {
                binding.title.text = buildSpannedString { append(getString(R.string.flyer_label_picture)) }
                binding.back.gone()
                binding.capture.show()
                binding.click.show()
            }

            5, 6, 7 -> {
                binding.title.text = buildSpannedString { append(getString(R.string.great_with_tick)) }
                binding.capture.show()
                binding.click.show()
            }

            else -> {
                binding.capture.invisible()
                binding.click.invisible()
            }
        }

        // The result is set again on every update and overwrites the last one, so the caller sees
        // true if at least one photo is present when it reads it.
        if (viewModel.getPhotos().isNotEmpty()) {
            binding.done.show()
            setFragmentResult("RETURN_KEY", bundleOf("NEW_IMAGES_TAKEN" to true))
        } else {
            binding.done.gone()
            setFragmentResult("RETURN_KEY", bundleOf("NEW_IMAGES_TAKEN" to false))
        }
    }
}
