/*
 * Runs a seller pickup scan screen: barcodes come from the camera or from typed text and go to
 * SellerPickupScannerViewModel, and the screen is redrawn from that view model's LiveData streams.
 * EcomUtils.isScannerModuleEnabled() picks the camera path. It is either a ScannerModule whose
 * result and error flows are collected in lifecycleScope, or a CameraController rebuilt on each
 * start. Bottom sheets report their answers through result listeners registered in onAttach, and
 * EventBus events received between onStart and onStop also call back into the view model. Most
 * event observers set their LiveData back to null after handling it, so each event is acted on
 * once rather than replayed to a new observer.
 */
package com.miberel.gandalf.ecom.reverse.features.scanner

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.On.d
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.ao.f
import com.microsoft.clarity.ri.F
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.features.summary.PickupSummaryFragment
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.utils.ScannerSource
import `in`.miberel.gandalf.utils.extensions.color
import `in`.miberel.gandalf.utils.extensions.featureFlags
import `in`.miberel.gandalf.utils.extensions.isNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * The two camera paths share state here. torchOn outlives camera rebuilds, while scannerModule and
 * scannerModuleJob belong to one view and are dropped in onDestroyView.
 */
@AndroidEntryPoint
class SellerPickupScannerFragment : Hilt_SellerPickupScannerFragment(com.microsoft.clarity.hg.d.i) {
    /**
     * Stays null on the ScannerModule path. On the other path it is replaced on every initCamera
     * call, and the current one gets p() in onStop.
     */
    private var scanner: com.microsoft.clarity.camera.CameraController? = null
    private val binding by com.microsoft.clarity.Mn.a(this, com.microsoft.clarity.ig.FragmentSellerPickupScannerBinding::a)
    /**
     * One Snackbar is created on first use and reused for every message. Its text is set per
     * message, which is why the observer checks isShownOrQueued before touching it.
     */
    private val snackbar: Snackbar by lazy {
        Snackbar.make(requireView(), "", Snackbar.LENGTH_SHORT)
    }

    /**
     * Drives the torch icon choice and is reapplied to each new CameraController before it starts.
     */
    private var torchOn = false
    private var scannerModule: com.microsoft.clarity.scanner.ScannerModule? = null
    private var scannerModuleJob: Job? = null
    private val viewModel: SellerPickupScannerViewModel by viewModels()
    /**
     * The lazy overlay lives as long as the fragment, so after the view is recreated it can still
     * be attached to the old container.
     */
    private val cameraHelper by lazy { com.microsoft.clarity.overlay.ScanOverlayView(requireContext()) }

    /**
     * Called from onViewCreated before the observers and listeners are set up.
     */
    private fun setupViews() {
        if (EcomUtils.isScannerModuleEnabled()) {
            binding.j.A.apply {
                // A view can have only one parent, and addView throws IllegalStateException if the
                // overlay is still inside a previous view's container. That is why it is detached
                // first.
                cameraHelper.parent?.let { (it as? ViewGroup)?.removeView(cameraHelper) }
                this.addView(cameraHelper)
            }
        }
        binding.k.text = getString(com.microsoft.clarity.hg.e.a0)
        // newInstance always sets a bundle, so requireArguments does not throw here. If no AWB was
        // given, setAwbNumber is simply skipped.
        requireArguments().apply {
            val awbNumber = this.getString("AWB_NUMBER")
            awbNumber?.let {
                viewModel.setAwbNumber(it)
            }
        }
        if (com.microsoft.clarity.Xg.NetworkBuildFlags.c()) {
            with(binding.j) {
                this.r.d()
                this.s.d()
            }
        }
        if (featureFlags.k("ISSUE_REPORTER_ENABLED")) {
            binding.e.d()
        }
    }

    private fun setupListeners() {
        with(binding) {
            this.h.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                // Null and empty text are handled the same way. Only non-empty text takes the d()
                // branch.
                override fun afterTextChanged(p0: Editable?) {
                    if (p0 != null) {
                        if (p0.isNotEmpty()) {
                            binding.b_3.d()
                        } else {
                            binding.b_3.b()
                        }
                    } else {
                        binding.b_3.b()
                    }
                }
            })

