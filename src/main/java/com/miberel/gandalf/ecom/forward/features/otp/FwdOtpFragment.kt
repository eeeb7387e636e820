/*
 * Runs the OTP step for one or more forward orders, for delivery (`isDelivery` true) or for
 * marking them not delivered. `onCreate` copies the arguments into fields, and `setupScreen` may
 * ask the view model for OTP details. The view then reacts to view-model streams. The details
 * stream sets `otpLength` and the instruction text. A text watcher asks for verification once the
 * typed code reaches that length. The verify stream leads to `proceedWithOrder`, which shows the
 * proceed button, opens handover or exchange QC, or submits the not-delivered request. A true
 * value on `orderMarkingLiveData` logs the result and clears the back stack.
 */
package com.miberel.gandalf.ecom.forward.features.otp

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import `in`.miberel.gandalf.BuildConfig
import `in`.miberel.gandalf.base.BaseFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.forward.features.handover.HandoverFragment
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.forward.OrderNotDeliveredRequestData
import com.miberel.gandalf.ecom.forward.features.otp.states.OtpDetailsUiState
import com.miberel.gandalf.ecom.forward.features.otp.states.ResendUiState
import com.miberel.gandalf.ecom.reverse.features.exchange_fail.EcomExchangeFailedFragment
import com.miberel.gandalf.ecom.reverse.features.qc.overview.QCOverviewFragment
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.KeyboardUtils
import `in`.miberel.gandalf.utils.extensions.fadeOut
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.show
import `in`.miberel.gandalf.utils.extensions.showToast

import com.microsoft.clarity.wf.FwdOtpVerifyState as ValidationUiState

import kotlinx.coroutines.flow.FlowCollector

import analytics.Analytics

import dateutils.toIso

import databinding.FragmentFwdOtpBinding

import preferences.AppConfig
import preferences.SessionManager

import events.OtpScreenViewEvent
import events.RefreshHomeEvent
import events.RefreshListEvent

/**
 * Reads almost all of its state from the argument bundle once in onCreate. Several paths index
 * `awbOrders[0]`, so the screen needs at least one order.
 */
class FwdOtpFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Any `binding` access outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentFwdOtpBinding? = null
    private val binding get() = _binding!!
    /**
     * The initial -1 is always overwritten in onCreate. `Bundle.getInt` returns 0 when the key was
     * never put, which happens when `newInstance` received a null `remarkSubStatus`.
     */
    private var remarkSubStatus: Int = -1
    /**
     * Created on first access, which is `setupScreen` in onViewCreated. It is scoped to this
     * fragment, so its state outlives a recreated view while the fragment stays alive.
     */
    private val viewModel: FwdOtpViewModel by lazy {
        ViewModelProvider(this, com.miberel.gandalf.ecom.base.utils.RoomDbViewModelFactory(defaultViewModelProviderFactory))[FwdOtpViewModel::class.java]
    }
    private var isDelivery: Boolean = true
    /**
     * Set to false only by the OTP details collector. It decides whether `proceedWithOrder` shows
     * the proceed button or navigates straight away.
     */
    private var otpRequired = true
    /**
     * Starts at 4 and is replaced by the length of the OTP in the details response. For example,
     * an OTP of "123456" makes the watcher verify only at six characters.
     */
    private var otpLength = 4
    private var awbOrders = arrayListOf<EcomFwdOrderData>()
    private var orderStatus = 0
    private var rescheduleDate: String? = null
    private var orderStatusString = ""

    companion object {
        /**
         * Only non-null optional values are written to the bundle. Absent keys read back as null
         * from `getString` and as 0 from `getInt`.
         */
        fun newInstance(
            awbOrders: ArrayList<EcomFwdOrderData>,
            isDelivery: Boolean,
            orderStatus: Int,
            remarkSubStatus: Int?,
            rescheduleDate: String?,
            orderStatusString: String?,
            exchangeAwbNumber: String? = null,
            exchangeRunsheetId: Int? = null
        ): FwdOtpFragment {
            val fragment = FwdOtpFragment()
            val args = Bundle().apply {
                putInt("ORDER_STATUS_ARG", orderStatus)
                putParcelableArrayList("AWB_ORDERS_ARG", awbOrders)
                rescheduleDate?.let { putString("RESCHEDULE_DATE_ARG", it) }
                remarkSubStatus?.let { putInt("REMARK_SUB_STATUS_ARG", it) }
                putBoolean("IS_DELIVERY", isDelivery)
                orderStatusString?.let { putString("ORDER_STATUS_STRING_ARG", it) }
                exchangeAwbNumber?.let { putString("EXCHANGE_AWB_NUMBER_ARG", exchangeAwbNumber) }
                exchangeRunsheetId?.let { putInt("EXCHANGE_RUNSHEET_ID_ARG", exchangeRunsheetId) }
            }
            fragment.arguments = args
            return fragment
        }

        /** The companion under the name the undelivery sheet reaches it by. */
        val factory get() = this

        /** The OTP screen's class name, which the undelivery sheet compares its parent's with. */
        fun getSimpleClassName(): String = FwdOtpFragment::class.java.simpleName

        /**
         * The screen for the stored order with [awbNumber] (read from Room off the main thread).
         * [isRetry] is the delivery flag the callers hand on (false from the undelivery sheet);
         * [flowType] and [requestType] name the caller's flow and are not needed here.
         */
        fun create(
            awbNumber: String,
            isRetry: Boolean,
            orderStatus: Int,
            remarkSubstatus: Int?,
            rescheduleDate: String?,
            orderStatusString: String?,
            flowType: Int? = null,
            requestType: Int? = null
        ): FwdOtpFragment {
            // `runBlocking` blocks the calling thread until the IO-dispatched DAO call returns. A
            // null result becomes an empty order list, and the screen's `awbOrders[0]` reads then
            // throw.
            val order = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
                `in`.miberel.gandalf.database.RoomDb.getInstance().placeAddressDao.m(awbNumber)
            }
            // `isRetry` becomes the `isDelivery` flag. No runsheet id is passed, so
            // `EXCHANGE_RUNSHEET_ID_ARG` later reads as 0.
            return newInstance(
                ArrayList(listOfNotNull(order)), isRetry, orderStatus, remarkSubstatus, rescheduleDate,
                orderStatusString, order?.exchangeAwbNumber
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` throws if the key is missing. Both factory paths always put it.
        awbOrders = requireArguments().getParcelableArrayList("AWB_ORDERS_ARG")!!
        orderStatus = requireArguments().getInt("ORDER_STATUS_ARG")
        orderStatusString = requireArguments().getString("ORDER_STATUS_STRING_ARG") ?: ""
        isDelivery = requireArguments().getBoolean("IS_DELIVERY")
        remarkSubStatus = requireArguments().getInt("REMARK_SUB_STATUS_ARG")
        // The date field stays null unless the argument exists. Otherwise it keeps the stored
        // string.
        if (requireArguments().getString("RESCHEDULE_DATE_ARG") != null) {
            rescheduleDate = requireArguments().getString("RESCHEDULE_DATE_ARG").toString()
        }
        (requireContext() as EcomHomeActivity).flowEventData.steps.add("FwdOtpFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFwdOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the binding here releases the view hierarchy while the fragment itself may stay on
     * the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * `setupScreen` runs first, so a fetch it starts is already in flight when the collectors
     * attach. The flow collectors only act once the view lifecycle reaches STARTED.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
        progressUiUpdates()
        orderMarkingUpdates()
        otpStateUpdates()
        resendStateUpdates()
        validationStateUpdates()
    }

    /**
     * Only a true value acts. It logs and tracks the not-delivered marking before popping the
     * whole back stack; false is ignored.
     */
    private fun orderMarkingUpdates() {
        viewModel.orderMarkingLiveData.observe(
            viewLifecycleOwner, Observer { success ->
                if (success) {
                    markOrdersNotDelivered()
                    closeToHome()
                }
            }
        )
    }

    /**
     * `launchWhenStarted` suspends collection below STARTED, and the scope is cancelled with the
     * view. This keeps `binding` non-null inside the collector.
     */
    private fun otpStateUpdates() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.otpDetailsFlow.collect(OtpStateCollector(this@FwdOtpFragment))
        }
    }

    /**
     * Holds the fragment so it can reach its private binding and fields from outside the lambda
     * scope.
     */
    private class OtpStateCollector(
        private val fragment: FwdOtpFragment
    ) : FlowCollector<OtpDetailsUiState> {
        override suspend fun emit(state: OtpDetailsUiState) {
            // On Idle, the error string replaces the instruction and the input field fades out.
            when (state) {
                is OtpDetailsUiState.Idle -> {
                    fragment.binding.otpInstructionText.text = fragment.getString(R.string.something_went_wrong)
                    fragment.binding.otpValidationEditText.fadeOut()
                }

                is OtpDetailsUiState.Success -> {

                    val otpDetailsResponseData = state.otpDetailsResponseData
                    // When no OTP is needed, `proceedWithOrder` runs at once. That means handover
                    // or exchange QC for deliveries, or the not-delivered submit otherwise.
                    if (otpDetailsResponseData.otpRequired) {
                        fragment.binding.otpInstructionText.show()
                        fragment.binding.otpValidationEditText.show()
                        // With the IS_LMA config flag on, resend is hidden even though OTP entry
                        // is shown.
                        if (AppConfig.instance.isFlagEnabled("IS_LMA")) {
                            fragment.binding.resendCodeButton.fadeOut()
                        } else {
                            fragment.binding.resendCodeButton.show()
                        }
                    } else {
                        fragment.otpRequired = false
                        fragment.proceedWithOrder()
                    }

                    // `otpLength` and the instruction text change only when the response carries
                    // an AWB number.
                    otpDetailsResponseData.awbNumber?.let {
                        // A null OTP falls back to 4 digits, matching the placeholder.
                        val otpCount = otpDetailsResponseData.otp?.length ?: 4
                        fragment.otpLength = otpCount
                        // Debug builds pre-fill the OTP
                        if (BuildConfig.BUILD_TYPE.contentEquals("debug")) {
                            fragment.binding.otpValidationEditText.setText(otpDetailsResponseData.otp)
                        }
                        val textViewText = SpannableStringBuilder()
                        textViewText.append("Verify $otpCount digit Code from customer for this order ")
                        val orderIdColor =
                            ContextCompat.getColor(fragment.requireContext(), R.color.md_blue_700)
                        val orderIdSpan = ForegroundColorSpan(orderIdColor)
                        // `start` is the length before the AWB is appended, so only the AWB is
                        // coloured. For example, OTP "12345" and AWB "X1" give "Verify 5 digit
                        // Code from customer for this order X1" with just "X1" in blue.
                        val start = textViewText.length
                        textViewText.append(it)
                        textViewText.setSpan(
                            orderIdSpan,
                            start,
                            textViewText.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // Wrapping in SpannedString stores an immutable copy of the built text and
                        // span.
                        fragment.binding.otpInstructionText.text = SpannedString(textViewText)
                    }
                }

                else -> Unit
            }
        }

    }


    private fun resendStateUpdates() {
        binding.resendCodeButton.setOnClickListener(this::onResendClicked)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.resendStateFlow.collect(ResendStateCollector(this@FwdOtpFragment))
        }
    }

    private fun onResendClicked(v: View) {
        // The reverse status string is sent only when an exchange AWB was passed in; otherwise the
        // view model receives null.
        val exchangeAwbNumber = requireArguments().getString("EXCHANGE_AWB_NUMBER_ARG")
        val orderStatusString = if (exchangeAwbNumber != null) this.orderStatusString else null
        viewModel.resendOtpData(
            orderStatus = orderStatus,
            revOrderStatus = orderStatusString
        )
    }

    private class ResendStateCollector(
        private val fragment: FwdOtpFragment
    ) : FlowCollector<ResendUiState> {
        /**
         * Hidden leaves the button clickable with the accent tint. Enabled and Disabled both make
         * it unclickable and grey. Disabled also replaces the label with the state's
         * `remainingTime` text.
         */
        override suspend fun emit(state: ResendUiState) {
            when (state) {
                is ResendUiState.Hidden -> {
                    with(fragment.binding.resendCodeButton) {
                        isEnabled = true
                        text = fragment.getString(R.string.resend_code)
                        backgroundTintList = ContextCompat.getColorStateList(
                            fragment.requireContext(),
                            R.color.colorAccent
                        )
                    }

                }

                is ResendUiState.Enabled -> {
                    with(fragment.binding.resendCodeButton) {
                        isEnabled = false
                        text = fragment.getString(R.string.resend_code)
                        backgroundTintList = ContextCompat.getColorStateList(
                            fragment.requireContext(),
                            R.color.md_grey_500
                        )
                    }
                }

                is ResendUiState.Disabled -> {
                    with(fragment.binding.resendCodeButton) {
                        isEnabled = false
                        text = state.remainingTime
                        backgroundTintList = ContextCompat.getColorStateList(
                            fragment.requireContext(),
                            R.color.md_grey_500
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    private fun validationStateUpdates() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.verifyStateFlow.collect(
                ValidationStateCollector(this@FwdOtpFragment)
            )
        }

        // Verification fires exactly when the length equals `otpLength`, and every other length
        // resets it. With `otpLength` 4, "123" resets, "1234" verifies, and "12345" resets again.
        // The `isNotEmpty` check keeps an empty field from verifying when `otpLength` is 0.
        binding.otpValidationEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                text?.let {
                    if (it.isNotEmpty() && it.length == otpLength)
                        viewModel.verifyOtp(it.toString())
                    else
                        viewModel.resetVerifyOtp()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // Help opens the helpline. Proceed hands the typed text on as the receiver name.
        binding.helplineButton.setOnClickListener(this::onHelpClicked)
        binding.proceedButton.setOnClickListener(this::onSubmitClicked)
    }

    private class ValidationStateCollector(
        private val fragment: FwdOtpFragment
    ) : FlowCollector<ValidationUiState> {
        /**
         * Each branch only updates views, except that state c also continues the order flow and
         * state b also sends an analytics event.
         */
        override suspend fun emit(state: ValidationUiState) {
            when (state) {
                // On c, the status turns green and resend is hidden. The field is locked with
                // TYPE_NULL and disabled so the text cannot change and re-trigger the watcher. The
                // keyboard closes, a short toast shows, and `proceedWithOrder` continues.
                ValidationUiState.c -> {
                    with(fragment.binding.otpStatusText) {
                        text = fragment.getString(R.string.code_verified)
                        background = ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.rounded_r8_green50_border_green50_bg
                        )
                        setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.md_green_500
                            )
                        )
                        show()
                    }
                    fragment.binding.resendCodeButton.fadeOut()
                    with(fragment.binding.otpValidationEditText) {
                        isActivated = true
                        inputType = InputType.TYPE_NULL
                        isEnabled = false
                    }
                    KeyboardUtils.hideKeyboard(fragment.requireContext())
                    fragment.showToast("Success", 1200)
                    fragment.proceedWithOrder()
                }
                // On b, the status turns red, the field is deactivated so it can be edited again,
                // and the AWB list is tracked as a string.
                ValidationUiState.b -> {
                    with(fragment.binding.otpStatusText) {
                        text = fragment.getString(R.string.otp_invalid)
                        background = ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.rounded_r8_red50_border_red50
                        )
                        setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.md_red_500
                            )
                        )
                        show()
                    }
                    fragment.binding.otpValidationEditText.isActivated = false
                    val props = hashMapOf("awbs" to fragment.awbOrders.toString())
                    Analytics.track("ECOM_WRONG_OTP_ENTERED", props)
                }
                // On a_2, only the status text fades; the field stays as it is.
                ValidationUiState.a_2 -> {
                    fragment.binding.otpStatusText.fadeOut()
                }
                else -> Unit
            }
        }
    }


    private fun setupScreen() {
        val awbNumbers = ArrayList<String>()
        // The order list is reduced to its AWB numbers for the fetch request.
        awbOrders.forEach { awbNumbers.add(it.awbNumber) }

        // OTP details are fetched only while the verify state is b or a_2. A view recreated after
        // the state reached c therefore does not fetch again.
        if (viewModel.verifyStateFlow.value == ValidationUiState.b ||
            viewModel.verifyStateFlow.value == ValidationUiState.a_2
        ) {
            // Same rule as resend: the status string goes along only for exchange orders.
            val exchangeAwbNumber = requireArguments().getString("EXCHANGE_AWB_NUMBER_ARG")
            val orderStatusString = if (exchangeAwbNumber != null) this.orderStatusString else null
            viewModel.fetchOtpData(
                orders = awbNumbers,
                orderStatus = orderStatus,
                orderStatusString = orderStatusString
            )

        }

        // Always says 4 digits. The details collector overwrites it once the real length is known.
        val placeholderText = SpannableStringBuilder()
        placeholderText.append("Verify 4 digit Code from customer")
        binding.otpInstructionText.text = SpannedString(placeholderText)

        Analytics.track(
            "ECOM_OTP_VALIDATION_SCREEN", hashMapOf(
                "awbs" to awbOrders.toString(),
                "status" to orderStatus
            )
        )

        EventBus.post(OtpScreenViewEvent())
    }

    private fun onHelpClicked(v: View) {
        openHelpline(context)
    }

    /**
     * The code typed in the OTP field is passed on as the receiver name. The first order alone
     * decides between exchange QC and handover.
     */
    private fun onSubmitClicked(v: View) {
        val receiverName = binding.otpValidationEditText.text.toString()
        val isExchangeOrderCase = awbOrders[0].isExchangeOrder ?: false
        if (isExchangeOrderCase) {
            openExchangeQc(receiverName = receiverName)
        } else {
            // Unlike `proceedWithOrder`, this path does not remove the current fragment first.
            replaceFragment(requireContext(), HandoverFragment.createInstance(awbOrders[0].awbNumber, receiverName))
        }
    }


    private fun proceedWithOrder() {
        if (isDelivery) {
            // When an OTP was required, this runs after successful verification. It only reveals
            // the proceed button, and navigation waits for the tap.
            if (otpRequired) {
                binding.otpInstructionText.show()
                binding.resendCodeButton.fadeOut()
                binding.proceedButton.show()
            } else {
                //exchange case
                if (awbOrders[0].isExchangeOrder == true) {
                    openExchangeQc("")
                } else {
                    // The OTP screen is removed before handover replaces it, so it is not left
                    // behind.
                    removeFragment(requireContext(), this)
                    replaceFragment(requireContext(), HandoverFragment.createInstance(awbOrders[0].awbNumber, ""))
                }
            }

        } else { //not delivered case
            // Collects the row id of every order, all of which go in one request.
            val awbIds = arrayListOf<Long>()
            awbOrders.forEach { order ->
                val awbId = order.id

                awbIds.add(awbId)
            }

            // Reads the host's last known location for the not-delivered request.
            val location = (requireContext() as EcomHomeActivity).lastLocation
            //exchange case
            if (awbOrders[0].isExchangeOrder == true) {
                val exchangeAwbNumber = requireArguments().getString("EXCHANGE_AWB_NUMBER_ARG")
                // Without an exchange AWB argument, the exchange branch does nothing.
                exchangeAwbNumber?.let { awb ->
                    replaceFragment(
                        requireContext(),
                        EcomExchangeFailedFragment.newInstance(
                            awb,
                            binding.otpValidationEditText.text.toString(),
                            requireArguments().getInt("EXCHANGE_RUNSHEET_ID_ARG"),
                            orderStatusString,
                            remarkSubStatus.toString(),
                            rescheduleDate, false
                        )
                    )
                }

            } else viewModel.submitOrderNotDelivered(
                orderStatusString,
                OrderNotDeliveredRequestData(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    locAccuracy = location.accuracy.toInt(),
                    locTime = location.time.toIso(),
                    awbNumber = null,
                    orderIds = awbIds,
                    orderStatus = orderStatus.toString(),
                    scheduledDate = rescheduleDate,
                    stateChangeRemarks = remarkSubStatus.toString(),
                    otp = binding.otpValidationEditText.text.toString()
                )
            )
        }
    }

    /**
     * Runs after a successful marking. The location log is skipped if the host is not
     * `EcomHomeActivity`, and the ids are sent as strings both to the log and to analytics.
     */
    private fun markOrdersNotDelivered() {
        val orderIds = arrayListOf<String>()
        awbOrders.forEach { order -> orderIds.add(order.id.toString()) }
        if (requireContext() is EcomHomeActivity) {
            val location =
                (requireContext() as EcomHomeActivity).lastLocation
            (requireContext() as EcomHomeActivity).logLocationInfo(
                location,
                "Not Delivered",
                orderIds.toString()
            )
        }
        val eventProperties = hashMapOf(
            "rider_id" to SessionManager.instance.riderId,
            "status" to orderStatus,
            "order_ids" to orderIds
        )
        Analytics.trackEvent("Ecom order set not delivered button", eventProperties, true)
    }

    /**
     * Passing null with INCLUSIVE pops every back-stack entry, then the list and home refresh
     * events are posted. If the fragment is already detached, nothing happens.
     */
    fun closeToHome() {
        context?.let { context ->
            val manager = (context as EcomHomeActivity).supportFragmentManager
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            EventBus.post(RefreshListEvent())
            EventBus.post(RefreshHomeEvent())
        }
    }

    private fun progressUiUpdates() {
        viewModel.progressLiveData.observe(viewLifecycleOwner,
            Observer {
                // Shows or hides the spinner from each boolean the view model sends.
                if (it) binding.progressBar.show() else binding.progressBar.hide()
            }
        )

        viewModel.messageLiveData.observe(viewLifecycleOwner,
            Observer {
                // Null messages are skipped; any other message shows as a long toast.
                it?.let {
                    Toast.makeText(
                        this@FwdOtpFragment.requireContext(),
                        it,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        )
    }

    /**
     * Navigates only when the first order has an exchange order with an AWB number, and does
     * nothing otherwise. This screen is removed and QC is added rather than replacing it.
     */
    private fun openExchangeQc(receiverName: String){
        awbOrders[0].exchangeOrder?.let { exchangeOrder ->
            exchangeOrder.awbNumber?.let { awbNumber ->
                val fragment = QCOverviewFragment.newInstance(
                    awbNumber,
                    receiverName
                )
                removeFragment(requireContext(), this)
                addFragment(requireContext(), fragment)
            }
        }
    }



}
