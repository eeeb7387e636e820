/*
 * Runs a camera scan screen in one of three modes read from the "MODE" argument. Mode 1 checks a
 * scanned or typed bag number against bagNo, hands it to the activity-scoped trip view model and
 * pops back. Mode 2 sends each scan result for QR validation and finishes the activity when
 * validation succeeds with an "order_list" action. Mode 3 matches a scanned bin against bagNo,
 * fetches a client auth token for orderId, then runs an SDK operation with that token, with
 * retries limited by retryCount. Preview frames go from Fotoapparat's frame processor to
 * BarCodeScanViewModel, whose LiveData results reach the mode-specific observers; error text in
 * bindings.A shares one main-thread handler for its timed hide.
 */
package `in`.miberel.gandalf.features.hyperlocal.custom_pick

import android.Manifest
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.Em.d as ColorRes
import com.microsoft.clarity.Em.g as IdRes
import com.microsoft.clarity.Em.n as StringRes
import com.microsoft.clarity.Fm.S0 as BarCodeScanBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.UiHelpers as KeyboardUtils
import com.microsoft.clarity.ao.FragmentHelpers as ToastUtils
import com.microsoft.clarity.ch.ViewHelper as ViewVisibility
import analytics.Analytics
import com.microsoft.clarity.vh.RuntimePermissions as PermissionRequest
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.hyperlocal.ClientAuthTokenResponse
import `in`.miberel.gandalf.features.hyperlocal.QRValidationResponse
import `in`.miberel.gandalf.features.hyperlocal.SdkOperationResponse
import `in`.miberel.gandalf.features.hyperlocal.TripTransactionViewModel
import `in`.miberel.gandalf.utils.extensions.dp
import `in`.miberel.gandalf.utils.extensions.resolveColor
import `in`.miberel.gandalf.utils.extensions.showToast
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.a as resolutionSelector
import io.fotoapparat.selector.b as previewFpsRangeSelector
import io.fotoapparat.selector.d as orSelector
import java.util.MissingFormatArgumentException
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

/**
 * Implements TextWatcher so that in mode 1 it can watch the length of the code typed into
 * bindings.B.
 */
@AndroidEntryPoint
class BarCodeScanFragment : BaseFragment(0), TextWatcher {

    /**
     * Set in onCreateView and nulled in onDestroyView, so `bindings` throws if any callback
     * touches the view after it is gone.
     */
    private var binding: BarCodeScanBinding? = null
    private val bindings get() = binding!!

    /**
     * Scoped to this fragment through ViewModelProvider(this), so scan state is per screen, while
     * tripViewModel is shared with the activity and carries the accepted bagNo out.
     */
    private val scanViewModel: BarCodeScanViewModel by lazy {
        ViewModelProvider(this)[BarCodeScanViewModel::class.java]
    }
    private val tripViewModel: TripTransactionViewModel by activityViewModels()

    /**
     * Built only in startCamera, inside the permission callback; until then it stays null and the
     * safe calls in onStart and onStop do nothing.
     */
    private var fotoapparat: Fotoapparat? = null
    private lateinit var bagNo: String
    /**
     * 1 is the bag check, 2 is QR validation, 3 is bin match with token and SDK operation; any
     * other value gets mode 3's camera layout and title but no observers.
     */
    private var mode: Int = 1
    private lateinit var orderId: String

    /**
     * Shared by showErrorMessage and clearErrorMessage, so clearing removes every pending hide and
     * only the latest message's timer stays queued.
     */
    private lateinit var handler: Handler
    /**
     * Compared with the view model's attempt counters; the default 3 is replaced in onCreateView
     * by the remote config long "BB_SDK_RETRY_COUNT".
     */
    private var retryCount = 3L

