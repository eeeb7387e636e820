/*
 * Collects a recipient name and phone number for one or more ecom forward orders, then asks the
 * view model either to mark them delivered or, for an exchange order, to build an exchange
 * request. The orders, OTP and recipient type arrive as arguments built by newInstance and are
 * read in onViewCreated. The submit handler checks the phone length and picks a path by the first
 * order's exchange flag. Both paths use the host activity's last location and send an analytics
 * event. View model LiveData drives the progress bar, toasts and refresh; on delivery success the
 * fragment enqueues media upload, clears the back stack and logs flow timing.
 */
package `in`.miberel.gandalf.features.ecom.forward.recipient

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import session.SessionManager
import remoteconfig.RemoteConfigManager
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.forward.models.CustomerOrderDeliveredRequestData
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.KeyboardUtils
import `in`.miberel.gandalf.utils.extensions.hideView
import `in`.miberel.gandalf.utils.extensions.showView
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import analytics.Analytics
import datetime.DateUtils
import databinding.FragmentRecipientDetailsBinding
import events.OtpScreenViewEvent
import events.RefreshHomeEvent
import events.RefreshListEvent
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Assumes it is hosted by EcomHomeActivity, since several methods cast the context or activity to
 * that type.
 */
class RecipientDetailsFragment : BaseFragment() {

    companion object {
        /**
         * The bundle keys must match those read in readArguments and submit paths; a null orders
         * or otp leaves the fields at their defaults.
         */
        fun newInstance(orders: ArrayList<EcomFwdOrderData>?, otp: String?, recipientType: String) =
            RecipientDetailsFragment().apply {
                arguments = bundleOf(
                    "ECOM_ORDERS" to orders,
                    "OTP" to otp,
                    "RECIPIENT_TYPE" to recipientType
                )
            }

    }

