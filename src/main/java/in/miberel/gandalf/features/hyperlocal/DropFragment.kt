/*
 * Holds the state of one drop. The order is read once in onCreate, from the arguments or else the
 * stored copy, and two flags record whether a delivery was asked for and whether payment is done.
 * Every request passes through submit, which gets a location first and starts nothing while the
 * view model is not idle. The outcome comes back through the trip view model's LiveData and ends
 * either in onPostDelivery, which leaves the screen, or in onResultNotConfirmed, which stays.
 * Payment, partial delivery and proof of delivery are separate screens whose results lead back
 * into the delivered flow.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.miberel.network.api.sync.enqueueCallback
import com.google.gson.Gson
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.databinding.FragmentDropBinding
import com.microsoft.clarity.ri.b
import com.microsoft.clarity.vk.PODViewModel
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.base.FragmentNavigator
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.PartialDeliveryActivity
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.PartialDeliverySku
import `in`.miberel.gandalf.features.hyperlocal.call_masking.CallMaskingViewModel
import `in`.miberel.gandalf.features.hyperlocal.chat.CustomerChatFragment
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData
import `in`.miberel.gandalf.features.hyperlocal.models.FailedEventData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.rider_support.RiderSupportViewModel
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.UnifiedPaymentFrag
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * The drop screen of one picked-up hyperlocal order: the customer, the arrival, the call and chat
 * actions, and the delivered / not-delivered actions. Whether "delivered" may go ahead is decided
 * by DropFragmentViewModel.getDeliveredButtonState (proof of delivery: the recipient confirmed on
 * PODFragment; cash: the payment screen); the request itself goes through TripTransactionViewModel,
 * whose order read back delivered (or not-delivered answer) brings the screen to onPostDelivery.
 */
class DropFragment : Hilt_DropFragment(0) {

    /** The host that PODFragment and the drop flow report to. */
    interface Callback2

    /** The hyperlocal host activity; it hosts the proof-of-delivery screen too. */
    interface Callback : Callback2

    /**
     * Built on first use, after the fragment is attached. The trip and rider-support view models
     * come from the activity, so their LiveData is shared with the host's other screens; the rest
     * live and die with this fragment.
     */
    val dropFragmentViewModel: DropFragmentViewModel by lazy {
        DropFragmentViewModel(
            ViewModelProvider(this)[PODViewModel::class.java],
            ViewModelProvider(requireActivity())[TripTransactionViewModel::class.java],
            ViewModelProvider(this)[DropStatusViewModel::class.java],
            ViewModelProvider(this)[com.microsoft.clarity.Ki.SellerArrivalViewModel::class.java],
            ViewModelProvider(this)[CallMaskingViewModel::class.java],
            ViewModelProvider(requireActivity())[RiderSupportViewModel::class.java],
            ViewModelProvider(this)[com.microsoft.clarity.Gi.CustomerArrivalViewModel::class.java],
            ViewModelProvider(this)[HLNavigationViewModel::class.java]
        )
    }

    /**
     * Stays unset when neither the arguments nor the stored copy has the order; onViewCreated
     * checks this before binding anything.
     */
    lateinit var orderDisplayData: OrderDisplayData
    private var orderId: String = ""
    private var position = 0
    private var isSubOrder = false
    private var binding: FragmentDropBinding? = null
    /**
     * Set by deliver and cleared by onPostDelivery or onResultNotConfirmed; isDeliveryPending
     * reads it.
     */
    private var deliveryRequested = false
    /**
     * Set by the payment result or a successful partial delivery, and never cleared here. A later
     * delivered tap on a cash order therefore goes straight to deliver.
     */
    private var paymentDone = false

