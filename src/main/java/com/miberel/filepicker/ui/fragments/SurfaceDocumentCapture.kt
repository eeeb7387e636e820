/*
 * Runs a camera preview on a TextureView, takes one still photo of a document, turns it upright by
 * its EXIF orientation, crops it to a centred band and hands the new JPEG to the host
 * ContainerActivity for preview. Control starts when the TextureView reports its surface:
 * startCamera binds preview, still capture and a luminosity analyser to the back camera and stores
 * the ImageCapture and Camera in fields. A button tap runs captureDocument, whose saved-callback
 * decodes, rotates, crops and re-saves the image in the cache directory, then sets the view
 * model's current file and posts a preview action. Failures finish the activity with
 * RESULT_CANCELED.
 */
package com.miberel.filepicker.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.ExifInterface
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Toast

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.camera.PreviewSurfaceProvider
import com.microsoft.clarity.utils.afterMeasured
import com.microsoft.clarity.utils.buildIntentWithException
import com.microsoft.clarity.utils.getFileFromUri
import com.microsoft.clarity.view.setOnClickAction
import com.microsoft.clarity.viewbinding.viewBinding
import com.miberel.filepicker.R
import com.miberel.filepicker.data.struture.CameraFailingToCaptureException
import com.miberel.filepicker.data.struture.ContainerConfiguration
import com.miberel.filepicker.data.struture.UriCouldNotBeResolvedException
import com.miberel.filepicker.databinding.DocumentCaptureSurfaceBinding
import com.miberel.filepicker.ui.container.ContainerActivity
import com.miberel.filepicker.ui.container.ContainerViewModel

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SurfaceDocumentCapture :
    Fragment(R.layout.document_capture_surface), TextureView.SurfaceTextureListener {

    /**
     * Null until startCamera's provider listener builds it; captureDocument treats null as a
     * camera failure and finishes the activity.
     */
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    /**
     * Kept so a later startCamera call can release the previous Surface before replacing it, and
     * onDestroy releases the last one.
     */
    private var previewSurface: Surface? = null
    private var processing = false
    /**
     * One thread shared by the preview surface provider and the luminosity analyser; shut down in
     * onDestroy.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    val binding by viewBinding(DocumentCaptureSurfaceBinding::bind)
    /**
     * Read from the activity intent on first access, which the hint helpers trigger in
     * onViewCreated; null when the extra is absent.
     */
    val containerConfiguration by lazy { readContainerConfiguration() }

    /**
     * Casts the host activity, so a host other than ContainerActivity throws ClassCastException.
     */
    private fun resolveContainerViewModel(): ContainerViewModel =
        (requireActivity() as ContainerActivity).containerViewModel

    private fun captureDocument() {
        Toast
            .makeText(
                requireContext(),
                "Capturing document, please wait.",
                Toast.LENGTH_SHORT
            )
            .show()

        val capture = imageCapture
        if (capture == null) {
            requireActivity().setResult(
                Activity.RESULT_CANCELED,
                buildIntentWithException(CameraFailingToCaptureException()),
            )
            requireActivity().finish()
            return
        }

        // Writes the photo to a fresh cache file from createOutputFileOptions; captureCallback
        // runs on the new single-thread executor rather than the main thread.
        capture.takePicture(
            createOutputFileOptions(),
            Executors.newSingleThreadExecutor(),
            captureCallback,
        )
    }

    /**
     * Maps a touch point in TextureView coordinates to a metering point that accounts for display
     * rotation and requests autofocus only; disableAutoCancel keeps the focus until another action
     * replaces it.
     */
    fun focusAt(event: MotionEvent, textureView: TextureView) {
        val cam = camera ?: return
        val meteringPoint = DisplayOrientedMeteringPointFactory(textureView.display, cam.cameraInfo, textureView.width.toFloat(), textureView.height.toFloat())
            .createPoint(event.x, event.y)
        camera?.cameraControl?.startFocusAndMetering(
            FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF).disableAutoCancel().build()
        )
    }

    private val captureCallback = object : ImageCapture.OnImageSavedCallback {
        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
            // The callback can arrive after the fragment is detached, and requireContext would
            // then throw.
            if (!isAdded) return
            val capturedUri = output.savedUri
            if (capturedUri != null) {
                val captured = requireContext().getFileFromUri(capturedUri)
                // Produces a second file named scanned plus a timestamp; the scan file written by
                // the camera stays in the cache.
                val filePath: File = saveBitmapToFile(decodeOriented(captured))

                finishWithFile(filePath)
                return
            }

            requireActivity().setResult(
                Activity.RESULT_CANCELED,
                buildIntentWithException(UriCouldNotBeResolvedException())
            )
            requireActivity().finish()
        }

        override fun onError(error: ImageCaptureException) {
            // Recorded before the isAdded check, so the error is logged even when the fragment is
            // gone.
            FirebaseCrashlytics.getInstance().recordException(
                Throwable("FilePickerPro: ${error.message}")
            )
            if (!isAdded) return
            requireActivity().setResult(
                Activity.RESULT_CANCELED,
                Intent().apply {
                    // Unlike the other failure paths, this one returns a plain message extra
                    // instead of an exception intent.
                    putExtra("message", "Error while storing image, please try again.")
                }
            )
            requireActivity().finish()
        }

        // Reads only TAG_ORIENTATION: ROTATE_90, 180 and 270 rotate the decoded bitmap clockwise
        // by that angle, and every other value, mirrored ones and UNDEFINED included, decodes it
        // unchanged. A null file throws at the !!.
        fun decodeOriented(file: File?): Bitmap {
            return when (
                ExifInterface(file!!.path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )
            ) {
                ExifInterface.ORIENTATION_ROTATE_90 ->
                    rotateBitmap(BitmapFactory.decodeFile(file.path), 90f)

                ExifInterface.ORIENTATION_ROTATE_180 ->
                    rotateBitmap(BitmapFactory.decodeFile(file.path), 180f)

                ExifInterface.ORIENTATION_ROTATE_270 ->
                    rotateBitmap(BitmapFactory.decodeFile(file.path), 270f)

                else ->
                    BitmapFactory.decodeFile(file.path)
            }
        }

        // Rotating about the origin with createBitmap yields a bitmap sized to the rotated bounds,
        // so 4000x3000 turned by 90 becomes 3000x4000; filter true smooths resampling.
        fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                width,
                height,
                matrix,
                true
            )
        }

        // Crops before compressing at JPEG quality 100; because of the ?. a null crop would leave
        // the file empty. The name has no extension.
        fun saveBitmapToFile(bitmap: Bitmap): File {
            val filePath = File(
                requireActivity().cacheDir,
                "scanned" + System.currentTimeMillis()
            )
            val outputStream = FileOutputStream(filePath)
            val transformed = cropCapturedBitmap(bitmap)
            transformed?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()
            return filePath
        }

        // The file is stored on the shared view model before this fragment is popped and
        // PREVIEW_FILE is posted, so the handler of that action can read it.
        fun finishWithFile(file: File) {
            if (!isAdded) return
            resolveContainerViewModel().currentFile = file
            requireActivity().supportFragmentManager.popBackStack()
            resolveContainerViewModel().postAction(ContainerActivity.Actions.PREVIEW_FILE)
        }
    }

    /**
     * Names the file by the current milliseconds, so each capture gets its own file unless two
     * start in the same millisecond.
     */
    fun createOutputFileOptions(): ImageCapture.OutputFileOptions = run {

        val fileName = "scan${System.currentTimeMillis()}"
        val fileToSave = File(requireActivity().cacheDir, fileName)
        ImageCapture.OutputFileOptions
            .Builder(fileToSave)
            .build()
    }

    // Keeps the centred document area of the capture
    fun cropCapturedBitmap(bitmap: Bitmap): Bitmap? {

        val bmp = bitmap
        val width = bmp.width
        val height = bmp.height

        // The band keeps 95% of the width and 47% of the height, truncated to whole pixels; for
        // 3000x4000 that is 2850x1880.
        val overlayWidth = (width * 0.95f).toInt()
        val overlayHeight = (height * 0.47f).toInt()

        // Centring offsets for that example are (3000-2850)/2 = 75 and (4000-1880)/2 = 1060, so
        // the region spans x 75..2924 and y 1060..2939, inside the source.
        val overlayX = (width - overlayWidth) / 2
        val overlayY = (height - overlayHeight) / 2

        val croppedBitmap = Bitmap.createBitmap(
            bmp,
            overlayX,
            overlayY,
            overlayWidth,
            overlayHeight
        )

        return croppedBitmap
    }

    private fun readContainerConfiguration(): ContainerConfiguration? = run {
        requireActivity().intent.getParcelableExtra(
            "container_configuration",
        )
    }

    /**
     * Leaves the layout's colour when any link of the configuration chain is null.
     */
    fun applyHintColor() {
        containerConfiguration?.filePickerConfiguration?.cameraConfiguration?.hintColor?.let {
            binding.scanHint.setTextColor(it)
        }
    }

    fun applyScanHint() {
        containerConfiguration?.filePickerConfiguration?.cameraConfiguration?.documentScannerHint?.let {
            // With no configured hint the layout text stays as it is.
            binding.scanHint.text = "Scan $it"
        }
    }

    /**
     * The provider future resolves asynchronously; its listener runs on the main executor, so
     * binding happens on the main thread.
     */
    fun startCamera(surfaceTexture: SurfaceTexture) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        val cameraExecutor = analysisExecutor

        cameraProviderFuture.addListener(
            {
                // The future can complete after the fragment is removed; binding is then skipped.
                if (!isAdded) return@addListener
                val cameraProvider = cameraProviderFuture.get()

                // Surface construction throws IllegalArgumentException for a released
                // SurfaceTexture; the failure is recorded and nothing is bound.
                val previewSurface: Surface? = try {
                    Surface(surfaceTexture)
                } catch (exception: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    return@addListener
                }

                this.previewSurface?.release()
                this.previewSurface = previewSurface

                val surfaceProvider = PreviewSurfaceProvider(previewSurface!!, cameraExecutor)

                val preview = Preview.Builder().build().apply {
                    setSurfaceProvider(surfaceProvider)
                }

                imageCapture = ImageCapture.Builder().build()

                val imageAnalyzer = ImageAnalysis.Builder().build()
                    .also {
                        it.setAnalyzer(cameraExecutor, LuminosityAnalyzer { luma ->
                            Log.d("TAG", "Average luminosity: $luma")
                        })
                    }

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                try {
                    // unbindAll drops use cases from any earlier binding so a repeated call does
                    // not stack them; bindToLifecycle ties camera start and stop to this
                    // fragment's lifecycle.
                    cameraProvider.unbindAll()
                    camera = cameraProvider.bindToLifecycle(
                        this,
                        cameraSelector,
                        preview,
                        imageCapture,
                        imageAnalyzer
                    )
                } catch (exc: IllegalStateException) {
                    // On failure camera keeps its previous value and the exception is only
                    // recorded.
                    FirebaseCrashlytics.getInstance().recordException(exc)
                } catch (exc: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(exc)
                }

            },
            ContextCompat.getMainExecutor(requireActivity())
        )

        // Tap to focus once the preview has been laid out
        binding.documentPreview.afterMeasured {
            // Returning true consumes every touch; focus is requested on ACTION_UP only.
            binding.documentPreview.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    focusAt(event, binding.documentPreview)
                }
                true
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last preview Surface and stops the analysis thread; the camera itself is
        // unbound through its lifecycle.
        previewSurface?.release()
        analysisExecutor.shutdown()
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        if (isAdded) startCamera(surface)
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself after this call.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering here means startCamera runs only once the TextureView has a SurfaceTexture.
        binding.documentPreview.surfaceTextureListener = this
        binding.takePicture.setOnClickAction {
            if (processing) {
                Toast
                    .makeText(
                        requireContext(),
                        "Please wait we are processing your document..",
                        Toast.LENGTH_SHORT
                    )
                    .show()
            } else {
                captureDocument()
            }
            // Set after every tap, so only the first tap starts a capture; this class never clears
            // it.
            processing = true
        }
        applyScanHint()
        applyHintColor()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    inner class LuminosityAnalyzer(private val listener: (Double) -> Unit) :
        ImageAnalysis.Analyzer {

        /**
         * Zero lets the first frame be analysed at once.
         */
        private var lastAnalyzedAt: Long = 0

        // Reports the average luminosity at most once per second
        override fun analyze(image: ImageProxy) {
            val currentTime = System.currentTimeMillis()
            // Frames within 1000 ms of the last analysed one are closed unread; closing each frame
            // lets the analyser receive the next.
            if (currentTime - lastAnalyzedAt < TimeUnit.SECONDS.toMillis(1)) {
                image.close()
                return
            }

            // Plane 0 of the default YUV frame holds luminance; each byte is read unsigned as
            // 0..255 and averaged, so an all-black frame gives 0.
            val buffer = image.planes[0].buffer
            val data = buffer.bufferToBytes()
            val pixels = data.map { it.toInt() and 0xFF }
            val luma = pixels.average()

            listener(luma)
            // Updated only after an analysed frame, so skipped frames do not extend the one-second
            // window.
            lastAnalyzedAt = currentTime
            image.close()
        }

        fun ByteBuffer.bufferToBytes(): ByteArray {
            // Resetting the position to 0 makes remaining cover the whole buffer even if it was
            // read before.
            rewind()
            val data = ByteArray(remaining())
            get(data)
            return data
        }
    }

}