    /**
     * Binding, handler and retryCount are all set here, before onViewCreated and any observer read
     * them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = BarCodeScanBinding.F(inflater, container, false).also {
        binding = it
        handler = Handler(Looper.getMainLooper())
        this.retryCount = FirebaseRemoteConfig.getInstance().getLong("BB_SDK_RETRY_COUNT")
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must come first: it sets mode, bagNo and orderId, which choose the
        // observers and feed every result handler.
        readArguments()
        requestCameraPermission()
        observeViewModel()
    }

    /**
     * Every mode observes the same result LiveData but routes it to a different handler; observers
     * are bound to viewLifecycleOwner, so they stop with the view.
     */
    private fun observeViewModel() {
        when (mode) {
            1 -> scanViewModel.getResultLiveData().observe(viewLifecycleOwner) { handleBagScanResult(it) }

            2 -> {
                scanViewModel.getResultLiveData().observe(viewLifecycleOwner) { onScannedCode(it) }
                scanViewModel.getQRValidationLiveData().observe(viewLifecycleOwner) { handleQrValidationResponse(it) }
                scanViewModel.getQRProgressLiveData().observe(viewLifecycleOwner) { onQrProgressChanged(it) }
            }

            3 -> {
                scanViewModel.getResultLiveData().observe(viewLifecycleOwner) { handleBinMatch(it) }
                scanViewModel.getBagValidationProgressLiveData().observe(viewLifecycleOwner) { onBagProgressChanged(it) }
                scanViewModel.getClientAuthTokenLiveData().observe(viewLifecycleOwner) { handleAuthTokenResponse(it) }
                scanViewModel.getAuthTokenProgressLiveData().observe(viewLifecycleOwner) { onAuthProgressChanged(it) }
                scanViewModel.getSdkOperationLiveData().observe(viewLifecycleOwner) { handleSdkOperationResponse(it) }

            }
        }
    }

