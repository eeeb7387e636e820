/*
 * Captures a front-camera selfie with CameraX, optionally checks it with ML Kit face detection,
 * and hands it to SelfieViewModel for upload. Control runs from the camera permission grant to
 * setupPreview, which registers this fragment as the texture listener; onSurfaceTextureAvailable
 * then calls startCamera, which binds preview, capture and, behind a flag, brightness analysis. A
 * submit tap captures a frame, using a screen flash when isLowLight is set. The capture callback
 * rotates and mirrors the bitmap, shows it, and then either runs face detection or submits
 * straight away. The uploadStatus and workInfoLiveData observers decide how the screen is left,
 * sending a proceed flag under "RESULT_PENDING_ON_DUTY_TASKS" or opening a Freshchat issue, while
 * cameraBound, isLowLight, userToggledFlash and screenFlashActive carry state between these steps.
 */
package `in`.miberel.gandalf.features.common.home_v3.selfie

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.WorkInfo

import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatMessage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.j2
import com.microsoft.clarity.Ri.PreviewSurfaceProvider
import com.microsoft.clarity.Vi.RiderDialog
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.ri.b
import analytics.Analytics
import com.microsoft.clarity.vh.RuntimePermissions
import com.microsoft.clarity.yj.SelfieFragmentArgs
import com.microsoft.clarity.yj.SelfieVideoIntent

import `in`.miberel.gandalf.GandalfApp
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.showToastMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Silences deprecation warnings for the whole class, including the no-argument Handler constructor
 * used in onIssueRaised.
 */
@Suppress("DEPRECATION")

