/*
 * Runs a one-photo capture screen. It reads a target path and a front-camera flag from the
 * launching intent, binds CameraX preview and still capture once the TextureView surface is ready,
 * and turns each capture into a rotated and, for the front camera, mirrored Bitmap. Retake clears
 * that Bitmap and restores the live controls; confirm writes it as JPEG to the path and returns a
 * FileProvider content URI with RESULT_OK. canCapture gates takePicture, and capturedBitmap is the
 * state shared by capture, preview, retake and confirm. cameraExecutor runs capture callbacks and
 * is rebuilt in onResume; previewExecutor feeds the preview until onDestroy.
 */
package `in`.miberel.gandalf.features.common.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.f
import com.microsoft.clarity.Ri.PreviewSurfaceProvider
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.co.AppId
import analytics.Analytics
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.utils.extensions.showToastMessageWithDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.MissingFormatArgumentException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Instrumented
class CameraActivity : BaseActivity(), TextureView.SurfaceTextureListener {
    private lateinit var binding: f
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var imageCapture: ImageCapture
    private lateinit var imagePath: String
    /**
     * Holds the decoded, transformed frame between onCaptureSuccess and confirm; null means
     * nothing is captured, which makes onConfirmClick cancel.
     */
    private var capturedBitmap: Bitmap? = null
    /**
     * Starts false so taps before the camera is bound do nothing; it is cleared on each accepted
     * tap and set true again only in startCamera or resetToCameraView, so repeated taps cannot
     * queue a second takePicture.
     */
    private var canCapture: Boolean = false
    private var isFrontCamera: Boolean = false
    /**
     * Joined with authoritySuffix in sendImageUri to form the FileProvider authority; both lazies
     * are first read there, on the IO dispatcher.
     */
    private val fileProviderAuthority: String by lazy { AppId.b() }
    private val authoritySuffix: String by lazy { getString(n.l5) }
    /**
     * Created on the first startCamera and handed to PreviewSurfaceProvider; unlike cameraExecutor
     * it survives onPause and is shut down only in onDestroy.
     */
    private val previewExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }


    companion object {
        const val ARG_IMAGE_PATH = "arg_image_path"
        const val ARG_FRONT_CAMERA = "is_front_camera"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = f.F(layoutInflater)
        setContentView(binding.root)
        // A missing path extra cancels the result; imagePath below then falls back to an empty
        // string, which onConfirmClick treats as blank and therefore as no image.
        if (intent.hasExtra(ARG_IMAGE_PATH).not()) {
            Toast.makeText(this, "no image found", Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        imagePath = intent.getStringExtra(ARG_IMAGE_PATH).orEmpty()
        isFrontCamera = intent.getBooleanExtra(ARG_FRONT_CAMERA, false)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.x.apply {
            this.visibility = View.VISIBLE
        }
        binding.z.visibility = View.GONE
        // x starts a capture, z confirms, y retakes and w closes; z and y start hidden and are
        // revealed by showPreviewImage.
        binding.x.setOnClickListener(::onTakePhotoClick)
        binding.z.setOnClickListener(::onConfirmClick)
        binding.y.visibility = View.GONE
        binding.y.setOnClickListener(::onRetakeClick)
        binding.w.setOnClickListener(::onCloseClick)
    }

    private fun onTakePhotoClick(view: View) {
        // The flag is cleared before takePicture so a second tap while the capture runs is
        // ignored; the analytics event is logged on every tap, accepted or not.
        if (canCapture) {
            canCapture = false
            val callback = createCaptureCallback()
            imageCapture.takePicture(
                cameraExecutor,
                callback,
            )
        }
        Analytics.logEvent("CLICK TO TAKE PHOTO BTN")
    }

    private fun onConfirmClick(view: View) {
        // Confirm needs an initialized, non-blank target path and a captured Bitmap; any other
        // case ends the screen with RESULT_CANCELED instead of writing a file.
        if (this::imagePath.isInitialized && !imagePath.isBlank() && capturedBitmap != null) {
            sendImageUri()
            return
        }
        val exception = MissingFormatArgumentException("missing image intent")
        LogInstrumentation.e(BaseActivity.TAG, "onCreate: ${exception.message}")
        Toast.makeText(this, "No image found", Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onRetakeClick(view: View) {
        resetCapture()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // The executor is recreated in onResume.
        cameraExecutor.shutdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        previewExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // A fresh executor is built on first resume and after onPause shut the old one down, since
        // a shut-down ExecutorService rejects new tasks.
        if (!this::cameraExecutor.isInitialized || cameraExecutor.isShutdown) {
            cameraExecutor = Executors.newSingleThreadExecutor()
        }
        // Registering the listener here makes startCamera run once the TextureView reports its
        // surface available.
        binding.B.surfaceTextureListener = this
        binding.B.visibility = View.VISIBLE
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        startCamera()
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself once it is destroyed.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }


    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor, so the toast, finish and canCapture write below
        // all happen on the UI thread.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                imageCapture = ImageCapture.Builder().build()
                val preview = Preview.Builder().build()

                // Select back/front camera according to flag
                val cameraSelector = if (isFrontCamera)
                    CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                // The preview draws into a Surface wrapping the TextureView's texture, which is
                // why startCamera waits for onSurfaceTextureAvailable.
                preview.setSurfaceProvider(
                    PreviewSurfaceProvider(
                        Surface(binding.B.surfaceTexture),
                        previewExecutor,
                    ),
                )
                // Clears use cases from any earlier bind, so a repeated startCamera rebinds
                // cleanly instead of failing on already-bound use cases.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
                )
                // Capture is enabled right after imageCapture has been assigned and bound, so the
                // first accepted tap finds the lateinit set.
                canCapture = true
                Analytics.logEvent("CAMERAX_IMPLEMENTATION_COMPLETE")
            } catch (e: Exception) {
                val message = getString(n.Me)
                message.showToastMessageWithDuration()
                FirebaseCrashlytics.getInstance().recordException(e)
                finish()
            }

        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Resets the screen into the initial camera view state.
     *
     * The method:
     * - Shows the live camera preview and its related control buttons
     *   (capture, confirm, and retake visibility toggled appropriately).
     * - Hides the static image preview.
     * - Re-initializes the `cameraExecutor` if it has not been initialized yet,
     *   guaranteeing availability of the background executor used by CameraX.
     * - Enables the capture button and resets UI alpha to convey "live" state.
     * - Allows new capture attempts by setting `canCapture = true`.
     *
     * @see startCamera CameraX initialization that binds the preview and image capture use-cases.
     * @see showPreviewImage Displays the captured image preview and updates control visibility.
     * @see createCaptureCallback Handles capture results, rotation and mirroring for front camera.
     */
    private fun resetToCameraView() {
        try {
            binding.B.visibility = View.VISIBLE
            if (!this::cameraExecutor.isInitialized) {

                cameraExecutor = Executors.newSingleThreadExecutor()
            }
            binding.x.visibility = View.VISIBLE
            binding.y.visibility = View.GONE
            binding.z.visibility = View.GONE
            binding.C.visibility = View.GONE
            binding.x.alpha = 1f
            binding.x.isEnabled = true
            canCapture = true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    private fun toBitmap(imageProxy: ImageProxy): Bitmap {
        // Copies the whole first plane: rewind starts the read at position zero and capacity sizes
        // the array to the full buffer; the bytes go to UiHelpers with 500 and 500 as the
        // requested sizes.
        val buffer: ByteBuffer = imageProxy.planes[0].buffer
        buffer.rewind()
        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)
        return UiHelpers.decodeSampledBitmapFromResource(bytes, 500, 500)!!
    }

    /**
     * Creates an [ImageCapture.OnImageCapturedCallback] that converts the captured
     * frame into a [Bitmap], applies rotation/mirroring (for front camera) and
     * updates UI on success. It triggers a full reset when an error occurs.
     */
    private fun createCaptureCallback(): ImageCapture.OnImageCapturedCallback {
        return object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // Read before toBitmap so the matrix below can apply it to the decoded pixels.
                val rotationDegrees = image.imageInfo.rotationDegrees
                capturedBitmap = toBitmap(image)

                // Rotation is applied first, then for the front camera a horizontal flip about the
                // unrotated centre; createBitmap moves the mapped result back to the origin, so a
                // 400x300 bitmap at 90 degrees becomes 300x400, mirrored left to right when
                // isFrontCamera is set.
                val matrix = Matrix().apply {
                    postRotate(rotationDegrees.toFloat())
                    if (isFrontCamera) {
                        postScale(
                            -1f,
                            1f,
                            capturedBitmap!!.width / 2f,
                            capturedBitmap!!.height / 2f
                        )
                    }
                }

                // The last argument turns on filtering for the transformed copy, which replaces
                // the first decoded bitmap in capturedBitmap.
                capturedBitmap = Bitmap.createBitmap(
                    capturedBitmap!!,
                    0,
                    0,
                    capturedBitmap!!.width,
                    capturedBitmap!!.height,
                    matrix,
                    true
                )
                // View changes are posted to the main thread because this callback runs on
                // cameraExecutor.
                CoroutineScope(Dispatchers.Main).launch {
                    binding.B.visibility = View.GONE
                    showPreviewImage()
                }
                // The ImageProxy is closed once its bytes are in the Bitmap; canCapture stays
                // false afterwards, so no new capture starts until retake or an error resets it.
                image.close()

                super.onCaptureSuccess(image)
            }

            override fun onError(exception: ImageCaptureException) {
                // A failed capture drops any Bitmap and restores the live controls, which also
                // sets canCapture back to true so the user can try again.
                resetCapture()
                super.onError(exception)
            }
        }
    }

    /**
     * Discards any currently captured image data and returns the UI to the live camera view.
     *
     * This helper:
     * - Clears the in-memory captured bitmap (`capturedBitmap = null`).
     * - Delegates to [resetToCameraView] to restore control visibility, re-enable the capture
     *   button, and allow new capture attempts.
     *
     * Use when the user taps "Retake" or when an image-capture error requires a clean reset.
     *
     * @see resetToCameraView Restores UI to camera mode and re-enables capture.
     */
    private fun resetCapture() {
        capturedBitmap = null
        resetToCameraView()
    }

    private fun sendImageUri() {
        // Encoding and file writes run on the IO dispatcher inside lifecycleScope; the result is
        // set back on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val imageFile = File(imagePath)
            // FileOutputStream truncates an existing file, so whatever is at imagePath is
            // overwritten with the JPEG at quality 85.
            if (imageFile.exists().not()) imageFile.createNewFile()
            val stream = FileOutputStream(imageFile)
            capturedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, stream)
            stream.flush()
            stream.close()
            val fileProviderAuthorityWithSuffix = fileProviderAuthority + authoritySuffix
            // The authority must match a declared FileProvider and imagePath must lie in one of
            // its configured paths, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                this@CameraActivity, fileProviderAuthorityWithSuffix, imageFile
            )
            withContext(Dispatchers.Main) {
                val intent = Intent()
                // The caller reads the content URI from the result intent's data.
                intent.data = uri
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun showPreviewImage() {
        // Shows the captured frame in C and swaps x for y and z, the reverse of what
        // resetToCameraView does.
        binding.C.setImageBitmap(capturedBitmap)
        binding.C.visibility = View.VISIBLE
        binding.y.visibility = View.VISIBLE
        binding.x.visibility = View.GONE
        binding.z.visibility = View.VISIBLE
    }
}