    /**
     * Null results are ignored. A match, compared ignoring case, waits 500 ms after the toast
     * before submitting; a mismatch toasts StringRes.i6 formatted with "scan".
     */
    private fun handleBagScanResult(it: String?) {
        it?.let {
            if (it.equals(bagNo, true)) {
                showToast(StringRes.Ng)
                Analytics.logEvent("BAG_NO_SUBMIT_WITH_SCANNING")
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        submitBagNo()
                    },
                    500,
                )
            } else {
                showShortToast(this.getString(StringRes.i6, "scan"))
            }
        }
    }

    /**
     * The isAdded and context check matters because this runs from a 500 ms delayed post, and the
     * fragment may have been removed in between.
     */
    private fun submitBagNo() {
        tripViewModel.getPendingOrderLiveData().value = bagNo
        if (isAdded && context != null) {
            BaseFragment.popBackStack(requireContext())
        }
    }

    /**
     * The camera is built only from the callback given to PermissionRequest.a, so without that
     * callback running fotoapparat stays null and no frames arrive.
     */
    private fun requestCameraPermission() {
        PermissionRequest.a(requireActivity(), Manifest.permission.CAMERA) {
            onCameraPermissionGranted()
        }
            .h(com.microsoft.clarity.zh.ScannerCameraRationale.a)
            .g()
    }

    private fun onCameraPermissionGranted() {
        startCamera()
    }

    /**
     * Renders into bindings.y with the back lens and centre crop; every preview frame reaches
     * onFrameCaptured, and JPEG quality is fixed at 90.
     */
    private fun startCamera() {
        fotoapparat = Fotoapparat(
            context = requireContext(),
            view = bindings.y,
            scaleType = ScaleType.CenterCrop,
            lensPosition = back(),
            cameraConfiguration = CameraConfiguration(
                flashMode = orSelector(
                    autoRedEye(),
                    autoFlash(),
                    torch(),
                    off(),
                ),
                focusMode = orSelector(
                    continuousFocusPicture(),
                    autoFocus(),
                    fixed(),
                ),
                jpegQuality = manualJpegQuality(90),
                frameProcessor = {
                    onFrameCaptured(it)
                },
                previewFpsRange = previewFpsRangeSelector(),
                antiBandingMode = orSelector(
                    auto(),
                    hz50(),
                    hz60(),
                    none(),
                ),
                sensorSensitivity = lowestSensorSensitivity(),
                pictureResolution = resolutionSelector(),
                previewResolution = resolutionSelector(),
            ),
        ).also {
            // Called once right after building; onStart makes the same call on later starts.
            it.e()
        }
    }

    private fun onFrameCaptured(frame: Frame) {
        scanViewModel.processFrame(frame)
    }

    /**
     * Mode 2 only: each non-null scan result starts a validation, whose outcome returns through
     * getQRValidationLiveData.
     */
    private fun onScannedCode(it: String?) {
        it?.let { scanViewModel.validateQrCode(it) }
    }

    /**
     * The mode 1 fallback without scanning: a match publishes bagNo and pops back with no delay,
     * unlike the scanned path; a mismatch toasts StringRes.i6 formatted with "enter".
     */
    private fun onSubmitClick(view: View) {
        Analytics.logEvent("BAG_NO_SUBMIT_WITHOUT_SCANNING")
        // A bagNo shorter than three characters is compared whole. For "BAG98765" the
        // expected entry is "765", compared ignoring case.
        val last3Digits = bagNo.takeLast(3)
        if (bindings.B.text.toString().equals(last3Digits, true)) {
            tripViewModel.getPendingOrderLiveData().value = bagNo
            BaseFragment.popBackStack(requireContext())
        } else {
            ToastUtils.f(this, getString(StringRes.i6, "enter"))
        }
    }

    private fun onBackWithoutScanning(view: View) {
        Analytics.logEvent("BAG_NO_BACK_WITHOUT_SCANNING")
        BaseFragment.popBackStack(context)
    }

    /**
     * Resets the view model's scan state and hides the rescan button I, so it shows again only
     * after the next failure; the analytics event depends on mode.
     */
    private fun onRescanClick(view: View) {
        scanViewModel.resetScan()
        clearErrorMessage()
        bindings.I.visibility = View.GONE
        if (mode == 2) {
            Analytics.logEvent("HL_BB_RESCAN_AND_VALIDATE_CLICKED")
        } else {
            Analytics.logEvent("HL_BB_RESCAN_BIN_CLICKED")
        }
    }

    /**
     * One of three identical toggles of the shared bar G: true passes it to ViewVisibility.e,
     * false to ViewVisibility.c, null is ignored, and the last emission from any progress LiveData
     * wins.
     */
    private fun onBagProgressChanged(it: Boolean?) {
        it?.let {
            val progressBar = bindings.G
            if (it) {
                ViewVisibility.e(progressBar)
            } else {
                ViewVisibility.c(progressBar)
            }
        }
    }

    private fun onQrProgressChanged(it: Boolean?) {
        it?.let {
            val progressBar = bindings.G
            if (it) {
                ViewVisibility.e(progressBar)
            } else {
                ViewVisibility.c(progressBar)
            }
        }
    }

    private fun onAuthProgressChanged(it: Boolean?) {
        it?.let {
            val progressBar = bindings.G
            if (it) {
                ViewVisibility.e(progressBar)
            } else {
                ViewVisibility.c(progressBar)
            }
        }
    }

    /**
     * Mode 3 compares case-sensitively, unlike mode 1. On a match it marks the bin matched and
     * asks for a token for orderId; otherwise it shows StringRes.e6.
     */
    private fun handleBinMatch(it: String?) {
        it?.let {
            if (it == bagNo) {
                scanViewModel.setBinMatched(true)
                scanViewModel.fetchClientAuthToken(orderId)
            } else {
                showErrorMessage(getString(StringRes.e6))
            }
        }
    }

    /**
     * The response message, or StringRes.Je when null, is shown on success and failure alike.
     * Success finishes only when action contains "order_list"; other successes leave the screen
     * open.
     */
    private fun handleQrValidationResponse(it: QRValidationResponse?) {
        it?.let { response ->
            val messageToDisplay = response.message
                ?: getString(StringRes.Je)
            showErrorMessage(messageToDisplay)

            if (response.success) {
                if (response.action?.contains("order_list") == true) {
                    val button = bindings.A
                    val background = button.background
                    if (background is GradientDrawable) {
                        // Recolours bindings.A with ColorRes.J, replacing the ColorRes.r1
                        // background showErrorMessage just set.
                        background.setColor(resolveColor(ColorRes.J))
                    }

                    Analytics.logEvent("HL_BB_VALIDATE_SUCCESS")
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            } else {
                // The rescan button appears only if the view model still holds a non-empty scanned
                // code.
                val qrCode = scanViewModel.getScannedQrCode()

                if (!qrCode.isNullOrEmpty()) {
                    Analytics.logEvent("HL_BB_RESCAN_AND_VALIDATE_SHOWN")
                    bindings.I.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A token goes straight to the SDK operation. Without one, the activity finishes with result
     * 100 once getAuthTokenAttemptCount reaches retryCount: with retryCount 3, count 3 finishes,
     * while count 2 shows the error and maybe rescan.
     */
    private fun handleAuthTokenResponse(it: ClientAuthTokenResponse?) {
        it?.let { response ->
            val token = response.token
            if (token != null) {
                scanViewModel.performSdkOperation(token)
            } else {
                if (scanViewModel.getAuthTokenAttemptCount() >= retryCount) {
                    requireActivity().setResult(100)
                    requireActivity().finish()
                } else {
                    showErrorMessage(response.message ?: getString(StringRes.Je))
                    if (scanViewModel.canRescan()) {
                        Analytics.logEvent("HL_BB_RESCAN_BIN_SHOWN")
                        bindings.I.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * DOOR_CLOSED and DOOR_OPENED both finish with RESULT_OK. MACHINE_NOT_AVAILABLE shows the
     * error without checking retries. Every other command, including null, falls through to the
     * retry check below.
     */
    private fun handleSdkOperationResponse(it: SdkOperationResponse?) {
        it?.let {
            when (it.responseCmd) {
                "DOOR_CLOSED" -> {
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                    return
                }

                "DOOR_OPENED" -> {
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                    return
                }

                "MACHINE_NOT_AVAILABLE" -> {
                    showErrorMessage(it.errorMessage ?: getString(StringRes.Je))
                    if (scanViewModel.canRescan()) {
                        Analytics.logEvent("HL_BB_RESCAN_BIN_SHOWN")
                        bindings.I.visibility = View.VISIBLE
                    }
                    return
                }
            }
            // With retryCount 3, attempt count 3 finishes with result 101, and counts below 3 show
            // the error instead.
            if (scanViewModel.getSdkOperationAttemptCount() >= retryCount) {
                requireActivity().setResult(101)
                requireActivity().finish()
            } else {
                showErrorMessage(it.errorMessage ?: getString(StringRes.Je))
                if (scanViewModel.canRescan()) {
                    Analytics.logEvent("HL_BB_RESCAN_BIN_SHOWN")
                    bindings.I.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Clearing first drops the previous timed hide, so an older message's timer cannot cut this
     * one short.
     */
    private fun showErrorMessage(msg: String) {
        clearErrorMessage()
        bindings.A.text = msg
        val errorTextView = bindings.A

        val drawable = errorTextView.background
        if (drawable is GradientDrawable) {
            drawable.setColor(
                resolveColor(ColorRes.r1),
            )
        }
        errorTextView.setTextColor(resolveColor(ColorRes.e0))
        ViewVisibility.e(bindings.A)

        // The message hides itself after five seconds
        handler.postDelayed({ hideErrorMessage() }, 5000)
    }

    /**
     * Reached only from the handler 5 s after showErrorMessage, unless clearErrorMessage removed
     * it first.
     */
    private fun hideErrorMessage() {
        bindings.A?.let {
            ViewVisibility.c(it)
        }
    }

    private fun clearErrorMessage() {
        // A null token removes every pending callback and message on this handler, not only the
        // hide.
        handler.removeCallbacksAndMessages(null)
        ViewVisibility.c(bindings.A)
    }

    /**
     * Used only outside mode 1. It clones the current constraints so unchanged links stay, anchors
     * R3 to ah on all four sides, and pins n8 200 dp above ah's bottom with 32 dp side margins.
     */
    private fun setupCameraLayout() {
        val constraintLayout: ConstraintLayout = bindings.D
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)

        constraintSet.connect(
            IdRes.R3,
            ConstraintSet.BOTTOM,
            IdRes.ah,
            ConstraintSet.BOTTOM,
            0,
        )
        constraintSet.connect(
            IdRes.R3,
            ConstraintSet.TOP,
            IdRes.ah,
            ConstraintSet.TOP,
            0,
        )
        constraintSet.connect(
            IdRes.R3,
            ConstraintSet.START,
            IdRes.ah,
            ConstraintSet.START,
            0,
        )
        constraintSet.connect(
            IdRes.R3,
            ConstraintSet.END,
            IdRes.ah,
            ConstraintSet.END,
            0,
        )

        constraintSet.connect(
            IdRes.n8,
            ConstraintSet.BOTTOM,
            IdRes.ah,
            ConstraintSet.BOTTOM,
            200.dp,
        )
        constraintSet.connect(
            IdRes.n8,
            ConstraintSet.START,
            IdRes.ah,
            ConstraintSet.START,
            32.dp,
        )
        constraintSet.connect(
            IdRes.n8,
            ConstraintSet.END,
            IdRes.ah,
            ConstraintSet.END,
            32.dp,
        )

        // None of the connect calls affect the layout until this applies the set to the
        // ConstraintLayout.
        constraintSet.applyTo(constraintLayout)

        // Display metrics give the screen size in pixels, so on a 1080×2400 display the preview is
        // set to exactly 1080 wide and 2400 high.
        val layoutParams = bindings.y.layoutParams
        layoutParams.height = resources.displayMetrics.heightPixels
        layoutParams.width = resources.displayMetrics.widthPixels
        bindings.y.layoutParams = layoutParams

        ViewVisibility.e(bindings.H)
        ViewVisibility.e(bindings.z)

        bindings.z.setOnClickListener {
            onCloseClick(it)
        }

        bindings.I.setOnClickListener {
            onRescanClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    /**
     * These controls are used only in mode 1, where readArguments gives w and x their listeners.
     */
    private fun hideSubmitControls() {
        ViewVisibility.c(bindings.x)
        ViewVisibility.c(bindings.C)
        ViewVisibility.c(bindings.E)
        ViewVisibility.c(bindings.J)
        ViewVisibility.c(bindings.w)
    }

    /**
     * Missing keys fall back to "" and mode 1. In mode 1 a blank bagNo throws at once, because
     * both the scan match and the typed match compare against it.
     */
    private fun readArguments() {
        ViewVisibility.e(bindings.y)
        this.arguments?.let {
            bagNo = it.getString("BAG_NO", "")
            mode = it.getInt("MODE", 1)
            orderId = it.getString("ORDER_ID", "")
            scanViewModel.setDoorName(it.getString("DOOR_NAME", ""))
            scanViewModel.machineId = it.getString("MACHINE_ID", "")
            scanViewModel.setBagNo(bagNo)
        }
        if (mode == 1) {
            if (bagNo.isBlank()) {
                throw MissingFormatArgumentException("BarcodeScanFragment: Bag No is missing")
            }
            bindings.w.setOnClickListener {
                onBackWithoutScanning(it)
            }
            bindings.x.setOnClickListener {
                onSubmitClick(it)
            }
            bindings.B.addTextChangedListener(this)
        } else {
            hideSubmitControls()
            setupCameraLayout()
            if (mode == 2) {
                bindings.H.text = getString(StringRes.Mg)
            } else {
                bindings.H.text = getString(StringRes.Jg)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Calls KeyboardUtils.w only when the text is exactly three characters, the length
     * onSubmitClick expects, so typing a fourth character does not call it again.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s?.length == 3) {
            KeyboardUtils.w(requireContext())
        }
    }

    companion object {
        /**
         * The keys here must match those read in readArguments; with only bagNo given, the
         * fragment runs in mode 1 with empty orderId, door name and machine id.
         */
        fun newInstance(bagNo: String, mode: Int = 1, orderId: String = "", doorName: String = "", machineId: String = "") = BarCodeScanFragment().apply {
            this.arguments = Bundle().apply {
                putString("BAG_NO", bagNo)
                putString("ORDER_ID", orderId)
                putInt("MODE", mode)
                putString("DOOR_NAME", doorName)
                putString("MACHINE_ID", machineId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the pending 5 s hide before binding is nulled, since hideErrorMessage would
        // otherwise reach the null binding through `bindings`.
        clearErrorMessage()
        scanViewModel.clearScanState()
        binding = null
        // Dropped with the view; a new view builds a new instance only after the permission
        // callback runs again.
        fotoapparat = null
    }

    override fun onStart() {
        super.onStart()
        // Does nothing until startCamera has built the instance, so the first call after a grant
        // comes from startCamera itself.
        this.fotoapparat?.e()
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, and likewise skipped while fotoapparat is null.
        this.fotoapparat?.f()
    }
}
