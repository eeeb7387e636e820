/*
 * Shows the container activity's current file as an image preview and turns the user's choice into
 * the activity's result. On view creation it posts a review event, wires the buttons, sets their
 * labels and loads the image. If the view model has no current file, the activity finishes
 * cancelled. The Back button cancels, Use This Photo returns the file path, Retake posts an event,
 * pops the back stack and posts the RETAKE action, and Crop launches the activity's crop launcher.
 * The `cropped` field is set by Crop and read by Use This Photo.
 */
package com.miberel.filepicker.ui.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.microsoft.clarity.Jn.e
import com.newrelic.agent.android.instrumentation.Instrumented
import com.miberel.filepicker.R
import com.miberel.filepicker.data.struture.NoImageFileForFoundForPreview
import com.miberel.filepicker.data.struture.UserCancelledFromPreviewException
import com.miberel.filepicker.databinding.FilePreviewFragmentBinding
import com.miberel.filepicker.ui.container.ContainerActivity
import com.miberel.filepicker.ui.container.ContainerViewModel
import org.greenrobot.eventbus.EventBus

@Instrumented
class FilePreviewFragment : Fragment(R.layout.file_preview_fragment) {

    /**
     * Set to true as soon as Crop is tapped, before any crop result exists, and never reset here,
     * so a cancelled crop still reports IS_CROPPED as true.
     */
    var cropped:Boolean = false
    /**
     * The cast ties this fragment to ContainerActivity; any other host throws ClassCastException.
     */
    private fun getContainerModel(): ContainerViewModel = (requireActivity() as ContainerActivity).viewModel
    private val binding by com.microsoft.clarity.Mn.a.a(this, FilePreviewFragmentBinding::bind)
    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            requireActivity().setResult(Activity.RESULT_CANCELED,
                com.microsoft.clarity.kf.FilePickerErrors.b(UserCancelledFromPreviewException()))
            requireActivity().finish()
        }

        binding.usePhotoLayout.button.setOnClickListener {
            val intent = Intent().apply {
                // The path is null when there is no current file, yet the result is still
                // RESULT_OK.
                putExtra("FILE_PATH", getContainerModel().currentFile?.path)
                putExtra("IS_CROPPED", cropped)
            }
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }

        binding.retakeLayout.button.setOnClickListener {
            EventBus.getDefault().post(com.microsoft.clarity.hh.DocumentCaptureEvent("RE_TAKE_DOCUMENT"))
            // The back stack is popped before RETAKE is posted to the view model.
            requireActivity().supportFragmentManager.popBackStack()
            getContainerModel().postAction(ContainerActivity.Actions.RETAKE)
        }

        // Crop is offered only when the IS_CROP_ENABLED flag is set
        if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("IS_CROP_ENABLED")) {
            binding.cropContainer.visibility = View.VISIBLE
        }else {
            binding.cropContainer.visibility = View.GONE
        }
        binding.cropLayout.button.text = "Crop"
        binding.cropLayout.button.setOnClickListener {
            cropped = true
            val cropIntent = (activity as ContainerActivity).cropImageLauncher
            val option = CropImageOptions()
            option.allowFlipping = false
            // A zero padding ratio starts the crop window over the whole image.
            option.initialCropWindowPaddingRatio = 0F
            // With no current file, srcUri is null and is passed to the cropper as is.
            val srcUri = getContainerModel().currentFile?.let { Uri.fromFile(it) }
            val intent = CropImageContractOptions(srcUri, option)
            cropIntent.launch(intent)
        }
    }

    private fun setButtonLabels() {
        binding.retakeLayout.button.text = "Retake"
        binding.usePhotoLayout.button.text = "Use This Photo"
    }

    /**
     * Clears the pending Glide request on the preview first, then reloads the current file; a
     * missing file still finishes the activity.
     */
    fun reloadPreview() {
        Glide.with(this).clear(binding.previewImage)
        validateImage()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted before the listeners are wired, each time the view is created.
        EventBus.getDefault().post(com.microsoft.clarity.hh.DocumentCaptureEvent("IMAGE_REVIEW_POST_SELECTION"))
        setupClickListeners()
        setButtonLabels()
        validateImage()
    }

    // Loads the current file into the preview; without a file the activity finishes with an error result
    private fun validateImage() {
        // vd is the Glide target when a file exists and null otherwise, so a failed image load
        // does not finish the activity.
        val vd = getContainerModel().currentFile?.let {
            Glide.with(this)
                .load(it)
                .error(e.g)
                .into(binding.previewImage)
        }
        if (vd == null) {
            requireActivity().setResult(Activity.RESULT_CANCELED,
                com.microsoft.clarity.kf.FilePickerErrors.b(NoImageFileForFoundForPreview()))
            requireActivity().finish()
        }
    }

    /**
     * Only delegates to the superclass, as onStop does.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object
}
