/*
 * Handles geofence transition intents by resolving each triggering fence to an order and acting
 * according to that order's status. Orders still before pickup go to the seller-arrival path, and
 * orders awaiting delivery go to the customer-arrival path. Any later status is passed to
 * OrderGeofences.l. The control flow is onHandleIntent, then handleGeofenceTrigger for each fence,
 * then handlePickupGeofence or handleDropGeofence, then the matching upload and its success
 * handler, which ends in an analytics log. Outcomes reach other components through EventBus posts
 * and CommonUtils.B, and each upload runs as a blocking network call inside this flow.
 */
package `in`.miberel.gandalf.utils.services

import android.content.Intent
import android.location.Location
import android.os.Bundle

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.n
import org.greenrobot.eventbus.EventBus
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.Vn.OrderGeofences
import com.microsoft.clarity.Yn.GeofenceTransitionEvent
import com.microsoft.clarity.Yn.PickupArrivalEvent
import analytics.Analytics
import com.microsoft.clarity.vk.TripHelpers
import com.newrelic.agent.android.instrumentation.Instrumented

import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.hyperlocal.models.CustArrivedEvent
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.utils.extensions.crashlytics
import `in`.miberel.gandalf.utils.extensions.isNull

import java.io.IOException
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import timber.log.Timber

/**
 * Keeps no instance fields; everything a trigger needs comes from the intent extras, the
 * geofencing event and lookups made for each fence, and the only shared value is the companion log
 * tag.
 */
