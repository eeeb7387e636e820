/*
 * Records a short video for rain mode and queues it for upload, after checking that rain mode is
 * not already active and that no video was sent within a gap set by a feature flag. When those
 * checks pass, the screen fetches a location and hands it to the view model, and shows the camera
 * tile once that data arrives. Tapping the tile or retake asks for camera permission, then starts
 * a capture intent that writes into a file whose path is kept across saved state. Submit checks
 * the file size, stores the path through the view model, starts the upload worker and records the
 * submit time. Every failure goes through showError, which hides the content.
 */
package `in`.miberel.gandalf.features.common.help.rainmode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.config.DeviceNameProvider
import com.microsoft.clarity.databinding.FragRainModeCaptureBinding
import com.microsoft.clarity.extensions.gone
import com.microsoft.clarity.extensions.showToast
import com.microsoft.clarity.extensions.visible
import com.microsoft.clarity.extensions.visibleIf
import com.microsoft.clarity.files.ImageFileFactory
import com.microsoft.clarity.location.LocationFetcher
import com.microsoft.clarity.permissions.PermissionRequest
import com.microsoft.clarity.prefs.PreferenceStore
import com.microsoft.clarity.rationale.R as RationaleR
import com.microsoft.clarity.resources.R
import com.microsoft.clarity.ui.ResourceUtils
import com.microsoft.clarity.ui.UiUtils
import com.microsoft.clarity.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.location.api.LocationRequest
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.toast
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import java.io.File
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class RainModeCaptureFrag : Hilt_RainModeCaptureFrag(R.layout.fragment_rain_mode_capture) {
    companion object {
        fun newInstance() = RainModeCaptureFrag()
    }

    val binding by viewBinding(FragRainModeCaptureBinding::bind)
    val viewModel by viewModels<RainModeCaptureViewModel>()
    /**
     * Set just before the capture starts and restored from saved state, so the result callback can
     * still find the file if the fragment is recreated; it stays null until the first capture.
     */
    var videoFilePath: String? = null

    /**
     * Registered as a field initializer so it exists before the fragment starts. A cancelled
     * capture changes nothing, so submit stays disabled.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Analytics.logEvent("RAIN_MODE_VIDEO_CAPTURED")
            // A zero-length file means the camera reported success but wrote nothing. The user
            // then sees a toast, and submit stays disabled.
            if (File(videoFilePath!!).length() > 0) {
                Glide.with(requireContext()).asBitmap().load(videoFilePath).into(binding.ivCamera)
                // Clearing the placeholder background, padding and elevation lets the video frame
                // fill the tile.
                binding.ivCamera.background = null
                binding.ivCamera.setPadding(0, 0, 0, 0)
                binding.ivCamera.elevation = 0f
                binding.captureHint.gone()
                binding.btnRetake.visible()
                binding.btnSubmit.isEnabled = true
            } else {
                showToast(getString(R.string.rain_mode_video_empty))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read back in onViewCreated.
        outState.putString("videoFilePath", videoFilePath)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).supportActionBar?.title = getString(R.string.rain_mode_title)
        videoFilePath = savedInstanceState?.getString("videoFilePath")

        // Check Rain Mode Activity
        if (PreferenceStore.getBoolean("IS_RAIN_MODE_ACTIVE")) {
            showError(getString(R.string.rain_mode_already_active))
        } else if ((System.currentTimeMillis() - PreferenceStore.getLong("RAIN_VIDEO_SUBMIT_TIME")) < TimeUnit.MINUTES.toMillis(getFeatureFlags().getLong("RAIN_VIDEO_GAP_MINUTES"))) {
            showError(getString(R.string.rain_mode_recently_submitted))
        } else {
            binding.layoutContent.visible()
            // The progress bar shows while the location and data load. The camera stays hidden
            // until fetchLocation's observer reveals it.
            binding.progressBar.visible()
            binding.ivCamera.visibleIf(false)
            binding.captureHint.visibleIf(false)
            fetchLocation()
        }

        binding.ivCamera.setOnClickListener {
            Analytics.logEvent("RAIN_MODE_CAMERA_CLICKED")
            requestCameraPermission()
        }
        binding.btnRetake.setOnClickListener {
            Analytics.logEvent("RAIN_MODE_RETAKE_CLICKED")
            requestCameraPermission()
        }
        binding.btnSubmit.setOnClickListener {
            Analytics.logEvent("RAIN_MODE_VIDEO_SUBMIT_CLICKED")
            submitVideo()
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            // A null message from the view model falls back to the default error text.
            showError(it ?: getString(R.string.rain_mode_default_error))
        }
    }

    fun requestCameraPermission() {
        // The lambda runs only once the camera permission is granted.
        PermissionRequest.Builder(requireActivity(), Manifest.permission.CAMERA) {
            launchVideoCapture()
        }
            .addRationaleResId(RationaleR.string.camera_permission_rationale)
            .ask()
    }

    fun submitVideo() {
        videoFilePath?.let { path ->
            binding.btnSubmit.isEnabled = false
            // The limit is 20 × 1024 × 1024 = 20971520 bytes; a file of exactly that size is
            // accepted.
            if (File(path).length() > 20 * 1024 * 1024)
                showError(getString(R.string.rain_mode_video_too_large))
            else {
                viewModel.addVideoToDbForUpload(path).observe(viewLifecycleOwner) {
                    if (it) {
                        MediaUploadWorker.enqueueWithOptions(requireContext(), true)
                        // Storing the time here makes the gap check in onViewCreated block another
                        // submit on the next visit.
                        PreferenceStore.putLong("RAIN_VIDEO_SUBMIT_TIME", System.currentTimeMillis())
                        showDiscardDialog()
                        Analytics.logEvent("RAIN_MODE_VIDEO_ADDED_DB")
                    } else showError(getString(R.string.rain_mode_video_submit_failed))
                }
            }
        } ?: showToast(getString(R.string.rain_mode_video_submit_failed))
    }

    private fun showDiscardDialog() {
        // The dialog cannot be cancelled, so its button is the only way out. It closes the
        // activity with RESULT_OK.
        UiUtils.showInfoDialog(requireContext(), layoutInflater, getString(R.string.rain_mode_submitted_title), getString(R.string.rain_mode_submitted_message), R.drawable.ic_rain_mode, {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }).setCancelable(false)
    }

    fun showError(error: String) {
        // The UI is touched only while the fragment is attached, because this is also called from
        // async callbacks. The analytics event is logged either way.
        if (isAdded) {
            UiUtils.showMessage(requireContext(), Toast.LENGTH_LONG, binding.errorLayout.tvError, error)

            binding.progressBar.gone()
            binding.ivCamera.gone()
            binding.captureHint.gone()
            binding.btnRetake.gone()
            binding.layoutContent.gone()
        }

        Analytics.logEventWithProperties("RAIN_MODE_ERROR", mapOf("error" to error))
    }

    fun launchVideoCapture() {
        // The millisecond timestamp gives each capture its own file name, so a retake does not
        // overwrite the earlier file.
        val filename = "vid_" + "rain_" + System.currentTimeMillis()
        val storageDir = ImageFileFactory.createFile(requireContext(), "rain_vids", filename)
        videoFilePath = storageDir.absolutePath
        if (videoFilePath != null) {
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            // FileProvider.getUriForFile throws if no provider is registered for this authority,
            // which is the app id plus the suffix string.
            val providerUri = FileProvider.getUriForFile(requireContext(), "${DeviceNameProvider.getApplicationId()}${ResourceUtils.getString(R.string.file_provider_authority_suffix)}", storageDir)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, providerUri)
            // The capture limit is given in seconds, so recordings stop at 5 seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5)
            // Submit stays off until the result callback confirms a non-empty file, so a retake
            // never leaves an old file ready to send.
            binding.btnSubmit.isEnabled = false
            cameraLauncher.launch(intent)
        } else toast(R.string.file_creation_failed)
    }

    fun fetchLocation() {
        LocationFetcher()
            .request(LocationRequest.create(requireContext()))
            .onSuccess { location, _ ->
                if (isVisible) {
                    viewModel.fetchRainModeData(location).observe(viewLifecycleOwner) {
                        // Any emission at all reveals the camera, whatever value it carries.
                        binding.progressBar.gone()
                        binding.ivCamera.visible()
                        binding.captureHint.visible()
                    }
                }
            }
            .onFailure {
                // A failed location fetch hides the whole screen, so no capture is possible
                // without a location.
                showError(getString(R.string.location_fetch_failed))
            }
    }
}
