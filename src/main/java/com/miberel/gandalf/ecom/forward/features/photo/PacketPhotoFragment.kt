/*
 * Runs a packet photo capture screen for an order identified by its AWB number. Once camera
 * permission is granted, it starts a camera, saves each captured bitmap through
 * PacketPhotoViewModel and lists the saved photos in a horizontal strip. Capture goes through
 * either a ScannerModule or a CameraController, chosen in initCamera, and both hand bitmaps to
 * captureBitmap. The view model's photo list drives updateUiState, which compares the photo count
 * with minPhotoCount and maxPhotoCount; isFullBatchFlow resets those shared limits from the
 * order's OBD tag. Submit first opens a preview and then submits, after which the view model's
 * PhotoState routes to the OTP screen or to COD payment.
 */
package com.miberel.gandalf.ecom.forward.features.photo

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaActionSound
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.qf.e
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.databinding.FragmentPacketPhotoBinding
import com.miberel.gandalf.ecom.forward.features.otp.FwdOtpFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.FragmentNavigator as baseNavigator
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.UnifiedPaymentFrag
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@AndroidEntryPoint
class PacketPhotoFragment : Hilt_PacketPhotoFragment(com.microsoft.clarity.qf.d.r) {

    /**
     * Filled in onCreate from the REQUEST_TYPE argument and passed on to the OTP screen in the
     * undelivery branch.
     */
    private var requestType: Int? = null
    /**
     * Read with getInt, so it is 0 when newInstance was given no orderStatus.
     */
    private var orderStatus: Int = 0
    /**
     * Stays empty unless the ORDER_STATUS_STRING_ARG argument holds a non-null string.
     */
    private var orderStatusText: String = ""
    private val binding: FragmentPacketPhotoBinding by com.microsoft.clarity.Mn.a.a(this, FragmentPacketPhotoBinding::bind)
    private val viewModel: PacketPhotoViewModel by viewModels()
    private var remarkSubStatus = 0
    /**
     * Chooses submitDelivery or completeOrder on submit, the submit label and tint in setupViews,
     * and which OTP arguments are sent on ReadyState.
     */
    private var isDeliveryFlow = true
    /**
     * Tracks the torch state on the fragment's side, so the toggle and the icon swap stay
     * consistent. initCamera reapplies it to a newly built controller.
     */
    private var flashOn = false
    /**
     * Rebuilt on each initCamera call when the scanner module is disabled; not cleared in
     * onDestroyView.
     */
    private var cameraManager: com.microsoft.clarity.camera.CameraController? = null
    /**
     * Tied to viewLifecycleOwner and the preview view, so it is cleared with the view and built
     * again for the next view.
     */
    private var scannerModule: com.microsoft.clarity.scanner.ScannerModule? = null
    /**
     * Holds the scanner error collector so that a later useScannerModule call can cancel it before
     * starting another.
     */
    private var scannerErrorJob: Job? = null
    /**
     * Created lazily on the first shutter sound and released in onDestroy.
     */
    private var shutterSound: MediaActionSound? = null
    /**
     * Replaced by every non-null orderData emission; isFullBatchFlow reads its OBD tag.
     */
    private var orderData: EcomFwdOrderData = EcomFwdOrderData()
    private val dualScan4Url =
        "https://cdn.example/rider_app_assets/dual_scan_4.png"
    private val dualScan5Url =
        "https://cdn.example/rider_app_assets/dual_scan_5.png"

