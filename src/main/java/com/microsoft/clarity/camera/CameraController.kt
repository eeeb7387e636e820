/*
 * Shows a back-camera preview and decodes barcodes from its frames using CameraX and ML Kit.
 * checkPermissionsAndStart either starts at once or asks for camera permission, and the answer
 * comes back through onPermissionResult. startCamera fetches the process camera provider
 * asynchronously; on the main thread bindCamera then binds a preview and an ImageAnalysis. That
 * analysis runs BarcodeScanner on a single-thread executor and passes each decoded raw value to
 * onScanCompleted. The torch flag outlives rebinds, stopCamera unbinds and shuts the executor
 * down, and captureFrame hands the preview's current bitmap to onImageCaptured.
 */
package com.microsoft.clarity.camera

import analytics.Analytics
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The activity serves both as the lifecycle the use cases are bound to and as the host for the
 * permission request.
 */
class CameraController(
    private val lifecycleOwner: AppCompatActivity,
    private val context: Context,
    private val previewView: PreviewView,
    private val onScanCompleted: (String) -> Unit,
    private val onImageCaptured: (Bitmap) -> Unit
) {
    /**
     * Set only inside startCamera's listener, so bindCamera works only after that listener has
     * run.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Non-null only while use cases are bound; torch calls made without a camera just update
     * torchOn.
     */
    private var camera: Camera? = null
    private var torchOn = false
    /**
     * Runs the barcode analyzer; once shut down by stopCamera, startCamera replaces it with a new
     * one.
     */
    private var cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Returns false at the first permission not granted; with only CAMERA listed, this is a single
     * check.
     */
    fun allPermissionsGranted(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    fun bindCamera() {
        // Throws rather than binding when startCamera has not yet stored a provider; the throw is
        // not caught here.
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        val preview = createPreview()

        val analysisUseCase = getBarcodeAnalyzerUseCase(onScanCompleted)

        try {
            // Clearing earlier bindings first lets this run again, for example after a restart,
            // without binding the same use cases twice.
            cameraProvider.unbindAll()

            camera = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                analysisUseCase
            )
            preview.setSurfaceProvider(previewView.surfaceProvider)
            // Reapplies the remembered torch state, so a torch switched on before binding lights
            // once the camera exists.
            camera?.cameraControl?.enableTorch(torchOn)
        } catch (exc: Exception) {
            // A binding failure is only logged, which leaves camera null.
            Timber.e(exc)
        }
    }

    /**
     * Null raw values never reach onResult; each one logs CAMERAX_RESULT_NULL instead. A frame
     * with two readable codes calls onResult twice.
     */
    fun getBarcodeAnalyzerUseCase(onResult: (String) -> Unit): ImageAnalysis {
        val imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setImageQueueDepth(10)
            .build()

        imageAnalysis.setAnalyzer(cameraExecutor, BarcodeScanner { it?.let(onResult) ?: Analytics.logEvent("CAMERAX_RESULT_NULL") })

        return imageAnalysis
    }

    fun createPreview(): Preview = Preview.Builder().build()

    /**
     * Other request codes are ignored, so the activity must forward this one unchanged.
     */
    fun onPermissionResult(requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_CAMERAX_PERMISSIONS -> {
                if (allPermissionsGranted()) {
                    startCamera()
                } else {
                    Toast.makeText(context, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun checkPermissionsAndStart() {
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            // Starting then waits for the activity to pass the result to onPermissionResult or
            // handlePermissionResult.
            ActivityCompat.requestPermissions(
                lifecycleOwner,
                REQUIRED_PERMISSIONS,
                REQUEST_CODE_CAMERAX_PERMISSIONS
            )
        }
    }

    fun startCamera() {
        // Setting an analyzer on a shut-down executor would leave it unable to run tasks, so a
        // restart after stopCamera needs a fresh one.
        if (cameraExecutor.isShutdown) cameraExecutor = Executors.newSingleThreadExecutor()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // The listener runs on the main executor, so bindCamera and the toasts run on the main
        // thread.
        cameraProviderFuture.addListener(
            {
                try {
                    // get throws ExecutionException when provider setup failed; its cause picks
                    // the message below.
                    cameraProvider = cameraProviderFuture.get()
                    bindCamera()
                } catch (e: ExecutionException) {
                    // Map camera access failures to a message for the user
                    when (val exception = e.cause) {
                        is CameraUnavailableException -> {
                            when (val cause = exception.cause) {
                                is CameraAccessExceptionCompat -> {
                                    // CAMERA_ERROR and any other message show the same text; all
                                    // three known messages also log the exception.
                                    when (cause.message) {
                                        "CAMERA_IN_USE" -> {
                                            Toast.makeText(context, "The camera is already in use by another app", Toast.LENGTH_SHORT).show()
                                            Timber.e(exception)
                                        }
                                        "CAMERA_DISABLED" -> {
                                            Toast.makeText(context, "The camera is disabled", Toast.LENGTH_SHORT).show()
                                            Timber.e(exception)
                                        }
                                        "CAMERA_ERROR" -> {
                                            Toast.makeText(context, "Failed to open camera due to an unknown error", Toast.LENGTH_SHORT).show()
                                            Timber.e(exception)
                                        }
                                        else -> {
                                            Toast.makeText(context, "Failed to open camera due to an unknown error", Toast.LENGTH_SHORT).show()
                                            Timber.e(exception)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            },
            ContextCompat.getMainExecutor(context)
        )
    }

    fun shutdownExecutor() {
        cameraExecutor.shutdown()
    }

    fun captureFrame() {
        // When the preview has no frame to give, bitmap is null and nothing is delivered.
        previewView.bitmap?.let {
            onImageCaptured.invoke(it)
        }
    }

    /** Unbinds the camera and ends the analysis thread; startCamera binds it again. */
    fun stopCamera() {
        cameraProvider?.unbindAll()
        // Dropping the reference makes later torch calls only update the flag.
        camera = null
        shutdownExecutor()
    }

    /** The torch state is kept, so a camera bound later comes up with it. */
    fun enableTorch() {
        torchOn = true
        camera?.cameraControl?.enableTorch(true)
    }

    fun disableTorch() {
        torchOn = false
        camera?.cameraControl?.enableTorch(false)
    }

    // The names the screens call these by.
    fun start() = checkPermissionsAndStart()
    fun startPreview() = checkPermissionsAndStart()
    fun m() = checkPermissionsAndStart()
    fun stop() = stopCamera()
    fun stopPreview() = stopCamera()
    fun p() = stopCamera()
    fun captureImage() = captureFrame()
    fun q() = captureFrame()
    fun setTorchOnFlag() = enableTorch()
    fun h() = enableTorch()
    fun setTorchOffFlag() = disableTorch()
    fun g() = disableTorch()
    fun handlePermissionResult(requestCode: Int) = onPermissionResult(requestCode)

    /**
     * Recognizes only Code 128, QR, Code 39 and Data Matrix; a null onResult leaves the listener
     * list empty.
     */
    class BarcodeScanner(onResult: ((String?) -> Unit)?): ImageAnalysis.Analyzer {
        private val barcodeScanner = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_CODE_128,
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_CODE_39,
                Barcode.FORMAT_DATA_MATRIX
            )
            .build()

        // Created on first use, so the client is built on the analysis thread when the first frame
        // arrives.
        private val scannerClient by lazy { BarcodeScanning.getClient(barcodeScanner) }

        private val listeners = ArrayList<(String?) -> Unit>().apply {
            if (onResult != null) {
                add(onResult)
            }
        }

        @ExperimentalGetImage
        override fun analyze(imageProxy: ImageProxy) {
            imageProxy.image?.let { mediaImage ->
                val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                val task = scannerClient.process(image)

                // Calls every listener once per barcode, in list order; an empty list only closes
                // the frame.
                val onBarcodes: (List<Barcode>) -> Unit = { barcodes ->
                    barcodes.forEach { barcode ->
                        listeners.forEach { listener ->
                            listener(barcode.rawValue)
                        }
                    }
                    imageProxy.close()
                }

                task.addOnSuccessListener(onBarcodes)
                    .addOnFailureListener {
                        Timber.e(it)
                        Analytics.logEvent("CAMERAX_SCANNER_FAILURE")
                        // Closing on failure as well keeps the frame stream moving after a scan
                        // error.
                        imageProxy.close()
                    }
            } ?: Analytics.logEvent("CAMERAX_MEDIA_IMAGE_NULL")
        }
    }

    companion object {
        /**
         * Used both when requesting permission and when checking the result, so the two always
         * match.
         */
        private const val REQUEST_CODE_CAMERAX_PERMISSIONS = 42
        private val REQUIRED_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.CAMERA)
    }
}
