/*
 * Coordinates the drop (delivery) screen of one order by holding the screen's view models and
 * routing rider actions to them. applyStatusTransition writes step, attempt and geofence state
 * into dropStatusViewModel, and getDeliveredButtonState later reads that same state to choose what
 * the delivered button must demand. Arrival reports and delivery submissions build JSON payloads
 * from a Location and hand them to dropStatusViewModel or tripTransactionViewModel. submitDelivery
 * also writes the delivery time and coordinates into static fields of
 * DropStatusViewModel.ConfigHolder, so other readers see the last submission.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.location.Location

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Vn.OrderScreenHelpers
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.vk.PODViewModel

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.call_masking.CallMaskingViewModel
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.rider_support.RiderSupportViewModel

import org.json.JSONException
import org.json.JSONObject

class DropFragmentViewModel(
    val viewModel: PODViewModel,
    val tripTransactionViewModel: TripTransactionViewModel,
    val dropStatusViewModel: DropStatusViewModel,
    val sellerArrivalViewModel: com.microsoft.clarity.Ki.SellerArrivalViewModel,
    val callMaskingViewModel: CallMaskingViewModel,
    val riderSupportViewModel: RiderSupportViewModel,
    val custArrivalViewModel: com.microsoft.clarity.Gi.CustomerArrivalViewModel,
    val hlNavigationViewModel: HLNavigationViewModel
) {
    /**
     * Nothing in this class sets these two flags; callers set them, and isIdle reads them.
     */
    var isLocationUpdating = false
    var isDeliveryUpdating = false

    /**
     * Each value names the first unmet requirement found by getDeliveredButtonState; OTHER means
     * none of its checks matched.
     */
    enum class DELIVEREDBTNSTATE {
        NOTPARTIALCOLLECTED,
        SKULISTNOTSHOWN,
        OTPREQUIRED,
        PODREQUIRED,
        PHOTOOTPNOTPRESENT,
        CASHCOLLECT,
        PHOTOREQUIRED,
        OTHER
    }

    /**
     * Only statuses 0, 2 and 3 change anything; any other value leaves the drop state as it was.
     */
    fun applyStatusTransition(status: Int) {
        when (status) {
            // maxAttempts 6 makes showMasking false in getDeliveredButtonState, and stepIndex 0
            // makes isTopPanelExpanded false, so after status 0 the button state comes out as
            // OTHER.
            0 -> {
                dropStatusViewModel.maxAttempts = 6
                dropStatusViewModel.stepIndex = 0
            }
            // With maxAttempts 5 and outsideGeofence true, the OTP and POD checks in
            // getDeliveredButtonState are skipped while the other showMasking checks still apply.
            2 -> {
                dropStatusViewModel.maxAttempts = 5
                dropStatusViewModel.stepIndex = 2
                dropStatusViewModel.outsideGeofence = true
            }
            // stepIndex 3 with otpVerified false leads to PHOTOOTPNOTPRESENT, unless the
            // partial-collection or SKU check matches first.
            3 -> {
                dropStatusViewModel.maxAttempts = 5
                dropStatusViewModel.stepIndex = 3
                dropStatusViewModel.outsideGeofence = true
                dropStatusViewModel.otpVerified = false
            }
        }
    }

    /**
     * Uses the same payload shape as reportCustomerArrival but sends it through
     * updateCustomerArrivalOTP instead of uploadCustomerArrival.
     */
    fun reportSellerArrival(
        lastKnownLocation: Location,
        orderId: String,
        accuracyMessage: String?
    ) {
        val params = buildArrivalPayload(lastKnownLocation, accuracyMessage)
        dropStatusViewModel.updateCustomerArrivalOTP(orderId, params)
    }

    fun reportCustomerArrival(
        lastKnownLocation: Location,
        orderId: String,
        accuracyMessage: String?
    ) {
        val params = buildArrivalPayload(lastKnownLocation, accuracyMessage)
        dropStatusViewModel.uploadCustomerArrival(orderId, params)
    }

    /**
     * statusCode picks the endpoint: 5 calls deliverOrderCall and any other value calls
     * notDeliveredOrderCall.
     */
    fun submitDelivery(
        deliveredLocation: Location,
        logger: Array<String>?,
        statusCode: Int,
        orderCount: Int,
        orderId: String,
        orderDisplayData: OrderDisplayData,
        accuracyMessage: String?
    ) {
        // Fields that the logger does not fill are sent as empty strings, never left out.
        var eventType = ""
        var remarks = ""
        var remarkId = ""
        var verifyType = ""
        var otp = ""

        when (orderCount) {
            // For orderCount 2, logger must be non-null and hold at least two entries, verify type
            // then OTP, or the !! and indexing throw.
            2 -> {
                verifyType = logger!![0]
                otp = logger[1]
            }
            // For 0 or 3, a non-null logger needs three entries: event type, remarks and remark
            // id. For other counts the logger is ignored.
            0, 3 -> {
                if (logger != null) {
                    eventType = logger[0]
                    remarks = logger[1]
                    remarkId = logger[2]
                }
            }
        }

        val deliveryTime = com.microsoft.clarity.Zn.DateTimeUtils.i()
        // Coordinates go out as strings here, while buildArrivalPayload puts them in as numbers.
        val lat = deliveredLocation.latitude.toString()
        val lng = deliveredLocation.longitude.toString()
        val kmReading = RiderPreferences.B().t0().toString()

        val params = HashMap<String, Any?>()
        params["status"] = statusCode.toString()
        params["timeStamp"] = deliveryTime
        params["delivery_latitude"] = lat
        params["delivery_longitude"] = lng
        params["km_reading"] = kmReading
        params["event_type_id"] = eventType
        params["event_remarks"] = remarks
        params["remark_id"] = remarkId
        params["verify_type"] = verifyType
        params["otp"] = otp
        params["delivery_image_required"] = dropStatusViewModel.callEnabled
        params["location_accuracy"] = deliveredLocation.accuracy.toString()
        params["source"] = accuracyMessage

        // These static fields stay set after the call and are overwritten by each submission.
        DropStatusViewModel.ConfigHolder.primaryValue = deliveryTime
        DropStatusViewModel.ConfigHolder.secondaryValue = lat
        DropStatusViewModel.ConfigHolder.tertiaryValue = lng

        if (viewModel.n().f() != null) {
            params["recipient_type"] = viewModel.j().f()!!.id
            val recipientId = viewModel.j().f()!!.id
            if (recipientId != 0) {
                params["recipient_name"] = viewModel.h().f()
                params["recipient_phone_no"] = viewModel.i().f()
            }
        }

        val deliveryParams = JSONObject(params)

        // Return SKUs are added only when a photo is required and the stored list is non-empty. On
        // a JSONException the error is recorded and the delivery is still sent without them.
        if (dropStatusViewModel.photoRequired) {
            val records = BaseActivity.Companion.getDatabaseHelper().getReturnSkuList(orderId)
            if (records != null && records.isNotEmpty()) {
                try {
                    deliveryParams.put("return_skus", DropFragment.Companion.buildReturnSkus(records))
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        }

        if (statusCode == 5) {
            tripTransactionViewModel.deliverOrderCall(orderDisplayData, orderId, deliveryParams)
        } else {
            tripTransactionViewModel.notDeliveredOrderCall(orderDisplayData, orderId, deliveryParams)
        }
    }

    fun handleCallMasking(
        isMasked: Boolean,
        transactionId: String?
    ) {
        // When the number is not yet masked, a masked number is requested with the order id.
        // Otherwise a call is placed with the payload from OrderScreenHelpers.n, which must be
        // non-null because of the !!.
        if (!isMasked) {
            val callerData = HashMap<String, Any?>()
            callerData["orderId"] = transactionId
            val payload = JSONObject(callerData)
            callMaskingViewModel.fetchMaskedNumber(payload)
        } else {
            val payload = OrderScreenHelpers.n(transactionId, null)
            callMaskingViewModel.callCustomerWithMasking(payload!!)
        }
    }

    /**
     * Clears the drop state, sets the flag that viewModel.l() holds to false, and drops the
     * not-delivered result, so the next drop starts fresh.
     */
    fun resetDrop() {
        dropStatusViewModel.resetState()
        viewModel.l().o(false)
        tripTransactionViewModel.clearNotDelivered()
    }

    fun getDeliveredButtonState(orderDisplayData: OrderDisplayData): DELIVEREDBTNSTATE {
        // showMasking holds only after status 2 or 3 has set maxAttempts to 5, and
        // isTopPanelExpanded holds only after status 3.
        val showMasking = dropStatusViewModel.maxAttempts == 5
        val isTopPanelExpanded = dropStatusViewModel.stepIndex == 3

        // Branches are tried in order and the first match wins. For example, a partial delivery
        // not yet requested reports NOTPARTIALCOLLECTED even when an OTP is also pending.
        return when {
            // Partial collection
            showMasking && orderDisplayData.isPartialDelivery && !dropStatusViewModel.dropRequested ->
                DELIVEREDBTNSTATE.NOTPARTIALCOLLECTED

            // SKU list not shown
            showMasking && orderDisplayData.skuAndBagConfigValue != 0 && !dropStatusViewModel.arrivalConfirmed ->
                DELIVEREDBTNSTATE.SKULISTNOTSHOWN

            // OTP required
            showMasking && "1".equals(orderDisplayData.verifyData.isPodRequired, ignoreCase = true) && !dropStatusViewModel.outsideGeofence ->
                DELIVEREDBTNSTATE.OTPREQUIRED

            // POD required
            showMasking && ("2".equals(orderDisplayData.verifyData.isPodRequired, ignoreCase = true) || "3".equals(orderDisplayData.verifyData.isPodRequired, ignoreCase = true)) && !dropStatusViewModel.outsideGeofence ->
                DELIVEREDBTNSTATE.PODREQUIRED

            // Photo OTP not present
            isTopPanelExpanded && !dropStatusViewModel.otpVerified ->
                DELIVEREDBTNSTATE.PHOTOOTPNOTPRESENT

            // Cash payment
            showMasking && !dropStatusViewModel.locationMocked && "1".equals(orderDisplayData.orderPaymentMode, ignoreCase = true) ->
                DELIVEREDBTNSTATE.CASHCOLLECT

            // Photo required
            showMasking && orderDisplayData.deliveryInstruction?.let { it.isDeliveryPhotoReqd && !dropStatusViewModel.otpVerified && orderDisplayData.dropImageParams != null } ?: false ->
                DELIVEREDBTNSTATE.PHOTOREQUIRED

            else -> DELIVEREDBTNSTATE.OTHER
        }
    }

    /**
     * Returns true only when neither a location update nor a delivery update is flagged.
     */
    fun isIdle(): Boolean = !isLocationUpdating && !isDeliveryUpdating

    /**
     * Shared by both arrival reports, so a key added here reaches both calls. is_automatic is
     * always false, and source carries the caller's accuracy message, which may be null.
     */
    fun buildArrivalPayload(location: Location, message: String?): JSONObject {
        val params = HashMap<String, Any?>()
        params["time_arrival"] = com.microsoft.clarity.Zn.DateTimeUtils.i()
        params["arrival_lat"] = location.latitude
        params["arrival_lng"] = location.longitude
        params["arrival_accuracy"] = location.accuracy
        params["is_automatic"] = false
        params["source"] = message
        return JSONObject(params)
    }
}