    /**
     * Camera setup waits for the permission callback, so initCamera runs only after CAMERA is
     * granted, and it runs again on every start. The ScanStartedEvent is posted on each start
     * whatever the permission result.
     */
    override fun onStart() {
        super.onStart()
        com.microsoft.clarity.vh.RuntimePermissions.a(requireActivity(), Manifest.permission.CAMERA) { initCamera() }
            .h(com.microsoft.clarity.zh.ProofPhotoCameraRationale.a)
            .g()
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())
    }

    /**
     * Releases view model resources and calls the controller on each stop; the next onStart pairs
     * with this by building the camera again.
     */
    override fun onStop() {
        super.onStop()
        viewModel.release()
        cameraManager?.p()
    }

    /**
     * The scanner module holds the old view's lifecycle owner and preview, so it must not be
     * reused with a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scannerModule = null
    }

    override fun onDestroy() {
        super.onDestroy()
        shutterSound?.release()
        shutterSound = null
    }

    /**
     * The photo limits are mutable companion state shared by every instance of this fragment. They
     * are overwritten whenever isFullBatchFlow runs.
     */
    companion object Factory {
        var minPhotoCount = 2
        var maxPhotoCount = 3

        fun newInstance(
            awbNumber: String,
            isDeliveryFlow: Boolean = true,
            orderStatus: Int? = null,
            orderStatusText: String? = null,
            remarkSubStatus: Int? = null,
            requestType: Int? = null
        ): PacketPhotoFragment = PacketPhotoFragment().apply {
            // Nullable ints are written only when non-null, so getInt in onCreate returns 0 for
            // them. The status text is written even when it is null.
            arguments = Bundle().apply {
                putString("AWB_NUMBER", awbNumber)
                putBoolean("IS_DELIVERY_FLOW", isDeliveryFlow)
                orderStatus?.let { putInt("ORDER_STATUS_ARG", it) }
                putString("ORDER_STATUS_STRING_ARG", orderStatusText)
                remarkSubStatus?.let { putInt("REMARK_SUB_STATUS_ARG", it) }
                requestType?.let { putInt("REQUEST_TYPE", it) }
            }
        }
    }

    // ─── DualScan Adapter ─────────────────────────────────────────────────

    private val photoAdapter = com.microsoft.clarity.tk.CapturedPhotosAdapter { url: String ->
        requireArguments().getString("AWB_NUMBER")?.let { awbNumber ->
            viewModel.select(url)
            // Acts only when the AWB argument exists; the tapped URL goes to both select and
            // handleItemClick.
            viewModel.handleItemClick(awbNumber, url)
        }
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderStatus = requireArguments().getInt("ORDER_STATUS_ARG")
        requireArguments().getString("ORDER_STATUS_STRING_ARG")?.let { orderStatusText = it }
        isDeliveryFlow = requireArguments().getBoolean("IS_DELIVERY_FLOW")
        remarkSubStatus = requireArguments().getInt("REMARK_SUB_STATUS_ARG")
        requestType = requireArguments().getInt("REQUEST_TYPE")
        // Selects the order by AWB before any view exists, so the orderData observer in
        // onViewCreated can receive it.
        requireArguments().getString("AWB_NUMBER")?.let { awbNumber ->
            viewModel.select(awbNumber)
        }
    }

    /**
     * Observers are registered before the click listeners; the order data observer triggers
     * setupViews and, through it, photo loading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeOrderData()
        observers()
        setupClickListeners()
        // The help control gets the VisibilityUtils.d call only when the ISSUE_REPORTER_ENABLED
        // feature flag is true.
        if (getFeatureFlags().getBoolean("ISSUE_REPORTER_ENABLED"))
            VisibilityUtils.d(binding.help)
    }

    private fun observeOrderData() {
        viewModel.orderData().observe(viewLifecycleOwner) { data ->
            data?.let {
                orderData = it
                setupViews()
            }
        }
    }

    fun setupClickListeners() {
        // Both camera paths are called null-safely, so only the one initCamera built receives the
        // toggle. The icon is swapped to match the new flashOn value.
        binding.flash.setOnClickListener { view ->
            if (!flashOn) {
                flashOn = true
                cameraManager?.h()
                scannerModule?.n()
                binding.flash.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.microsoft.clarity.qf.b.b
                    )
                )
            } else {
                flashOn = false
                cameraManager?.g()
                scannerModule?.m()
                binding.flash.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        com.microsoft.clarity.qf.b.a
                    )
                )
            }
        }

        // Capture triggers whichever camera path exists; the resulting bitmap arrives later
        // through captureBitmap. The shutter sound plays right away.
        com.microsoft.clarity.On.ViewHelpers.d(binding.capture) {
            cameraManager?.q()
            scannerModule?.D()
            playShutterSound()
        }

        binding.back.setOnClickListener { view ->
            EcomBaseFragment.popTopFragment(requireContext())
        }

        // In normal flow the first tap only opens the preview and sets the preview flag, so the
        // next tap, or the preview's confirm button, submits. Full batch orders skip the preview.
        // Without an AWB argument the tap does nothing.
        binding.submit.setOnClickListener { view ->
            if (viewModel.isPreviewShown() || isFullBatchFlow()) {
                val awbNumber =
                    requireArguments().getString("AWB_NUMBER") ?: return@setOnClickListener
                if (isDeliveryFlow) {
                    viewModel.submitDelivery(awbNumber)
                } else {
                    viewModel.completeOrder()
                }
            } else {
                showPhotoPreview(viewModel.photoUrls())
                viewModel.setPreviewShown(true)
            }
        }

        // Sends the root view, this class's simple name and the current camera preview bitmap to
        // the issue reporter as a CAMERA report.
        com.microsoft.clarity.On.ViewHelpers.d(binding.help) {
            val origin = binding.root
            val className = PacketPhotoFragment::class.simpleName.toString()
            showIssueReporter(
                origin, className, imageView = binding.cameraPreview.bitmap,
                type = IssueReporterType.CAMERA
            )
        }
    }

    // ─── State Observer ───────────────────────────────────────────────────

    private fun observers() {
        // Each photo list update refreshes the adapter, scrolls the strip to its start, and
        // recomputes the controls even when the list is null.
        viewModel.photos().observe(viewLifecycleOwner) { photos ->
            photos?.let {
                photoAdapter.v(it as ArrayList<String>)
                binding.photoList.smoothScrollToPosition(0)
            }
            updateUiState()
        }

        // Runs in the view's scope but repeats on the fragment lifecycle, so PhotoState is
        // collected only while the fragment is resumed and collection restarts on each resume.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.photoState().collect { event ->
                    when (event) {
                        PhotoState.PendingState -> { }

                        // Delivery always opens the OTP screen with status 4 and no remark
                        // sub-status. Undelivery forwards the status, remark sub-status and
                        // request type received in the arguments.
                        PhotoState.ReadyState -> {
                            arguments?.getString("AWB_NUMBER")?.let { awbNumber ->
                                if (isDeliveryFlow) {
                                    EcomBaseFragment.showFragment(
                                        requireContext(), FwdOtpFragment.create(
                                            awbNumber, isDeliveryFlow,
                                            4, null, null, "Delivery", null
                                        )
                                    )
                                } else {
                                    EcomBaseFragment.showFragment(
                                        requireContext(), FwdOtpFragment.create(
                                            awbNumber,
                                            isDeliveryFlow,
                                            orderStatus,
                                            remarkSubStatus,
                                            null,
                                            "Undelivery",
                                            requestType = requestType
                                        )
                                    )
                                }
                            }
                        }

                        is PhotoState.OrderState -> {
                            // A COD order goes to the payment screen before completion;
                            // completeOrder runs later from the payment result listener.
                            startCodPayment(event.order)
                        }
                    }
                }
            }
        }

        viewModel.loading().observe(viewLifecycleOwner) {
            if (it) {
                VisibilityUtils.d(binding.loader)
            } else {
                VisibilityUtils.b(binding.loader, false, 1, null)
            }
        }
    }


    /**
     * Calling isFullBatchFlow first in the description step resets minPhotoCount and
     * maxPhotoCount, so the range check below uses limits for this order. Normal orders give 2
     * until 3, which is exactly 2 photos; full batch orders give 4 until 5, which is exactly 4.
     */
    fun updateUiState() {
        val photoCount = viewModel.photoUrls().size

        // Description text
        val descText = when {
            isFullBatchFlow() -> {
                // The flag text is split on a literal backslash followed by n, and each part gets
                // a real newline; for example, A\nB becomes "A", newline, "B", newline.
                val desc = getFeatureFlags().getString("IMAGE_CAPTURE_DES_FOR_OBD")
                buildSpannedString {
                    val lines = desc.split("\\n")
                    lines.forEach {
                        append(it)
                        append("\n")
                    }
                }
            }

            photoCount == 0 ->
                buildSpannedString { append(getString(e.l0)) }

            photoCount == 1 ->
                buildSpannedString { append(getString(e.g)) }

            photoCount == 2 ->
                buildSpannedString { append(getString(e.f)) }

            else -> null
        }
        // With null, for example three photos on a normal order, the previous description is kept
        // unless the count branch below replaces it.
        descText?.let { binding.description.text = it }

        when (photoCount) {

            in minPhotoCount until maxPhotoCount -> {

                if (!isFullBatchFlow())
                    binding.description.text =
                        buildSpannedString { append(getString(e.D)) }

                VisibilityUtils.d(binding.submit)

                VisibilityUtils.d(binding.capture)
                VisibilityUtils.d(binding.flash)
                VisibilityUtils.d(binding.captureInfo)
            }

            else -> {
                // Worked cases for a normal order: 3 photos lands here with submit getting d and
                // the capture controls getting b; 0 or 1 photo goes to the branch below, where
                // submit gets b instead.
                if (viewModel.photoUrls().size >= maxPhotoCount) {

                    binding.description.text =
                        buildSpannedString { append(getString(e.D)) }

                    VisibilityUtils.d(binding.submit)

                    VisibilityUtils.b(binding.capture, false, 1, null)
                    VisibilityUtils.b(binding.flash, false, 1, null)
                    VisibilityUtils.b(binding.captureInfo, false, 1, null)
                } else {

                    VisibilityUtils.b(binding.submit, false, 1, null)

                    VisibilityUtils.d(binding.capture)
                    VisibilityUtils.d(binding.flash)
                    VisibilityUtils.d(binding.captureInfo)
                }
            }

        }
    }

    fun playShutterSound() {
        // The sound plays only in normal ringer mode, so silent and vibrate modes capture without
        // it.
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            (shutterSound ?: MediaActionSound().also { shutterSound = it })
                .play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    /**
     * Loads up to four URLs into four fixed slots by index; any URL past index 3 is not shown.
     */
    fun showPhotoPreview(urls: ArrayList<String>) {
        val previewBinding = com.microsoft.clarity.rf.PacketPhotoPreviewBinding.c(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.setView(previewBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        urls.forEachIndexed { index, url ->
            when (index) {
                0 -> Glide.with(requireContext()).load(url).into(previewBinding.c_3)
                1 -> Glide.with(requireContext()).load(url).into(previewBinding.d_3)
                2 -> Glide.with(requireContext()).load(url).into(previewBinding.e)
                3 -> Glide.with(requireContext()).load(url).into(previewBinding.f)
            }
        }
        // Hide the image slots that have no photo
        when (urls.size) {
            2 -> {
                VisibilityUtils.b(previewBinding.e, false, 1, null)
                VisibilityUtils.b(previewBinding.f, false, 1, null)
                VisibilityUtils.b(previewBinding.i, false, 1, null)
                VisibilityUtils.b(previewBinding.j, false, 1, null)
            }

            3 -> {
                VisibilityUtils.b(previewBinding.f, false, 1, null)
                VisibilityUtils.b(previewBinding.j, false, 1, null)
            }
        }
        previewBinding.k.setOnClickListener { dialog.dismiss() }
        // Dismissing and then clicking submit reuses the submit handler. The preview flag is
        // already set by then, so this click submits instead of reopening the preview.
        previewBinding.b_3.setOnClickListener {
            dialog.dismiss()
            binding.submit.performClick()
        }
    }

    fun showDualScanGuide() {
        // The view model's guide flag limits the guide to one showing. Outside taps do not dismiss
        // it, so only its button closes it.
        if (!viewModel.isGuideShown()) {
            val guideBinding = com.microsoft.clarity.rf.PacketPhotoGuideBinding.c(layoutInflater)
            val dialog = AlertDialog.Builder(requireContext()).create()
            dialog.setView(guideBinding.root)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            viewModel.setGuideShown(true)
            Glide.with(requireContext()).load(dualScan4Url).into(guideBinding.c_3)
            Glide.with(requireContext()).load(dualScan5Url).into(guideBinding.d_3)
            guideBinding.b_3.setOnClickListener { dialog.dismiss() }
        }
    }

    // ─── Scan callback ────────────────────────────────────────────────────

    private fun onResult(value: String) {
    }

    // ─── Camera ───────────────────────────────────────────────────────────

    private fun initCamera() {
        // EcomUtils.isScannerModuleEnabled decides the path on every call, so the choice is made
        // again on each start.
        if (EcomUtils.isScannerModuleEnabled()) {
            useScannerModule()
        } else {
            // Each start builds a new controller, which is handed the torch left on before it starts.
            cameraManager = com.microsoft.clarity.camera.CameraController(
                requireActivity() as EcomHomeActivity,
                requireContext(),
                binding.cameraPreview,
                ::onResult,
                ::captureBitmap
            )
            // The stored torch state is applied before the controller's start call, so a torch
            // left on survives a stop and start.
            if (flashOn) cameraManager?.h()
            cameraManager?.m()
        }
    }

    /**
     * Any previous error collector is cancelled first, so repeated starts leave one collector at a
     * time. It runs in the fragment's scope, not the view's.
     */
    private fun useScannerModule() {
        // The scanner module is built once per view and reused across restarts. The legacy camera manager
        // is rebuilt on every initCamera call.
        if (scannerModule == null) {
            scannerModule = com.microsoft.clarity.scanner.ScannerModule(
                viewLifecycleOwner,
                requireContext(),
                binding.cameraPreview,
                ::captureBitmap,
                null,
                null
            ) { requestFlashToggle() }
        }
        scannerErrorJob?.cancel()
        scannerErrorJob = lifecycleScope.launch {
            scannerModule?.v()?.collectLatest { error ->
                Timber.tag("MiberelCameraManager").i("error message----${error.b()}")
                Timber.tag("MiberelCameraManager").i("error exception----${error.a()}")
                analytics.Analytics.logEvent(
                    "SFX_CAMERA_MANAGER_ERROR",
                    mapOf(
                        "message" to error.b(),
                        "exception" to error.a()
                    )
                )
            }
        }
    }

    private fun requestFlashToggle() {
        // The scanner callback may arrive after the fragment is detached, and requireActivity
        // would throw then.
        if (!isAdded) return
        requireActivity().runOnUiThread {
            toggleFlash()
        }
    }

    private fun toggleFlash() {
        // Reusing the flash button's click keeps flashOn, the camera calls and the icon updated
        // through one code path.
        binding.flash.performClick()
    }

    // ─── Image Save ───────────────────────────────────────────────────────

    private fun captureBitmap(bitmap: Bitmap) {
        // Each file is named by the current time in milliseconds under sku_pics, so captures
        // within the same millisecond would share a name.
        val file = com.microsoft.clarity.bo.FileHelpers.b(
            requireContext(),
            "sku_pics",
            "/${System.currentTimeMillis()}"
        )
        // Without an AWB argument the bitmap is not saved.
        arguments?.getString("AWB_NUMBER")?.let { awbNumber ->
            viewModel.savePhoto(file, bitmap, awbNumber)
        }
    }

    // ─── Helpers ──────────────────────────────────────────────────────────

    private fun setupViews() {
        if (isDeliveryFlow) {
            binding.submit.text = getString(e.H)
            binding.submit.background.setTint(
                ContextCompat.getColor(requireContext(), com.microsoft.clarity.qf.a.e)
            )
        } else {
            binding.submit.text = getString(e.K)
            binding.submit.background.setTint(
                ContextCompat.getColor(requireContext(), com.microsoft.clarity.qf.a.j)
            )
        }

        requireArguments().getString("AWB_NUMBER")?.let { awbNumber ->
            viewModel.loadPhotos(awbNumber)
        }

        binding.photoList.apply {
            adapter = photoAdapter
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        binding.description.text = buildSpannedString {
            append(getString(e.h0))
        }

        requireArguments().getString("AWB_NUMBER")?.let { awbNumber ->
            viewModel.loadDetails(awbNumber)
        }
        // Full batch orders skip the dual scan guide; isFullBatchFlow also resets the shared photo
        // limits as a side effect.
        if (!isFullBatchFlow())
            showDualScanGuide()
    }

    /**
     * Has a side effect on every call: it rewrites the companion photo limits to 4 and 5 for an
     * OBD-tagged order and to 2 and 3 otherwise.
     */
    fun isFullBatchFlow(): Boolean {
        val isFullBatch = EcomFwdOrderData.hasObdTag(orderData)
        if (isFullBatch) {
            minPhotoCount = 4
            maxPhotoCount = 5
        } else {
            minPhotoCount = 2
            maxPhotoCount = 3
        }
        return isFullBatch
    }

    /**
     * The parameter shadows the orderData field, so the payment results below are stored on the
     * order from the event.
     */
    private fun startCodPayment(orderData: EcomFwdOrderData) {
        analytics.Analytics.logEvent(
            "COD_PAYMENT_INITIATED_ECOM",
            hashMapOf<String, Any?>("orderId" to orderData.id).apply {
                // The amount passes through toInt, so a fractional amount such as 499.9 would be
                // logged, and sent as a string, as 499.
                orderData.codAmount?.let { put("codAmount", it.toInt()) }
            },
            false
        )

        val args = Bundle().apply {
            putString("order_id", orderData.awbNumber)
            orderData.codAmount?.let { putString("amount", it.toInt().toString()) }
            putBoolean("is_ecom_flow", true)
        }
        baseNavigator.replaceFragment(requireContext(), UnifiedPaymentFrag.newInstance(args))
        // Registered after navigation. The result is handled only when RESULT_UNIFIED_PAYMENT is
        // true; otherwise the flags are left as they were and nothing is logged.
        setFragmentResultListener("REQ_CODE_UNIFIED_PAYMENT") { _, bundle ->
            if (bundle.getBoolean("RESULT_UNIFIED_PAYMENT")) {
                orderData.paymentCollected = bundle.getBoolean("is_payment_collected")
                orderData.paymentReceived = bundle.getBoolean("is_payment_received")
                // The order is completed only when payment was collected, the fragment is attached
                // and its state is not yet saved. The completion event is logged in every case
                // where the result was true.
                if (isAdded && !isStateSaved && orderData.paymentCollected == true) {
                    viewModel.completeOrder()
                }

                analytics.Analytics.logEvent(
                    "DOORSTEP_PAYMENT_COMPLETE_ECOM",
                    hashMapOf<String, Any?>("orderId" to orderData.id).apply {
                        orderData.codAmount?.let { put("codAmount", it.toInt()) }
                        orderData.paymentReceived?.let { put("is_payment_received", it) }
                        orderData.paymentCollected?.let { put("is_payment_collected", it) }
                    }
                )
            }
        }
    }

}
