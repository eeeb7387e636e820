/*
 * Collects a recipient's name and phone for the orders passed in the arguments, then submits them
 * as either a delivery or an exchange. onViewCreated first wires the click listeners and
 * observers, then readArguments fills orders, orderIds and otp, which the submit paths and
 * sendDeliveredEvent read later. The next button validates the phone, logs analytics and branches
 * on the first order's exchange flag to submitDelivery or submitExchange. Each of these hands a
 * request to RecipientDetailsViewModel and then logs a delivered event with the host activity's
 * last location. States from the view model drive the UI, and on completion the fragment clears
 * the back stack and logs the whole flow's timing.
 */
package com.miberel.gandalf.ecom.forward.features.recipient

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.ao.FragmentHelpers
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.qf.d
import com.microsoft.clarity.qf.e
import analytics.Analytics
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.forward.CustomerOrderDeliveredRequestData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.databinding.FragmentEcomFwdRecipientDetailBinding
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import java.util.Arrays
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RecipientDetailsFragment : Hilt_RecipientDetailsFragment(d.o) {
    companion object {
        /**
         * Phone inputs shorter than this many characters are rejected by the next button; for
         * example, a 7-character entry fails and an 8-character one passes.
         */
        private const val minPhoneLength = 8

        /**
         * Stores the orders, optional OTP and recipient type under the keys that readArguments,
         * the submit methods and sendDeliveredEvent read back. A null orders list or OTP leaves
         * the field defaults in place.
         */
        fun newFragment(
            orders: ArrayList<EcomFwdOrderData>?,
            otp: String?,
            recipientType: String
        ): RecipientDetailsFragment {
            val fragment = RecipientDetailsFragment()
            fragment.arguments = bundleOf(
                "ECOM_ORDERS" to orders,
                "OTP" to otp,
                "RECIPIENT_TYPE" to recipientType
            )
            return fragment
        }
    }

    /**
     * Empty until readArguments runs; the next button and both submit paths index orders[0], so
     * they assume at least one order was passed.
     */
    private var orders: ArrayList<EcomFwdOrderData> = arrayListOf()
    private var otp: String = ""
    /**
     * Assigned only by readArguments when the orders argument is present; reading it before then
     * throws UninitializedPropertyAccessException, which matters for sendDeliveredEvent.
     */
    private lateinit var orderIds: LongArray

    private val _binding: com.microsoft.clarity.Mn.FragmentViewBindingDelegate<FragmentEcomFwdRecipientDetailBinding> =
        com.microsoft.clarity.Mn.a.a(this) { FragmentEcomFwdRecipientDetailBinding.bind(it) }

    private val binding: FragmentEcomFwdRecipientDetailBinding by _binding

    /**
     * Created on first access and scoped to this fragment, not to the activity.
     */
    private val viewModel: RecipientDetailsViewModel by lazy {
        ViewModelProvider(this)[RecipientDetailsViewModel::class.java]
    }

    private fun bindClickListeners() {
        binding.cancelBtn.setOnClickListener {
            EcomBaseFragment.popTopFragment(requireContext())
        }

        binding.supportBtn.setOnClickListener {
            EcomBaseFragment.popTopFragment(requireContext())
        }

        // Checks run in order: an empty phone shows one message, a phone under minPhoneLength
        // shows another, and only a phone of at least minPhoneLength characters reaches
        // submission.
        com.microsoft.clarity.On.ViewHelpers.d(binding.nextBtn) {
            if (binding.phoneEt.text.toString().isEmpty()) {
                Toast.makeText(context, this.getString(e.Z), Toast.LENGTH_SHORT).show()
            } else if (binding.phoneEt.text.toString().isEmpty() || binding.phoneEt.text.toString().length < minPhoneLength) {
                Toast.makeText(context, getString(e.c), Toast.LENGTH_SHORT).show()
            } else {
                // The submit event carries the first order's awb together with the entered phone
                // and name; if the first order has no awb number, the event is logged with no
                // properties.
                val firstOrderAwb = orders.firstOrNull()?.awbNumber
                val props = hashMapOf<String, Any>()
                firstOrderAwb?.let { pids ->
                    props["awb"] = pids
                    props["recipientPhone"] = binding.phoneEt.text.toString()
                    props["recipientName"] = binding.nameEt.text.toString()
                    props["awb"] = pids
                }
                Analytics.logEvent("E_FWD_RECIPIENT_SUBMIT", props)

                // Only the first order's exchange flag picks the branch, and a null flag is
                // treated as a normal delivery.
                if (orders[0].isExchangeOrder == true) {
                    submitExchange(
                        binding.nameEt.text.toString(),
                        binding.phoneEt.text.toString()
                    )
                } else {
                    submitDelivery(
                        binding.nameEt.text.toString(),
                        binding.phoneEt.text.toString()
                    )
                }
                UiHelpers.w(context)
            }
        }
    }

    /**
     * Maps each state collected from the view model to UI changes; Idle leaves the screen as it
     * is.
     */
    private fun handleOrderState(state: ForwardOrderViewModel.UiState) {
        when (state) {
            is ForwardOrderViewModel.UiState.Loading -> {
                VisibilityUtils.d(binding.progressBar)
                VisibilityUtils.b(binding.nextBtn)
            }

            // On completion the fragment leaves the flow: it queues media uploads, clears the back
            // stack and logs the elapsed time of the whole flow.
            ForwardOrderViewModel.UiState.Completed -> {
                FragmentHelpers.f(
                    this,
                    getString(e.L)
                )
                VisibilityUtils.a(binding.progressBar, true)

                // Guarded so that requireContext is not called once the fragment has lost its
                // context, where it would throw.
                if (context != null) {
                    // Show the in-app rating prompt when remote config enables it for ecom deliveries
                    if (requireActivity() is EcomHomeActivity) {
                        val inAppRatingTrigger =
                            FirebaseRemoteConfig.getInstance().getString("IN_APP_RATING_TRIGGER")
                        // The remote value is only checked with contains, so one config string can
                        // carry several trigger tokens.
                        if (inAppRatingTrigger.contains("RATING_AT_ECOM_DELIVERED")) {
                            (requireActivity() as EcomHomeActivity).showInAppMessageIfNeeded()
                        }
                    }

                    // Trigger media upload after order completion
                    MediaUploadWorker.enqueueWithOptions(requireContext(), true)

                    clearBackStack()
                    val data =
                        (requireContext().unwrapContext() as EcomHomeActivity).flowEventData
                    // Seconds since the flow's recorded start; for example, a startTime 95,400 ms
                    // ago logs 95.
                    val elapsedTime =
                        TimeUnit.MILLISECONDS.toSeconds(
                            System.currentTimeMillis() - data.startTime
                        )
                    val eventProps = HashMap<String, Any?>()
                    eventProps["flow"] = data.flowType
                    eventProps["time"] = elapsedTime
                    eventProps["awb"] = data.awbNumber
                    // steps includes this fragment's name, which onViewCreated appends, and is
                    // logged in its string form.
                    eventProps["steps"] = data.steps.toString()
                    eventProps["seller_name"] = data.sellerName
                    eventProps["seller_address"] = data.sellerAddress
                    Analytics.logEvent("ECOM_FLOW_EVENT", eventProps)
                }
            }

            is ForwardOrderViewModel.UiState.FailedState -> {
                Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                VisibilityUtils.a(binding.progressBar, true)
                VisibilityUtils.d(binding.nextBtn)
            }

            ForwardOrderViewModel.UiState.Idle -> {
                // No UI change
            }
        }
    }

    private fun observeOrderMarking() {
        // Collection runs only while the fragment is at least RESUMED and restarts on each return
        // to that state.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { state ->
                    handleOrderState(state)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                VisibilityUtils.d(binding.progressBar)
            } else {
                VisibilityUtils.a(binding.progressBar, true)
            }
        }

        // Null messages are ignored.
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }

        // Only a true value makes the host activity refresh rider details from the server; false
        // or null does nothing.
        viewModel.allDelivered.observe(viewLifecycleOwner) { isDelivered ->
            if (isDelivered == true) {
                val activity = requireActivity() as EcomHomeActivity
                activity.viewModel.getEcomRiderDetailsDataFromServer()
            }
        }
    }

    /**
     * Pops the host activity's back stack entries by name, each inclusively, then posts screen
     * opened and screen closed events on the default EventBus.
     */
    private fun clearBackStack() {
        if (context != null) {
            val fm = (requireContext().unwrapContext() as EcomHomeActivity)
                .supportFragmentManager
            val count: Int = fm.backStackEntryCount
            for (i in 0 until count) {
                val entry: FragmentManager.BackStackEntry = fm
                    .getBackStackEntryAt(i)
                fm.popBackStack(entry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenOpenedEvent())
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenClosedEvent())
        }
    }

    /**
     * Keeps the passed list and copies each order's id, in list order, into orderIds; for example,
     * ids 11 and 12 give [11, 12]. A missing OTP keeps the empty default.
     */
    private fun readArguments() {
        arguments?.let {
            val orders = it.getParcelableArrayList<EcomFwdOrderData>("ECOM_ORDERS")

            orders?.let { o ->
                this@RecipientDetailsFragment.orders = o
                orderIds = LongArray(
                    this@RecipientDetailsFragment.orders.size
                )
                for (i in this@RecipientDetailsFragment.orders.indices) {
                    orderIds[i] = this@RecipientDetailsFragment.orders[i].id
                }
            }

            val otp = it.getString("OTP")
            otp?.let { o -> this.otp = o }
        }
    }

    /**
     * The location is logged only when the context unwraps to EcomHomeActivity, with ids rendered
     * by Arrays.toString, such as "[11, 12]". The analytics event is logged in every case, with
     * the rider id, the recipient type if present, and the raw id array.
     */
    fun sendDeliveredEvent(latLng: Location) {
        if (context != null &&
            requireContext().unwrapContext() is EcomHomeActivity
        ) {
            (requireContext().unwrapContext() as EcomHomeActivity).logLocationInfo(
                latLng,
                "Delivery",
                Arrays.toString(orderIds)
            )
        }

        val riderData: MutableMap<String, Any> = HashMap()
        riderData["rider_id"] = (com.microsoft.clarity.ti.RiderPreferences.B().w0())
        requireArguments().getString("RECIPIENT_TYPE")?.let {
            riderData["delivered_option_type"] = it
        }
        riderData["order_ids"] = orderIds
        Analytics.logEvent(
            "Ecom_order_set_delivered_button",
            riderData,
            true
        )
    }

    fun submitDelivery(
        recipientsName: String,
        recipientPhoneNumber: String
    ) {

        // Empty inputs fall back to the first order's customer name and contact, and then to an
        // empty string if those are missing too.
        val name: String =
            if (recipientsName.isNotEmpty()) {
                recipientsName
            } else {
                val firstOrder = orders.getOrNull(0)
                firstOrder?.customerDetails?.customerName ?: ""
            }
        val number = if (recipientPhoneNumber.isNotEmpty()) {
            recipientPhoneNumber
        } else {
            val firstOrder = orders.getOrNull(0)
            firstOrder?.customerDetails?.customerContact ?: ""
        }
        // Packet status, input packet id and photo count all come from the first order only; the
        // photo count is 0 when that order has no photos list.
        val packetStatus = orders.getOrNull(0)?.packetIdStatus
        val input = orders.getOrNull(0)?.inputPacketId
        val photoCount = orders.getOrNull(0)?.podPhotos?.size ?: 0
        val orderIdList = ArrayList<Long>()
        orders.forEach { orderIdList.add(it.id) }

        // Uses the host activity's last known location; its accuracy, in metres, is rounded to a
        // whole number for the request.
        val context = requireContext().unwrapContext() as EcomHomeActivity
        val latLng = context.lastLocation
        val recipientType = requireArguments().getString("RECIPIENT_TYPE") ?: ""
        // Arguments are positional, so their order must follow the request class's constructor
        // exactly.
        val request = CustomerOrderDeliveredRequestData(
            latLng.latitude,
            latLng.longitude,
            latLng.accuracy.roundToInt(),
            com.microsoft.clarity.Zn.DateTimeUtils.m(latLng.time),
            orderIdList,
            null,
            otp,
            name,
            number,
            recipientType,
            null,
            null,
            EcomFwdOrderData.getObdLabel(orders[0]),
            photoCount,
            input,
            packetStatus?.toInt()
        )
        // The delivered event is logged right after the request is handed over, without waiting
        // for any result.
        viewModel.markCustomerOrdersDelivered(orders, request)

        sendDeliveredEvent(latLng)
    }

    /**
     * Unlike submitDelivery, this passes the entered name and phone with no fallback to customer
     * details, sends only the first order, and may pass a null photo count.
     */
    fun submitExchange(
        recipientsName: String,
        recipientPhoneNumber: String
    ) {

        val context = requireContext().unwrapContext() as EcomHomeActivity
        val latLng = context.lastLocation
        val recipientType = requireArguments().getString("RECIPIENT_TYPE") ?: ""
        viewModel.createExchangeOrderRequest(
            orders[0],
            recipientsName,
            recipientPhoneNumber,
            otp,
            recipientType,
            latLng,
            orders[0].podPhotos?.size
        )
        sendDeliveredEvent(latLng)
    }

    /**
     * readArguments runs after the listeners and observers are set but before the screen analytics
     * below, which need orders already filled.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModel()
        observeOrderMarking()
        readArguments()
        (requireContext().unwrapContext() as EcomHomeActivity).flowEventData.steps.add("RecipientDetailsFragment")
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())

        // If no orders were passed, the screen event is logged without an awb.
        val firstOrderAwb = orders.firstOrNull()?.awbNumber
        val props = hashMapOf<String, Any>()
        firstOrderAwb?.let { awb ->
            props["awb"] = awb
        }
        Analytics.logEvent("E_FWD_RECIPIENT_SCREEN", props)
    }
}