    private var _binding: FragmentRecipientDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Filled only in readArguments when the orders list is present, and sendDeliveredEvent reads
     * it, so that list must be supplied before any submit.
     */
    private lateinit var orderIds: LongArray
    private val viewModel by lazy {
        // Lazily created and scoped to this fragment, so it survives configuration changes with
        // the fragment.
        ViewModelProvider(this).get(RecipientDetailsViewModel::class.java)
    }
    /**
     * Empty until readArguments runs; both submit paths index orders[0], so at least one order is
     * required.
     */
    private var orders = ArrayList<EcomFwdOrderData>()
    /**
     * Stays empty when no OTP argument is given, and that empty value is sent with the request.
     */
    private var otp: String = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecipientDetailsBinding.inflate(inflater, container, false)
        val view = binding.root
        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireContext() as EcomHomeActivity).requestPermissionsAndInit()
        setClickListeners()
        observeViewModel()
        readArguments()
        (requireContext() as EcomHomeActivity).flowEventData.steps.add("RecipientDetailsFragment")
        EventBus.post(OtpScreenViewEvent())
    }

    private fun setClickListeners() {
        with(binding) {
            cancelButton.setOnClickListener {
                BaseFragment.navigateBack(context)
            }
            dismissButton.setOnClickListener {
                BaseFragment.navigateBack(context)
            }
            submitButton.setOnClickListener {
                // Length counts characters, not digits; for example "1234567" has 7 and is
                // rejected below, while 8 characters pass.
                val phoneLength = phoneInput.text.toString().length
                if (phoneLength == 0) {
                    Toast.makeText(
                        context,
                        getString(R.string.recipient_details_req),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // Lengths 1 to 7 are rejected here; length 0 was handled above.
                if (phoneLength != 0 && phoneLength < 8) {
                    Toast.makeText(
                        context,
                        getString(R.string.app_error_in_phone_number),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return@setOnClickListener
                }
                // Only the first order decides the path; a null or false flag takes the normal
                // delivery path.
                if (orders[0].isExchangeOrder == true) {
                    submitExchangeDelivery(
                        nameInput.text.toString(),
                        phoneInput.text.toString()
                    )
                } else {
                    submitDelivery(nameInput.text.toString(), phoneInput.text.toString())
                }

                // Runs right after the request starts, because the result comes back later through
                // the observers.
                KeyboardUtils.hideKeyboard(context)
            }
        }
    }

    /**
     * Logs the location to the activity when hosted there, then tracks an event with the rider id,
     * the optional recipient type and the order id array.
     */
    private fun sendDeliveredEvent(lastLocation: Location) {
        val ctx = context
        if (ctx is EcomHomeActivity) {
            ctx.logLocationInfo(
                lastLocation,
                "Delivery",
                orderIds.contentToString()
            )
        }
        val props = HashMap<String, Any?>()

        props["rider_id"] = SessionManager.getInstance().getRiderId()

        val deliveredOptionType = requireArguments().getString("RECIPIENT_TYPE")
        // When the argument is missing the property is left out, not sent as null.
        deliveredOptionType?.let {
            props["delivered_option_type"] = it
        }
        props["order_ids"] = orderIds

        Analytics.trackEvent("Ecom_order_set_delivered_button", props, true)
    }

    /**
     * Only the first order is passed along, even if several were given.
     */
    private fun submitExchangeDelivery(orderName: String, orderContact: String) {
        val lastloc = (requireContext() as EcomHomeActivity).lastLocation
        // A missing recipient type is sent as an empty string.
        val deliveredOptionType = requireArguments().getString("RECIPIENT_TYPE") ?: ""
        viewModel.createExchangeOrderRequest(
            orders[0],
            orderName,
            orderContact,
            otp,
            deliveredOptionType,
            lastloc
        )

        sendDeliveredEvent(lastloc)
    }

    private fun submitDelivery(orderName: String, orderContact: String) {
        // Empty fields fall back to the first order's customer details
        val customerName =
            if (orderName.isEmpty()) orders[0].customerDetails?.customerName ?: orderName else orderName
        val customerContact =
            if (orderContact.isEmpty()) orders[0].customerDetails?.customerContact ?: orderContact else orderContact
        // Same ids as orderIds, collected again as a list for the request.
        val ecomFwdOrderIds = arrayListOf<Long>()
        orders.forEach {
            ecomFwdOrderIds.add(it.id)
        }
        val lastloc = (requireContext() as EcomHomeActivity).lastLocation
        val deliveredOptionType = requireArguments().getString("RECIPIENT_TYPE") ?: ""
        // Accuracy is rounded to an Int, so 4.6 becomes 5; deviceTime comes from the location fix
        // time, not the current clock.
        val request =
            CustomerOrderDeliveredRequestData(
                lat = lastloc.latitude,
                lng = lastloc.longitude,
                accuracy = lastloc.accuracy.roundToInt(),
                deviceTime = DateUtils.epochTimeToString(lastloc.time),
                ecomFwdOrderIds = ecomFwdOrderIds,
                appFeatureId = null,
                otp = otp,
                recipientName = customerName,
                recipientNumber = customerContact,
                deliveredOptionType = deliveredOptionType,
                null,
                null
            )

        // The view model gets both the order objects and the request; its results arrive through
        // the LiveData observed below.
        viewModel.markOrdersDelivered(
            orders,
            request
        )
        sendDeliveredEvent(lastloc)

    }

    private fun observeViewModel() {
        viewModel.loadingState().observe(viewLifecycleOwner, Observer {
            if (it) {
                // True shows the progress bar, false hides it.
                binding.progressBar.showView()
            } else {
                binding.progressBar.hideView(true)
            }
        })

        viewModel.toastMessage().observe(viewLifecycleOwner, Observer {
            // Null messages are skipped, so clearing the message shows nothing.
            if (it != null) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.refreshEvent().observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }

            // Only true triggers the activity's refresh; false and null do nothing.
            if (it) {
                (requireActivity() as EcomHomeActivity).viewModel.refresh()
            }
        })

        viewModel.deliverySuccess().observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            if (it) {
                // Without a context the whole success handling stops, so no upload, navigation or
                // analytics happens.
                context ?: return@Observer
                if (requireActivity() is BaseActivity) {
                    val conf =
                        RemoteConfigManager.getInstance().getString("IN_APP_RATING_TRIGGER")
                    // The rating prompt shows only when the remote config string contains this
                    // token.
                    if (conf.contains("RATING_AT_ECOM_DELIVERED")) {
                        (activity as BaseActivity).showInAppRating()
                    }
                }
                // The upload is enqueued before navigation so it still starts after this fragment
                // leaves the screen.
                MediaUploadWorker.enqueueUpload(requireContext(), true)
                navigateHome()
                val data = (requireContext() as EcomHomeActivity).flowEventData
                val props = HashMap<String, Any?>()
                val timeTaken =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - data.startTime)
                props["flow"] = data.flowType
                props["time"] = timeTaken
                props["awb"] = data.awbNumber
                props["steps"] = data.steps.toString()
                props["seller_name"] = data.sellerName
                props["seller_address"] = data.sellerAddress
                Analytics.logEvent("ECOM_FLOW_EVENT", props)
            }
        })

        viewModel.mediaUploadEvent().observe(viewLifecycleOwner, Observer {
            // A true event enqueues an upload only while the fragment still has a context.
            if (it) {
                context?.let {
                    MediaUploadWorker.enqueueUpload(it, true)
                }
            }
        })
    }

    private fun navigateHome() {
        // Returns early when the fragment is detached, avoiding the requireContext exception.
        if (context == null) return
        val home = (requireContext() as EcomHomeActivity)
        val fm = home.supportFragmentManager
        // The count is taken once; popBackStack is asynchronous, so the entries read by index in
        // the loop still refer to the original stack.
        val count = fm.backStackEntryCount
        // Clear the whole back stack before returning to the home list
        for (i in 0 until count) {
            val entry = fm.getBackStackEntryAt(i)
            // Pops each named entry inclusively, so the first pop also removes everything above
            // it.
            fm.popBackStack(entry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Listeners of these events reload the order list and the home screen after the stack is
        // cleared.
        EventBus.post(RefreshListEvent())
        EventBus.post(RefreshHomeEvent())
    }

    private fun readArguments() {
        arguments?.let {
            // If the list is missing, orders stays empty and orderIds stays uninitialized.
            it.getParcelableArrayList<EcomFwdOrderData>("ECOM_ORDERS")?.let { ordersList ->
                orders = ordersList
                orderIds = LongArray(orders.size)
                // For 3 orders the indices run 0 to 2, copying each order id into orderIds.
                for(i in 0..orders.size-1) {
                    orderIds[i] = orders[i].id
                }
            }
            // A missing OTP keeps the empty default.
            it.getString("OTP")?.let { o ->
                otp = o
            }
        }
    }
}