            this.b_3.setOnClickListener {
                // Only the view model gets the uppercased text. The map keeps the raw input, so
                // typing "ab12" sends "AB12" to onBarcodeScanned but "ab12" under awb_number.
                viewModel.onBarcodeScanned(this.h.text.toString().uppercase())
                val data = HashMap<String, String>()
                data["awb_number"] = this.h.text.toString()
                F("MANUAL_SELLER_PICKUP_ADD_CLICK", data)
            }

            this.c_3.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // The summary gets only the AWB numbers of the selected orders, in the order
            // getSelectedOrders returns them. With nothing selected it gets an empty list.
            this.d.setOnClickListener {
                val list: ArrayList<String> = ArrayList()
                for (order in viewModel.getSelectedOrders()) {
                    list.add(order.c().awbNumber)
                }
                EcomBaseFragment.showFragment(requireContext(), PickupSummaryFragment.newInstance(list))
            }

            this.j.n.setOnClickListener {
                viewModel.onAcknowledgeClick()
            }

            this.j.o.setOnClickListener {
                viewModel.onTwoChoiceClick()
            }

            // Each tap flips torchOn and forwards the change to both camera paths null-safely, so
            // only the path that exists reacts. The icon is swapped to match the new state.
            // onCameraRetry also clicks this button, so a retry flips the torch too.
            this.j.g.setOnClickListener {
                if (!torchOn) {
                    this@SellerPickupScannerFragment.torchOn = true
                    scanner?.h()
                    scannerModule?.n()
                    binding.j.g.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            com.microsoft.clarity.hg.b.b
                        )
                    )
                } else {
                    this@SellerPickupScannerFragment.torchOn = false
                    scanner?.g()
                    scannerModule?.m()
                    binding.j.g.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            com.microsoft.clarity.hg.b.a
                        )
                    )
                }
            }

            this.l.setOnClickListener {
                showManualPackageIdDialog(packageIdNotFound = false)
            }
            this.j.s.setOnClickListener {
                viewModel.onSecondaryActionClick()
            }

            this.j.r.setOnClickListener {
                viewModel.onAlternateActionClick()
            }

            // The bitmap attached to the report is read from binding.j.z, the same view both
            // camera paths receive.
            this.e.d {
                reportIssue(
                    this@SellerPickupScannerFragment.binding.root,
                    SellerPickupScannerFragment::class.simpleName.toString(),
                    bitmap = this@SellerPickupScannerFragment.binding.j.z.bitmap,
                    issueReporterType = IssueReporterType.BARCODE
                )
            }
        }
    }

    private fun observeViewModel() {
        // A true value animates the progress of C from 100 down to 0 over one second, and false
        // does nothing. Both values are then cleared, so a new observer does not replay the
        // animation.
        viewModel.getScanProgressEvent().observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    with(binding.j.C) {
                        ObjectAnimator.ofInt(
                            this,
                            "progress",
                            100, 0
                        )
                            .setDuration(1000L)
                            .start()
                        d()
                    }
                }
                viewModel.getScanProgressEvent().value = null
            }
        }

        // it.d() is compared with true and with false, so there are three branches, and the third
        // (null) uses colour g. All three set the same text colour. Only the two non-true branches
        // call y.b().
        viewModel.getScanStatus().observe(viewLifecycleOwner) {
            if (it.d() == true) {
                with(binding.j.k) {
                    this.text = it.c()
                    this.setTextColor(com.microsoft.clarity.hg.a.k.color)
                    this.setBackgroundColor(com.microsoft.clarity.hg.a.e.color)
                    d()
                }
            } else if (it.d() == false) {
                with(binding.j.k) {
                    this.text = it.c()
                    this.setBackgroundColor(com.microsoft.clarity.hg.a.j.color)
                    this.setTextColor(com.microsoft.clarity.hg.a.k.color)
                    d()
                }
                binding.j.y.b()
            } else {
                with(binding.j.k) {
                    this.text = it.c()
                    this.setBackgroundColor(com.microsoft.clarity.hg.a.g.color)
                    this.setTextColor(com.microsoft.clarity.hg.a.k.color)
                    d()
                }
                binding.j.y.b()
            }
            // This runs after the colour branch, so updateRejectStatus has the final say over y.
            it.b()?.let {
                updateRejectStatus(it)
            }
        }

        // A freshly created sheet is never already added. The tag lookup is what stops a second
        // event from stacking another copy while one is on screen.
        viewModel.getCancelledEvent().observe(viewLifecycleOwner) {
            it?.let {
                val bottomSheet = com.microsoft.clarity.Ag.f.a()
                if (!bottomSheet.isAdded &&
                    requireActivity().supportFragmentManager
                        .findFragmentByTag("CancelledBSDialog") == null
                ) {
                    bottomSheet.show(requireActivity().supportFragmentManager, "CancelledBSDialog")
                }
                viewModel.getCancelledEvent().value = null
            }
        }

        // Each emission builds a new adapter and layout manager. totalCount is the sum of
        // remaining counts over the non-null orders: orders with 2 and 0 remaining give 2 and take
        // the d() branch, while all zeros or an empty list take b().
        viewModel.getScannedOrders().observe(viewLifecycleOwner) {
            it?.apply {
                val adapter = com.microsoft.clarity.zg.SellerPickupAdapter()
                binding.m.apply {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(
                        this@SellerPickupScannerFragment.requireContext(),
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                }
                adapter.n(this)
                var totalCount = 0
                for (item in this.filterNotNull()) {
                    val remainingCount = EcomRevOrderData.countRemaining(item.c().sellerOrderDataList)
                    totalCount += remainingCount
                }
                if (totalCount > 0) {
                    binding.d.d()
                } else {
                    binding.d.b()
                }
                // The observer ignores null, so clearing the value leaves the list that was just
                // drawn in place.
                viewModel.getScannedOrders().value = null
            }
        }

        viewModel.getVibrateEvent().observe(viewLifecycleOwner) {
            it?.apply {
                com.microsoft.clarity.Vn.CommonUtils.d()
                viewModel.getVibrateEvent().value = null
            }
        }

        // If a pending AWB was stored, it is accepted straight away with no sheet and then
        // cleared, so the next event asks again. Otherwise the event value goes to the two-choice
        // sheet through g2. The answer comes back through the TwoChoicesBSDialog.RETURN_LISTENER
        // listener set up in onAttach.
        viewModel.getAwbConfirmEvent().observe(viewLifecycleOwner) {
            it?.let {
                if (viewModel.getPendingAwb().isNotEmpty()) {
                    viewModel.acceptAwb(viewModel.getPendingAwb())
                    viewModel.setPendingAwb("")
                } else {
                    val bottomSheet = com.microsoft.clarity.dialogs.TwoChoicesBottomSheet.a(
                        getString(com.microsoft.clarity.hg.e.i),
                        getString(com.microsoft.clarity.hg.e.a),
                        getString(com.microsoft.clarity.hg.e.k0),
                        com.microsoft.clarity.hg.b.c
                    )
                    bottomSheet.g2(it)
                    if (!bottomSheet.isAdded &&
                        requireActivity().supportFragmentManager
                            .findFragmentByTag("TwoChoicesBSDialog") == null
                    ) {
                        bottomSheet.show(requireActivity().supportFragmentManager, "TwoChoicesBSDialog")
                    }
                }
                viewModel.getAwbConfirmEvent().value = null
            }
        }

        viewModel.getSnackbarMessage().observe(viewLifecycleOwner) {
            it?.let {
                // The message is cleared only after show() succeeds. While another snackbar is
                // showing or queued, or if the lookup fails, the value stays in the LiveData.
                if (!snackbar.isShownOrQueued) {
                    try {
                        val snackbarLayout = snackbar.view
                        // If the text view is missing, the cast to a non-null TextView throws
                        // NullPointerException. That exception is recorded to Crashlytics instead
                        // of crashing the screen.
                        val snackbarText = snackbarLayout.findViewById(R.id.snackbar_text) as TextView
                        snackbarText.setTextColor(Color.WHITE)
                        snackbarText.text = it
                        snackbar.show()
                        viewModel.getSnackbarMessage().value = null
                    } catch (npe: NullPointerException) {
                        FirebaseCrashlytics.getInstance().recordException(npe)
                    }
                }
            }
        }

        // This value is never cleared here, so the null branch also sets up the layout when the
        // observer first attaches. In the non-null branch the AWB line is filled only when the
        // current scan status has a non-null a().
        viewModel.getScanCompleteEvent().observe(viewLifecycleOwner) {
            if (it != null) {
                with(binding.j) {
                    this.t.d()
                    binding.l.d()
                    val value = viewModel.getScanStatus().value
                    value?.let {
                        it.a()?.let {
                            showAwbInfo(it)
                        }
                    }
                    binding.f.b()
                    binding.m.b()
                    binding.d.b()
                    this.y.b()
                }
            } else {
                with(binding.j) {
                    this.t.b()
                    binding.l.b()
                    binding.f.d()
                    binding.m.d()
                    this.y.b()
                    this.B.b()
                    this.k.text = getString(com.microsoft.clarity.hg.e.X)
                }
            }
        }

        // Follows the latest Boolean directly, with no reset afterwards.
        viewModel.getLoaderVisibility().observe(viewLifecycleOwner) {
            if (it) {
                binding.j.b_3.d()
            } else {
                binding.j.b_3.b()
            }
        }
    }

    /**
     * This is reached only through the camera permission callback, so it runs again on every
     * onStart once permission is granted.
     */
    private fun initCamera() {
        if (EcomUtils.isScannerModuleEnabled()) {
            startScannerModule()
        } else {
            // The cast requires the host activity to be EcomHomeActivity, otherwise it throws
            // ClassCastException. Each start builds a new controller, which is handed the torch
            // left on before it starts.
            scanner = com.microsoft.clarity.camera.CameraController(
                requireActivity() as EcomHomeActivity,
                requireContext(),
                binding.j.z,
                this::onResult,
                this::captureBitmap
            ).also {
                if (torchOn) it.h()
                it.m()
            }
        }
    }

    private fun startScannerModule() {
        // The module is built once per view and reused on later onStart calls. It keeps the
        // lifecycle owner, preview view and cameraHelper of that view.
        if (scannerModule == null) {
            scannerModule = com.microsoft.clarity.scanner.ScannerModule(
                viewLifecycleOwner,
                requireContext(),
                binding.j.z,
                this::captureBitmap,
                cameraHelper,
                com.microsoft.clarity.camera.CameraRequest(ScannerSource.BARCODE_SCANNER),
                ::onCameraRetry
            )
        }

        // The result and error streams are collected side by side.
        scannerModuleJob?.cancel()
        scannerModuleJob = lifecycleScope.launch {
            // Each call cancels the collectors started by the previous call.
            launch {
                // collectLatest drops unfinished handling of an older result when a newer one
                // arrives. Null results, and results whose a() is null, go no further than the log
                // lines.
                scannerModule?.t()?.collectLatest { result ->
                    result?.let {
                        Timber.tag("MiberelCameraManager").i("result barcode----${result.a()}")
                        Timber.tag("MiberelCameraManager").i("result source----${result.b()}")
                        result.a()?.let {
                            onResult(it)
                            F(
                                "SFX_CAMERA_MANAGER_RESULT",
                                mapOf(
                                    "barcode" to result.a().toString(),
                                    "source" to result.b()
                                )
                            )
                        }
                    }
                }
            }

            launch {
                // Errors are logged and passed to F only. Nothing on screen changes because of
                // them.
                scannerModule?.v()?.collectLatest { error ->
                    Timber.tag("MiberelCameraManager").i("error message----${error.b()}")
                    Timber.tag("MiberelCameraManager").i("error exception----${error.a()}")
                    F(
                        "SFX_CAMERA_MANAGER_ERROR",
                        mapOf(
                            "message" to error.b(),
                            "exception" to error.a()
                        )
                    )
                }
            }
        }
    }

    /**
     * Both camera paths end here. Unlike manual entry, the camera text goes to the view model
     * without being uppercased.
     */
    private fun onResult(it: String) {
        viewModel.onBarcodeScanned(it)
    }

    /**
     * Both camera paths need a bitmap callback, and this one ignores what it receives.
     */
    private fun captureBitmap(bitmap: Bitmap) = Unit

    /**
     * The sheet opens on the view model's current AWB. Its answer comes back through
     * ManualPackageIdBSDialog.RETURN_LISTENER in onAttach.
     */
    private fun showManualPackageIdDialog(packageIdNotFound: Boolean) {
        val bottomSheet = com.microsoft.clarity.dialogs.ManualPackageIdBSDialog.b(
            viewModel.getCurrentAwb(),
            packageIdNotFound,
            true
        )
        if (!bottomSheet.isAdded && requireActivity().supportFragmentManager
            .findFragmentByTag("ManualPackageIdBSDialog") == null
        ) {
            bottomSheet.show(
                requireActivity().supportFragmentManager,
                "ManualPackageIdBSDialog"
            )
        }
    }

    private fun showPackageIdNotFoundDialog() {
        val bottomSheet = com.microsoft.clarity.Ag.m.a()
        // This also requires isVisible because it is reached from a result callback. A result that
        // arrives while the fragment is hidden shows nothing and is not retried.
        if (!bottomSheet.isAdded && isVisible && requireActivity().supportFragmentManager
            .findFragmentByTag("PackageIdNotFoundBSDialog") == null
        ) {
            bottomSheet.show(
                requireActivity().supportFragmentManager,
                "PackageIdNotFoundBSDialog"
            )
        }
    }

    private fun showAwbInfo(awb: String) {
        val builder = SpannableStringBuilder()
        builder.append(getString(com.microsoft.clarity.hg.e.Y)).append("\n")
        // Arguments are evaluated left to right, so the span start is taken before awb is
        // appended. If the label plus "\n" is 10 characters and awb is "ABC123", the bold span
        // covers 10 to 16. Because the span is INCLUSIVE_EXCLUSIVE, text inserted at its start
        // becomes bold but text appended after it does not.
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            builder.length,
            builder.append(awb).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.j.B.text = SpannedString(builder)
        binding.j.B.d()
    }

    /**
     * Runs on every onResume, and passes null through when the arguments hold no AWB.
     */
    fun loadArgumentAwb() {
        viewModel.fetchSellerOrders(requireArguments().getString("AWB_NUMBER"))
    }

    /**
     * The acknowledge case is tested first, so it wins when isNull() reports rejectStatusRev
     * missing. The on-hold check reads orderStatus from rejectStatusRev. When neither applies,
     * only y changes, and j, n, o and x keep whatever visibility they had.
     */
    fun updateRejectStatus(sellerOrderData: EcomSellerOrderData) {
        val acknowledgeVisibility = sellerOrderData.rejectStatusRev.isNull()
        val twoChoiceVisibility = EcomRevOrderData.isOnHold(sellerOrderData.rejectStatusRev?.orderStatus)
        when {
            acknowledgeVisibility -> {
                binding.j.y.d()
                binding.j.j.d()
                binding.j.n.d()
                binding.j.o.b()
                binding.j.x.b()
            }
            twoChoiceVisibility -> {
                binding.j.y.d()
                binding.j.o.d()
                binding.j.x.d()
                binding.j.j.b()
                binding.j.n.b()
            }
            else -> {
                binding.j.y.b()
            }
        }
    }

    override fun onAttach(context: Context) {
        // All result listeners are registered here, ahead of any sheet this fragment opens.
        // Decision strings that match no branch are ignored.
        super.onAttach(context)
        // Both the AWB and a decision must be present. Accept uses the AWB sent back by the sheet,
        // not the view model's pending AWB.
        setFragmentResultListener("TwoChoicesBSDialog.RETURN_LISTENER") { _, bundle ->
            val awbNumber = bundle.getString("TwoChoicesBSDialog.AWB_NUMBER")
            awbNumber?.let {
                val result = bundle.getString("TwoChoicesBSDialog.RESULT_DECISION")
                result?.let {
                    when (result) {
                        "TwoChoicesBSDialog.KEY_ACCEPT" -> {
                            viewModel.acceptAwb(awbNumber)
                        }
                        "TwoChoicesBSDialog.KEY_REJECT" -> {
                            viewModel.onScanRejected()
                        }
                    }
                }
            }
        }
        // Accepting the cancelled sheet is routed to onScanRejected, the same call the two-choice
        // reject makes.
        setFragmentResultListener("CANCELLED_RETURN_LISTENER") { _, bundle ->
            bundle.getString("CANCELLED_RESULT_DECISION")?.let {
                when (it) {
                    "CANCELLED_KEY_ACCEPT" -> viewModel.onScanRejected()
                }
            }
        }
        // Not-found opens another sheet instead of calling the view model. That sheet's YES answer
        // reopens this one, so the two can cycle until the user chooses mismatch, accept or NO.
        setFragmentResultListener("ManualPackageIdBSDialog.RETURN_LISTENER") { _, bundle ->
            bundle.getString("ManualPackageIdBSDialog.RESULT_DECISION")?.let { action ->
                when (action) {
                    "ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND" -> {
                        showPackageIdNotFoundDialog()
                    }
                    "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH" -> {
                        viewModel.onPackageIdMismatch()
                    }
                    "ManualPackageIdBSDialog.MARK_ACCEPT" -> {
                        viewModel.onManualAccept()
                    }
                }
            }
        }
        setFragmentResultListener("PackageIdNotFoundBSDialog.RETURN_LISTENER") { _, bundle ->
            bundle.getString("PackageIdNotFoundBSDialog.RESULT_DECISION")?.let {
                when (it) {
                    "PackageIdNotFoundBSDialog.RESULT_VALUE_YES" -> {
                        showManualPackageIdDialog(packageIdNotFound = false)
                    }
                    "PackageIdNotFoundBSDialog.RESULT_VALUE_NO" -> {
                        viewModel.onPackageIdNotFoundDeclined()
                    }
                }
            }
        }
    }

    /**
     * EventBus delivers this only while the fragment is registered, between onStart and onStop.
     */
    @Subscribe
    fun onMessageEvent(toastEvent: com.microsoft.clarity.qk.f) {
        f(getString(com.microsoft.clarity.hg.e.j0))
    }

    /**
     * Orders are fetched again on every resume, for example after returning from the summary
     * screen.
     */
    override fun onResume() {
        super.onResume()
        loadArgumentAwb()
    }

    override fun onStart() {
        super.onStart()
        // The permission request runs on every start. When it is granted, initCamera rebuilds the
        // CameraController, while a ScannerModule is reused for the same view.
        com.microsoft.clarity.vh.RuntimePermissions.a(requireActivity(), Manifest.permission.CAMERA, ::onPermissionGranted)
            .h(com.microsoft.clarity.zh.ScannerCameraRationale.a)
            .g()
        // EventBus throws if the same subscriber is registered twice, hence the check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the CameraController is touched here. The ScannerModule collectors keep running
        // until the next start or onDestroyView cancels them.
        scanner?.p()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The module is tied to this view; a new one is built on the next start.
        scannerModuleJob?.cancel()
        scannerModule = null
    }

    private fun onPermissionGranted() {
        initCamera()
    }

    private fun onCameraRetry() {
        // runOnUiThread lets this be called from any thread. The isAdded check comes first because
        // requireActivity throws once the fragment is detached.
        if (isAdded) {
            requireActivity().runOnUiThread {
                clickTorchButton()
            }
        }
    }
    private fun clickTorchButton() {
        binding.j.g.performClick()
    }

    @Subscribe
    fun onMessageEvent(refreshEvent: com.microsoft.clarity.qk.b) {
        // Refreshes with the same argument AWB that onResume uses.
        viewModel.fetchSellerOrders(requireArguments().getString("AWB_NUMBER"))
        f(getString(com.microsoft.clarity.hg.e.H))
    }

    companion object {
        /**
         * A null AWB still leaves an empty bundle set as arguments, so requireArguments never
         * throws and every "AWB_NUMBER" read returns null.
         */
        fun newInstance(awbNumber: String?): SellerPickupScannerFragment {
            val fragment = SellerPickupScannerFragment()
            val bundle = Bundle()
            if (awbNumber != null) {
                bundle.putString("AWB_NUMBER", awbNumber)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
