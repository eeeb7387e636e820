/*
 * Runs a camera barcode scanner whose behaviour depends on an integer scan type in its arguments,
 * and hands each decoded barcode to EcomScannerViewModel. onViewCreated first sets up the mode,
 * which also creates and starts the camera, and then attaches observers and click handlers. The
 * observers react to the ViewModel's results: they open forward or reverse order screens, report
 * validation back through fragment results, or show total, scanned and unscanned counts. The
 * camera and EventBus subscription start in onStart and stop in onStop. A "RETURN_KEY" result from
 * the tampered-photo screen switches the tampered indicator on.
 */
package `in`.miberel.gandalf.features.ecom.common.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import bindingext.fragmentViewBinding
import clickext.onClick
import events.ItemListUpdatedEvent
import events.OrderUpdatedEvent
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.base.FragmentNavigationHelper
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.common.orders_validation.OrderValidationFragment
import `in`.miberel.gandalf.features.ecom.common.utils.CameraHelper
import `in`.miberel.gandalf.features.ecom.forward.ForwardOrderFragment
import `in`.miberel.gandalf.features.ecom.forward.scanner.tampered.TamperedPhotoFragment
import `in`.miberel.gandalf.features.ecom.reverse.ReverseOrderFragment
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.libraries.base.databinding.FragmentEcomScannerBinding
import `in`.miberel.gandalf.utils.OrderFoundNotifier
import `in`.miberel.gandalf.utils.extensions.show
import `in`.miberel.gandalf.utils.extensions.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import viewext.hide

class EcomScannerFragment : BaseFragmentKt(R.layout.fragment_ecom_scanner) {

    private val binding by fragmentViewBinding(FragmentEcomScannerBinding::bind)

    /**
     * viewModels() scopes the ViewModel to this fragment, so it survives configuration changes but
     * is not shared with sibling fragments.
     */
    private val viewModel: EcomScannerViewModel by viewModels()

    /**
     * Assigned in startCameraX during onViewCreated. onStart and onRequestPermissionsResult use it
     * without a check, which relies on the view having been created first.
     */
    private lateinit var cameraHelper: CameraHelper

