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

class BarcodeScannerActivity : com.microsoft.clarity.dk.BasePermissionActivity(), com.microsoft.clarity.wh.PermissionRequiredScreen {

    val viewModel: `in`.miberel.gandalf.features.common.scanner.BarcodeScannerViewModel by lazy {
        ViewModelProvider(this).get(`in`.miberel.gandalf.features.common.scanner.BarcodeScannerViewModel::class.java)
    }
    lateinit var binding: com.microsoft.clarity.Fm.e

    /**
     * Stays null until the camera permission callback runs setupCamera.
     */
    var camera: Fotoapparat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.microsoft.clarity.Fm.e.inflate(layoutInflater)
        setContentView(binding.root)
        // The camera is built only inside the permission grant callback, never directly here.
        requestCameraPermission()
        observeScanResult()
    }

    private fun observeScanResult() {
        // Null values are ignored; every non-null value finishes the screen.
        viewModel.barcodeResult.observe(this) { barcodeValue ->
            barcodeValue?.let {
                // Only values containing "xml" are returned as RESULT_OK; any other scan shows a
                // toast and closes without setting a result here.
                if (it.contains("xml")) {
                    // Reuses the launching intent, so the caller's original extras come back
                    // alongside barcodeValue.
                    val intent = intent
                    intent.putExtra("barcodeValue", it)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    showToast("Please try again")
                    finish()
                }
            }
        }
    }

    fun setupCamera() {
        camera = Fotoapparat(
            context = this,
            view = binding.preview,
            lensPosition = com.microsoft.clarity.No.f.a(),
            scaleType = ScaleType.CenterCrop,
            cameraConfiguration = CameraConfiguration(
                pictureResolution = ResolutionSelectorsKt.a(),
                previewResolution = ResolutionSelectorsKt.a(),
                previewFpsRange = PreviewFpsRangeSelectorsKt.b(),
                frameProcessor = { frame -> viewModel.processFrame(frame) }, // each preview frame goes to the view model
                focusMode = firstAvailable(
                    com.microsoft.clarity.No.d.b(),
                    com.microsoft.clarity.No.d.a(),
                    com.microsoft.clarity.No.d.c(),
                ),
                flashMode = firstAvailable(
                    com.microsoft.clarity.No.c.b(),
                    com.microsoft.clarity.No.c.a(),
                    com.microsoft.clarity.No.c.d(),
                    com.microsoft.clarity.No.c.c(),
                ),
                antiBandingMode = firstAvailable(
                    com.microsoft.clarity.No.a.a(),
                    com.microsoft.clarity.No.a.b(),
                    com.microsoft.clarity.No.a.c(),
                    com.microsoft.clarity.No.a.d(),
                ),
                jpegQuality = com.microsoft.clarity.No.e.a(90),
                sensorSensitivity = com.microsoft.clarity.No.g.a(),
            ),
        )
        camera?.e()
    }

    fun requestCameraPermission() {
        com.microsoft.clarity.vh.RuntimePermissions.a(this, Manifest.permission.CAMERA) { setupCamera() }
            .h(com.microsoft.clarity.zh.ScannerCameraRationale.a)
            .g()
    }

    override fun o0() {
        finish()
    }
}
