/*
 * Runs the seller delivery scanning screen: camera frames are decoded either by a scanner module
 * or by a camera controller, and each scanned code is handed to SellerDeliveryScannerViewModel.
 * The fragment then renders what the view model publishes: scan state drives the result banner and
 * action buttons, action state drives the bottom area, the scan summary fills the list and enables
 * submit, and scan events open the packet-scanner or extra-photo screens. onViewCreated wires the
 * views, observers and clicks first. onStart then requests camera permission and starts a camera
 * path, and onResume reloads database data for the primary AWB argument. onStop stops the
 * controller, logs usage and resets the view model's flows. Decisions from bottom sheets and child
 * screens come back as fragment results and are forwarded to the view model.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.On.d
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.ao.f
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.forward.BuildConfig
import com.miberel.gandalf.ecom.forward.features.seller.scanner.manual.SellerDeliveryManualFragment
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.ScanEvent
import com.miberel.gandalf.ecom.forward.features.seller.scanner.packet.SellerPacketScannerFragment
import com.miberel.gandalf.ecom.forward.features.seller.scanner.photos.ExtraPhotoFragment
import com.miberel.gandalf.ecom.forward.features.seller.summary.DeliverySummaryFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.ScannerSource
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The view model comes from viewModels(), so it is scoped to this fragment and outlives view
 * recreation, while the camera objects below are rebuilt per view or per start.
 */
class SellerDeliveryScannerFragment : Hilt_SellerDeliveryScannerFragment(com.microsoft.clarity.qf.d.u) {

    /**
     * Only assigned on the controller path of initCamera, so on the module path every scanner?.
     * call here, in onStop and in the flash toggle does nothing.
     */
    private var scanner: com.microsoft.clarity.camera.CameraController? = null
    /**
     * Survives controller rebuilds: initCamera replays the torch-on call when this is true, and
     * only the flash button click flips it.
     */
    private var flashOn = false
    private val binding by a(com.microsoft.clarity.rf.FragmentSellerDeliveryScannerBinding::a)
    /**
     * Tied to one view lifecycle; onViewCreated clears it so useScannerModule builds a fresh
     * module for the new view.
     */
    private var scannerModule: com.microsoft.clarity.scanner.ScannerModule? = null

    private val viewModel: SellerDeliveryScannerViewModel by viewModels()


    /**
     * Created once per fragment instance but re-added to each new view; setupViews detaches it
     * from any old parent first, because addView throws if the child already has a parent.
     */
    private val scannerView by lazy {
        com.microsoft.clarity.overlay.ScanOverlayView(requireContext())
    }

    private val adapter by lazy {
        com.microsoft.clarity.Ef.SellerScanSummaryAdapter()
    }

    /**
     * Captured when the fragment object is constructed, not at onStart, so the usage figure in
     * sendGistEvent counts from creation across every stop that follows.
     */
    private val startTime = System.currentTimeMillis()