class SelfieFragment : Hilt_SelfieFragment(0), BrightnessAnalyzer.BrightnessListener,
    TextureView.SurfaceTextureListener {
    /**
     * Set after a successful bind and in resetPreviewState, and cleared when a capture starts;
     * onSubmitClick captures only while it is true, so a second tap during a capture does not
     * start another.
     */
    private var cameraBound: Boolean = false
    private lateinit var binding: j2
    private lateinit var navController: NavController
    private lateinit var riderProgressDialog: RiderDialog
    private lateinit var detector: FaceDetector
    private lateinit var imageCapture: ImageCapture
    private lateinit var screenFlashView: ScreenFlashView
    /**
     * Chooses flashAndCapture over captureImage on submit and picks the flash icon; brightness
     * analysis updates it until the user taps the toggle, after which only the toggle changes it.
     */
    private var isLowLight = false
    /**
     * True only between flashAndCapture and the capture callback, so onCaptureSuccess and onError
     * undo the brightness boost only for flash captures.
     */
    private var screenFlashActive = false
    /**
     * Never reset once set, so after the first toggle tap onBrightnessMeasured returns early for
     * the rest of this fragment's life.
     */
    private var userToggledFlash = false
    private lateinit var imageAnalyzer: ImageAnalysis

    /**
     * Counts consecutive invalid detections; it goes back to 0 after a valid face or after an
     * issue is raised, and from the third failure on it can switch the primary button to the
     * undetected-image upload label.
     */
    private var faceDetectionFailures = 0

    /**
     * Filled once from binding.C's laid-out size after a captured photo is shown.
     */
    private var previewHeight = 0
    private var previewWidth = 0

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, so
     * selfieBitmap and the upload state live in the ViewModel rather than in the view.
     */
    private val viewModel: SelfieViewModel by lazy {
        ViewModelProvider(this)[SelfieViewModel::class.java]
    }
    val navArgs: SelfieFragmentArgs by navArgs()

    /**
     * Holds the window brightness saved by boostScreenBrightness; -1f is the window's "no
     * override" value, so restoring before any boost returns control to the system setting.
     */
    private var originalBrightness: Float = -1f

    /**
     * Read from the nav args in onViewCreated; when false, showCapturedPhoto submits the selfie
     * without running ML Kit.
     */
    private var useFaceDetection: Boolean = true

    // CameraX
    private fun startCamera() {
        // The provider arrives as a future, so the binding below runs later on the main executor,
        // after this method has returned.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        binding.A.visibility = View.VISIBLE

        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()

                // Initialize ImageCapture
                imageCapture = ImageCapture.Builder().build()
                // Keeping only the latest frame drops frames while the analyzer is busy, so
                // brightness is measured on current frames instead of a growing queue.
                val analyzer = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()

                // The analyzer runs on the main executor, so onBrightnessMeasured can update views
                // without switching threads.
                analyzer.setAnalyzer(
                    ContextCompat.getMainExecutor(requireContext()),
                    BrightnessAnalyzer(this)
                )
                imageAnalyzer = analyzer

                val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

                // Check if front camera exists
                if (!cameraProvider.hasCamera(cameraSelector)) {
                    CommonUtils.u(
                        requireContext(),
                        getString(n.Aa),
                        Toast.LENGTH_SHORT
                    )
                    viewModel.uploadStatus.value = true
                    return@addListener
                }


                val previewUseCase = Preview.Builder().build()

                // startCamera is first reached from onSurfaceTextureAvailable, so binding.A's
                // surface texture exists when the Surface is wrapped here.
                val surface = Surface(binding.A.surfaceTexture)
                previewUseCase.setSurfaceProvider(
                    PreviewSurfaceProvider(
                        surface,
                        ContextCompat.getMainExecutor(requireContext())
                    )
                )

                // Unbinding first makes each later call from resetPreviewState replace the earlier
                // use cases on this lifecycle instead of adding to them.
                cameraProvider.unbindAll()

                // Bind camera use cases
                if (getFeatureFlags().isEnabled(
                        "IS_AUTO_FLASH_ENABLED_FOR_SELFIE"
                    )
                ) {
                    // Bound to the fragment's lifecycle, so CameraX stops and restarts the camera
                    // as the fragment stops and starts.
                    cameraProvider.bindToLifecycle(
                        this@SelfieFragment,
                        cameraSelector,
                        previewUseCase,
                        imageCapture,
                        imageAnalyzer,
                    )
                } else {
                    cameraProvider.bindToLifecycle(
                        this@SelfieFragment,
                        cameraSelector,
                        previewUseCase,
                        imageCapture
                    )
                }
                cameraBound = true
            } catch (e: Exception) {
                // Any failure while getting the provider or binding is recorded and ends the flow
                // with proceed=false instead of leaving a dead preview.
                FirebaseCrashlytics.getInstance().recordException(e)
                exitSelfieFlow()
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        startCamera()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // Not needed
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself when it is destroyed.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true


    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Not needed
    }

    /**
     * A new callback is made for each capture and is delivered on the main executor passed in
     * captureImage.
     */
    private fun getCameraXPictureCallback() = object : ImageCapture.OnImageCapturedCallback() {
        override fun onCaptureSuccess(imageProxy: ImageProxy) {
            // The decoded image is not turned upright by CameraX, so this angle is applied in the
            // matrix below.
            val rotation = imageProxy.imageInfo.rotationDegrees
            val bitmap = imageProxyToBitmap(imageProxy)
            // The decoded bitmap is stored first so its width and height can give the mirror pivot
            // and the crop size.
            viewModel.selfieBitmap = bitmap

            // Rotate upright and mirror horizontally for the front camera
            val matrix = Matrix().apply {
                postRotate(rotation.toFloat())
                postScale(
                    -1f,
                    1f,
                    viewModel.selfieBitmap!!.width / 2f,
                    viewModel.selfieBitmap!!.height / 2f
                )
            }
            // createBitmap with filtering smooths the rotated pixels, and its result replaces the
            // stored bitmap that the detector and uploader read.
            viewModel.selfieBitmap = Bitmap.createBitmap(
                viewModel.selfieBitmap!!,
                0,
                0,
                viewModel.selfieBitmap!!.width,
                viewModel.selfieBitmap!!.height,
                matrix,
                true
            )

            // Only a capture that went through flashAndCapture undoes the brightness boost and
            // hides the flash view.
            if (screenFlashActive) {
                screenFlashActive = false
                restoreScreenBrightness()
                screenFlashView.hide()
            }

            // Dispatchers.Main queues this block instead of running it inline, so the preview is
            // hidden and the photo shown only after the proxy below has been closed.
            CoroutineScope(Dispatchers.Main).launch {
                binding.A.visibility = View.GONE
                showCapturedPhoto()
            }
            // Closing releases the buffer back to CameraX; the bitmap was decoded from a copied
            // byte array, so it no longer needs the proxy.
            imageProxy.close()
            super.onCaptureSuccess(imageProxy)
        }

        // On a failed capture the flash is undone and the preview restarts, so the user can tap
        // capture again.
        override fun onError(exception: ImageCaptureException) {
            if (screenFlashActive) {
                screenFlashActive = false
                screenFlashView.hide()
                restoreScreenBrightness()
            }
            resetCapture()
            super.onError(exception)
        }
    }

    /**
     * ImageCapture's in-memory output is a JPEG in plane 0; rewinding reads the whole buffer from
     * position 0, and its capacity sets the copied length.
     */
    private fun imageProxyToBitmap(image: ImageProxy): Bitmap {
        val buffer = image.planes[0].buffer
        buffer.rewind()
        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)

        val bitmap =
            UiHelpers.m(bytes, 500, 500)
        return bitmap!!
    }

    /**
     * Setting the listener leads to onSurfaceTextureAvailable, which starts the camera, so nothing
     * is bound until the permission grant reaches this method.
     */
    private fun setupPreview() {
        binding.A.surfaceTextureListener = this
        binding.A.visibility = View.VISIBLE
    }

    /**
     * The camera starts only from the grant block given here; the block passed to j leaves the
     * flow through exitSelfieFlow.
     */
    private fun requestCameraPermission() {
        RuntimePermissions.a(
            requireActivity(),
            Manifest.permission.CAMERA
        ) { setupPreview() }
            .j { exitSelfieFlow() }
            .h(com.microsoft.clarity.zh.SelfieCameraRationale.a)
            .g()
    }

    /**
     * Registered with this fragment as owner, so the callback is active only while the fragment is
     * started; by then onCreateView has already set navController.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    sendProceedFalseResult()
                    navController.popBackStack()
                }
            }
        )
    }

    /**
     * Reports proceed=false to the fragment that is waiting for the result and resets two rider
     * preference flags before the caller pops the back stack.
     */
    private fun sendProceedFalseResult() {
        setFragmentResult(
            "RESULT_PENDING_ON_DUTY_TASKS",
            bundleOf("proceed" to false)
        )
        val session = com.microsoft.clarity.ti.RiderPreferences.B()
        session.x1(false)
        session.A2(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding follows the view lifecycle, so its LiveData updates stop with the view;
        // navController is kept here for the click and result handlers.
        binding = j2.F(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        navController = findNavController()
        return binding.root
    }

    /**
     * runFaceDetection also closes the previous client before making a new one, so at most one
     * detector is open and it is closed with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::detector.isInitialized) {
            detector.close()
        }
    }

    /**
     * The action bar is hidden only while this screen is resumed and shown again on pause.
     */
    override fun onPause() {
        super.onPause()
        (requireActivity() as BaseActivity).supportActionBar?.show()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseActivity).supportActionBar?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The nav args are copied into the ViewModel before anything reads them; imageName picks
        // the "source_ecom" branches in exitSelfieFlow and onSubmitResult.
        viewModel.selfiePostObjects = navArgs.a()
        viewModel.imageName = navArgs.b()
        useFaceDetection = navArgs.d()
        viewModel.faceUndetectedPostObjects = navArgs.c()

        screenFlashView = binding.I

        requestCameraPermission()

        // A non-cancelable dialog that onDutyWorkStateChanged shows while the issue work is queued
        // or running.
        riderProgressDialog = RiderDialog(
            requireContext(),
            RiderDialogData().apply {
                title = getString(n.c3)
                message = getString(n.T)
            }
        ).apply { setCancelable(false) }

        binding.M.setOnClickListener {
            onPrimaryButtonClick()
        }

        // binding.x's label acts as its state: onSubmitClick compares it with n.f7 to capture,
        // with n.sg to retake, and submits for any other label.
        binding.x.setText(n.f7)
        binding.x.setOnClickListener {
            onSubmitClick()
        }

        setProgressVisible(false)

        binding.y.setOnClickListener {
            onRetakeClick()
        }

        binding.w.setOnClickListener {
            onBackClick()
        }

        // The manual flash toggle appears only when IS_FLASH_ENABLED_FOR_SELFIE is on.
        binding.E.visibility =
            if (!getFeatureFlags().isEnabled(
                    "IS_FLASH_ENABLED_FOR_SELFIE"
                )) View.GONE else View.VISIBLE
        binding.E.setOnClickListener {
            onFlashToggleClick()
        }

        // The upload outcome decides how the screen is left: true goes through the success branch
        // of onSubmitResult and false through exitSelfieFlow.
        viewModel.uploadStatus.observe(
            viewLifecycleOwner,
            Observer { onSubmitResult(it) }
        )

        viewModel.workInfoLiveData.observe(
            viewLifecycleOwner,
            Observer { onDutyWorkStateChanged(it) }
        )

    }

    /**
     * Queued or running work shows the progress dialog, success opens the Freshchat issue through
     * onIssueRaised, and any failed, blocked, cancelled or null state hides the dialog and shows
     * an error toast.
     */
    private fun onDutyWorkStateChanged(workInfo: WorkInfo?) {
        if (workInfo != null) {
            when (workInfo.state) {
                WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {
                    riderProgressDialog.show()
                }

                WorkInfo.State.SUCCEEDED -> {
                    riderProgressDialog.hide()
                    onIssueRaised()
                }

                WorkInfo.State.FAILED, WorkInfo.State.BLOCKED, WorkInfo.State.CANCELLED -> {
                    Analytics.logEvent("SELFIE_ISSUE_RAISED_FAILED")
                    riderProgressDialog.hide()
                    showToastMessage(getString(n.Me))
                }
            }
        } else {
            Analytics.logEvent("SELFIE_ISSUE_RAISED_FAILED")
            riderProgressDialog.hide()
            showToastMessage(getString(n.Me))
        }
    }

    /**
     * For imageName "source_ecom" a single preference flag is cleared, otherwise two others are
     * reset; both cases then report proceed=false and pop back.
     */
    private fun exitSelfieFlow() {
        if (StringUtils.i(viewModel.imageName) && viewModel.imageName == "source_ecom") {
            com.microsoft.clarity.ti.RiderPreferences.B().u1(false)
        } else {
            com.microsoft.clarity.ti.RiderPreferences.B().I1(false)
            com.microsoft.clarity.ti.RiderPreferences.B().x2(null)
        }
        setFragmentResult(
            "RESULT_PENDING_ON_DUTY_TASKS",
            bundleOf("proceed" to false)
        )
        navController.popBackStack()
    }

    /**
     * The icon is updated only when the low-light state changes; for example, with a threshold of
     * 50, readings of 40, 45 and 60 set low light, leave it, then clear it.
     */
    override fun onBrightnessMeasured(luminosity: Double) {
        if (userToggledFlash) return

        val threshold = getFeatureFlags().getDouble(
            "LOW_LIGHT_THRESHOLD"
        )

        // Turning On
        if (luminosity <= threshold && !isLowLight) {
            isLowLight = true
            updateFlashIcon()
        }
        // Turning Off
        else if (luminosity > threshold && isLowLight) {
            isLowLight = false
            updateFlashIcon()
        }
    }

    /**
     * Shows one of two icons depending on isLowLight; it is called on every change made by
     * brightness analysis or by the toggle.
     */
    fun updateFlashIcon() {
        binding.E.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (isLowLight) f.d else f.c
            )
        )
    }

    /**
     * Disables the submit button while detection runs; both the success and failure paths enable
     * it again.
     */
    fun runFaceDetection() {
        binding.x.isEnabled = false
        val selfieWidth = viewModel.selfieBitmap!!.width
        val selfieHeight = viewModel.selfieBitmap!!.height
        // For a 1000 x 800 selfie the inset is 80 x 64, so every landmark must lie in x 80..920
        // and y 64..736.
        val scaleIndicatorWidth = (selfieWidth * 0.08).toInt()
        val scaleIndicatorHeight = (selfieHeight * 0.08).toInt()

        // Landmarks have to lie inside the bitmap inset by 8% on the left/top edges
        val minX = scaleIndicatorWidth
        val maxX = selfieWidth - scaleIndicatorWidth
        val minY = scaleIndicatorHeight
        val maxY = selfieHeight - scaleIndicatorHeight

        // Only landmark positions are read in onFacesDetected, so classification and contours are
        // switched off and the accurate mode is used.
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(
                FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE
            )
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .build()

        // Rotation 0 is passed because the capture callback has already turned the bitmap upright.
        val inputImage = InputImage.fromBitmap(viewModel.selfieBitmap!!, 0)
        if (::detector.isInitialized) {
            detector.close()
        }
        detector = FaceDetection.getClient(options)

        detector
            .process(inputImage)
            .addOnSuccessListener { faces ->
                onFacesDetected(faces, minX, maxX, minY, maxY)
            }
            .addOnFailureListener { exception ->
                binding.x.isEnabled = true
                binding.x.text = getRetryButtonText()
                updateFaceIndicator(true)
                setProgressVisible(true)
                setTitleAndSubtitle(
                    getString(n.Hi),
                    getString(n.R4)
                )
                binding.H.visibility = View.GONE
                val errorParams = hashMapOf<String, Any>()
                exception.message?.let { errorParams["model_failure_error"] = it }
                Analytics.logEvent("SELFIE_FACE_DETECTION_MODEL_FAILED", errorParams)
                viewModel.modelResult = "SELFIE_FACE_DETECTION_MODEL_FAILED"
                submitSelfie()
            }

    }

    /**
     * isValid ends up as the result of the last face that has both eyes; with two such faces, a
     * valid one followed by one outside the box gives false.
     */
    private fun onFacesDetected(
        faces: List<Face>,
        minX: Int,
        maxX: Int,
        minY: Int,
        maxY: Int
    ) {
        var isValid = false
        for (face in faces) {
            val leftEye = face.getLandmark(FaceLandmark.LEFT_EYE)

            val rightEye = face.getLandmark(FaceLandmark.RIGHT_EYE)

            val mouth = face.getLandmark(FaceLandmark.MOUTH_BOTTOM)

            val leftEycoordinate_x = leftEye?.position?.x?.toInt()
            val leftEycoordinate_y = leftEye?.position?.y?.toInt()

            val rightEycoordinate_x = rightEye?.position?.x?.toInt()
            val rightEycoordinate_y = rightEye?.position?.y?.toInt()

            val mouthCoordinate_x = mouth?.position?.x?.toInt()
            val mouthCoordinate_y = mouth?.position?.y?.toInt()

            // Faces without both eyes leave the previous result unchanged
            if (leftEye != null && rightEye != null) {
                // The left eye's x is non-null because leftEye is non-null; a missing mouth
                // landmark or any point outside the inset box makes the face invalid.
                isValid =
                    leftEycoordinate_x!! in minX..maxX &&
                            leftEycoordinate_y != null && leftEycoordinate_y in minY..maxY &&
                            rightEycoordinate_x != null && rightEycoordinate_x in minX..maxX &&
                            rightEycoordinate_y != null && rightEycoordinate_y in minY..maxY &&
                            mouthCoordinate_x != null && mouthCoordinate_x in minX..maxX &&
                            mouthCoordinate_y != null && mouthCoordinate_y in minY..maxY
            }
        }
        // This event is logged whenever the model returns, even with no faces; the events below
        // tell the outcomes apart.
        Analytics.logEvent("SELFIE_FACE_DETECTION_MODEL_SUCCESS")
        if (isValid) {
            Analytics.logEvent("SELFIE_FACE_DETECTED")
            viewModel.modelResult = "SELFIE_FACE_DETECTED"
        } else {
            Analytics.logEvent("SELFIE_FACE_NOT_DETECTED")
            viewModel.modelResult = "SELFIE_FACE_NOT_DETECTED"
        }

        // A valid face is uploaded at once; otherwise the submit label becomes n.sg, so the next
        // tap on it retakes the photo.
        if (isValid) {
            submitSelfie()
        } else {
            binding.x.visibility = View.VISIBLE
            binding.B.visibility = View.GONE
            binding.x.text = getString(n.sg)
        }
        setProgressVisible(true)

        // onPrimaryButtonClick uploads the undetected image for any label other than n.Xg, so n.Af
        // appears only from the third consecutive failure on and only when an upload target
        // exists.
        if (!isValid) {
            faceDetectionFailures++
            if (faceDetectionFailures > 2 && viewModel.faceUndetectedPostObjects != null) {
                binding.M.text = getString(n.Af)
            } else {
                binding.M.text = getString(n.Xg)
            }
        } else {
            binding.M.text = getString(n.Xg)
        }

        // The primary button and the error colours are shown only after an invalid face.
        updateCaptureButtonStyle(!isValid)
        updateFaceIndicator(isValid)

        if (isValid) {
            faceDetectionFailures = 0
            setTitleAndSubtitle(
                getString(n.Hi),
                getString(n.Q4)
            )
        } else {
            setTitleAndSubtitle(
                getString(n.S4),
                getString(n.T4)
            )
        }

        binding.H.visibility = View.GONE
        binding.x.isEnabled = true
    }

    fun updateFaceIndicator(isFaceDetected: Boolean) {
        binding.D.setImageResource(
            if (isFaceDetected) f.y
            else f.x
        )
    }

    /**
     * Reads the nav args directly, which hold the same value that onViewCreated copied into
     * viewModel.imageName.
     */
    fun getRetryButtonText(): String {
        return if (navArgs.b() == "source_ecom") {
            "Resume Delivering"
        } else {
            getString(n.Rh)
        }
    }

    /**
     * Drops the captured bitmap and returns to a live preview with the capture label.
     */
    private fun resetCapture() {
        viewModel.selfieBitmap = null
        resetPreviewState()
    }

    /**
     * startCamera rebinds all use cases and the submit label goes back to n.f7, which
     * onSubmitClick treats as a capture request.
     */
    private fun resetPreviewState() {
        binding.A.visibility = View.VISIBLE
        startCamera()

        binding.C.visibility = View.GONE
        binding.x.visibility = View.VISIBLE
        binding.B.visibility = View.GONE
        binding.x.setText(n.f7)
        binding.x.alpha = 1f
        binding.x.isEnabled = true
        binding.x.text = getString(n.f7)

        showInstructions()
        setProgressVisible(false)

        // change button style
        updateCaptureButtonStyle(false)

        cameraBound = true
    }

    private fun showCapturedPhoto() {
        binding.C.apply {
            visibility = View.VISIBLE
            setImageBitmap(viewModel.selfieBitmap)
        }
        binding.H.visibility = View.VISIBLE

        // The listener removes itself on the first layout pass, so the size is recorded once per
        // shown photo.
        binding.C.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.C.viewTreeObserver.removeOnGlobalLayoutListener(this)
                previewHeight = binding.C.height
                previewWidth = binding.C.width
            }
        })
        // With detection off the selfie is submitted at once, and the button shows the retry label
        // in case the user needs to try again.
        if (useFaceDetection) {
            runFaceDetection()
        } else {
            setProgressVisible(true)
            binding.H.visibility = View.GONE
            binding.x.text = getRetryButtonText()
            submitSelfie()
        }

    }

    /**
     * Called from the retake button, the n.sg submit label, the instruction button and the issue
     * flow; the click is logged after the preview restarts.
     */
    fun onRetakeSelfie() {
        viewModel.selfieBitmap = null
        resetCapture()
        Analytics.logEvent("CLICK ON RETAKE SELFIE BTN")
    }

    /**
     * Window attributes take effect only when assigned back, so the changed object is set on the
     * window again.
     */
    fun restoreScreenBrightness() {
        activity?.window?.attributes?.let {
            it.screenBrightness = originalBrightness
            activity?.window?.attributes = it
        }
    }

    /**
     * Saves the current brightness before forcing full brightness, so the front-facing screen
     * lights the face during the flash.
     */
    fun boostScreenBrightness() {
        activity?.window?.attributes?.let {
            originalBrightness = it.screenBrightness
            it.screenBrightness = 1.0f
            activity?.window?.attributes = it
        }
    }

    /**
     * Resets the face indicator to the guide image and the title and subtitle to the instruction
     * text.
     */
    fun showInstructions() {
        val guideDrawable = f.w
        binding.D.setImageResource(guideDrawable)

        val (title, subTitle) = Pair(
            getString(n.y), getString(n.F1)
        )
        setTitleAndSubtitle(title, subTitle)
    }

    /**
     * true shows the error style with coloured title and subtitle and the primary button; false
     * restores the normal style and hides that button.
     */
    fun updateCaptureButtonStyle(shouldShow: Boolean) {

        if (shouldShow) {
            binding.G.background = ContextCompat.getDrawable(
                requireContext(),
                f.g
            )
            binding.L.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    d.G
                )
            )
            binding.K.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    d.G
                )
            )
            binding.M.visibility = View.VISIBLE
        } else {
            binding.G.background = ContextCompat.getDrawable(
                requireContext(),
                f.f
            )
            binding.L.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    d.f
                )
            )
            binding.K.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    d.J1
                )
            )
            binding.M.visibility = View.GONE
        }

    }

    /**
     * Shows or hides binding.y, the view wired to onRetakeClick.
     */
    fun setProgressVisible(shouldShow: Boolean) {
        VisibilityUtils.c(binding.y, shouldShow)
    }

    /**
     * Dispatches on the button label: the capture label takes a photo only while cameraBound is
     * true, the n.sg label retakes, and any other label submits the captured selfie.
     */
    private fun onSubmitClick() {
        if (binding.x.text.toString().equals(StringUtils.c(n.f7), ignoreCase = true)) {
            if (cameraBound) {
                binding.x.visibility = View.INVISIBLE
                binding.B.visibility = View.VISIBLE

                cameraBound = false
                if (::imageCapture.isInitialized) {
                    // With this flag the capture target rotation is fixed at 0, which changes the
                    // rotationDegrees the capture callback applies.
                    if (getFeatureFlags().isEnabled("IS_SELFIE_ROTATION_ZERO")) {
                        imageCapture.targetRotation = Surface.ROTATION_0
                    }
                    if (isLowLight) {
                        flashAndCapture()
                    } else {
                        captureImage()
                    }
                } else {
                    // If capture was never set up because the camera never bound, the preview is
                    // restarted instead of capturing.
                    resetCapture()
                }
            }

            // Logged on every tap with the capture label, even when cameraBound is false and no
            // photo is taken.
            Analytics.logEvent(
                "CLICK TO TAKE PHOTO BTN", mapOf(
                    "device_orientation" to resources.configuration.orientation
                )
            )
        } else if (binding.x.text.toString().equals(StringUtils.c(n.sg), ignoreCase = true)) {
            onRetakeSelfie()
        } else {
            submitSelfie()
        }
    }

    /**
     * The n.Xg label opens the instruction video and resets to capture; any other label uploads
     * the image of the undetected face through the ViewModel.
     */
    private fun onPrimaryButtonClick() {
        if (binding.M.text.equals(getString(n.Xg))) {
            val intent = SelfieVideoIntent(this.requireContext())
            BaseActivity.startIntent(
                intent,
                SelfieFragment::class.java.canonicalName.toString()
            )
            Analytics.logEvent("SELFIE_INSTRUCTION_SCREEN_OPENED")
            onRetakeSelfie()
        } else {
            viewModel.uploadFaceUndetectedImage(
                requireActivity().filesDir,
                requireContext(),
                viewLifecycleOwner
            )
        }
    }

    /**
     * Reached after a valid face, after a model failure, when detection is off, and from the
     * submit button's fallback branch.
     */
    fun submitSelfie() {
        viewModel.uploadImageToServer(
            requireActivity().filesDir,
            requireContext()
        )
        b.E("CLICK ON SUBMIT SELFIE BTN", true)
    }

    /**
     * The 100 ms delay gives the flash view and the brightness change time to show on screen
     * before the frame is taken.
     */
    fun flashAndCapture() {
        screenFlashActive = true
        boostScreenBrightness()
        screenFlashView.flash()

        // screenFlashActive stays true until the capture callback, which hides the flash and
        // restores brightness on success or error.
        Handler(Looper.getMainLooper()).postDelayed({
            captureImage()
        }, 100)
    }

    /**
     * Needs imageCapture to be set; onSubmitClick checks that before reaching this method or
     * flashAndCapture.
     */
    fun captureImage() {

        imageCapture.takePicture(
            ContextCompat.getMainExecutor(requireContext()),
            getCameraXPictureCallback()
        )
    }

    /**
     * Each tap flips isLowLight and turns off automatic brightness updates for the rest of the
     * fragment's life.
     */
    private fun onFlashToggleClick() {

        userToggledFlash = true   // User interacted manually

        if (!isLowLight) {
            // Turn ON flash (forced)
            isLowLight = true
            updateFlashIcon()
        } else {
            // Turn OFF flash (forced)
            isLowLight = false
            updateFlashIcon()
        }
    }

    fun setTitleAndSubtitle(title: String, subtitle: String) {
        binding.L.text = title
        binding.K.text = subtitle
    }

    private fun onRetakeClick() {
        onRetakeSelfie()
    }

    private fun onBackClick() {
        sendProceedFalseResult()
        navController.popBackStack()
    }

    /**
     * On success the ecom source pops back, saves today's date as yyyy-MM-dd and raises the stored
     * count (a missing count reads 0 and becomes 1), then starts the routed activity if there is
     * one; other sources mark the rider flag, queue GO_ON_DUTY as the next task and report
     * proceed=true.
     */
    private fun onSubmitResult(success: Boolean) {
        if (success) {
            if (StringUtils.i(viewModel.imageName) && viewModel.imageName == "source_ecom") {
                com.microsoft.clarity.ti.RiderPreferences.B().u1(false)
                navController.popBackStack()
                val currentDate =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

                com.microsoft.clarity.ti.PreferenceStore.v(
                    "ECOM_SELFIE_CAPTURED_DATE", currentDate
                )
                com.microsoft.clarity.ti.PreferenceStore.t(
                    "ECOM_SELFIE_COUNT",
                    com.microsoft.clarity.ti.PreferenceStore.h("ECOM_SELFIE_COUNT", 0) + 1
                )
                val intent =
                    com.microsoft.clarity.Ig.ActivityRouter.b(requireActivity())
                if (intent != null) {
                    startActivity(intent)
                }
            } else {
                com.microsoft.clarity.ti.RiderPreferences.B().I1(true)
                com.microsoft.clarity.ti.PreferenceStore.v(
                    "GOING_ONLINE_NEXT_TASK",
                    "GO_ON_DUTY"
                )
                setFragmentResult(
                    "RESULT_PENDING_ON_DUTY_TASKS",
                    bundleOf("proceed" to true)
                )
                navController.popBackStack()
            }
        } else {
            exitSelfieFlow()
        }
    }

    /**
     * Kotlin string concatenation turns a null part into "null", so with no
     * faceUndetectedPostObjects the link reads "nullnull".
     */
    fun buildIssueMessage(): String {
        val imageUrl = viewModel.faceUndetectedPostObjects?.url
        val imageKey = viewModel.faceUndetectedPostObjects?.fields?.key
        val imageLink = imageUrl + imageKey
        return "issue: app issue\n sub-issue: face not detected\n\nImage Link:\n $imageLink"
    }

    /**
     * The no-argument Handler uses the calling thread's looper, which is the main thread here
     * because this method runs from a LiveData observer.
     */
    fun onIssueRaised() {
        faceDetectionFailures = 0

        Freshchat.showConversations(requireContext())
        // Send the issue message one second after opening the conversations screen
        Handler().postDelayed(
            this::sendFreshchatIssue,
            1000
        )
        // Missing url or key are logged as empty strings rather than null.
        val trackMap = hashMapOf<String, Any>(
            "image_url" to (viewModel.faceUndetectedPostObjects?.url ?: ""),
            "image_key" to (viewModel.faceUndetectedPostObjects?.fields?.key ?: "")
        )
        Analytics.logEvent("SELFIE_ISSUE_RAISED", trackMap)
        onRetakeSelfie()
    }

    /**
     * trimIndent removes the shared leading indentation of the raw string, leaving the partner
     * line followed by the issue text.
     */
    private fun sendFreshchatIssue() {
        val issueMessage = buildIssueMessage()
        val message = """
                    Partner ID: ${com.microsoft.clarity.ti.RiderPreferences.B().w0()}
                    $issueMessage
                    """.trimIndent()

        val msg = FreshchatMessage()
            .setTag("Selfie/Face Not Detected")
            .setMessage(message)

        // The application context is used because this runs a second after onIssueRaised, when the
        // fragment may no longer be attached.
        Freshchat.sendMessage(GandalfApp.getInstance().applicationContext, msg)
    }

    companion object
}
