/*
 * Runs a two-photo KYC capture step for a reverse quality-check pickup, then sends the order on to
 * flyer scanning, exchange lookup or submission. The fragment reads the AWB and OTP from its
 * arguments, asks QcKycViewModel to load the order, and observes its LiveData for toasts,
 * progress, submit results, upload triggers and forward-order data. Capture progress lives in two
 * view-model flags: isKycSubmitted means the first photo is taken and isDataLoaded means the
 * second is. onPrimaryClick, onCameraResult and onToggleClick all branch on these two flags in
 * that order. Each camera launch stores the new file's path in the view model before the camera
 * opens, and onCameraResult reads it back.
 */
package com.miberel.gandalf.ecom.reverse.features.qc.kyc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.analytics.logEvent
import com.microsoft.clarity.analytics.sendEvent
import com.microsoft.clarity.app.DeviceNameProvider
import com.microsoft.clarity.viewbinding.viewBinding
import com.microsoft.clarity.events.ScanStartedEvent
import com.microsoft.clarity.events.ScreenOpenedEvent
import com.microsoft.clarity.files.ImageFileFactory
import com.microsoft.clarity.navigation.ForwardNavigator
import com.microsoft.clarity.permissions.PermissionRequest
import com.microsoft.clarity.rationale.PermissionStrings
import com.microsoft.clarity.resources.ResourceUtils
import com.microsoft.clarity.views.makeGone
import com.microsoft.clarity.views.makeVisible
import com.microsoft.clarity.views.showToast
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.R
import com.miberel.gandalf.ecom.reverse.databinding.FragmentQcKycBinding
import com.miberel.gandalf.ecom.reverse.features.flyer.FlyerScannerFragment
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.utils.extensions.getSimpleClassName
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Hilt generates Hilt_QcKycFragment from the annotation, and the layout id passed to it is
 * inflated as this fragment's view.
 */
@AndroidEntryPoint
class QcKycFragment : Hilt_QcKycFragment(R.layout.fragment_qc_kyc) {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the capture flags and the
     * stored path survive configuration changes.
     */
    val viewModel by lazy { getQcKycViewModel() }

    val binding by viewBinding { view: View -> FragmentQcKycBinding.bind(view) }

    /**
     * Registered in a field initializer, so it is set up during construction, before the fragment
     * is created, as the Activity Result API requires.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onCameraResult(result) }

    private val backPressedCallback by lazy { BackPressedCallback() }

    private fun getQcKycViewModel(): QcKycViewModel {
        return ViewModelProvider(this).get(QcKycViewModel::class.java)
    }

    private fun onCameraPermissionGranted() {
        launchCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button is only ever made visible when the remote flag is true; nothing in this
        // code hides it.
        if (FirebaseRemoteConfig.getInstance().getBoolean("ECOM_QC_BACK_BTN_VISIBILITY")) {
            binding.btnBack.makeVisible()
        }
        setupClickListeners()
        observeViewModels()
        // Without the AWB argument no order is loaded, so getOrderData may stay null and later
        // steps quietly skip their work.
        val awbNumber = requireArguments().getString("AWB_NUMBER_ARG")
        if (awbNumber != null) {
            viewModel.loadOrderByAwb(awbNumber)
        }
        EventBus.getDefault().post(ScanStartedEvent())
    }

    private fun setupClickListeners() {
        binding.btnNext.setOnClickListener { onPrimaryClick() }
        binding.btnBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.btnRetake.setOnClickListener { onToggleClick() }
    }

    private fun onPrimaryClick() {
        // Branches are checked top to bottom: first photo, then second photo, then barcode, then
        // exchange, then plain submit. A later case is reached only when both photos are captured.
        when {
            !viewModel.isKycSubmitted -> openCameraPermission()
            !viewModel.isDataLoaded -> openCameraPermission()
            viewModel.getOrderData()?.isBarcodeRequired == true -> openFlyerScanner()
            viewModel.getOrderData()?.isExchangeOrder == true -> viewModel.findForwardExchangeOrder()
            else -> submitQcOrder()
        }
    }

    private fun onToggleClick() {
        // Retake undoes only the most recent capture. With both photos taken, it resets the
        // second; with only the first taken, it resets the first.
        if (viewModel.isDataLoaded) {
            viewModel.isDataLoaded = false
            binding.btnNext.text = getString(R.string.qc_kyc_capture_second)
            binding.tvTitle.text = getString(R.string.qc_kyc_second_title)
            binding.tvDescription.text = getString(R.string.qc_kyc_second_subtitle)
            binding.ivSecondImage.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_kyc_second_placeholder)
            )
        } else if (viewModel.isKycSubmitted) {
            viewModel.isKycSubmitted = false
            binding.btnNext.text = getString(R.string.qc_kyc_capture_first)
            binding.tvTitle.text = getString(R.string.qc_kyc_first_title)
            binding.tvDescription.text = getString(R.string.qc_kyc_first_subtitle)
            binding.ivFirstImage.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_kyc_first_placeholder)
            )
        }
        // Clears the stored file path in every case, even when no photo had been taken yet.
        viewModel.setAwbNumber(null)
    }

    private fun observeViewModels() {
        viewModel.getToastMessage().observe(viewLifecycleOwner) { message -> showMessage(message) }
        viewModel.getLoadingState()
            .observe(viewLifecycleOwner) { isLoading -> setProgressVisible(isLoading) }
        viewModel.getSubmitResult()
            .observe(viewLifecycleOwner) { submitResult -> onSubmitResult(submitResult) }
        viewModel.getUploadTrigger()
            .observe(viewLifecycleOwner) { triggerUpload -> onUploadTrigger(triggerUpload) }
        viewModel.getForwardOrderData()
            .observe(viewLifecycleOwner) { forwardData -> onForwardOrderLoaded(forwardData) }
    }

    private fun onForwardOrderLoaded(forwardData: EcomFwdOrderData?) {
        // A null value is ignored. Navigation also needs the OTP argument and a non-null fragment
        // from ForwardNavigator.
        if (forwardData != null) {
            val otp = requireArguments().getString("OTP_ARG")
            if (otp != null) {
                val fragment = ForwardNavigator.getFragment(forwardData.awbNumber, otp)
                if (fragment != null) {
                    EcomBaseFragment.showFragment(requireContext(), fragment)
                }
            }
        }
    }

    private fun showMessage(message: String?) {
        if (message != null) {
            showToast(message)
        }
    }

    private fun setProgressVisible(isLoading: Boolean) {
        if (isLoading) binding.progressBar.makeVisible()
        else binding.progressBar.makeGone()
    }

    /**
     * first is the success flag; second marks an exchange order and may be null, which is treated
     * as a non-exchange order.
     */
    private fun onSubmitResult(pair: Pair<Boolean, Boolean?>) {
        val isSuccess = pair.first
        val containsExchange = pair.second
        // Re-enabled on every result, so a failed submit lets the user tap again; only success
        // continues to logging and navigation.
        binding.btnNext.isEnabled = true
        if (isSuccess) {
            if (containsExchange == true) {
                showToast(getString(R.string.qc_exchange_success))
            } else {
                showToast(getString(R.string.qc_success))
            }
            onSubmitSuccess()
            navigateBackToList()
        }
    }

