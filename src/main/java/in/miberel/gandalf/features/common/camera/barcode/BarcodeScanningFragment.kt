/*
 * Shows a live back-camera preview and ends the screen with an AWB string, taken either from a
 * barcode the view model decodes or from text typed into the input field. Frames flow from
 * Fotoapparat's frame processor into the view model, and decoded values come back through LiveData
 * observed in onViewCreated. Both paths publish the value as the "scanned" fragment result and
 * then navigate back. The camera is built only once the camera permission is granted; a denial or
 * the close button leaves the screen. The camera is then started and stopped with the fragment's
 * onStart and onStop.
 */
package `in`.miberel.gandalf.features.common.camera.barcode

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.microsoft.clarity.databinding.FragmentBarcodeBinding
import com.microsoft.clarity.logging.DefaultLogger
import com.microsoft.clarity.navigation.BackNavigable
import com.microsoft.clarity.permissions.PermissionRequest
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.AppNavigator
import `in`.miberel.gandalf.base.BaseFragment
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.auto
import io.fotoapparat.selector.autoFlash
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.autoRedEye
import io.fotoapparat.selector.back
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.hz50
import io.fotoapparat.selector.hz60
import io.fotoapparat.selector.lowestSensorSensitivity
import io.fotoapparat.selector.manualJpegQuality
import io.fotoapparat.selector.none
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch

@AndroidEntryPoint
class BarcodeScanningFragment : Hilt_BarcodeScanningFragment(0), BackNavigable {

    /**
     * Scoped to this fragment; the camera's frame processor feeds it frames, and this fragment
     * observes the barcodes it returns.
     */
    val viewModel: ProcessingViewModel by viewModels()

    /**
     * Set in onCreateView and null before that; the click handlers and startCamera dereference it
     * with !!, so they must only run while the view exists.
     */
    private var binding: FragmentBarcodeBinding? = null
    /**
     * Stays null until the camera permission is granted, so the lifecycle hooks use safe calls and
     * do nothing before then.
     */
    private var fotoapparat: Fotoapparat? = null

    private fun setClickListeners() {
        binding?.submitButton?.setOnClickListener {
            // Only empty text is rejected, so any non-empty string, even blanks, is accepted and
            // ends the screen the same way a scan does.
            if (hasAwbInput()) navigateWithAwb(binding!!.awbInput.text.toString())
            else Toast.makeText(requireContext(), "Please enter a valid AWB", Toast.LENGTH_SHORT)
                .show()
        }

        binding?.closeButton?.setOnClickListener {
            navigateBack()
        }
    }

    private fun hasAwbInput(): Boolean {
        return binding!!.awbInput.text.toString().isNotEmpty()
    }

    private fun navigateWithAwb(scannedBarCode: String) {
        // The receiving screen must listen for the request key "scanned" and read the bundle key
        // "awb".
        setFragmentResult("scanned", bundleOf("awb" to scannedBarCode))
        navigateBack()
    }

    @SuppressLint("MissingPermission")
    private fun startCamera() {
        // Each firstAvailable takes the first mode the device supports; for example, a camera
        // without red-eye flash falls to auto flash, then torch, then off. Every preview frame
        // goes to the view model.
        val configuration = CameraConfiguration(
            pictureResolution = highestResolution(),
            previewResolution = highestResolution(),
            previewFpsRange = highestFps(),
            flashMode = firstAvailable(
                autoRedEye(),
                autoFlash(),
                torch(),
                off()
            ),
            focusMode = firstAvailable(
                continuousFocusPicture(),
                autoFocus(),
                fixed()
            ),
            antiBandingMode = firstAvailable(
                auto(),
                hz50(),
                hz60(),
                none()
            ),
            jpegQuality = manualJpegQuality(90),
            sensorSensitivity = lowestSensorSensitivity(),
            frameProcessor = { frame -> viewModel.process(frame) }
        )

        // Started right away because the permission callback can arrive after onStart has already
        // run, when there was no camera to start.
        fotoapparat = Fotoapparat(
            context = requireContext(),
            view = binding!!.preview,
            lensPosition = back(),
            scaleType = ScaleType.CenterCrop,
            cameraConfiguration = configuration
        ).apply { start() }
    }

    override fun onStart() {
        super.onStart()
        // This restarts the camera after onStop; before the permission is granted, fotoapparat is
        // null and nothing happens.
        fotoapparat?.start()
    }

    override fun onStop() {
        super.onStop()
        fotoapparat?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        // If the permission is granted, startCamera runs; if it is denied, the screen closes
        // without any result.
        PermissionRequest.Builder(
            activity = requireActivity(),
            permission = Manifest.permission.CAMERA,
            onGranted = { startCamera() }
        )
            .setLogger(DefaultLogger)
            .setOnDenied { navigateBack() }
            .request()
        // Registered whether or not the permission is granted; values only arrive once the camera
        // is feeding frames.
        observeBarcodes()
    }

    /**
     * Bound to the view lifecycle, so delivery stops when the view is destroyed; each value that
     * arrives becomes the fragment result.
     */
    private fun observeBarcodes() = viewModel.getBarcodeResults().observe(viewLifecycleOwner) {
        navigateWithAwb(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentBarcodeBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    /**
     * The close button, manual submit and a scanned code all leave the screen through here.
     */
    override fun navigateBack() {
        AppNavigator.goBack(requireContext())
    }
}
