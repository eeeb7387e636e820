/*
 * Runs a camera barcode scan for a reverse pickup order. It loads the order named by the AWB
 * argument, starts CameraHelper once camera permission is handled, and passes each decoded barcode
 * to FlyerScannerViewModel. Observers on that view model drive the screen: a scanned code reveals
 * Confirm, Confirm sends the code for server verification, and an accepted code either looks up a
 * forward exchange order and opens handover, or submits the pickup through ReverseOrderViewModel.
 * When the upload finishes, it logs location and flow analytics, posts a fragment result, pops the
 * back stack and posts a refresh event.
 */
package `in`.miberel.gandalf.features.ecom.reverse.scanner.flyer

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.toSpannedString
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.miberel.permissions.constructs.data.PermissionWrapper
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.common.utils.CameraHelper
import `in`.miberel.gandalf.features.ecom.forward.handover.HandoverFragment
import `in`.miberel.gandalf.features.ecom.reverse.ReverseOrderViewModel
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.LocationHelper
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.isNotEmptyList
import `in`.miberel.gandalf.utils.extensions.show
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import config.RemoteConfigManager
import analytics.Analytics
import events.OtpScreenViewEvent
import events.RefreshListEvent
import databinding.FragmentFlyerScannerBinding
import java.util.concurrent.TimeUnit

class FlyerScannerFragment : BaseFragmentKt() {

    /**
     * Scoped to this fragment by ViewModelProvider(this), so it lives as long as the fragment, and
     * the lazy delegate creates it on first access.
     */
    private val viewModel: FlyerScannerViewModel by lazy {
        ViewModelProvider(this)[FlyerScannerViewModel::class.java]
    }

    /**
     * Also fragment-scoped, so its state is not shared with the host activity's view models.
     */
    private val reverseViewModel: ReverseOrderViewModel by lazy {
        ViewModelProvider(this)[ReverseOrderViewModel::class.java]
    }

    private var binding: FragmentFlyerScannerBinding? = null
    /**
     * Throws on access before onCreateView or after onDestroyView, so only code tied to the view
     * lifecycle should read it.
     */
    private val getBinding: FragmentFlyerScannerBinding
        get() = binding!!

    private var cameraHelper: CameraHelper? = null
    /**
     * Stays empty unless ARG_OTP is supplied, and is forwarded unchanged to markQcRevOrderPicked.
     */
    private var otp: String = ""
    /**
     * Created enabled with an empty handler, so while it is registered a system back press does
     * nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() { }
    }

    /**
     * Called from onViewCreated after the observers are attached, so every button exists when its
     * listener is set.
     */
    fun setupClickListeners() {
        val binding = getBinding
        binding.backButton.setOnClickListener {
            BaseFragment.navigateBack(requireContext())
        }

        binding.btnRescan.setOnClickListener {
            cameraHelper?.checkPermissionsAndStart()
            binding.btnRescan.hide()
            binding.tvMessage.text = getString(R.string.scan_pickup_barcode)
            binding.tvMessage.show()
        }

        // Stops camera analysis first so no new scan replaces the barcode while it is verified;
        // the verdict arrives through acceptedLiveData.
        binding.btnConfirm.setOnClickListener {
            cameraHelper?.shutdownExecutor()
            binding.btnConfirm.hide()
            viewModel.verifyBarcodeFromServer(viewModel.barcodeLiveData.value.toString())
        }
    }

    /**
     * The trailing lambda passed to the builder is what creates and starts the camera.
     */
    private fun requestCameraPermission() {
        PermissionWrapper.Builder(
            requireActivity(),
            Manifest.permission.CAMERA
        ) {
            initCamera()
        }.execute()
    }

    private fun initCamera() {
        // Decoded barcodes reach onResult and frames reach captureBitmap; binding!! means this
        // must run while the view exists.
        cameraHelper = CameraHelper(
            requireBaseActivity(),
            requireContext(),
            binding!!.preview,
            { onResult(it) },
            { captureBitmap(it) }
        )
        cameraHelper?.checkPermissionsAndStart()
    }