@Instrumented
class GeofenceTransitionsIntentService : com.microsoft.clarity.oo.Hilt_GeofenceTransitionsIntentService("GeofenceTransitionsIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        // A null intent leaves both the event and the bundle null, so nothing after this is
        // handled.
        val geofencingEvent = intent?.let { GeofencingEvent.fromIntent(it) }
        // The same "geofence" bundle, carrying tripId and identifier, is passed unchanged to every
        // fence in this event.
        val geofenceBundle = intent?.getBundleExtra("geofence")

        if (geofencingEvent != null) {
            // On an error event the method returns before any fence is looked at, so no order is
            // resolved or uploaded.
            if (geofencingEvent.hasError()) {
                handleGeofenceError(geofencingEvent)
                return
            }
        }

        // One transition type applies to all fences in the event. It is null only when the event
        // is null, and in that case the fence list is null too.
        val geofenceTransition = geofencingEvent?.geofenceTransition
        val geofenceList = geofencingEvent?.triggeringGeofences

        // Fences are handled one after another on the calling thread, so each fence's blocking
        // upload finishes before the next fence starts.
        geofenceList?.forEach { fence ->
            handleGeofenceTrigger(fence, geofenceBundle, geofenceTransition, geofencingEvent)
        }
    }

    fun handleGeofenceTrigger(
        geofence: Geofence, bundle: Bundle?,
        transitionType: Int?, geofencingEvent: GeofencingEvent?
    ) {
        // Bundle.getInt returns 0 when the key is absent, so tripId is null only when the whole
        // bundle is missing.
        val tripId: Int? = bundle?.getInt("tripId")
        val orderId: String? = bundle?.getString("identifier")

        // The lookup by the fence's requestId is tried first. Only when it yields nothing is the
        // order taken from Room slot options for tripId, matching on the bundle's identifier.
        var orderDisplayData: OrderDisplayData? = a().V1(geofence.requestId)
        if (orderDisplayData.isNull())
            orderDisplayData = tripId?.let {
                RoomDb.getInstance().slotOptionsDao().get(it)
            }?.orderList?.find { it.orderId == orderId }
        // If neither lookup finds an order, the fence is dropped with no log or event.
        if (orderDisplayData != null) {
            when {
                // For example, status 3 takes this pickup branch, status 4 falls to the next
                // branch, and 5 or higher reaches else.
                orderDisplayData.orderStatus < 4 -> {
                    Analytics.logEvent(
                        "HL_COLLECT_GEOFENCE_TRIGGERED",
                        hashMapOf(Pair("orderId", orderDisplayData.orderId))
                    )
                    handlePickupGeofence(
                        orderDisplayData,
                        geofence,
                        transitionType,
                        geofencingEvent,
                        tripId
                    )
                }
                orderDisplayData.orderStatus < 5 -> {
                    Analytics.logEvent(
                        "HL_DELIVER_GEOFENCE_TRIGGERED",
                        hashMapOf(Pair("orderId", orderDisplayData.orderId))
                    )
                    handleDropGeofence(orderDisplayData, geofence, transitionType, geofencingEvent)
                }
                else -> {
                    // Orders past status 4 get no arrival handling; only the fence's requestId is
                    // passed on.
                    OrderGeofences.l(geofence.requestId)
                }
            }
        }
    }

    fun handlePickupGeofence(
        orderDisplayData: OrderDisplayData, geofence: Geofence,
        transitionType: Int?, geofencingEvent: GeofencingEvent?,
        tripId: Int?
    ) {
        // check if arrival is enabled, the arrived button is not already clicked
        // and the geofence is not being exited
        if (orderDisplayData.isArrivalEnabled &&
            !orderDisplayData.isArrivedBtnClicked &&
            (transitionType == null || transitionType != Geofence.GEOFENCE_TRANSITION_EXIT)
        )
            // ENTER (1) and DWELL (4) transitions pass the check, while EXIT (2) does not. The
            // upload blocks, so the EventBus post below waits for it to finish.
            uploadSellerArrival(geofence.requestId, geofencingEvent, tripId, orderDisplayData)

        // post the transition whenever a pickup geofence radius is set
        if ((orderDisplayData.pickupGeofenceRadius > 0) && transitionType != null) {
            // This post happens whether or not the upload ran or succeeded, and it includes exit
            // transitions.
            EventBus.getDefault().post(
                GeofenceTransitionEvent(
                    geofence.requestId,
                    transitionType,
                    geofencingEvent
                )
            )
        }
    }

    fun handleDropGeofence(
        orderDisplayData: OrderDisplayData, geofence: Geofence,
        transitionType: Int?, geofencingEvent: GeofencingEvent?
    ) {
        // check if customer arrival is enabled, the customer has not already arrived
        // and the geofence is not being exited
        if (orderDisplayData.isCustArrivalEnabled &&
            !orderDisplayData.isHasCustArrived &&
            (transitionType == null || transitionType != Geofence.GEOFENCE_TRANSITION_EXIT)
        )
            // The same transition rule as pickup applies here, but the flags checked are the
            // customer-arrival ones.
            uploadCustArrival(orderDisplayData, geofencingEvent)

        // post the transition whenever a drop geofence radius is set
        if ((orderDisplayData.dropGeofenceRadius > 0) && transitionType != null) {
            // As on the pickup side, this post does not depend on the upload result.
            EventBus.getDefault().post(
                GeofenceTransitionEvent(
                    geofence.requestId,
                    transitionType,
                    geofencingEvent
                )
            )
        }
    }

    fun handleGeofenceError(geofencingEvent: GeofencingEvent) {
        // The readable status string goes to the Crashlytics log, while the recorded exception
        // carries the numeric code so reports can be grouped by it.
        val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
        FirebaseCrashlytics.getInstance().run {
            log(errorMessage)
            recordException(RuntimeException("Geofence trigger error code : ${geofencingEvent.errorCode}"))
        }
        Timber.tag(TAG).e(geofencingEvent.errorCode.toString())
    }

    fun uploadSellerArrival(
        orderId: String,
        geofencingEvent: GeofencingEvent?,
        tripId: Int?,
        orderDisplayData: OrderDisplayData
    ) {
        // Without a triggering location, nothing is uploaded and only a debug line is written.
        val triggeringLocation = geofencingEvent?.triggeringLocation
        if (triggeringLocation != null) {
            // The fence's requestId is what gets sent as order_id, and every coordinate is turned
            // into a string before it goes into the JSON.
            val arrivalJson = buildArrivalJson(
                timeStamp = com.microsoft.clarity.Zn.DateTimeUtils.i(),
                latitude = triggeringLocation.latitude.toString(),
                longitude = triggeringLocation.longitude.toString(),
                orderId = orderId,
                source = com.microsoft.clarity.mo.ArrivalMarkSource.b()
            )
            val requestBody =
                arrivalJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
            // Both arrival uploads are built from the object returned by h.a.s().
            val call = com.microsoft.clarity.Tm.h.a.s()
                .sendOrderArrivalDataToServer(requestBody)
            try {
                // execute() blocks until the server replies. Only IOException is caught here; any
                // other exception propagates out of onHandleIntent.
                val response = call.execute()
                // A non-successful response is only logged at debug level, so none of the success
                // steps in handleSellerArrival run.
                if (response.isSuccessful) {
                    handleSellerArrival(orderId, tripId, triggeringLocation, orderDisplayData)
                } else
                    Timber.tag(TAG).d("pushSellerArrival: FAIL%s", response.errorBody())
            } catch (e: IOException) {
                logError(e, "pushSellerArrival: ERROR")
            }
        } else
            Timber.tag(TAG).d("triggeringLocation is null")
    }

    fun handleSellerArrival(
        orderId: String,
        tripId: Int?,
        triggeringLocation: Location,
        orderDisplayData: OrderDisplayData
    ) {
        Timber.tag(TAG).d("pushSellerArrival: SUCCESS")
        // The tripId is passed only when it differs from the order id. For example, orderId "123"
        // with tripId 123 passes null, and orderId "A7" with tripId 9 passes 9.
        OrderGeofences.j(
            orderId,
            true,
            if (orderId != tripId.toString()) tripId else null
        )
        // The event is posted after OrderGeofences.j, so subscribers run after that call has
        // returned.
        EventBus.getDefault().post(PickupArrivalEvent(orderId))
        logSellerArrivalEvent(
            eventName = "Order Arrived Success",
            orderId = orderId,
            location = triggeringLocation,
            orderDisplayData = orderDisplayData
        )
    }

    fun buildArrivalJson(
        timeStamp: String?,
        latitude: String?,
        longitude: String?,
        orderId: String?,
        source: String?
    ): JSONObject {
        // Every value is stored as a nullable String, so the JSON carries latitude and longitude
        // as text, not numbers.
        val sellerArrivalHashMap = HashMap<String, String?>()
        sellerArrivalHashMap["order_id"] = orderId
        sellerArrivalHashMap["time_arrival"] = timeStamp
        sellerArrivalHashMap["arrival_lat"] = latitude
        sellerArrivalHashMap["arrival_lng"] = longitude
        sellerArrivalHashMap["source"] = source
        // The cast makes the call use JSONObject's Map constructor.
        return JSONObject(sellerArrivalHashMap as Map<*, *>)
    }

    fun uploadCustArrival(orderDisplayData: OrderDisplayData, geofencingEvent: GeofencingEvent?) {
        // Unlike the seller payload, values keep their own types, so latitude, longitude and
        // accuracy go out as JSON numbers and is_automatic as a boolean.
        val customerArrivalHashMap = HashMap<String, Any?>()

        val triggeringLocation = geofencingEvent?.triggeringLocation
        if (triggeringLocation != null) {
            // Customer arrival uses the fix time of the triggering location. Seller arrival
            // instead uses the value from com.microsoft.clarity.Zn.DateTimeUtils.i().
            customerArrivalHashMap["time_arrival"] = com.microsoft.clarity.Zn.DateTimeUtils.m(triggeringLocation.time)
            customerArrivalHashMap["arrival_lat"] = triggeringLocation.latitude
            customerArrivalHashMap["arrival_lng"] = triggeringLocation.longitude
            // Accuracy is sent only for customer arrival; the seller payload has no accuracy
            // field.
            customerArrivalHashMap["arrival_accuracy"] = triggeringLocation.accuracy
            customerArrivalHashMap["is_automatic"] = true
            customerArrivalHashMap["source"] = com.microsoft.clarity.mo.ArrivalMarkSource.b()

            Timber.tag(TAG).d("pushCustArrival: init")
            val arrivalJson = JSONObject(customerArrivalHashMap)
            val requestBody =
                arrivalJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
            // The order id goes as a separate argument next to the w0() value, and the JSON body
            // has no order_id key.
            val call = com.microsoft.clarity.Tm.h.a.s()
                .uploadCustomerArrival(
                    com.microsoft.clarity.ti.RiderPreferences.B().w0(),
                    orderDisplayData.orderId,
                    requestBody
                )
            try {
                val customerArrivalResponse = call.execute()
                if (customerArrivalResponse.isSuccessful)
                    // Only a successful response triggers TripHelpers.a, the CustArrivedEvent and
                    // the analytics log; a failure just writes a debug line.
                    handleCustArrivalSuccess(triggeringLocation, orderDisplayData)
                else
                    Timber.tag(TAG).d("pushCustArrival: FAIL%s", customerArrivalResponse.errorBody())
            } catch (e: IOException) {
                logError(e, "pushCustArrival: ERROR")
            }
        } else
            Timber.tag(TAG).d("triggeringLocation is null")
    }

    fun handleCustArrivalSuccess(triggeringLocation: Location, orderDisplayData: OrderDisplayData) {
        Timber.tag(TAG).d("pushCustArrival: SUCCESS")
        TripHelpers.a(this, orderDisplayData, true)
        val orderId = orderDisplayData.orderId
        // CommonUtils.B receives the CustArrivedEvent with null as its second argument.
        CommonUtils.B(CustArrivedEvent(orderId, null))
        logCustArrivalEvent("CUST ARRIVAL DONE", orderDisplayData.orderId, triggeringLocation)
    }

    fun logCustArrivalEvent(eventName: String, orderId: String, location: Location) {
        val eventProps = HashMap<String, Any?>()
        eventProps["isAuto"] = true
        val customerLocation = Location("Customer Location")
        // The order is read again from SqliteHelperProvider.b() rather than taken from the caller,
        // because the customer coordinates come from that record.
        val orderDisplayData = com.microsoft.clarity.yi.SqliteHelperProvider.b().getOrderDisplayData(orderId)
        // When that record is missing, no analytics event is sent; only a Crashlytics log line
        // built from n.Ja and the order id is written.
        if (orderDisplayData != null) {
            customerLocation.latitude = orderDisplayData.customerDetails.customerLatitude.toDouble()
            customerLocation.longitude =
                orderDisplayData.customerDetails.customerLongitude.toDouble()
            // Location.distanceTo gives metres, so distance_from_cust is the straight-line gap
            // between the fix and the customer's stored point.
            eventProps["distance_from_cust"] = location.distanceTo(customerLocation)
            eventProps["accuracy"] = location.accuracy
            eventProps["lati"] = location.latitude
            eventProps["longi"] = location.longitude
            Analytics.logEvent(eventName, eventProps)
        } else
            crashlytics.log(getString(n.Ja, orderId))
    }

    fun logSellerArrivalEvent(
        eventName: String, orderId: String, location: Location,
        orderDisplayData: OrderDisplayData
    ) {
        val eventProps = HashMap<String, Any?>()
        eventProps["isAuto"] = true
        val sellerLocation = Location("Seller Location")
        // Seller coordinates come from the passed-in order, so unlike the customer log this needs
        // no second lookup.
        sellerLocation.latitude = orderDisplayData.sellerDetails.sellerLatitude.toDouble()
        sellerLocation.longitude = orderDisplayData.sellerDetails.sellerLongitude.toDouble()
        eventProps["distance_from_seller"] = location.distanceTo(sellerLocation)
        eventProps["accuracy"] = location.accuracy
        // Only the seller event adds order_id to its properties.
        eventProps["order_id"] = orderId
        eventProps["lati"] = location.latitude
        eventProps["longi"] = location.longitude
        Analytics.logEvent(eventName, eventProps)
    }

    fun logError(e: IOException, message: String) {
        // The exception goes to Crashlytics, while the message goes only to the local log.
        FirebaseCrashlytics.getInstance().recordException(e)
        Timber.tag(TAG).e(message)
    }


    companion object {
        /**
         * The tag is 23 characters long, the most that older Android releases accept for a log
         * tag.
         */
        private const val TAG = "GeofenceTransitionsInte"

    }
}