    private fun onUploadTrigger(triggerUpload: Boolean) {
        if (triggerUpload) {
            // A null context means the fragment is detached, and the upload is then skipped.
            context?.let {
                MediaUploadWorker.enqueueWithOptions(it, true)
            }
        }
    }

    // Asks the list screen to refresh, then pops the whole back stack
    private fun navigateBackToList() {
        if (isAdded) {
            val fragmentManager = requireActivity().supportFragmentManager
            setFragmentResult(
                "RETURN_REQ_KEY",
                bundleOf("REFRESH_LIST" to true)
            )
            // The count is read once before popping, and each call pops one entry, so the stack is
            // emptied of every entry present at this moment.
            repeat(fragmentManager.backStackEntryCount) {
                fragmentManager.popBackStack()
            }
            EventBus.getDefault().post(ScreenOpenedEvent())
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        // A cancelled or failed capture leaves both flags and the stored path unchanged, so the
        // next tap retries the same photo.
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val awbNumber = viewModel.awbNumber
            if (awbNumber != null) {
                viewModel.saveKycImagePath(awbNumber)
                // Once both flags are set, a further result only saves the path and leaves the UI
                // unchanged.
                if (!viewModel.isKycSubmitted) {
                    binding.ivSecondImage.makeVisible()
                    // viewModel.awbNumber holds the captured file's absolute path here, and Glide
                    // loads the image from that path.
                    Glide.with(requireContext()).load(awbNumber).into(binding.ivFirstImage)
                    viewModel.isKycSubmitted = true
                    binding.btnNext.text = getString(R.string.qc_kyc_capture_second)
                    binding.tvTitle.text = getString(R.string.qc_kyc_second_title)
                    binding.tvDescription.text = getString(R.string.qc_kyc_second_subtitle)
                } else if (!viewModel.isDataLoaded) {
                    viewModel.isDataLoaded = true
                    Glide.with(requireContext()).load(awbNumber).into(binding.ivSecondImage)
                    binding.btnNext.text = getString(R.string.qc_kyc_submit)
                }
            }
        }
    }

    fun submitQcOrder() {
        val order = viewModel.getOrderData()
        if (order != null) {
            // Disabled to block double submits until onSubmitResult re-enables it. The empty-SKU
            // branch re-enables it itself.
            binding.btnNext.isEnabled = false
            val otp = requireArguments().getString("OTP_ARG")
            if (otp != null) {
                // The cast assumes the unwrapped context is an EcomHomeActivity and throws
                // ClassCastException otherwise.
                val activity = requireContext().unwrapContext() as EcomHomeActivity
                val location = activity.lastLocation
                if (isNotEmpty(order.ecomSkuDetailData)) {
                    viewModel.markQcRevOrderPicked(location, order, otp, null)
                } else {
                    binding.btnNext.isEnabled = true
                    showToast(
                        getString(R.string.qc_empty_sku_title) + " " + getString(R.string.qc_empty_sku_message)
                    )
                    val fragmentManager = requireActivity().supportFragmentManager
                    EcomUtils.reportEmptySku(fragmentManager, getSimpleClassName(this))
                }
            }
        }
    }

