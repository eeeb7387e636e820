package com.microsoft.clarity.scanner

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.microsoft.clarity.camera.CameraRequest
import com.microsoft.clarity.xi.ScanError
import com.microsoft.clarity.xi.ScanResult
import `in`.miberel.gandalf.usecase.ScannerUseCase
import `in`.miberel.gandalf.utils.ScannerSource
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

/**
 * The scan screens' camera: binds the preview and a [ScannerUseCase] analyser to [lifecycleOwner] as soon as it
 * is made, and hands out what the analyser reads ([scanResults]) and the camera failures ([scanErrors]).
 * [cameraView] outlines the barcodes found; [onCameraReady] is called when the frames turn dark while the
 * torch is off (the screens answer by switching the torch on); [captureImage] hands the preview's current
 * frame to [onImageCaptured]. The camera and the analyser's scanners are released with [lifecycleOwner].
 */
class ScannerModule(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val previewView: PreviewView,
    private val onImageCaptured: (Bitmap) -> Unit,
    private val cameraView: ScannerUseCaseListener?,
    private val scanConfig: CameraRequest?,
    private val onCameraReady: () -> Unit,
) {
    private val results = MutableSharedFlow<ScanResult?>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val errors = MutableSharedFlow<ScanError>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var camera: Camera? = null
    private var torchOn = false
    private var darkReported = false

    private val useCase = ScannerUseCase(
        cameraView,
        ::onDarkness,
        { Timber.tag("MiberelCameraManager").i("no barcode found yet") },
        scanConfig ?: CameraRequest(ScannerSource.BARCODE_SCANNER),
    ) { value, source -> results.tryEmit(ScanResult(value?.toString(), source)) }

    val scanResults: Flow<ScanResult?> get() = results
    val scanErrors: Flow<ScanError> get() = errors

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                useCase.reportScanSummary()
                useCase.release()
                executor.shutdown()
            }
        })
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                val preview = Preview.Builder().build()
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                    .also { it.setAnalyzer(executor, useCase) }
                provider.unbindAll()
                camera = provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                preview.setSurfaceProvider(previewView.surfaceProvider)
                camera?.cameraControl?.enableTorch(torchOn)
            } catch (e: Exception) {
                errors.tryEmit(ScanError(e.message, e.toString()))
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun onDarkness(dark: Boolean) {
        if (dark && !darkReported && !torchOn) {
            darkReported = true
            onCameraReady()
        } else if (!dark) {
            darkReported = false
        }
    }

    fun enableTorch() {
        torchOn = true
        camera?.cameraControl?.enableTorch(true)
    }

    fun disableTorch() {
        torchOn = false
        camera?.cameraControl?.enableTorch(false)
    }

    /** The preview shows no frame before the camera runs; nothing is handed on then. */
    fun captureImage() {
        previewView.bitmap?.let(onImageCaptured)
    }

    // The names the screens call these by.
    fun scannerEvent(): Flow<ScanResult?> = scanResults
    fun t(): Flow<ScanResult?> = scanResults
    fun errorFlow(): Flow<ScanError> = scanErrors
    fun scanOnboardingEvent(): Flow<ScanError> = scanErrors
    fun v(): Flow<ScanError> = scanErrors
    fun turnOnTorch() = enableTorch()
    fun n() = enableTorch()
    fun turnOffTorch() = disableTorch()
    fun m() = disableTorch()
    fun D() = captureImage()
}