    /**
     * The partial delivery of an order eligible for it (PartialDeliveryActivity: the SKUs the
     * customer hands back, then the payment of the rest); its OK lets the delivery go on.
     */
    private val partialDelivery = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Flags the drop as requested and the payment as done, then runs the same state check
            // as the delivered button.
            dropFragmentViewModel.dropStatusViewModel.dropRequested = true
            paymentDone = true
            onDeliveredClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        orderId = bundle.getString("orderId") ?: ""
        position = bundle.getInt("position")
        isSubOrder = bundle.getBoolean("suborder")
        // The list may hand over no data; the stored copy is read then.
        val passed = bundle.getSerializable("trip_data") as? OrderDisplayData
        // An order passed in the arguments wins over the stored one read by orderId.
        val order = passed ?: getSqliteHelper().getOrderDisplayData(orderId)
        if (order != null) orderDisplayData = order
        // The payment screen answers with RESULT_UNIFIED_PAYMENT once the amount is collected.
        parentFragmentManager.setFragmentResultListener("REQ_CODE_UNIFIED_PAYMENT", this) { _, result ->
            if (result.getBoolean("RESULT_UNIFIED_PAYMENT")) {
                // Goes to deliver directly, without a new state check.
                paymentDone = true
                deliver()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDropBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an order only the message shows: no fields, clicks or observers are bound.
        if (!::orderDisplayData.isInitialized) {
            binding!!.statusTextView.setText(R.string.drop_order_not_present)
            return
        }
        bindOrder()
        bindClicks()
        observe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun bindOrder() {
        val order = orderDisplayData
        binding!!.apply {
            customerNameTextView.text = order.customerDetails?.customerName
            customerAddressTextView.text = order.customerDetails?.customerAddress
            // coid is shown when it is not blank, else orderId.
            orderIdTextView.text = if (order.coid.isNullOrBlank()) order.orderId else order.coid
            paymentTextView.text = order.orderAmountForDisplay
            chatButton.visibility = if (order.isChatEnabled) View.VISIBLE else View.GONE
            // Hidden once arrival is recorded; the arrival observer also hides it after a 200
            // answer.
            arrivedButton.visibility = if (order.isHasCustArrived) View.GONE else View.VISIBLE
        }
    }

    private fun bindClicks() {
        binding!!.apply {
            // Arrival is reported only after a location is found, together with the power mode
            // worked out for that location.
            arrivedButton.setOnClickListener { withLocation { location ->
                dropFragmentViewModel.reportCustomerArrival(location, orderId, getLocationPowerMode(location, context))
            } }
            callButton.setOnClickListener {
                dropFragmentViewModel.handleCallMasking(orderDisplayData.pinBasedCallMasking, orderId)
            }
            chatButton.setOnClickListener {
                FragmentNavigator.openFragment(requireActivity(), CustomerChatFragment.Factory.newInstance(orderId))
            }
            deliveredButton.setOnClickListener { onDeliveredClicked() }
            notDeliveredButton.setOnClickListener { chooseNotDeliveredReason() }
        }
    }

    private fun observe() {
        val vm = dropFragmentViewModel
        // A delivery is confirmed by the order read back after it (delivered, then cleared as
        // the other readers of it do), a not-delivered report by its own answer; a refused one
        // brings the order's state back.
        vm.tripTransactionViewModel.getSingleOrderLiveData().observe(viewLifecycleOwner) { order ->
            if (order != null && order.orderId == orderId && order.isOrderDelivered) {
                ResultCallback(this).onResult(order)
                vm.tripTransactionViewModel.clearSingleOrder()
            }
        }
        vm.tripTransactionViewModel.getNotDeliveredLiveData().observe(viewLifecycleOwner) { reported ->
            if (reported == true) onPostDelivery()
        }
        vm.tripTransactionViewModel.getOrderStateFailureLiveData().observe(viewLifecycleOwner) { failed ->
            if (failed == true) {
                // Reset first, so a view recreated later does not replay the same failure.
                vm.tripTransactionViewModel.resetOrderStateFailure()
                onResultNotConfirmed()
            }
        }
        vm.dropStatusViewModel.responseLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null && response.responseCode == 200) {
                orderDisplayData.isHasCustArrived = true
                binding?.arrivedButton?.visibility = View.GONE
            }
        }
        vm.dropStatusViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            CommonUtils.u(context, error?.toString(), Toast.LENGTH_SHORT)
        }
        vm.callMaskingViewModel.getCustomerNumber().observe(viewLifecycleOwner) { number ->
            if (!number.isNullOrBlank()) {
                requestCallPermission(requireActivity(), number)
                vm.callMaskingViewModel.clearCustomerNumber()
            }
        }
    }

    /** Each blocking state names what the rider still has to do; only OTHER goes ahead. */
    private fun onDeliveredClicked() {
        // The state is worked out again on every tap, from the current order data.
        val state = dropFragmentViewModel.getDeliveredButtonState(orderDisplayData)
        b.B("DROP_DELIVERED_CLICK", "state", state.name)
        when (state) {
            // When paymentDone is true (after the payment result or a partial delivery OK) the
            // delivery goes ahead; otherwise the payment screen opens.
            DropFragmentViewModel.DELIVEREDBTNSTATE.CASHCOLLECT ->
                if (paymentDone) deliver() else openPayment()
            DropFragmentViewModel.DELIVEREDBTNSTATE.SKULISTNOTSHOWN ->
                SkuCheckCallback(this).onResult(null)
            // The activity's result is handled by partialDelivery above.
            DropFragmentViewModel.DELIVEREDBTNSTATE.NOTPARTIALCOLLECTED -> partialDelivery.launch(
                Intent(requireContext(), PartialDeliveryActivity::class.java)
                    .putExtra("partial_delivery_order_id", orderId).putExtra("trip_data", orderDisplayData))
            // This state and the two photo states only show a message; they must be met before
            // another tap can go ahead.
            DropFragmentViewModel.DELIVEREDBTNSTATE.OTPREQUIRED -> showStatus(R.string.drop_otp_required)
            DropFragmentViewModel.DELIVEREDBTNSTATE.PODREQUIRED -> openProofOfDelivery()
            DropFragmentViewModel.DELIVEREDBTNSTATE.PHOTOOTPNOTPRESENT -> showStatus(R.string.drop_photo_otp_required)
            DropFragmentViewModel.DELIVEREDBTNSTATE.PHOTOREQUIRED -> showStatus(R.string.drop_photo_required)
            DropFragmentViewModel.DELIVEREDBTNSTATE.OTHER -> deliver()
        }
    }

    private fun showStatus(resId: Int) {
        binding?.statusTextView?.setText(resId)
    }

    private fun deliver() {
        // From here isDeliveryPending reports true until a delivered read or a failure clears the
        // flag.
        deliveryRequested = true
        submit(5)
    }

    /** [reason]: event type id, remarks and remark id of a not-delivered report. */
    private fun submit(statusCode: Int, reason: Array<String>? = null) {
        // Returns without a request while isIdle() is false. The isDeliveryUpdating flag set next
        // is cleared only in onPostDelivery and onResultNotConfirmed.
        if (!dropFragmentViewModel.isIdle()) return
        dropFragmentViewModel.isDeliveryUpdating = true
        binding?.progressBar?.visibility = View.VISIBLE
        // The request goes out only once withLocation has a location. A delivery goes as status 5
        // with 1, and a not-delivered report as status 6 with 3 and its reason array.
        withLocation { location ->
            dropFragmentViewModel.submitDelivery(
                location, reason, statusCode, if (reason != null) 3 else 1, orderId, orderDisplayData,
                getLocationPowerMode(location, context)
            )
        }
    }

    /** The backend's reasons an order can go undelivered (eventTypes); the one the rider picks goes with the report. */
    private fun chooseNotDeliveredReason() {
        // Asks for the reasons with the same status 6 that the report later uses.
        val body = JSONObject().put("order_id", orderId).put("status", 6).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        com.microsoft.clarity.Tm.h.a.s().getFailedEventTypes(body).enqueueCallback(object : retrofit2.Callback<ArrayList<FailedEventData>> {
            override fun onResponse(call: Call<ArrayList<FailedEventData>>, response: Response<ArrayList<FailedEventData>>) {
                // Each remark becomes its own pair with its type. For example, types with 2 and 1
                // remarks give 3 lines, and line index 2 is the second type's remark.
                val reasons = response.body().orEmpty().flatMap { type -> type.eventRemark.orEmpty().map { type to it } }
                // Checked after the response arrives, because the fragment may have left the
                // screen meanwhile.
                if (!isAdded) return
                if (reasons.isEmpty()) {
                    // With no reasons, no dialog opens and the response's message is passed to
                    // CommonUtils.u.
                    CommonUtils.u(context, response.message(), Toast.LENGTH_SHORT)
                    return
                }
                AlertDialog.Builder(requireContext())
                    .setItems(reasons.map { it.second.remarkText }.toTypedArray()) { _, which ->
                        val (type, remark) = reasons[which]
                        // A null remark text goes as an empty string.
                        submit(6, arrayOf(type.eventTypeId.toString(), remark.remarkText ?: "", remark.remarkId.toString()))
                    }
                    .show()
            }

            override fun onFailure(call: Call<ArrayList<FailedEventData>>, t: Throwable) {
                CommonUtils.u(context, t.message, Toast.LENGTH_SHORT)
            }
        })
    }

    /** A fresh fix when one comes in time, else the last known one. */
    private fun withLocation(action: (Location) -> Unit) {
        // Waits up to 9000 ms for the fix, under the CURRENT_TO_CACHE policy.
        val request = LocationRequest2.Builder(requireContext())
            .setTimeoutMillis(9000L)
            .setPolicy(LocationProviderBundle.POLICY.CURRENT_TO_CACHE)
            .build()
        // Both callbacks run action only while the fragment is added; the second one passes
        // LocationHelpers.d() to action.
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(request)
            .a { location, _ -> if (isAdded) action(location) }
            .c { _ -> if (isAdded) action(com.microsoft.clarity.Vn.LocationHelpers.d()) }
    }

    private fun openPayment() {
        val args = Bundle()
        args.putString("order_id", orderId)
        // The raw orderAmount goes to the payment screen, not the display string shown here.
        args.putString("amount", orderDisplayData.orderAmount)
        FragmentNavigator.openFragment(requireActivity(), UnifiedPaymentFrag.newInstance(args))
    }

    private fun openProofOfDelivery() {
        val args = Bundle()
        args.putString("order_id", orderId)
        // A null recipient list is sent as an empty JSON array, "[]".
        args.putString("deliveryRecipients", Gson().toJson(orderDisplayData.deliveryRecipients ?: ArrayList<Any>()))
        val proof = PODFragment.newInstance(args)
        // The recipient the rider confirms there goes with the delivery.
        proof.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) proof.viewModel.n().observe(proof) { recipient ->
                if (recipient != null) onRecipientConfirmed(proof.viewModel, recipient)
            }
        })
        FragmentNavigator.openFragment(requireActivity(), proof)
    }

    private fun onRecipientConfirmed(proof: PODViewModel, recipient: DeliveryRecipientsData.RecipientsData) {
        val own = dropFragmentViewModel.viewModel
        // The confirmed recipient is copied into this drop's own view model. A recipient id other
        // than 0 also carries two values read from the proof screen's view model.
        own.q(recipient)
        if (recipient.id != 0) own.r(proof.h().f() ?: "", proof.i().f() ?: "")
        // The proof screen is popped before the delivery is submitted from here.
        FragmentNavigator.popBackStack(requireActivity())
        deliver()
    }

    /** Cash orders wait for the payment screen before delivery. */
    fun isPaymentPending(): Boolean =
        "1".equals(orderDisplayData.orderPaymentMode, ignoreCase = true) && !paymentDone

    /**
     * True from a delivery request until the order data reads delivered or the request flag is
     * cleared.
     */
    fun isDeliveryPending(): Boolean = deliveryRequested && !orderDisplayData.isOrderDelivered

    /** The SKU list was gone through; the collection goes on to the payment screen. */
    fun onSkuSelected(skuDetailsStr: String) {
        b.B("DROP_SKU_CONFIRMED", "order_id", orderId)
        // A blank SKU string stops here; anything else opens the payment screen.
        if (skuDetailsStr.isNotBlank()) openPayment()
    }

    fun onPostDelivery() {
        // Clears both the local flag and the view model's busy flag, and resets the drop and the
        // order status so the next request starts clean.
        deliveryRequested = false
        dropFragmentViewModel.isDeliveryUpdating = false
        binding?.progressBar?.visibility = View.GONE
        dropFragmentViewModel.resetDrop()
        dropFragmentViewModel.tripTransactionViewModel.resetOrderStatus()
        // Leaves the screen only while attached, because this public method can also be called
        // from outside.
        if (isAdded) FragmentNavigator.popBackStack(requireActivity())
    }

    fun onResultNotConfirmed() {
        // Unlike onPostDelivery, the screen stays; the busy flags are cleared so the rider can try
        // again.
        deliveryRequested = false
        dropFragmentViewModel.isDeliveryUpdating = false
        binding?.progressBar?.visibility = View.GONE
        showStatus(R.string.drop_not_confirmed)
    }

    companion object {
        /**
         * Null data leaves trip_data out, and onCreate then falls back to the stored order.
         */
        fun newInstance(orderId: String, position: Int, isSubOrder: Boolean, data: OrderDisplayData?): DropFragment {
            val fragment = DropFragment()
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putInt("position", position)
            bundle.putBoolean("suborder", isSubOrder)
            if (data != null) bundle.putSerializable("trip_data", data)
            fragment.arguments = bundle
            return fragment
        }

        fun createInstance(orderId: String, position: Int, isSubOrder: Boolean, data: OrderDisplayData?): DropFragment =
            newInstance(orderId, position, isSubOrder, data)

        /** return_skus of a delivery: id, quantity and reason of each returned SKU. */
        fun buildReturnSkusJson(skus: List<PartialDeliverySku>): JSONArray {
            // Holds one object per SKU, in list order; an empty list gives an empty array.
            val array = JSONArray()
            for (sku in skus) {
                val json = JSONObject()
                json.put("id", sku.skuId)
                // returnQty is widened to Double before it goes through CommonUtils.z.
                json.put("quantity", CommonUtils.z(sku.returnQty.toDouble()))
                json.put("reason", sku.returnReason)
                array.put(json)
            }
            return array
        }

        fun buildReturnSkus(skus: List<PartialDeliverySku>): JSONArray = buildReturnSkusJson(skus)
    }
}