    companion object Factory {
        /**
         * scanType picks a branch in configureScanType (1, 2 or 3). AWB_TO_VALIDATE is written
         * only when awbToValidate is non-null, so every branch that needs an AWB is skipped when
         * none is given.
         */
        fun newInstance(scanType: Int, awbToValidate: String? = null): EcomScannerFragment {
            return EcomScannerFragment().apply {
                val bundle = Bundle()
                bundle.putInt("SCAN_TYPE", scanType)
                awbToValidate?.let { bundle.putString("AWB_TO_VALIDATE", it) }
                arguments = bundle
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getBoolean returns false for a missing key, so only an explicit true marks the package
        // as tampered. A false result leaves the current tampered state unchanged.
        setFragmentResultListener("RETURN_KEY") { _, bundle ->
            bundle.getBoolean("NEW_IMAGES_TAKEN").let {
                if (it) {
                    viewModel.tamperedLiveData.value = true
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code is passed on; the helper decides from it whether to start the
        // camera.
        cameraHelper.onPermissionResult(requestCode)
    }

    override fun onStart() {
        super.onStart()
        // On first display this follows the checkPermissionsAndStart call already made in
        // startCameraX. On later returns to the screen it restarts the camera after onStop shut
        // down the executor.
        cameraHelper.checkPermissionsAndStart()
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        cameraHelper.shutdownExecutor()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // configureScanType must run first, because it creates cameraHelper and passes the scan
        // type to the ViewModel before any observer reacts.
        configureScanType()
        observeViewModel()
        setupClickListeners()
    }

    @Subscribe
    fun onMessageEvent(event: ItemListUpdatedEvent) {
        toast(getString(R.string.updating_item_list))
    }

    /**
     * When an AWB was passed in, the order is reloaded from the database so the counts reflect the
     * update. Without an AWB, only the toast appears.
     */
    @Subscribe
    fun onMessageEvent(event: OrderUpdatedEvent) {
        arguments?.getString("AWB_TO_VALIDATE")
            ?.let { viewModel.loadOrderFromDb(it) }
        toast(getString(R.string.order_updated_message))
    }

    /**
     * If the back stack has entries, it is popped. Otherwise the fragment in main_frame is removed
     * with slide animations. The cast requires the host to be EcomHomeActivity, and the !! throws
     * if main_frame holds no fragment.
     */
    private fun onBackClick(view: View) {

        val fragmentManager = (requireContext() as EcomHomeActivity).supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            FragmentNavigationHelper.popBackStack(requireContext())
        } else {
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out,
                    R.anim.slide_left_in, R.anim.slide_left_out)
                .remove(fragmentManager.findFragmentById(R.id.main_frame)!!)
                .commit()
        }

    }

    /**
     * Does nothing unless an AWB argument exists. With one, this screen is swapped for manual
     * validation of that AWB.
     */
    private fun onValidateClick(view: View) {

        requireArguments().getString("AWB_TO_VALIDATE")?.let { awb ->
            FragmentNavigationHelper.detachCurrent(requireContext(), this)
            FragmentNavigationHelper.attachFragment(requireContext(), OrderValidationFragment.newInstance(awb))
        }

    }

    /**
     * Passed to CameraHelper as its image callback; any bitmap it receives is dropped.
     */
    private fun captureImage(bitmap: Bitmap) {}

    private fun onResult(barcode: String) {

        // The scan result comes back later through the LiveData observed in observeViewModel, not
        // through a return value.
        viewModel.onBarcodeScanned(barcode)

    }

    private fun setupClickListeners() {

        binding.apply {

            backButton.setOnClickListener(::onBackClick)

            unableToScan.setOnClickListener(::onValidateClick)

            // Opens the photo screen only when the ViewModel holds forward order data with an AWB.
            // Otherwise the tap is ignored. The returned NEW_IMAGES_TAKEN result is handled by the
            // onAttach listener.
            tamperedButton.onClick {

                viewModel.forwardOrderData?.let { orderData ->

                    orderData.awbNumber?.let { awb ->
                        FragmentNavigationHelper.replaceFragment(
                            requireContext(),
                            TamperedPhotoFragment.newInstance(awb, viewModel.lastBarcode, null, "")
                        )

                    }

                }

            }

        }

    }

    private fun setupViews() {

        binding.previewCameraX.show()
        startCameraX()

    }

    private fun configureScanType() {

        setupViews()

        // A missing key reads as 0, which matches no branch and leaves the layout at its defaults.
        val scanType = requireArguments().getInt("SCAN_TYPE")

        viewModel.setScanType(scanType)

        when (scanType) {

            1 -> {
                binding.apply {
                    scanTitle.text = getString(R.string.scan_barcode)
                    messageText.text = getString(R.string.scan_barcode_to_go_to_order_details_screen)
                    messageLayout.show()
                    lastScan.hide()
                    unableToScan.hide()
                }

            }

            // This is the only mode that shows the unable-to-scan fallback, which onValidateClick
            // requires an AWB for.
            2 -> {
                binding.apply {
                    scanTitle.text = getString(R.string.scan_barcode)
                    messageText.text = getString(R.string.scan_barcode_to_go_to_order_details_screen)
                    messageLayout.show()
                    lastScan.hide()
                    unableToScan.show()
                }
                arguments?.getString("AWB_TO_VALIDATE")?.let { awb ->
                    viewModel.setPendingAwb(awb)
                }
            }

            // The counter observer is used in this mode. It fills in once the order loaded for the
            // AWB reaches the ViewModel.
            3 -> {
                binding.apply {
                    scanTitle.text = getString(R.string.scan_barcode)
                    messageText.text = ""
                    messageLayout.hide()
                    lastScan.hide()
                    unableToScan.hide()
                }
                arguments?.getString("AWB_TO_VALIDATE")?.let { awb ->
                    viewModel.loadOrderFromDb(awb)
                }
            }

        }


    }

    private fun observeViewModel() {

        // A null message is ignored, so the previous text stays on screen.
        viewModel.successState.observe(viewLifecycleOwner) { message ->

            message?.let {

                val builder = SpannableStringBuilder()
                builder.apply {

                    bold { append(message) }

                }.also { spanned ->

                    binding.messageText.text = spanned

                }

                binding.apply {
                    messageLayout.show()
                    lastScan.show()
                }

            }

        }

        // Detaching before attaching replaces the scanner with the forward order details. The
        // reverse branch below works the same way.
        viewModel.orderIdLiveData.observe(viewLifecycleOwner) { orderId ->

            orderId?.let {

                FragmentNavigationHelper.detachCurrent(requireContext(), this)
                FragmentNavigationHelper.attachFragment(requireContext(), ForwardOrderFragment.newInstance(orderId, showPrePrint = true, showDelivery = true))

            }

        }

        viewModel.awbNumberLiveData.observe(viewLifecycleOwner) { awbNumber ->

            awbNumber?.let {

                FragmentNavigationHelper.detachCurrent(requireContext(), this)
                FragmentNavigationHelper.attachFragment(requireContext(), ReverseOrderFragment.newInstance(awbNumber, showReached = true))

            }
        }

        // Any non-null value triggers this, including false. Either way the result reports
        // IS_ORDER_VALIDATED as true and the scanner closes.
        viewModel.awbSelectedLiveData.observe(viewLifecycleOwner) { isValidated ->

            isValidated?.let {

                setFragmentResult("RETURN_KEY_ORDER_VALIDATED", bundleOf("IS_ORDER_VALIDATED" to true))
                FragmentNavigationHelper.popBackStack(requireContext())

            }

        }

        // Example: five orders, one with a cancelled AWB, and two non-cancelled orders selected.
        // Total shows 4, scanned shows 2 and not scanned shows 2.
        viewModel.sellerOrderListLiveData.observe(viewLifecycleOwner) { orderList ->

            orderList?.let {

                binding.apply {
                    val totalOrderCount = SpannableStringBuilder()
                    totalOrderCount.apply {
                        append("${getString(R.string.total_orders)}\n")
                        inSpans(RelativeSizeSpan(1.5f)) {
                            color(color = Color.BLACK) {
                                // If reverseOrderData or its cancelled list is null, an empty list
                                // is used, so every order counts.
                                append("${orderList.count { order -> order.awbNumber !in (viewModel.reverseOrderData?.cancelledAwbList ?: emptyList())}}")
                            }
                        }
                    }.also { spanned ->
                        totalCount.text = spanned
                        totalCount.show()
                        barrier1.show()
                        border1.show()
                    }

                    val scannedOrderCount = SpannableStringBuilder()
                    scannedOrderCount.apply {
                        append("${getString(R.string.scanned)}\n")
                        inSpans(RelativeSizeSpan(1.5f)) {
                            color(color = ContextCompat.getColor(requireContext(), R.color.md_green_500)) {
                                // Unlike the total and not-scanned counts, this count does not
                                // leave out cancelled AWBs.
                                append("${orderList.filter { order -> order.isSelected }.size}")
                            }
                        }
                    }.also { spanned ->
                        scannedCount.text = spanned
                        scannedCount.show()
                        barrier2.show()
                    }

                    val unscannedOrderCount = SpannableStringBuilder()
                    unscannedOrderCount.apply {
                        append("${getString(R.string.not_scanned)}\n")
                        inSpans(RelativeSizeSpan(1.5f)) {
                            color(color = ContextCompat.getColor(requireContext(), R.color.md_red_500)) {
                                append("${orderList.count { order -> (!order.isSelected) && (order.awbNumber !in (viewModel.reverseOrderData?.cancelledAwbList ?: emptyList())) }}")
                            }
                        }
                    }.also { spanned ->
                        unscannedCount.text = spanned
                        unscannedCount.show()
                        // This result is sent on every non-null list, whether or not every order
                        // has been scanned.
                        setFragmentResult(
                            "RETURN_KEY_VALIDATED_SELLER_ORDERS",
                            bundleOf("IS_ORDER_VALIDATED" to true)
                        )
                    }
                }

            } ?: run {
                // A null list hides all counters and their separators.
                binding.apply {
                    totalCount.hide()
                    scannedCount.hide()
                    unscannedCount.hide()
                    barrier1.hide()
                    barrier2.hide()
                    border1.hide()
                }
            }

        }

        // The emitted value is ignored; every emission fires the notifier.
        viewModel.orderFoundLiveData.observe(viewLifecycleOwner) {
            OrderFoundNotifier.notifyOrderFound()
        }

        viewModel.tamperedLiveData.observe(viewLifecycleOwner) {

            // The hint text is rebuilt on every emission, even when the branch below then hides
            // it.
            SpannableStringBuilder().apply {
                append(getString(R.string.if_you_find_the_package_tampered_click_tampered))
                color(color = ContextCompat.getColor(requireContext(), R.color.md_red_500)) {
                    append("\"${getString(R.string.tampered_ques)}\"")
                }
            }.also { spanned ->
                binding.tamperedMessage.text = spanned
            }
            
            // true shows the marked state. false shows the button and the hint. null hides all
            // three.
            it?.let { 
                if (it) {
                    binding.apply {
                        tamperedButton.hide()
                        tamperedMarked.show()
                        tamperedMessage.hide()
                    }
                } else {
                    binding.apply {
                        tamperedButton.show()
                        tamperedMarked.hide()
                        tamperedMessage.show()
                    }
                }
            } ?: run {
                binding.apply {
                    tamperedButton.hide()
                    tamperedMessage.hide()
                    tamperedMarked.hide()
                }
            }

        }
    }


    private fun startCameraX() {

        // A new helper is built on each onViewCreated, so a recreated view gets a helper bound to
        // its own preview, with onResult and captureImage as callbacks.
        cameraHelper = CameraHelper(requireBaseActivity(),
            requireContext().applicationContext,
            binding.previewCameraX,
            ::onResult,
            ::captureImage)

        cameraHelper.checkPermissionsAndStart()

    }

}
