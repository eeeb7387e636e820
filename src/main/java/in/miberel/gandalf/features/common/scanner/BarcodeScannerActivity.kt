/*
 * Scans a code with the back camera and returns it to the caller. onCreate inflates the layout,
 * asks for camera permission and starts observing the view model's barcodeResult. Once setupCamera
 * runs, it builds the camera with a frame processor that hands every preview frame to the view
 * model. When a result arrives, a value containing "xml" goes back with RESULT_OK. Any other value
 * shows a toast and closes the screen.
 */
package `in`.miberel.gandalf.features.common.scanner

import android.Manifest
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import `in`.miberel.gandalf.utils.extensions.showToast
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt
import io.fotoapparat.selector.ResolutionSelectorsKt
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.auto
import io.fotoapparat.selector.autoFlash
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.autoRedEye
import io.fotoapparat.selector.back
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.hz50
import io.fotoapparat.selector.hz60
import io.fotoapparat.selector.lowestSensorSensitivity
import io.fotoapparat.selector.manualJpegQuality
import io.fotoapparat.selector.none
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch

class BarcodeScannerActivity : com.microsoft.clarity.dk.BasePermissionActivity(), com.microsoft.clarity.wh.PermissionRequiredScreen {

    /**
     * Fetched through ViewModelProvider scoped to this activity, so the view model outlives
     * configuration changes and is created on first access.
     */
    val viewModel: `in`.miberel.gandalf.features.common.scanner.BarcodeScannerViewModel by lazy {
        ViewModelProvider(this).get(`in`.miberel.gandalf.features.common.scanner.BarcodeScannerViewModel::class.java)
    }
    /**
     * Assigned in onCreate before the permission request, since setupCamera reads binding.preview.
     */
    lateinit var binding: com.microsoft.clarity.Fm.e

    /**
     * Stays null until setupCamera runs, so the null-safe calls in onStop and onRestart do nothing
     * before then.
     */
    var camera: Fotoapparat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.microsoft.clarity.Fm.e.inflate(layoutInflater)
        setContentView(binding.root)
        requestCameraPermission()
        observeScanResult()
    }

    private fun observeScanResult() {
        // Observing with the activity as owner delivers results only while it is started. Null
        // values are ignored.
        viewModel.barcodeResult.observe(this) { barcodeValue ->
            barcodeValue?.let {
                // The check is a case-sensitive substring match: "a.xml" passes, while "A.XML" and
                // "12345" do not.
                if (it.contains("xml")) {
                    // Reuses the intent that launched this screen as the result, so its original
                    // extras go back along with barcodeValue.
                    val intent = intent
                    intent.putExtra("barcodeValue", it)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // No result is set on this path, so the caller receives RESULT_CANCELED.
                    showToast("Please try again")
                    finish()
                }
            }
        }
    }

    fun setupCamera() {
        // Each call builds a new camera and replaces the field. Every firstAvailable list takes
        // the first mode the device supports, in the order given; for focus, that means continuous
        // picture focus, then auto, then fixed.
        camera = Fotoapparat(
            context = this,
            view = binding.preview,
            lensPosition = back(),
            scaleType = ScaleType.CenterCrop,
            cameraConfiguration = CameraConfiguration(
                pictureResolution = ResolutionSelectorsKt.a(),
                previewResolution = ResolutionSelectorsKt.a(),
                previewFpsRange = PreviewFpsRangeSelectorsKt.b(),
                frameProcessor = { frame -> viewModel.processFrame(frame) }, // each preview frame goes to the view model
                focusMode = firstAvailable(
                    continuousFocusPicture(),
                    autoFocus(),
                    fixed(),
                ),
                flashMode = firstAvailable(
                    autoRedEye(),
                    autoFlash(),
                    torch(),
                    off(),
                ),
                antiBandingMode = firstAvailable(
                    auto(),
                    hz50(),
                    hz60(),
                    none(),
                ),
                jpegQuality = manualJpegQuality(90),
                sensorSensitivity = lowestSensorSensitivity(),
            ),
        )
        camera?.e()
    }

    fun requestCameraPermission() {
        // setupCamera is invoked only through this lambda, so the camera is never built outside
        // the permission flow.
        com.microsoft.clarity.vh.RuntimePermissions.a(this, Manifest.permission.CAMERA) { setupCamera() }
            .h(com.microsoft.clarity.zh.ScannerCameraRationale.a)
            .g()
    }

    override fun o0() {
        finish()
    }

    /**
     * The camera is stopped when the screen is no longer seen and started again in onRestart, not
     * onStart, as setupCamera starts it when it is built.
     */
    override fun onStop() {
        super.onStop()
        camera?.f()
    }

    override fun onRestart() {
        super.onRestart()
        camera?.e()
    }
}
