/*
 * Bottom sheet that offers camera and file manager options, launches ContainerActivity for the
 * chosen one and passes the returned file back to the caller as a fragment result. A
 * FilePickerConfiguration read lazily from the arguments decides the buttons, texts, header views
 * and camera mode. A click sets source and then launches through resultLauncher, and the camera
 * path first goes through RuntimePermissions. A successful result with a file path is published
 * under "file-picker" and the sheet is dismissed. A failure is recorded to Crashlytics, and the
 * sheet closes only when that is still allowed.
 */
package com.miberel.filepicker.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.jf.b
import com.microsoft.clarity.vh.RuntimePermissions
import com.miberel.filepicker.data.enums.CameraType
import com.miberel.filepicker.data.enums.FileSourceMode
import com.miberel.filepicker.data.struture.CameraConfiguration
import com.miberel.filepicker.data.struture.ContainerConfiguration
import com.miberel.filepicker.data.struture.FileManagerConfiguration
import com.miberel.filepicker.data.struture.FilePickerConfiguration
import com.miberel.filepicker.data.struture.UnExpectedFilePathNotRetrievedException
import com.miberel.filepicker.databinding.FilePickSelectionShetBinding
import com.miberel.filepicker.ui.container.ContainerActivity
import java.io.File

class FilePickerBottomSheet : BottomSheetDialogFragment(b.c) {
    /**
     * Built from this fragment and FilePickerBottomSheetBindingsFunction, which binds the layout
     * to a given View.
     */
    private val bindings: FilePickSelectionShetBinding by com.microsoft.clarity.Mn.a.a(
        this,
        FilePickerBottomSheetBindingsFunction::invoke
    )
    /**
     * Records which option launched ContainerActivity, "Camera" or "Gallery", and is copied into
     * the result Bundle. It stays "unresolved" until a button is clicked.
     */
    var source = "unresolved"
    /**
     * Lazy, so the arguments are read only on first use.
     */
    private val configuration by lazy { resolveConfiguration() }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. Both options share this one launcher.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(bindings)
    }

    private fun resolveConfiguration(): FilePickerConfiguration {
        // Missing arguments or a missing KEY_CONFIG entry fall back to a default
        // FilePickerConfiguration instead of failing.
        return arguments?.getParcelable(KEY_CONFIG) ?: FilePickerConfiguration()
    }

    private fun bindViews(binding: FilePickSelectionShetBinding) {
        setupOptions(binding)
        if (configuration.basicConfiguration.enableCloseIcon)
            binding.headerLayout.closeIcon.visibility = View.VISIBLE
        else
            binding.headerLayout.closeIcon.visibility = View.GONE
        binding.headerLayout.closeIcon.setOnClickListener {
            onCloseClicked(it)
        }
        // let is called without a safe call, so title and subtitle are made visible on every bind,
        // whatever value is configured.
        configuration.basicConfiguration.header.let {
            binding.headerLayout.title.visibility = View.VISIBLE
            binding.headerLayout.title.text = it
        }
        configuration.basicConfiguration.subtitle.let {
            binding.headerLayout.subtitle.visibility = View.VISIBLE
            binding.headerLayout.subtitle.text = it
        }
        // Zero means no extra layout. Any other value is inflated as a layout resource without a
        // parent and appended to the header container.
        if (configuration.basicConfiguration.dynamicView != 0) {
            binding.headerLayout.dynamicViewContainer.addView(
                LayoutInflater.from(requireContext())
                    .inflate(configuration.basicConfiguration.dynamicView, null, false)
            )
        }
    }

    private fun setupOptions(binding: FilePickSelectionShetBinding) {
        setupCameraOption(configuration.cameraConfiguration, binding)
        setupFileManagerOption(configuration.fileManagerConfiguration, binding)
    }

    private fun setupCameraOption(
        cameraConfiguration: CameraConfiguration,
        binding: FilePickSelectionShetBinding
    ) {
        // A disabled option gets no text and no click listener, so it cannot launch
        // ContainerActivity.
        if (cameraConfiguration.cameraEnabled) {
            com.microsoft.clarity.On.ViewHelpers.e(binding.cameraOption.optionButton)
            binding.cameraOption.optionButton.text = cameraConfiguration.cameraCTATitle
            binding.cameraOption.optionButton.setOnClickListener {
                onCameraClicked(it)
            }
        } else {
            com.microsoft.clarity.On.ViewHelpers.b(binding.cameraOption.optionButton)
        }
    }

    private fun setupFileManagerOption(
        fileManagerConfiguration: FileManagerConfiguration,
        binding: FilePickSelectionShetBinding
    ) {
        if (fileManagerConfiguration.fileManagerEnabled) {
            com.microsoft.clarity.On.ViewHelpers.e(binding.fileManagerOption.optionButton)
            binding.fileManagerOption.optionButton.text = fileManagerConfiguration.fileManagerCTATitle
            binding.fileManagerOption.optionButton.setOnClickListener {
                onGalleryClicked(it)
            }
        } else {
            com.microsoft.clarity.On.ViewHelpers.b(binding.fileManagerOption.optionButton)
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Any result code other than RESULT_OK, cancellation included, is reported as an error
        // whose message is the "message" extra, which may be null.
        if (result.resultCode == Activity.RESULT_OK) {
            handlePickedFile(result)
        } else {
            reportError(Throwable(getErrorMessage(result)))
        }
    }

    private fun handlePickedFile(result: ActivityResult) {
        // Missing data or a missing FILE_PATH extra leaves file null. isCropped is null only when
        // data itself is missing.
        val filePathFromResult = result.data?.getStringExtra("FILE_PATH")
        val file = if (filePathFromResult != null) File(filePathFromResult) else null
        val isCropped = result.data?.getBooleanExtra("IS_CROPPED", false)
        if (file != null) {
            deliverResult(file, isCropped)
        } else {
            reportError(UnExpectedFilePathNotRetrievedException())
        }
    }

    private fun deliverResult(file: File, isCropped: Boolean?) {
        setFragmentResult(
            "file-picker",
            Bundle().apply {
                // The caller's fragment result listener reads these keys. A null isCropped becomes
                // false, and META_DATA from the arguments is passed through when present.
                putSerializable("file", file)
                putString("SOURCE", source)
                putBoolean("IS_CROPPED", isCropped ?: false)
                arguments?.getBundle("META_DATA")?.let {
                    putBundle("META_DATA", it)
                }
            }
        )
        // Dismissal is skipped when the fragment is no longer added.
        if (isAdded) {
            dismiss()
        }
    }

    private fun getErrorMessage(result: ActivityResult) = result.data?.getStringExtra("message")

    private fun reportError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        // DialogFragment.dismiss commits a transaction, which throws once state is saved, so in
        // that case the sheet stays open after the error is recorded.
        if (isAdded && isStateSaved.not()) {
            dismiss()
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCameraClicked(view: View) {
        // The camera launch is deferred: openCamera is handed to RuntimePermissions as a callback,
        // together with the CAMERA permission and DocumentCameraRationale.a.
        RuntimePermissions.a(requireActivity(), Manifest.permission.CAMERA) { openCamera() }
            .h(com.microsoft.clarity.zh.DocumentCameraRationale.a)
            .g()
    }

    private fun onGalleryClicked(view: View) {
        openGallery()
    }

    private fun openCamera() {
        // source must be set before launch, because deliverResult reads it when the result comes
        // back.
        source = "Camera"
        resultLauncher.launch(buildCameraIntent())
    }

    private fun openGallery() {
        source = "Gallery"
        resultLauncher.launch(buildFileManagerIntent())
    }

    private fun buildCameraIntent(): Intent {
        // ContainerActivity receives the whole configuration plus the mode from
        // resolveCameraSourceMode under "container_configuration".
        return Intent(requireContext(), ContainerActivity::class.java).putExtra(
            "container_configuration",
            ContainerConfiguration(resolveCameraSourceMode(), configuration)
        )
    }

    private fun buildFileManagerIntent(): Intent {
        return Intent(requireContext(), ContainerActivity::class.java).putExtra(
            "container_configuration",
            ContainerConfiguration(FileSourceMode.FILE_MANAGER, configuration)
        )
    }

    override fun getTheme(): Int {
        return com.microsoft.clarity.Jn.i.a
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The results are also passed to RuntimePermissions together with request code 911.
        RuntimePermissions.y(requireActivity(), 911, permissions, grantResults)
    }

    /**
     * DOCUMENT_SCANNER maps to CAPTURE_DOCUMENT, and every other camera type falls to
     * DEFAULT_CAMERA.
     */
    private fun resolveCameraSourceMode() =
        when (configuration.cameraConfiguration.cameraType) {
            CameraType.DOCUMENT_SCANNER -> {
                FileSourceMode.CAPTURE_DOCUMENT
            }

            else -> {
                FileSourceMode.DEFAULT_CAMERA
            }
        }

    companion object {

        /**
         * Arguments key under which callers put the FilePickerConfiguration parcelable.
         */
        const val KEY_CONFIG = "FILE_PICKER_CONFIG"
    }
}
