/*
 * Runs the code-entry step for a reverse (return) order and then either hands off to QC overview
 * or marks the order not picked. The arguments packed by the factory methods are copied into
 * fields in onViewCreated. Observers on the ViewModel's LiveData and flows drive all UI changes.
 * Four typed characters trigger verification, and a Success state calls submitVerification, which
 * branches on pickupFlow. In the not-picked branch, markedOrderState turning true triggers the
 * analytics report and a pop of the whole back stack.
 */
package `in`.miberel.gandalf.features.ecom.reverse.otp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import config.AppConfig
import config.SessionManager
import verification.VerifyOtpState
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.reverse.models.OrderNotPickedRequestData
import `in`.miberel.gandalf.features.ecom.reverse.otp.models.OtpDetailsUiState
import `in`.miberel.gandalf.features.ecom.reverse.otp.models.ResendUiState
import `in`.miberel.gandalf.features.ecom.reverse.qc.overview.QCOverviewFragment
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.location.api.LocationProvider
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.KeyboardUtils
import `in`.miberel.gandalf.utils.extensions.setVisible
import `in`.miberel.gandalf.utils.extensions.show
import views.setOnSafeClickListener
import analytics.Analytics
import time.toTimestamp
import databinding.FragmentRevOtpBinding
import tracking.LocationTracker
import events.OtpScreenViewEvent
import events.RefreshHomeEvent
import events.RefreshListEvent

/**
 * Expects to be hosted by EcomHomeActivity, because several methods cast requireContext() to it
 * and read its location and flow data.
 */
class RevOtpFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the view tree is only referenced while
     * it exists; getBinding throws if called outside that window.
     */
    private var binding:FragmentRevOtpBinding? = null
    /**
     * Scoped to this fragment and created on first access, so its state can outlive the view;
     * setupHeaderText reads verifyOtpState before deciding whether to fetch again.
     */
    private val viewModel:RevOtpViewModel by lazy {
        ViewModelProvider(this)[RevOtpViewModel::class.java]
    }
    private val getBinding:FragmentRevOtpBinding get() = binding!!
    /**
     * Stays true unless an OTP details response reports that no code is needed; submitVerification
     * reads it to pick the pickup branch.
     */
    private var otpRequired = true
    private var pickupFlow = true
    /**
     * The -1 default is replaced in onViewCreated by Bundle.getInt, which yields 0 when the key is
     * absent, as with newInstanceWithoutRemark.
     */
    private var remarkSubStatus:Int= -1
    private var awbNumber:String = ""
    private var orderStatus = ""
    /**
     * Remains null unless a non-null reschedule date argument was passed.
     */
    private var rescheduleDate: String? = null

    companion object{
        /**
         * Keys written here must match the strings read back in onViewCreated exactly, or the
         * fields fall back to defaults.
         */
        fun newInstance(
            awbNumber:String,
            status:String,
            remarkId:Int,
            rescheduleDate: String?,
            isPickup:Boolean):RevOtpFragment{
            val fragment = RevOtpFragment()
            val args= Bundle()
            args.putString("ORDER_STATUS_ARG",status)
            args.putString("AWB_ORDERS_ARG",awbNumber)
            args.putString("RESCHEDULE_DATE_ARG", rescheduleDate)
            args.putBoolean("IS_PICKUP_FLOW",isPickup)
            args.putInt("REMARK_SUB_STATUS_ARG",remarkId)

            fragment.arguments = args
            return fragment
        }

        /**
         * Omits the remark and reschedule date, so onViewCreated ends up with remarkSubStatus 0
         * and rescheduleDate null.
         */
        fun newInstanceWithoutRemark(awbNumber: String,status: String,isPickup:Boolean): RevOtpFragment {
            val fragment = RevOtpFragment()
            val args= Bundle()
            args.putString("ORDER_STATUS_ARG",status)
            args.putBoolean("IS_PICKUP_FLOW",isPickup)
            args.putString("AWB_ORDERS_ARG",awbNumber)
            fragment.arguments = args
            return fragment

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRevOtpBinding.inflate(inflater, container, false)
        return getBinding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toString on a missing string argument gives the text "null" rather than failing.
        awbNumber = requireArguments().getString("AWB_ORDERS_ARG").toString()
        orderStatus = requireArguments().getString("ORDER_STATUS_ARG").toString()
        remarkSubStatus = requireArguments().getInt("REMARK_SUB_STATUS_ARG")
        pickupFlow = requireArguments().getBoolean("IS_PICKUP_FLOW")
        requireArguments().getString("RESCHEDULE_DATE_ARG")?.let {
            rescheduleDate = it.toString()
        }
        // Observers are attached before setupHeaderText, which may start the OTP details fetch
        // whose result they render.
        observeViewModel()
        setupHeaderText()
        setupClickListeners()
        trackScreenView()
        (requireContext() as EcomHomeActivity).flowEventData.steps.add("RevOtpFragment")
        EventBus.post(OtpScreenViewEvent())
    }

    private fun setupHeaderText() {
        // A new fetch starts only when no code has been verified yet, so a recreated view whose
        // ViewModel already holds Success does not refetch.
        val isInvalidOrIdle = viewModel.verifyOtpState.value is VerifyOtpState.Invalid || viewModel.verifyOtpState.value == VerifyOtpState.Idle
        if(isInvalidOrIdle){
            viewModel.getOtpData(awbNumber,orderStatus)
        }
        // Placeholder text, overwritten once a Success response carrying an AWB number arrives.
        val headerText = buildSpannedString {
            append("Verify 4 digit Code from customer")
        }
        getBinding.tvInstructions.text = headerText
    }

    private fun trackScreenView() {
        val attributes = hashMapOf<String, Any>(
            "awbs" to awbNumber.toString(),
            "status" to orderStatus
        )
        Analytics.trackEvent("ECOM_OTP_VALIDATION_SCREEN", attributes)
    }

    private fun setupClickListeners() {
        getBinding.clCL.setOnClickListener {
            hideKeyboard(context)
        }

        getBinding.otpValidationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s:CharSequence?, start:Int, count:Int, after:Int) {
                // Not needed
            }

            override fun onTextChanged(s:CharSequence?, start:Int, before:Int, count:Int) {
                // Not needed
            }

            // Only a length of exactly 4 starts verification; for example "123" resets, "1234"
            // verifies, and deleting back to "123" resets again.
            override fun afterTextChanged(s:Editable?) {
                if (s != null) {
                    if (s.length > 0 && s.length == 4) {
                        viewModel.verifyOtp(s.toString())
                    } else {
                        viewModel.resetVerifyOtp()
                    }
                }
            }
        })
        getBinding.otpValidationResendBtn.setOnSafeClickListener {
            viewModel.resendOtpData(orderStatus)
        }
    }

    private fun observeViewModel() {
        // The emitted Boolean is a loading flag that toggles the progress bar.
        viewModel.getUnPickedRemarks.observe(viewLifecycleOwner){ isLoading ->
            if (isLoading) {
                getBinding.progressBar.show()
            } else {
                getBinding.progressBar.setVisible()
            }
        }
        // Null messages are skipped, so only non-null errors produce a toast.
        viewModel.errorMessage.observe(viewLifecycleOwner){
            it?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            }
        }
        // Only a true value acts: the not-picked event is reported first, then the back stack is
        // cleared.
        viewModel.markedOrderState.observe(viewLifecycleOwner){
            if (it){
                reportNotPicked()
                navigateBackToHome()
            }
        }
        // launchWhenStarted suspends collection while the view lifecycle is below STARTED and
        // resumes it afterwards, so button updates only reach a started view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.resendUiState.collect { state ->
                when (state) {
                    is ResendUiState.Hidden -> {
                        getBinding.otpValidationResendBtn.apply {
                            isEnabled = true
                            text = getString(R.string.resend_code)
                            backgroundTintList = ContextCompat.getColorStateList(
                                requireContext(), R.color.colorAccent
                            )
                        }
                    }

                    is ResendUiState.Disabled -> {
                        // Shows the countdown text supplied by the state in place of the resend
                        // label.
                        getBinding.otpValidationResendBtn.apply {
                            isEnabled = false
                            text = state.remainingTime
                            backgroundTintList = ContextCompat.getColorStateList(
                                requireContext(), R.color.md_grey_500
                            )
                        }
                    }

                    is ResendUiState.Enabled -> {
                        getBinding.otpValidationResendBtn.apply {
                            isEnabled = false
                            text = getString(R.string.resend_code)
                            backgroundTintList = ContextCompat.getColorStateList(
                                requireContext(), R.color.md_grey_500
                            )
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.otpDetailsData.collect { state ->
                when (state) {
                    is OtpDetailsUiState.Idle -> {
                        getBinding.tvInstructions.text =  getString(R.string.something_went_wrong)
                        getBinding.otpValidationEditText.setVisible()
                    }
                    is OtpDetailsUiState.Success -> {
                        val response = state.otpDetailsResponseData
                        // When the response says no code is needed, the input is skipped and
                        // submitVerification runs at once with an empty entry.
                        if(response.otpRequired) {
                            getBinding.tvInstructions.show()
                            getBinding.otpValidationEditText.show()
                            if(AppConfig.getFlag("IS_LMA"))
                                getBinding.otpValidationResendBtn.setVisible() else  getBinding.otpValidationResendBtn.show()
                            // Prefills the OTP only in debug builds
                            if ("release".contentEquals("debug"))
                                getBinding.otpValidationEditText.setText(response.otp)
                        }else {
                            otpRequired = false
                            submitVerification()
                        }

                        // The header is rebuilt only when the response has an AWB number; the
                        // lambda parameter shadows the field. The digit count is the length of the
                        // returned otp, or 4 when it is null. For example, an otp of "123456"
                        // gives "Verify 6 digit Code from customer for this order " followed by
                        // the AWB in blue.
                        response.awbNumber?.let { awbNumber ->
                            val otpLength = response.otp?.length ?: 4
                            val integratedString = buildSpannedString {
                                append("Verify param$1 digit Code from customer for this order ".replace("param$1",otpLength.toString()))
                                color(ContextCompat.getColor(requireContext(), R.color.md_blue_700)) {
                                    append(awbNumber)
                                }
                            }
                            getBinding.tvInstructions.text = integratedString
                        }
                        // Runs on each Success emission, so each one starts a location lookup.
                        fetchLocationAndTrack()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.verifyOtpState.collect { state ->
                when (state) {
                    is VerifyOtpState.Success -> {
                        // Success marks the code as verified, blocks further typing by setting
                        // inputType to 0, hides the keyboard and then submits.
                        getBinding.tvStatus.apply {
                            text = getString(R.string.code_verified)
                            background = ContextCompat.getDrawable(requireContext(),R.drawable.rounded_r8_green50_border_green50_bg)
                            setTextColor(ContextCompat.getColor(requireContext(),R.color.md_green_500))
                            show()
                        }
                        getBinding.otpValidationResendBtn.setVisible()
                        getBinding.otpValidationEditText.apply {
                           isActivated = true
                            inputType = 0
                        }
                        KeyboardUtils.hideKeyboard(requireContext())
                        submitVerification()
                    }
                    is VerifyOtpState.Invalid -> {
                        getBinding.tvStatus.apply {
                            text = getString(R.string.otp_invalid)
                            background = ContextCompat.getDrawable(requireContext(),R.drawable.rounded_r8_red50_border_red50)
                            setTextColor(ContextCompat.getColor(requireContext(),R.color.md_red_500))
                            show()
                        }

                        // Clears the activated look on the input so it no longer appears accepted.
                        getBinding.otpValidationEditText.apply {
                            isActivated = false
                        }
                        // An analytics event is sent each time an Invalid state is collected.
                        val attributes = hashMapOf<String, Any>(
                            "awbs" to awbNumber.toString()
                        )
                        Analytics.trackEvent("ECOM_WRONG_OTP_ENTERED", attributes)
                    }
                    is VerifyOtpState.Idle -> {
                        getBinding.tvStatus.setVisible()
                    }
                    }
            }
        }
    }

    /**
     * There are three outcomes. A pickup with a code opens QC overview with the typed code. A
     * pickup without a code removes this fragment and opens QC with an empty code. A non-pickup
     * builds a not-picked request.
     */
    private fun submitVerification(){
        if (pickupFlow) {
            if (otpRequired) {
                getBinding.otpValidationResendBtn.setVisible()
                getBinding.tvInstructions.show()
                openQcOverview(getBinding.otpValidationEditText.text.toString())
            } else {
                removeFragment(requireContext(),this)
                openQcOverview("")
            }
        } else {
            // The location comes from the host activity's last known fix, not a fresh lookup.
            val lastLoc = (requireContext() as EcomHomeActivity).lastLocation
            // Accuracy is truncated to an Int, so 12.8 becomes 12. The AWB is wrapped in a
            // one-item list, the typed text is empty when no code was entered, the runsheet may be
            // null when no order data is loaded, and the remark id is sent as text, such as "0".
            val unpickedRequestData = OrderNotPickedRequestData(lastLoc.latitude,lastLoc.longitude,
                lastLoc.accuracy.toInt(),lastLoc.time.toTimestamp(),arrayListOf(awbNumber),getBinding.otpValidationEditText.text.toString(),viewModel.getOrderData?.runsheet,rescheduleDate,orderStatus,remarkSubStatus.toString())
            viewModel.markRevOrdersUnpicked(unpickedRequestData)
        }
    }
    private fun reportNotPicked(){
        // Location logging happens only when the context is an EcomHomeActivity.
        if(context is EcomHomeActivity) (requireContext() as EcomHomeActivity).logLocationInfo(
            (requireContext() as EcomHomeActivity).lastLocation, "Not Picked", awbNumber
        )
        // Builds the analytics payload from the session's rider id, the chosen status and a
        // one-item AWB list.
        val attributes = hashMapOf<String, Any>("rider_id" to SessionManager.getInstance().riderId,
            "not_picked_option" to orderStatus,
            "awb_numbers" to arrayListOf(awbNumber))
        Analytics.trackEvent("Ecom order set not picked button", attributes)
    }

    /**
     * Passes the AWB and the entered code (possibly empty) to QC overview.
     */
    private fun openQcOverview(otpCode:String) {
        val qcOverviewFragment: QCOverviewFragment =
            QCOverviewFragment.newInstance(awbNumber,otpCode)
        addFragment(requireContext(),qcOverviewFragment)
    }

    private fun navigateBackToHome() {
        if (context != null) {
            val supportFragmentManager = (context as EcomHomeActivity?)!!.supportFragmentManager
            // With a null name and the inclusive flag, the whole back stack is popped; the list
            // and home screens are then told to refresh.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            EventBus.post(RefreshListEvent())
            EventBus.post(RefreshHomeEvent())
        }
    }

    private fun fetchLocationAndTrack() {
        // The isAdded check guards requireContext. A new tracker is created per call, and the
        // event fires with coordinates each time its callback delivers a location.
        if (isAdded) {
            val attributes = hashMapOf<String, Any>()
            LocationTracker().setLocationProvider(LocationProvider.create(requireContext()))
                .onLocationReceived { location, _ ->
                    attributes["awb_numbers"] = arrayListOf(awbNumber.toString())
                    attributes["latitude"] = location.latitude
                    attributes["longitude"] = location.longitude
                    Analytics.trackEvent("REV_OTP_SUCCESS", attributes)
                }
        }
    }
}