    private fun useScannerModule() {
        // Built only once per fragment view, so a repeated onStart with camera permission
        // granted reuses the module instead of binding a second one to the same preview.
        if (scannerModule == null) {
            // The final lambda clicks the flash button on the UI thread, and only while the
            // fragment is added, so the same toggle logic and icon swap run as for a user tap.
            scannerModule = com.microsoft.clarity.scanner.ScannerModule(
                viewLifecycleOwner,
                requireContext(),
                binding.h.p,
                ::handleBitmap,
                scannerView,
                com.microsoft.clarity.camera.CameraRequest(ScannerSource.BARCODE_SCANNER),
                {
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            binding.h.g.performClick()
                        }
                    }
                })
            // collectLatest suspends for as long as its flow runs, so collection of v() starts
            // only after the t() flow completes; both are cancelled when the view lifecycle scope
            // ends.
            viewLifecycleOwner.lifecycleScope.launch {
                scannerModule?.t()?.collectLatest {
                    handleScanResult(it)
                }
                scannerModule?.v()?.collectLatest {
                }
            }
        }
    }

    private fun handleBitmap(bitmap: Bitmap) {
    }

    override fun onResume() {
        super.onResume()
        // The key is absent when newInstance got a null AWB, so no reload happens then. Otherwise
        // currentAwb is set before the query, and this runs on every resume, including returning
        // from child screens.
        requireArguments().getString("PRIMARY_AWB_NUMBER")?.let {
            viewModel.currentAwb = it
            viewModel.getLatestDataFromDb(isGetSyncedData = true, checkUnsynced = true)
        }
    }

    override fun onStart() {
        super.onStart()
        // initCamera is passed as the callback of the CAMERA permission request, so the camera
        // starts from that callback rather than directly here, on every start.
        com.microsoft.clarity.vh.RuntimePermissions.a(requireActivity(), "android.permission.CAMERA") {
            initCamera()
        }.h(com.microsoft.clarity.zh.ScannerCameraRationale.a).g()
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())
        // The unwrapped context must be an EcomHomeActivity or this cast throws
        // ClassCastException; lastLocation is read without a null check. The same holds in onStop
        // and sendGistEvent.
        val location = (requireContext().unwrapContext() as EcomHomeActivity).lastLocation
        val data = hashMapOf(
            "latitude" to location.latitude.toString(),
            "longitude" to location.longitude.toString(),
            "accuracy" to location.accuracy.toString(),
        )
        analytics.Analytics.logEvent(
            "E_RTS_SCAN_CAMERA_START",
            data,
            true,
        )
    }

    override fun onStop() {
        super.onStop()
        // Stops only the controller path; the module was built with viewLifecycleOwner and is left
        // to that lifecycle.
        scanner?.p()
        val location = (requireContext().unwrapContext() as EcomHomeActivity).lastLocation
        val data = hashMapOf(
            "latitude" to location.latitude.toString(),
            "longitude" to location.longitude.toString(),
            "accuracy" to location.accuracy.toString(),
        )
        analytics.Analytics.logEvent(
            "E_RTS_SCAN_CAMERA_CLOSE",
            data,
            true,
        )
        // The gist event is logged before the flows are reset, on every stop, including navigation
        // to child screens.
        sendGistEvent()
        viewModel.resetMutableStateFlows()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this reset, useScannerModule's null check would keep a module bound to a
        // destroyed view's lifecycle owner and preview.
        scannerModule = null
        setupViews()
        observers()
        setupClickListeners()
    }


    private fun setupClickListeners() {
        // Forwards the same primary AWB argument, which may be null.
        binding.f.setOnClickListener {
            navigator.showFragment(
                requireContext(), SellerDeliveryManualFragment.newInstance(
                    requireArguments().getString("PRIMARY_AWB_NUMBER")
                )
            )
        }
        // Pending scans are saved before leaving: back is pressed only from the submit callback,
        // on the UI thread. The try/catch absorbs the IllegalStateException that requireActivity
        // throws if the fragment detached before the callback ran.
        binding.b_3.setOnClickListener {
            if (viewModel.pendingScans.isNotEmpty()) {
                f("Please wait while we are saving your progress..")
                viewModel.submitScannedBarcodes(true) {
                    try {
                        requireActivity().runOnUiThread {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    } catch (_: Exception) {

                    }
                }
            } else {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        binding.h.n.setOnClickListener {
            showNonDeliverRemarkSheet()
        }
        binding.h.k.setOnClickListener {
            viewModel.clearScans()
        }
        binding.h.m.setOnClickListener {
            viewModel.nextStepForUndeliveryAndTamperedFlow(38)
        }
        binding.h.l.setOnClickListener {
            viewModel.tamperedToIntactDelivery()
        }
        binding.h.c_3.setOnClickListener {
            showNonDeliverRemarkSheet()
        }
        // The flag flips before the camera calls. Both objects receive the call, but only the one
        // initCamera built for the current path is non-null. The icon alternates between two
        // drawables.
        binding.h.g.setOnClickListener {
            if (flashOn.not()) {
                flashOn = true
                scanner?.h()
                scannerModule?.n()
                binding.h.g.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), com.microsoft.clarity.qf.b.b
                    )
                )
            } else {
                flashOn = false
                scanner?.g()
                scannerModule?.m()
                binding.h.g.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), com.microsoft.clarity.qf.b.a
                    )
                )
            }
        }
        // Same save-first pattern as the back button, but guarded by isAdded instead of catching
        // exceptions.
        binding.c_3.setOnClickListener {
            if (viewModel.pendingScans.isNotEmpty()) {
                f("Please wait while we are saving your progress..")
                viewModel.submitScannedBarcodes(true) {
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            navigator.showFragment(
                                requireContext(), DeliverySummaryFragment.newInstance()
                            )
                        }
                    }
                }
            } else {
                navigator.showFragment(
                    requireContext(), DeliverySummaryFragment.newInstance()
                )
            }
        }
        binding.e.d {
            val parentView = binding.root as ViewGroup

            // The root is cast to ViewGroup for the reporter, and the current bitmap of the view
            // the camera paths preview into is attached.
            openIssueReporter(parentView,
                issueScreen = SellerDeliveryScannerFragment::class.simpleName.toString(),
                bitmap = binding.h.p.bitmap,
                issueType = IssueReporterType.BARCODE
            )
        }
    }

    private fun showNonDeliverRemarkSheet() {
        val dialog = com.microsoft.clarity.dialogs.NonDeliverRemarkBSDialog.a()
        // The tag lookup in the activity's fragment manager stops repeated taps from stacking a
        // second remark sheet.
        if (!dialog.isAdded &&
            requireActivity().supportFragmentManager.findFragmentByTag("NonDeliverRemarkBSDialog") == null
        ) requireActivity().supportFragmentManager.let {
            dialog.show(it, "NonDeliverRemarkBSDialog")
        }
    }

    private fun initCamera() {
        com.microsoft.clarity.ri.b.E("E_RTS_SCAN_CAMERA_START", true)
        // Chosen on every camera start, so the module and controller paths are never both set up
        // in one start.
        if (EcomUtils.isScannerModuleEnabled()) {
            useScannerModule()
        } else {
            // Each start builds a new controller, which is handed the torch left on before it starts.
            scanner = com.microsoft.clarity.camera.CameraController(
                requireActivity() as EcomHomeActivity,
                requireContext(),
                binding.h.p,
                ::submitScanResult,
                ::handleBitmap
            )
            // h() is the same call the flash button makes when turning the torch on, so a torch
            // left on survives the rebuild.
            if (flashOn) scanner?.h()
            scanner?.m()
        }
    }


    private fun setupViews() {

        // The overlay is added only on the module path, which is the only path that passes
        // scannerView to its camera code.
        if (EcomUtils.isScannerModuleEnabled()) {
            val cameraTextureView = binding.h.q
            if (scannerView.parent != null) {
                (scannerView.parent as? ViewGroup)?.removeView(scannerView)
            }
            cameraTextureView.addView(scannerView)
        }

        binding.j.text = getString(com.microsoft.clarity.qf.e.d0)
        binding.l.adapter = adapter
        binding.l.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        registerResultListeners()
        // Debug shortcuts are wired only when BUILD_TYPE is exactly "debug".
        if (BuildConfig.BUILD_TYPE.contentEquals("debug")) {
            setupDebugButtons()
        }

        if (getFeatureFlags().isFeatureEnabled("ISSUE_REPORTER_ENABLED")) {
            binding.e.d()
        }
    }

    private fun setupDebugButtons() {
        // Debug-only shortcuts that feed scans without the camera
        binding.h.f.d()
        binding.h.o.d()

        binding.h.b_3.d()
        binding.h.b_3.setOnClickListener {
            // The two simulate buttons differ only in the Boolean passed to simulateScan.
            viewModel.simulateScan(true)
        }

        binding.h.o.setOnClickListener {
            viewModel.simulateScan()
        }

        binding.h.f.setOnClickListener {
            viewModel.generateRandomCode()
        }
    }

    private fun observers() {
        // Each collector gets its own launch because collect suspends until its flow ends; chained
        // in one block, the later collectors would never start. repeatOnLifecycle(RESUMED) cancels
        // collection on pause and restarts it on resume.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.scanState.collect { showScanState(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.actionState.collect { updateBottomState(it) }
            }
        }

        // LiveData observation runs while the view is at least started, unlike the resumed-only
        // flow collectors above. Submit is enabled when any row has pendingCount 0: rows with
        // pending 2 and 0 enable it, rows with 2 and 1 do not.
        viewModel.scanSummary.observe(viewLifecycleOwner) {
            it?.let {
                adapter.n(it)
                val anyFullyScanned = it.firstOrNull {
                    it.pendingCount == 0
                } != null
                setSubmitEnabled(anyFullyScanned)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.eventState.collect { handleScanEvent(it) }
            }
        }
    }

    /**
     * Passed as the result callback when the controller is built, so controller-path scans enter
     * the view model here.
     */
    internal fun submitScanResult(scannedAwb: String) {
        viewModel.processBarcode(scannedAwb)
    }


    private fun registerResultListeners() {
        // The remark sheet's integer decision goes straight to the same view model step the
        // buttons call with fixed values.
        setFragmentResultListener("NonDeliverRemarkBSDialog_RETURN_LISTENER") { _, bundle ->
            viewModel.nextStepForUndeliveryAndTamperedFlow(
                bundle.getInt("NonDeliverRemarkBSDialog_RESULT_DECISION")
            )
        }
        // The database is re-read only when the child screen reports an image was taken; the
        // returned AWB may be null.
        setFragmentResultListener("RETURN_KEY") { key, bundle ->
            val isImageTaken = bundle.getBoolean("RETURN_IS_IMAGE_TAKEN")
            if (isImageTaken) {
                val isDelivery = bundle.getBoolean("RETURN_IS_DELIVERY")
                val awbNumber = bundle.getString("RETURN_AWB_NUMBER")
                viewModel.getLatestDataFromDb(
                    awbNumber, isDelivery
                )
            }
        }
        // Both AWBs must be present or the result is dropped. An accept checks the other seller's
        // order, and a reject takes no action.
        setFragmentResultListener("TwoChoicesBSDialog.RETURN_LISTENER") { _, bundle ->
            val additionalAwb = bundle.getString("TwoChoicesBSDialog.AWB_NUMBER")
                ?: return@setFragmentResultListener
            val sellerAwbNumber = bundle.getString("TwoChoicesBSDialog.SELLER_AWB_NUMBER")
                ?: return@setFragmentResultListener

            when (bundle.getString("TwoChoicesBSDialog.RESULT_DECISION")) {
                "TwoChoicesBSDialog.KEY_ACCEPT" -> viewModel.checkAnotherSellerOrder(
                    additionalAwb, sellerAwbNumber
                )
                "TwoChoicesBSDialog.KEY_REJECT" -> {
                }
            }
        }
    }

    /**
     * Called only from the undelivered branch of showScanState. It fills the remark label from the
     * order's status remarks.
     */
    private fun showDeliveredState(sellerOrder: EcomSellerOrderData) {
        binding.h.m.b()
        binding.h.s.b()
        binding.h.l.b()
        binding.h.i.b()
        binding.h.k.d()
        binding.h.e.d()
        binding.h.c_3.d()
        binding.h.d.d()
        binding.h.d.text = EcomFwdOrderData.getRemarkText(sellerOrder.status?.remarks)
    }

    private fun updateBottomState(state: ScanOverlayState) {
        // Empty and hidden states handle the bottom view identically; only syncing differs.
        when (state) {
            ScanOverlayState.EmptyState -> {
                binding.g.b()
            }
            is ScanOverlayState.HiddenState -> {
                binding.g.b()
            }
            ScanOverlayState.SyncingState -> {
                binding.g.d()
            }
        }
    }

    /**
     * Idle and any event type other than the two scanned kinds are ignored, so no screen opens for
     * them.
     */
    private fun handleScanEvent(states: ScanEvent) {
        if (states != ScanEvent.Idle) {
            if (states is ScanEvent.PacketScanned) {
                showPacketScanner(states)
            } else if (states is ScanEvent.AwbScanned) {
                showExtraPhotos(states)
            }
        }
    }

    private fun showExtraPhotos(state: ScanEvent.AwbScanned) {
        navigator.showFragment(
            requireContext(), ExtraPhotoFragment.newInstance(
                state.primaryAwb, state.sellerAwb, state.statusData
            )
        )
    }

    private fun showPacketScanner(state: ScanEvent.PacketScanned) {
        navigator.showFragment(
            requireContext(), SellerPacketScannerFragment.newInstance(
                state.primaryAwb, state.sellerAwb, state.statusData
            )
        )
    }

    /**
     * Both AWBs are attached to the sheet so that its result bundle carries them back to the
     * listener in registerResultListeners. isCancelable = false blocks dismissal by back press or
     * outside tap, so a choice must be made.
     */
    private fun showTwoChoicesDialog(state: AwbScanState.NewSellerState) {
        val title = getString(com.microsoft.clarity.qf.e.q)
        val description = getString(com.microsoft.clarity.qf.e.b)
        val additionalAwbLabel = getString(com.microsoft.clarity.qf.e.o0)
        val dialog = com.microsoft.clarity.dialogs.TwoChoicesBottomSheet.a(
            title,
            description,
            additionalAwbLabel,
            com.microsoft.clarity.qf.b.c,
            state.sellerName,
            state.clientName,
            state.rejectDisabled
        )
        dialog.g2(state.primaryAwb)
        dialog.h2(state.sellerAwb)
        dialog.isCancelable = false
        // Same tag guard as the remark sheet, so a repeated NewSellerState does not open a second
        // dialog.
        if (!dialog.isAdded &&
            requireActivity().supportFragmentManager.findFragmentByTag("TwoChoicesBSDialog") == null
        ) requireActivity().supportFragmentManager.let {
            dialog.show(it, "TwoChoicesBSDialog")
        }
    }

    private fun setSubmitEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            // Enabled uses full alpha and an active colour; disabled uses 0.3 alpha and also turns
            // clicks off, so the tap listener cannot fire.
            binding.c_3.run {
                this.isEnabled = true
                setBackgroundColor(getAppColor(com.microsoft.clarity.qf.a.b))
                alpha = 1f
            }
            binding.d.b()
        } else {
            binding.c_3.run {
                this.isEnabled = false
                setBackgroundColor(getAppColor(com.microsoft.clarity.qf.a.g))
                alpha = 0.3f
            }
            binding.d.d()
        }
    }

    private fun hideActionViews() {
        binding.h.k.b()
        binding.h.e.b()
        binding.h.c_3.b()
        binding.h.d.b()
        binding.h.n.b()
        binding.h.t.b()
        binding.h.l.b()
        binding.h.i.b()
        binding.h.m.b()
        binding.h.s.b()
    }

    /**
     * Intact and tampered orders get opposite pairs of views. When an order matches neither check,
     * those four views keep whatever state they had before.
     */
    private fun updateButtonVisibility(sellerOrder: EcomSellerOrderData) {
        binding.h.k.b()
        binding.h.e.b()
        binding.h.c_3.b()
        binding.h.d.b()

        binding.h.n.d()
        binding.h.t.d()
        if (EcomFwdOrderData.isIntactDelivery(sellerOrder) || EcomFwdOrderData.isIntactDeliveryPackageIdScan(
                sellerOrder
            )
        ) {
            binding.h.m.d()
            binding.h.s.d()

            binding.h.l.b()
            binding.h.i.b()
        } else if (EcomFwdOrderData.isTamperedDelivery(sellerOrder) || EcomFwdOrderData.isTamperedDeliveryPackageIdScan(
                sellerOrder
            )
        ) {
            binding.h.m.b()
            binding.h.s.b()

            binding.h.l.d()
            binding.h.i.d()
        }
    }

    private fun animateProgress() {
        binding.h.r.d()
        // Animates the progress property from 100 down to 0 over 1000 ms, so the bar empties after
        // each delivered scan.
        ObjectAnimator.ofInt(binding.h.r, "progress", 100, 0).apply {
            duration = 1000
        }.start()
    }

    private fun hideProgressBar() {
        binding.h.r.b()
    }

    /**
     * Delivered and duplicate-delivered build the same banner text; only Delivered also calls
     * CommonUtils.d(). Undelivered and invalid stop the progress bar instead of animating it.
     */
    private fun showScanState(state: AwbScanState) {
        when (state) {
            is AwbScanState.EmptyState -> {/**Do nothing**/
            }
            is AwbScanState.ScanState -> {
                binding.h.j.text = getString(com.microsoft.clarity.qf.e.d0)
                binding.h.j.setBackgroundColor(getAppColor(com.microsoft.clarity.qf.a.h))
                binding.h.j.d()
                hideProgressBar()
                hideActionViews()
            }
            is AwbScanState.DeliveredState -> {
                // For seller "S" with pending 2 of total 5, AWB "A1" and connected AWB "C9", the
                // text is "S (2/5)", a newline, "A1(C9)", a newline, then the remark looked up
                // from the status remarks code.
                val text = StringBuilder()

                state.scanSummaryData?.let {
                    it.seller?.let { it1 ->
                        text.append(it1)
                        val details =
                            "${it.pendingCount}/${it.totalCount}"
                        text.append(" ($details)").append("\n")
                    }
                }
                text.append(state.sellerOrder.awbNumber)
                if (!state.sellerOrder.connectedAwbNumber.isNullOrBlank()) {
                    text.append("(${state.sellerOrder.connectedAwbNumber})")
                }
                text.append("\n")
                    .append(com.microsoft.clarity.of.SellerRemarkCodes.a()[state.sellerOrder.status?.remarks])

                binding.h.j.text = text.toString()
                binding.h.j.setBackgroundColor(getAppColor(com.microsoft.clarity.qf.a.f))
                binding.h.j.d()
                com.microsoft.clarity.Vn.CommonUtils.d()
                animateProgress()
                updateButtonVisibility(state.sellerOrder)
            }
            is AwbScanState.DeliveredDuplicateState -> {
                val text = StringBuilder()
                state.scanSummaryData?.let {
                    it.seller?.let { it1 ->
                        text.append(it1)
                        val details =
                            "${it.pendingCount}/${it.totalCount}"
                        text.append(" ($details)").append("\n")
                    }
                }
                text.append(state.sellerOrder.awbNumber)
                if (!state.sellerOrder.connectedAwbNumber.isNullOrBlank()) {
                    text.append("(${state.sellerOrder.connectedAwbNumber})")
                }
                text.append("\n")
                    .append(com.microsoft.clarity.of.SellerRemarkCodes.a()[state.sellerOrder.status?.remarks])
                binding.h.j.text = text.toString()
                binding.h.j.setBackgroundColor(getAppColor(com.microsoft.clarity.qf.a.f))
                binding.h.j.d()
                animateProgress()
                updateButtonVisibility(state.sellerOrder)
            }
            is AwbScanState.DeliveredPacketScanState -> {
                // These two states only tell the view model which follow-up screen applies;
                // navigation itself happens in handleScanEvent.
                viewModel.setDeliveryPacketScannerScreen()
            }
            is AwbScanState.DeliveredPhotoState -> {
                viewModel.setDeliveryIntactExtraPhotosScannerScreen()
            }
            is AwbScanState.UndeliveredState -> {
                val text = StringBuilder()
                state.scanSummaryData?.let {
                    it.seller?.let { it1 ->
                        text.append(it1)
                        val details =
                            "${it.pendingCount}/${it.totalCount}"
                        text.append(" ($details)").append("\n")
                    }
                }
                text.append(state.sellerOrder.awbNumber)
                if (!state.sellerOrder.connectedAwbNumber.isNullOrBlank()) {
                    text.append("(${state.sellerOrder.connectedAwbNumber})")
                }
                text.append("\n")
                    .append(com.microsoft.clarity.of.SellerRemarkCodes.a()[state.sellerOrder.status?.remarks])
                binding.h.j.text = text.toString()
                binding.h.j.setBackgroundColor(getAppColor(com.microsoft.clarity.qf.a.k))
                binding.h.j.d()
                showDeliveredState(state.sellerOrder)
                hideProgressBar()
            }
            is AwbScanState.NewSellerState -> {
                showTwoChoicesDialog(state)
            }
            is AwbScanState.InvalidState -> {
                // The banner shows the rejected code followed by a resource message.
                val text = "${state.awb}: ${getString(com.microsoft.clarity.qf.e.E)}"
                binding.h.j.text = text
                binding.h.j.setBackgroundColor(getAppColor(com.microsoft.clarity.qf.a.k))
                binding.h.j.d()
                hideProgressBar()
            }
        }
    }

    private fun sendGistEvent() {
        val location = (requireContext().unwrapContext() as EcomHomeActivity).lastLocation
        val data = hashMapOf<String, Any>()
        // Long division truncates to whole seconds: 95,400 ms since construction gives 95.
        data["usage"] = (System.currentTimeMillis() - startTime) / 1000
        data["latitude"] = location.latitude.toString()
        data["longitude"] = location.longitude.toString()
        data["accuracy"] = location.accuracy.toString()
        analytics.Analytics.logEvent(
            "E_RTS_SCAN_CAMERA_GIST",
            data,
            true,
        )
    }

    companion object {
        /**
         * The AWB key is written only when non-null, which is what onResume and the manual-entry
         * button rely on to tell the cases apart.
         */
        fun newInstance(
            primaryAwb: String?
        ) = SellerDeliveryScannerFragment().apply {
            val bundle = Bundle()
            primaryAwb?.let {
                bundle.putString("PRIMARY_AWB_NUMBER", it)
            }

            arguments = bundle
        }
    }
}
