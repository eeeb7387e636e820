/*
 * Runs one file acquisition per launch. onCreate reads the configuration, observes the view
 * model's actions and, on a fresh start only, calls capture, which branches by mode into the
 * document picker, the camera launcher or the capture fragment. A picked document finishes the
 * activity with its path. A camera photo is stored as the view model's currentFile and
 * PREVIEW_FILE is posted, which swaps in the preview, and RETAKE loops back into capture in camera
 * mode. cameraFile is shared by capture, the camera callback and saved instance state, so a
 * recreated activity still finds its photo, and each error result is set by fail.
 */
package com.miberel.filepicker.ui.container

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelLazy
import com.canhub.cropper.CropImageContract
import com.miberel.filepicker.data.enums.FileSourceMode
import com.miberel.filepicker.data.struture.ContainerConfiguration
import com.miberel.filepicker.data.struture.ContainerConfigurationNotProvidedException
import com.miberel.filepicker.data.struture.CouldNotCreateFileForCameraException
import com.miberel.filepicker.data.struture.DefaultCameraCancelledByUser
import com.miberel.filepicker.data.struture.UriCouldNotBeResolvedException
import com.miberel.filepicker.data.struture.UserJustCancelledTheOperation
import com.miberel.filepicker.ui.fragments.FilePreviewFragment
import com.miberel.filepicker.ui.fragments.SurfaceDocumentCapture
import com.microsoft.clarity.utils.getFileFromUri
import java.io.File
import java.io.IOException

/**
 * The file picker's screen (FilePickerBottomSheet starts it with a ContainerConfiguration): it gets
 * a file in the configured mode (the phone's file manager, its camera app, or the document capture
 * screen), shows camera photos for review (FilePreviewFragment), and returns the file's path
 * (FILE_PATH, IS_CROPPED) or, on failure, the error (kf.FilePickerErrors).
 */
class ContainerActivity : AppCompatActivity() {
    /**
     * Posted through the view model's events: PREVIEW_FILE shows the current file, and RETAKE asks
     * for another capture, which is acted on in DEFAULT_CAMERA mode and ignored in the others.
     */
    enum class Actions { PREVIEW_FILE, RETAKE }

    /**
     * Built on first access rather than at construction, from store, factory and extras made for
     * this activity.
     */
    val viewModel: ContainerViewModel by ViewModelLazy(
        ContainerViewModel::class,
        ContainerActivityViewModelStore(this)::invoke,
        ContainerActivityViewModelFactory(this)::invoke,
        ContainerActivityViewModelExtras(null, this)::invoke,
    )
    val containerViewModel: ContainerViewModel get() = viewModel

    private lateinit var configuration: ContainerConfiguration
    /**
     * Target of the running camera capture, null until capture starts one; kept in saved state so
     * the TakePicture callback can still find it after the activity is recreated.
     */
    private var cameraFile: File? = null
    private val containerId = android.R.id.content

    /**
     * A successful crop with a resolvable path replaces the view model's current file and reloads
     * a shown preview; a cancelled or failed crop leaves the current file unchanged and sets no
     * result.
     */
    val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        val path = result.getUriFilePath(this, true)
        if (result.isSuccessful && path != null) {
            viewModel.currentFile = File(path)
            (supportFragmentManager.findFragmentById(containerId) as? FilePreviewFragment)?.reloadPreview()
        }
    }

    private val pickDocument = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@registerForActivityResult fail(UserJustCancelledTheOperation())
        val file = getFileFromUri(uri) ?: return@registerForActivityResult fail(UriCouldNotBeResolvedException())
        setResult(Activity.RESULT_OK, Intent().putExtra("FILE_PATH", file.path))
        finish()
    }

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val file = cameraFile
        // A false result, a lost cameraFile or an empty file all count as the user cancelling the
        // camera.
        if (!taken || file == null || file.length() == 0L) return@registerForActivityResult fail(DefaultCameraCancelledByUser())
        viewModel.currentFile = file
        viewModel.postAction(Actions.PREVIEW_FILE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored first because launcher results are delivered after onCreate, and the
        // TakePicture callback reads cameraFile.
        cameraFile = savedInstanceState?.getString("camera_file")?.let { File(it) }
        setContentView(FrameLayout(this))
        // Without the configuration the activity fails at once, and the return skips the observer
        // and capture, both of which read configuration.
        configuration = intent.getParcelableExtra("container_configuration")
            ?: return fail(ContainerConfigurationNotProvidedException())
        viewModel.events.observe(this) { action ->
            when (action) {
                // Added to the back stack, so back leaves the preview for whatever the container
                // showed before.
                Actions.PREVIEW_FILE -> supportFragmentManager.beginTransaction()
                    .replace(containerId, FilePreviewFragment()).addToBackStack(null).commit()
                Actions.RETAKE -> if (configuration.mode == FileSourceMode.DEFAULT_CAMERA) capture()
                null -> Unit
            }
        }
        // Only on a fresh start: after recreation a pending launcher result or a restored fragment
        // carries on, and calling capture again would start a second acquisition.
        if (savedInstanceState == null) capture()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraFile?.let { outState.putString("camera_file", it.path) }
    }

    /** Gets a file the configured way. */
    private fun capture() {
        when (configuration.mode) {
            FileSourceMode.FILE_MANAGER ->
                pickDocument.launch(configuration.filePickerConfiguration.fileManagerConfiguration.mimeType)
            FileSourceMode.DEFAULT_CAMERA -> {
                // Creates a file such as capture_<random digits>.jpg in the cache directory; the
                // FileProvider authority is the package name plus .provider, and getUriForFile
                // throws unless a provider with that authority covers cacheDir.
                val file = try {
                    File.createTempFile("capture_", ".jpg", cacheDir)
                } catch (e: IOException) {
                    return fail(CouldNotCreateFileForCameraException(e.message))
                }
                // Set before launching so onSaveInstanceState can persist it while the camera app
                // is in front.
                cameraFile = file
                takePicture.launch(FileProvider.getUriForFile(this, "$packageName.provider", file))
            }
            FileSourceMode.CAPTURE_DOCUMENT -> supportFragmentManager.beginTransaction()
                .replace(containerId, SurfaceDocumentCapture()).commit()
        }
    }

    /**
     * Callers return right after this call, so no further step runs once the cancelled result is
     * set.
     */
    private fun fail(error: Throwable) {
        setResult(Activity.RESULT_CANCELED, com.microsoft.clarity.kf.FilePickerErrors.b(error))
        finish()
    }
}