    fun launchCamera() {
        try {
            val order = viewModel.getOrderData()
            // Falls back to the literal "awb_number" as the name prefix when no order has loaded
            // yet.
            val awbNumber = if (order != null) order.awbNumber else "awb_number"
            val currentTimeMillis = System.currentTimeMillis()
            // For AWB "AB12" at 1234 ms this gives "/AB12_1234", so each launch gets a distinct
            // file name.
            val filePath = "/${awbNumber}_$currentTimeMillis"
            val file = ImageFileFactory.createImageFile(requireContext(), "ecom/kyc", filePath)
            // The path must be stored before launching, because onCameraResult reads it from the
            // view model after the camera returns.
            viewModel.setAwbNumber(file.absolutePath)

            val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
            cameraIntent.putExtra("return-data", true)
            // "output" is the value of MediaStore.EXTRA_OUTPUT, which tells the camera app to
            // write the full image to this content URI. FileProvider throws
            // IllegalArgumentException if the built authority is not declared or the file lies
            // outside its configured paths.
            cameraIntent.putExtra(
                "output",
                FileProvider.getUriForFile(
                    requireContext(),
                    DeviceNameProvider.getPrefix() + ResourceUtils.getString(R.string.file_provider_suffix),
                    file
                )
            )

            cameraLauncher.launch(cameraIntent)
        } catch (ex: SecurityException) {
            Toast.makeText(context, R.string.camera_error, Toast.LENGTH_SHORT).show()
        }
    }

    fun openCameraPermission() {
        PermissionRequest.Builder(
            requireActivity(), "android.permission.CAMERA"
        ) {
            // Runs only after the CAMERA permission is granted, so the camera never launches
            // without it.
            onCameraPermissionGranted()
        }.withConfig(PermissionStrings).request()
    }

    fun openFlyerScanner() {
        val order = viewModel.getOrderData()
        if (order != null) {
            val otp = requireArguments().getString("OTP_ARG")
            if (otp != null) {
                EcomBaseFragment.showFragment(
                    requireContext(),
                    FlyerScannerFragment.newInstance(order.awbNumber, otp)
                )
            }
        }
    }

    fun onSubmitSuccess() {
        // The flow event is sent only when hosted by EcomHomeActivity; the E_QC_COMPLETE log below
        // is sent in every case.
        if (requireActivity() is EcomHomeActivity) {
            val activity = requireContext().unwrapContext() as EcomHomeActivity
            val location = activity.lastLocation
            val order = viewModel.getOrderData()
            if (order != null) {
                val homeActivity = requireContext().unwrapContext() as EcomHomeActivity
                homeActivity.logLocationInfo(location, "Picked", order.awbNumber)
            }
            val homeActivity = requireActivity() as EcomHomeActivity
            val outcome = homeActivity.flowEventData

            val fields = HashMap<String, Any?>()
            // Elapsed milliseconds since the flow started are truncated to whole seconds, so
            // 95,400 ms becomes 95.
            val completionTime = TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis() - outcome.startTime
            )
            fields["flow"] = outcome.flowType
            fields["time"] = completionTime
            fields["awb"] = outcome.awbNumber
            fields["steps"] = outcome.steps.toString()
            fields["seller_name"] = outcome.sellerName
            fields["seller_address"] = outcome.sellerAddress
            sendEvent("ECOM_FLOW_EVENT", fields)
        }

        val completionTime = (System.currentTimeMillis() / 1000).toInt() - viewModel.getRetryCount()
        val params = HashMap<String, Any?>()
        params.put("time_spent", completionTime.toString())
        val order = viewModel.getOrderData()
        if (order != null) {
            params.put("awb", order.awbNumber)
            // The client key is added only when the name is non-null, and awb only when an order
            // is loaded.
            if (order.clientName != null) {
                params.put("client", order.clientName)
            }
        }
        logEvent("E_QC_COMPLETE", params, false)
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding means repeated resumes never register the callback twice. Passing
        // this as the owner drops the callback automatically when the fragment's lifecycle is
        // destroyed.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    companion object {
        fun newInstance(
            awbNumber: String,
            otp: String,
            selectedSkus: ArrayList<Long>?
        ): QcKycFragment {
            val fragment = QcKycFragment()
            val args = Bundle()
            args.putString("AWB_NUMBER_ARG", awbNumber)
            args.putString("OTP_ARG", otp)
            // The SKU array is stored only when a list is given, so readers must handle the key
            // being absent.
            if (selectedSkus != null) {
                args.putLongArray(
                    "SELECTED_SKUS_ARG",
                    selectedSkus.toLongArray()
                )
            }
            fragment.arguments = args
            return fragment
        }
    }
}
