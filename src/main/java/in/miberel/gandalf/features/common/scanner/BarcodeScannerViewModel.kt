/*
 * Scans camera preview frames for barcodes and publishes the first decoded raw value through
 * barcodeResult. processFrame counts each incoming frame, turns only every tenth one into an ML
 * Kit InputImage, and hands it to a scanner created for that single frame. The result arrives
 * asynchronously in the success listener, which posts it to the LiveData for observers.
 */
package `in`.miberel.gandalf.features.common.scanner

import android.graphics.ImageFormat

import androidx.lifecycle.MutableLiveData

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import `in`.miberel.gandalf.base.BaseViewModel

import io.fotoapparat.preview.Frame

class BarcodeScannerViewModel : BaseViewModel() {
    /*region instances*/
    val barcodeResult = MutableLiveData<String>()
    /**
     * Counts every call to processFrame; calls 1 to 9 return early and calls 10, 20, 30 and so on
     * are scanned.
     */
    private var frameCount = 0
    /*endregion*/

    /*region methods*/
    fun processFrame(frame: Frame) {
        frameCount++
        // Only every tenth frame is scanned
        if (frameCount % 10 != 0) return

        // The frame bytes are read as NV21, whatever format the preview actually delivers.
        val image = InputImage.fromByteArray(frame.a(), frame.c().a, frame.c().b, frame.b(), ImageFormat.NV21)
        // 256 is the QR code format
        val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(256).build())

        // Each scanner serves one frame and is closed in the complete listener, which runs after
        // either success or failure.
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                if (barcodes.size < 1) return@addOnSuccessListener
                // postValue may be called from any thread. Only the first barcode is used, and if
                // its raw value is null nothing is posted.
                barcodeResult.postValue(barcodes.first().rawValue ?: return@addOnSuccessListener)
            }
            .addOnFailureListener { e -> }
            .addOnCompleteListener { scanner.close() }
    }
    /*endregion*/
}