    /**
     * Loading is asynchronous, and the order arrives through orderLiveData; without the remote
     * flag the back button keeps its layout visibility.
     */
    private fun loadArguments() {
        requireArguments().getString(ARG_AWB)?.let {
            viewModel.getOrderDataFromDb(it)
        }
        requireArguments().getString(ARG_OTP)?.let {
            otp = it
        }
        requestCameraPermission()
        if (RemoteConfigManager.getInstance().isFeatureEnabled("ECOM_QC_BACK_BTN_VISIBILITY")){
            getBinding.backButton.show()
        }
    }

    private fun observeViewModels() {
        // Once the order is available, the prompt and title switch to scanning instructions.
        viewModel.orderLiveData.observe(viewLifecycleOwner, Observer { ecomOrderData ->
            if (ecomOrderData != null){
                val message = SpannableStringBuilder()
                    .append(getString(R.string.scan_barcode))
                    .toSpannedString()
                getBinding.tvMessage.text = message
                getBinding.tvMessage.show()
                getBinding.tvTitle.text = getString(R.string.scan_pickup_barcode)
            }
        })

        viewModel.barcodeLiveData.observe(viewLifecycleOwner, Observer { message ->
            if (message != null){
                val binding = getBinding
                // For "AB123456789" (length 11), IntRange(0, 6) is removed, leaving "6789"; a
                // 5-character code skips this branch and shows in full, so only codes longer than
                // 5 are cut to their last 4 characters.
                if (message.length > 5) {
                    // Drop everything up to and including index length - 5
                    binding.tvBarcode.text = message.replaceRange(IntRange(0, message.length - 5), "")
                } else {
                    binding.tvBarcode.text = message
                }
                binding.tvBarcode.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.md_yellow_500
                    )
                )
                binding.tvMessage.hide()
                binding.btnConfirm.show()
                binding.tvBarcode.show()
            } else {
                val binding = getBinding
                binding.btnConfirm.hide()
                binding.tvMessage.show()
                binding.tvBarcode.text = getString(R.string.no_barcode_detected)
            }
        })

        viewModel.acceptedLiveData.observe(viewLifecycleOwner, Observer { isAccepted ->
            if (isAccepted != null){
                // For an exchange order the forward lookup answers through forwardOrderLiveData;
                // otherwise submission starts immediately. Either way the barcode turns green.
                if (isAccepted) {
                    //Start FW check if FW, directly submit if RETURN
                    if (viewModel.orderData?.isExchangeOrder == true){
                        viewModel.findForwardExchangeOrder(viewModel.orderData!!.awbNumber)
                    }
                    else {
                        submitReverseOrder()
                    }
                    val binding = getBinding
                    binding.tvBarcode.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.md_green_500
                        )
                    )
                    binding.tvMessage.hide()
                } else {
                    val binding = getBinding
                    binding.btnConfirm.hide()
                    binding.tvBarcode.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.md_red_500
                        )
                    )
                    binding.tvMessage.text = getString(R.string.please_check_barcode)
                    binding.tvMessage.show()
                }
                getBinding.tvBarcode.show()
            }
        })

        viewModel.confirmLiveData.observe(viewLifecycleOwner, Observer { isEnabled ->
            if (isEnabled != null){
                // True pauses the camera and offers Rescan; false restarts scanning and hides it.
                if (isEnabled) {
                    cameraHelper?.shutdownExecutor()
                    getBinding.btnRescan.show()
                } else {
                    cameraHelper?.checkPermissionsAndStart()
                    getBinding.btnRescan.hide()
                }
            }
        })

        viewModel.messageLiveData().observe(viewLifecycleOwner, Observer { message ->
            if (message != null){
                val message = SpannableStringBuilder()
                    .append(message)
                    .toSpannedString()
                getBinding.tvMessage.text = message
            }
        })

        // While a scan is being processed Confirm is disabled, and it is re-enabled when progress
        // turns false.
        viewModel.scanDoneLiveData.observe(viewLifecycleOwner, Observer { progress ->
            if (progress != null){
                getBinding.btnConfirm.isEnabled = !progress
            }
        })
        // Opens handover with a one-item list; the OTP comes from the arguments, so without
        // ARG_OTP no navigation happens.
        viewModel.forwardOrderLiveData.observe(viewLifecycleOwner, Observer { orderList ->
            if (orderList != null){
                requireArguments().getString(ARG_OTP)?.let {
                    BaseFragment.navigateTo(requireContext(), HandoverFragment.createIntent(arrayListOf(orderList),it))
                }
            }
        })
        // This view model and reverseViewModel both drive the same progress bar, so the most
        // recent emission from either one decides its visibility.
        viewModel.loadingLiveData().observe(viewLifecycleOwner, Observer { loading ->
            if (loading != null){
                if (loading) {
                    getBinding.progressBar.show()
                } else {
                    getBinding.progressBar.hide()
                }
            }
        })

        reverseViewModel.loadingLiveData().observe(viewLifecycleOwner, Observer { loading ->
            if (loading != null){
                if (loading) {
                    getBinding.progressBar.show()
                } else {
                    getBinding.progressBar.hide()
                }
            }
        })

        // Confirm is re-enabled on both outcomes, but only a true value logs analytics and closes
        // the flow.
        reverseViewModel.uploadFinished.observe(viewLifecycleOwner, Observer { isFinished ->
            isFinished.let {
                getBinding.btnConfirm.isEnabled = true
                if (it) {

                    (requireContext() as? EcomHomeActivity)?.let {
                        activity ->
                        activity.logLocationInfo(
                            activity.lastLocation,
                            "Picked",
                            viewModel.orderData?.awbNumber.toString()
                        )
                    }
                    (requireActivity() as? EcomHomeActivity)?.let {
                        activity ->
                        val flowEvent = activity.flowEventData
                        val currentTimeMillis = System.currentTimeMillis()
                        val timeDifference = currentTimeMillis - flowEvent.startTime
                        // toSeconds truncates: a difference of 10,999 ms is logged as 10 seconds.
                        val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDifference)
                        var params = HashMap<String, Any?>()
                        params.put("flow", flowEvent.flowType)
                        params.put("time", timeInSeconds)
                        params.put("awb", flowEvent.awbNumber)
                        params.put("steps", flowEvent.steps.toString())
                        params.put("seller_name", flowEvent.sellerName)
                        params.put("seller_address", flowEvent.sellerAddress)
                        Analytics.logEvent("ECOM_FLOW_EVENT", params)
                    }
                    finishWithResult()
                }
            }
        })
        reverseViewModel.pickupDone.observe(viewLifecycleOwner, Observer { uploadStarted ->
            uploadStarted.let {
                if (it) {
                    // The context? guard skips enqueuing when the fragment is no longer attached.
                    context?.let { it1 -> MediaUploadWorker.enqueue(it1, true) }
                }
            }
        })
        reverseViewModel.messageLiveData().observe(viewLifecycleOwner, Observer { message ->
            message?.let {
                val message = SpannableStringBuilder()
                    .append(it)
                    .toSpannedString()
                getBinding.tvMessage.text = message
                // The match is case-sensitive: only "duplicate" or "Invalid" hides Confirm and
                // reddens the barcode, and any other message just replaces the text.
                if (it.contains("duplicate") || it.contains("Invalid")) {
                    getBinding.btnConfirm.hide()
                    getBinding.tvBarcode.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.md_red_500
                        )
                    )
                }
            }
        })
    }

    /**
     * CameraHelper calls this with each decoded code; the view model decides what reaches
     * barcodeLiveData.
     */
    private fun onResult(barcode: String) {
        viewModel.onBarcodeScanned(barcode)
    }


    private fun captureBitmap(bitmap: Bitmap) {
        // Captured frames are not used on this screen
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and does not attach to the container, so
        // the returned root is added by the fragment framework.
        binding = FragmentFlyerScannerBinding.inflate(layoutInflater)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading arguments also requests camera permission, so the camera can start before the
        // observers are attached.
        loadArguments()

        observeViewModels()


        setupClickListeners()

        EventBus.post(OtpScreenViewEvent())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view be collected and makes a late getBinding call
        // throw instead of touching a detached view.
        binding = null
    }

    private fun finishWithResult() {
        // Guarded because an upload observer can fire while the fragment is detaching, when
        // requireActivity would throw.
        if (isAdded) {
            val fragmentManager = requireActivity().supportFragmentManager
            // Send result back with a boolean flag
            val result = Bundle().apply {
                putBoolean("REFRESH_LIST", true)
            }
            // Delivered to a listener registered under "RETURN_REQ_KEY", with REFRESH_LIST set to
            // true.
            setFragmentResult("RETURN_REQ_KEY", result)
            // Pop every entry on the back stack
            val backStackEntry = fragmentManager.backStackEntryCount

            // The count is read once, and each popBackStack call queues one asynchronous pop, so
            // the whole stack present at that moment is cleared.
            for (i in 0 until backStackEntry) {
                fragmentManager.popBackStack()

            }
            EventBus.post(RefreshListEvent())
        }
    }
    private fun submitReverseOrder() {
        // Stays disabled until uploadFinished fires; on the empty-SKU path nothing re-enables it.
        getBinding.btnConfirm.isEnabled = false
        var currentLocation = LocationHelper.currentLocation()
        if (requireContext() is EcomHomeActivity) {
            // The host activity's last location replaces the LocationHelper value whenever the
            // host is EcomHomeActivity.
            currentLocation = (requireContext() as EcomHomeActivity).lastLocation
        }
        // With null orderData nothing is submitted and no message is shown.
        viewModel.orderData?.let { ecomRevOrderData ->
            if (ecomRevOrderData.ecomSkuDetailData.isNotEmptyList()) {
                reverseViewModel.markQcRevOrderPicked(currentLocation,ecomRevOrderData,otp, viewModel.barcodeLiveData.value.toString())
            } else {
                showToast(this,"${getString(R.string.something_went_wrong)} ${getString(R.string.refresh_order_list)}")
                Analytics.logSimpleEvent("ECOM_EMPTY_SKU")
            }

        }

    }

    companion object {

        private const val ARG_AWB = "AWB_NUMBER"
        private const val ARG_OTP = "OTP_ARG"


        /**
         * Both values travel in the arguments bundle, which loadArguments and the handover
         * observer read back.
         */
        fun newInstance(awbNumber: String, otp: String) =
            FlyerScannerFragment().apply {
                arguments = bundleOf(ARG_OTP to otp, ARG_AWB to awbNumber)
            }
    }

    override fun onStart() {
        super.onStart()
        // On the first start cameraHelper is still null, so nothing happens until permission
        // handling creates it.
        cameraHelper?.checkPermissionsAndStart()
    }
    override fun onStop() {
        super.onStop()
        // Stopping analysis here keeps the camera from running while the screen is not visible.
        cameraHelper?.shutdownExecutor()
    }
    override fun onResume() {
        super.onResume()
        // Swallow system back presses on this screen
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When another screen reports NEW_IMAGES_TAKEN under "RETURN_KEY", the order is reloaded
        // from the database so orderData reflects the new images.
        setFragmentResultListener("RETURN_KEY") { _, bundle ->
            if (bundle.getBoolean("NEW_IMAGES_TAKEN")) {
                requireArguments().getString(ARG_AWB)?.let {
                    viewModel.getOrderDataFromDb(it)
                }
            }
        }
    }
}
