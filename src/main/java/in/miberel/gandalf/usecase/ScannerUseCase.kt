/*
 * Runs as a CameraX frame analyzer that reads barcodes with ML Kit and, when none turn up for a
 * while, falls back to text recognition whose barcode-like lines are reported as results. Each
 * frame is admitted only after the previous one finishes, then routed by the request's scanner
 * source. In barcode mode every frame is scanned, and once a delayed main-thread check sets
 * ocrRequested, throttled bitmaps also go to OCR on an IO coroutine. In OCR mode every admitted
 * frame is recognised. Results reach the registered callbacks with source 0 for barcodes and 1 for
 * OCR, tuning comes from Firebase Remote Config, and release ends the session.
 */
package `in`.miberel.gandalf.usecase

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import androidx.camera.core.ImageAnalysis.Analyzer
import androidx.camera.core.ImageProxy
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.camera.CameraRequest
import com.microsoft.clarity.scanner.ScannerUseCaseListener
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import `in`.miberel.gandalf.utils.ScannerSource
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class ScannerUseCase(
    private val listener: ScannerUseCaseListener?,
    private val isImageDark: (status: Boolean) -> Unit,
    private val showTips: (result: Boolean) -> Unit,
    private val cameraScannerRequest: CameraRequest,
    onBarcodeResult: ((result: Any?, source: Short) -> Unit)?,
) : Analyzer {

    /**
     * Set by the delayed OCR check and cleared when a barcode is found; while true, barcode-mode
     * frames are also sent to OCR.
     */
    private var ocrRequested = false
    private var ocrInProgress = false
    private var barcodesDetected = false
    /**
     * Counts only frames admitted past the busy flag; it and failedScans feed reportScanSummary.
     */
    private var frameCount = 0
    private var failedScans = 0
    /**
     * Lets one frame be analysed at a time; whichever path finishes the frame must reset it.
     */
    private val analyzing = AtomicBoolean(false)
    private val listeners: MutableList<(result: Any?, source: Short) -> Unit> = mutableListOf()
    private val startTimeMillis: Long = SystemClock.elapsedRealtime()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * These remote values are read once at construction, so later fetched changes only apply to a
     * new instance.
     */
    private val ocrInitDelay: Long = FirebaseRemoteConfig.getInstance().getLong("OCR_INIT_DELAY")
    private val showTipsDelay: Long = FirebaseRemoteConfig.getInstance().getLong("SHOW_TIPS_DELAY")
    private val ocrThrottleDuration: Long = FirebaseRemoteConfig.getInstance().getLong("OCR_THROTTLE_DURATION")
    private val showBoundingBox: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("SHOW_BOUNDING_BOX")
    private val enableAutoFlash: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("ENABLE_AUTO_FLASH")
    private var lastOcrTimeMillis: Long = 0
    private var lastLightCheckMillis: Long = 0

    /**
     * Read on each OCR attempt, so a later config activation can switch OCR off mid-session.
     */
    private val isOcrEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("GLOBAL_OCR_ENABLED")

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * One permit, so at most one background OCR submission at a time; tryAcquire skips frames
     * instead of queuing them.
     */
    private val semaphore = Semaphore(1)

    private val barcodeFormats: List<Int> = parseBarcodeFormats(FirebaseRemoteConfig.getInstance().getString("BARCODE_FORMATS"))
    private val barcodeOptions = if (barcodeFormats.isNotEmpty()) {
        // The builder takes the first format apart from the rest, so a list like [QR, CODE_128]
        // becomes (QR, CODE_128).
        BarcodeScannerOptions.Builder().setBarcodeFormats(barcodeFormats.first(), *barcodeFormats.drop(1).toIntArray()).build()
    } else {
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_CODE_128, Barcode.FORMAT_QR_CODE, Barcode.FORMAT_CODE_39, Barcode.FORMAT_DATA_MATRIX).build()
    }
    private val barcodeScanner = BarcodeScanning.getClient(barcodeOptions)
    /**
     * Kept as a Lazy so release closes the recognizer only if it was ever created.
     */
    private val ocrClientLazy = lazy {
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    }
    private val ocrClient by ocrClientLazy

    override fun getDefaultTargetResolution(): Size? = super.getDefaultTargetResolution()

    override fun analyze(imageProxy: ImageProxy) {
        // Frames that arrive while another is in flight are closed at once so the camera can reuse
        // their buffers.
        if (analyzing.compareAndSet(false, true)) {
            frameCount++
            if (enableAutoFlash) {
                checkLowLight(imageProxy)
            }
            imageProxy.image?.let { mediaImage ->
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                val image = InputImage.fromMediaImage(mediaImage, rotationDegrees)
                when (cameraScannerRequest.scannerSource()) {
                    ScannerSource.BARCODE_SCANNER -> {
                        // OCR runs beside the barcode scan, not instead of it; the bitmap is taken
                        // first because scanBarcode closes the proxy later in its callback.
                        if (ocrRequested) {
                            val bitmap = imageProxy.toBitmap()
                            proceedWithOcrInBg(bitmap)
                        }
                        // Always run the barcode scanner
                        scanBarcode(image, imageProxy)
                    }

                    ScannerSource.OCR -> {
                        val bitmap = imageProxy.toBitmap()
                        // The proxy is closed and the flag cleared before recognition starts, so
                        // frames keep flowing while OCR results arrive asynchronously; no throttle
                        // applies in this mode.
                        imageProxy.close()
                        analyzing.set(false)
                        runOcr(bitmap)
                    }
                }
            }
        } else {
            imageProxy.close()
        }
    }

    private fun scanBarcode(image: InputImage, imageProxy: ImageProxy) {
        val perfMonitoringTrace: Trace = Firebase.performance.newTrace("scanner_module_barcode_trace")
        perfMonitoringTrace.start()
        // The proxy stays open until the success or failure callback closes it, since the
        // InputImage wraps its media image.
        barcodeScanner.process(image)
            .addOnSuccessListener { barcodes -> onBarcodesResult(perfMonitoringTrace, this, imageProxy, image, barcodes) }
            .addOnFailureListener { e -> onBarcodeFailure(perfMonitoringTrace, this, imageProxy, e) }
    }

    private fun onBarcodesResult(perfMonitoringTrace: Trace, parent: ScannerUseCase, imageProxy: ImageProxy, image: InputImage, barcodes: List<Barcode>) {
        perfMonitoringTrace.stop()
        if (barcodes.isNotEmpty()) {
            barcodesDetected = true
            ocrInProgress = false
            ocrRequested = false
            // Rescheduling the check pushes any OCR fallback out by another ocrInitDelay after
            // each successful read, and pending tips are dropped.
            handler.removeCallbacks(ocrCheckRunnable)
            handler.removeCallbacks(showTipsRunnable)
            handler.postDelayed(ocrCheckRunnable, ocrInitDelay)
            LogInstrumentation.i("ScannerUseCase", "Barcodes detected, not using OCR")
            barcodes.forEach { barcode ->
                listeners.forEach { it(barcode.rawValue, 0) }
                if (showBoundingBox) listener?.drawBoundingBox(barcode, image.width, image.height)
            }
        } else {
            barcodesDetected = false
            LogInstrumentation.i("ScannerUseCase", "Barcodes Empty")
            listener?.clearBoundingBox()
            // Each empty frame queues another tips run after showTipsDelay unless a later
            // detection removes them.
            handler.postDelayed(showTipsRunnable, showTipsDelay)
        }
        imageProxy.close()
        parent.analyzing.set(false)
    }

    private fun onBarcodeFailure(perfMonitoringTrace: Trace, parent: ScannerUseCase, imageProxy: ImageProxy, e: Exception) {
        perfMonitoringTrace.stop()
        failedScans++
        listener?.clearBoundingBox()
        imageProxy.close()
        parent.analyzing.set(false)
    }

    /** Lets the scanners, the background OCR and the queued checks go once the scan screen is gone. */
    fun release() {
        // Passing null removes everything this private handler holds, which is the OCR check and
        // the tips runnables.
        handler.removeCallbacksAndMessages(null)
        scope.cancel()
        barcodeScanner.close()
        if (ocrClientLazy.isInitialized()) ocrClient.close()
    }

    fun reportScanSummary() {
        // Measured in milliseconds on the monotonic clock from construction, covering the whole
        // session.
        val totalScanTime = SystemClock.elapsedRealtime() - startTimeMillis
        Analytics.logEvent(
            "SFX_SCANNER_SUMMARY", mapOf("total_scans" to frameCount, "failed_scans" to failedScans, "total_scan_time" to totalScanTime)
        )
    }

    private fun runOcr(bitmap: Bitmap) {
        // Sample the bitmap down by a factor of two; the image sent for barcode detection is not scaled
        val sampledBitmap = scaleBitmapDown(bitmap)
        // Stamped before the enabled check, so even a skipped run restarts the throttle window in
        // proceedWithOcrInBg.
        lastOcrTimeMillis = System.currentTimeMillis()
        if (!isOcrEnabled) {
            LogInstrumentation.i("ScannerUseCase", "OCR Disabled from firebase")
            return
        }
        val ocrImage = InputImage.fromBitmap(sampledBitmap, 0)
        val perfMonitoringTrace: Trace = Firebase.performance.newTrace("scanner_module_ocr_trace")
        perfMonitoringTrace.start()
        ocrInProgress = true
        ocrClient.process(ocrImage)
            .addOnSuccessListener { text -> onOcrResult(perfMonitoringTrace, this, text) }
            .addOnFailureListener { e -> onOcrFailure(perfMonitoringTrace, this, e) }
    }

    private fun onOcrResult(perfMonitoringTrace: Trace, parent: ScannerUseCase, text: Text) {
        perfMonitoringTrace.stop()
        extractBarcodeText(text)
    }

    private fun onOcrFailure(perfMonitoringTrace: Trace, parent: ScannerUseCase, e: Exception) {
        perfMonitoringTrace.stop()
        failedScans++
        LogInstrumentation.i("ScannerUseCase", "OCR Failed----"+e.getStackTrace())
    }

    private fun parseBarcodeFormats(formatStrings: String): List<Int> {
        // For example, "QR_CODE, CODE_128" is split and trimmed into two names, looked up as
        // Barcode.FORMAT_QR_CODE and FORMAT_CODE_128, and read as static ints. Names with no
        // matching constant are dropped.
        return formatStrings.split(",").map { it.trim() }.mapNotNull { formatString ->
            val constantField = findBarcodeFormatField(formatString)
            constantField?.getInt(null)
        }
    }

    private fun findBarcodeFormatField(formatString: String): Field? {
        return try {
            Barcode::class.java.getField("FORMAT_$formatString")
        } catch (e: NoSuchFieldException) {
            // A bad name is reported to Crashlytics instead of thrown, so construction goes on
            // with the remaining formats.
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().log("Invalid barcode format from firebase RC")
            null
        }
    }

    /**
     * The pattern comes from the request and is compiled on each call; a match anywhere in the
     * line is enough.
     */
    private fun isBarcodeLike(text: String): Boolean = Regex(cameraScannerRequest.barcodeRegex()).containsMatchIn(text)

    private fun isHighConfidence(confidence: Float): Boolean = confidence > 0.8

    private fun isAcceptableConfidence(confidence: Float): Boolean = confidence > 0.6

    private fun extractBarcodeText(text: Text) {
        var result: String? = null
        var maxConfidence = 0.0f
        for (block in text.textBlocks) {
            LogInstrumentation.i("ScannerUseCase", "Block Text: ${block.text}")
            for (line in block.lines) {
                LogInstrumentation.i("ScannerUseCase", "Line Text: ${line.text} with Confidence: ${line.confidence}")
                // Keeps the one matching line with the highest confidence; because of the strict
                // comparison, a tie keeps the earlier line.
                if (isBarcodeLike(line.text) && line.confidence > maxConfidence) {
                    maxConfidence = line.confidence
                    result = line.text
                }
            }
        }

        // && binds tighter than ||, so confidence above 0.8 always passes, while confidence above
        // 0.6 passes only if the expected barcodes include the text. For example, a 0.7 line
        // "A123" is sent only when "A123" is expected, and a 0.85 line is sent regardless.
        if (!result.isNullOrBlank() && (isHighConfidence(maxConfidence) || isAcceptableConfidence(maxConfidence) && cameraScannerRequest.expectedBarcodes()?.contains(result) == true)) {
            listeners.forEach { it(result, 1) }
            LogInstrumentation.i("ScannerUseCase", "Detected Barcode from OCR: $result with Max Confidence: $maxConfidence")
        } else {
            LogInstrumentation.i("ScannerUseCase", "No valid barcode-like text found.")
        }
    }

    private fun scaleBitmapDown(bitmap: Bitmap): Bitmap {
        // Integer division halves each side: 1280x720 becomes 640x360, and an odd width of 641
        // becomes 320.
        return Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
    }

    /**
     * These runnables must stay above the init block, because properties initialise in textual
     * order and init posts ocrCheckRunnable.
     */
    private val ocrCheckRunnable = Runnable {
        requestOcr()
    }

    private val showTipsRunnable = Runnable {
        showTips()
    }

    init {
        onBarcodeResult?.let { listeners.add(it) }
        handler.postDelayed(ocrCheckRunnable, ocrInitDelay)
    }

    private fun requestOcr() {
        // Only sets the flag; the next admitted barcode-mode frame actually starts OCR.
        if (!barcodesDetected && cameraScannerRequest.isOcrAllowed() && !ocrInProgress) {
            LogInstrumentation.i("ScannerUseCase", "-----No barcode detected for ${ocrInitDelay / 1000} seconds, starting OCR-----")
            ocrRequested = true
        }
    }

    private fun proceedWithOcrInBg(bitmap: Bitmap) {
        val currentTimeMillis = System.currentTimeMillis()
        // Both gates must pass: more than ocrThrottleDuration since the last run and a free
        // permit. With 2000 ms, a frame 1500 ms after the last run is skipped.
        if (currentTimeMillis - lastOcrTimeMillis > ocrThrottleDuration && semaphore.tryAcquire()) {
            scope.launch {
                try {
                    runOcr(bitmap)
                } finally {
                    // runOcr only submits the recognition, so the permit covers the submission,
                    // and finally frees it even if that throws.
                    semaphore.release()
                }
            }
        }
    }

    private fun showTips() {
        showTips.invoke(true)
    }

    private fun checkLowLight(imageProxy: ImageProxy) {
        // Runs at most once per second
        val currentTimeMillis = System.currentTimeMillis()
        // Frames in between checks skip the pixel work.
        if (currentTimeMillis - lastLightCheckMillis < 1000) return
        val lowLightThreshold = FirebaseRemoteConfig.getInstance().getLong("LOW_LIGHT_THRESHOLD")
        val buffer = imageProxy.planes[0].buffer
        // Kotlin bytes are signed, so masking maps them to 0–255 before averaging; a byte of -1
        // becomes 255.
        val pixels = toByteArray(buffer).map { it.toInt() and 0xFF }
        val luminance = pixels.average()
        lastLightCheckMillis = currentTimeMillis

        // With a threshold of 50, a mean of 42 reports dark and a mean of 80 reports not dark; the
        // callback fires on every check, not only on changes.
        if (luminance <= lowLightThreshold) {
            isImageDark(true)
        } else if (luminance > lowLightThreshold) {
            isImageDark(false)
        }
    }

    private fun toByteArray(buffer: ByteBuffer): ByteArray {
        // Rewinding reads the plane from its start whatever was read before; the bulk get then
        // copies the remaining bytes and advances the position.
        buffer.rewind()
        val data = ByteArray(buffer.remaining())
        buffer[data]
        return data
    }
}
