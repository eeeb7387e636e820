/*
 * Decodes barcodes from camera preview frames and exposes each result as LiveData for the screen
 * to observe. process hands each frame to a background coroutine, which scans only every tenth
 * frame with one ML Kit client. Results are kept only when a scanned frame holds exactly one
 * barcode. The client is closed when the view model is cleared, but only if it was ever created.
 */
package `in`.miberel.gandalf.features.common.camera.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.microsoft.clarity.livedata.SingleLiveEvent
import io.fotoapparat.preview.Frame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProcessingViewModel : ViewModel() {
    private val pendingFrames = MutableLiveData<Frame>()
    private val barcodeResults = SingleLiveEvent<String>()

    /**
     * distinctUntilChanged passes a value on only when it differs from the last one, so the same
     * code read on several scans reaches the observer once.
     */
    fun getBarcodeResults(): LiveData<String> = barcodeResults.distinctUntilChanged()

    fun process(frame: Frame) {
        // This runs the work on the Default dispatcher, off the camera's frame thread, with one
        // coroutine per frame.
        viewModelScope.launch(Dispatchers.Default) { detectBarcodes(frame) }
    }

    private var frameCount = 0
    // One client for every frame, made at the first scanned one, not with the view model: ML Kit
    // may have no context before then.
    private val scannerClient = lazy { BarcodeScanning.getClient() }
    private val scanner by scannerClient

    override fun onCleared() {
        // This checks initialization first; otherwise reading scanner would create a client only
        // to close it.
        if (scannerClient.isInitialized()) scanner.close()
        super.onCleared()
    }

    private fun detectBarcodes(frame: Frame) {
        // Coroutines on Default can run in parallel, so the counter is increased under a lock;
        // counts 10, 20 and 30 get scanned, while 11 to 19 are skipped.
        val count = synchronized(this) { ++frameCount }
        // Only every 10th frame is scanned; 17 is the NV21 image format
        if (count % 10 == 0) {
            scanner.process(
                InputImage.fromByteArray(frame.image, frame.size.width, frame.size.height, frame.rotation, 17)
            ).addOnSuccessListener {
                handleDetectedBarcodes(it)
            }
        }
    }

    private fun handleDetectedBarcodes(it: MutableList<Barcode>) {
        // Frames with no barcode or with several are ignored, so a frame showing two labels yields
        // nothing.
        if (it.size == 1) {
            barcodeResults.value = it.first().rawValue
        }
    }
}
