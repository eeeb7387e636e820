/*
 * Handles geofence broadcasts. onReceive reads the GeofencingEvent and the "geofence" bundle
 * extra, then sorts each triggering geofence into a trip or a trip order using the bundle's isTrip
 * flag. Trip geofences are checked against the trip stored in Room: they either post a
 * GeofenceTransitionEvent through CommonUtils.B or pass the id to OrderGeofences.l. For order
 * geofences, the code finds the matching order in the trip's order list, may call
 * pushCustomerArrival, and may post the same transition event. On a successful upload,
 * pushCustomerArrival flags the order, saves the trip, posts CustArrivedEvent and calls
 * trackGeofenceEvent.
 */
package `in`.miberel.gandalf.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.Yn.GeofenceTransitionEvent
import com.microsoft.clarity.Zn.DateTimeUtils
import com.microsoft.clarity.ri.b
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.enqueueCallback
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.hyperlocal.models.CustArrivedEvent
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GeofenceBroadcastReceiver : BroadcastReceiver() {
    val tag: String = "GeofenceBroadcast"


    /**
     * Sends the automatic customer arrival for the order to the server.
     */
    fun pushCustomerArrival(
        orderId: String,
        geofencingEvent: GeofencingEvent,
        tripOrderData: TripOrderData,
        orderDisplayData: OrderDisplayData
    ) {
        // Arrival time, coordinates and accuracy are added only when the event carries a
        // triggering location. is_automatic and source are always sent.
        val orderArrivalData: MutableMap<String?, Any?> =
            HashMap()
        val triggeringLocation: Location? =
            geofencingEvent.triggeringLocation
        if (triggeringLocation != null) {
            orderArrivalData["time_arrival"] =
                DateTimeUtils.m(triggeringLocation.time)
            orderArrivalData["arrival_lat"] = triggeringLocation.latitude
            orderArrivalData["arrival_lng"] = triggeringLocation.longitude
            orderArrivalData["arrival_accuracy"] =
                triggeringLocation.accuracy
        }
        orderArrivalData["is_automatic"] = true
        orderArrivalData["source"] = com.microsoft.clarity.mo.ArrivalMarkSource.b()
        Timber.tag(tag).d("pushCustArrival: init")

        // The map is serialized to a JSON request body. If the call object is null, nothing is
        // sent and neither callback runs.
        h.s()
            .uploadCustomerArrival(
                RiderPreferences.B().w0(),
                orderId,
                JSONObject(
                    orderArrivalData
                ).toString().toRequestBody("application/json".toMediaTypeOrNull())
            )?.enqueueCallback(object : Callback<CommonNetworkClasses.ResponseBean> {
                override fun onResponse(
                    call: Call<CommonNetworkClasses.ResponseBean>,
                    response: Response<CommonNetworkClasses.ResponseBean>
                ) {
                    // Local state changes only on an HTTP 2xx response.
                    if (response.isSuccessful) {
                        Timber.tag(tag).d("Push_Customer_Arrival: SUCCESS")

                        // orderDisplayData is the same object taken from the trip's order list in
                        // onReceive, so these flags also change that list entry.
                        orderDisplayData.isHasCustArrived = true
                        orderDisplayData.wasCustArrivedAutoMarked = true
                        tripOrderData.orderList?.let {
                            // Writes the order back at the position where indexOf finds an equal
                            // element. The whole trip row is saved next.
                            it.set(
                                it.indexOf(orderDisplayData),
                                orderDisplayData
                            )
                        }
                        RoomDb.getInstance().slotOptionsDao.update(tripOrderData)
                        // The event is posted after the database update, so it carries the
                        // tripData object with the new flags.
                        CommonUtils.B(CustArrivedEvent(orderId, tripOrderData))
                        // The distance tracking below needs the rider's position, so it is skipped
                        // when there was none.
                        if (triggeringLocation != null) {
                            trackGeofenceEvent(
                                "CUST ARRIVAL DONE",
                                orderId,
                                triggeringLocation,
                                orderDisplayData
                            )
                        }
                    } else {
                        // A rejected upload leaves isHasCustArrived false in memory and in Room.
                        // The next qualifying transition then tries the upload again.
                        Timber.tag(tag)
                            .d("Push_Customer_Arrival: FAIL" + response.errorBody())
                    }
                }

                override fun onFailure(
                    call: Call<CommonNetworkClasses.ResponseBean>,
                    t: Throwable
                ) {
                    // A network failure also leaves every flag unchanged.
                    Timber.tag(tag).e("Push_Customer_Arrival: ERROR")
                }
            })
    }

    /**
     * Builds a payload for b.F. distance_from_cust is the straight-line distance in metres from
     * the rider's triggering position to the customer's stored coordinates.
     */
    private fun trackGeofenceEvent(
        eventName: String,
        orderId: String,
        triggeringLocation: Location,
        currentOrder: OrderDisplayData
    ) {
        val data: MutableMap<String?, Any?> = HashMap()
        data["isAuto"] = true
        // The provider string passed to Location is only a label; just latitude and longitude are
        // used for the distance.
        val currentLocation = Location("Customer Location")
        currentLocation.latitude =
            currentOrder.customerDetails.customerLatitude.toDouble()
        currentLocation.longitude =
            currentOrder.customerDetails.customerLongitude.toDouble()
        data["distance_from_cust"] = triggeringLocation.distanceTo(
            currentLocation
        )
        data["accuracy"] = triggeringLocation.accuracy
        data["lati"] = triggeringLocation.latitude.toDouble()
        data["longi"] = triggeringLocation.longitude.toDouble()
        b.F(eventName, data)
    }


    override fun onReceive(context: Context?, intent: Intent) {
        // If the intent yields no GeofencingEvent, the broadcast is ignored.
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        val geofenceBundle = intent.getBundleExtra("geofence")
        if (geofencingEvent != null) {
            // On an error, the status text and a RuntimeException are recorded in Crashlytics, and
            // no geofence in the event is processed.
            if (geofencingEvent.hasError()) {
                val errorMessage: String =
                    GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
                FirebaseCrashlytics.getInstance().log(errorMessage)
                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("Geofence trigger error code : " + geofencingEvent.errorCode))
                return
            }

            val geofenceTransition = geofencingEvent.geofenceTransition
            val triggeringGeofences = geofencingEvent.triggeringGeofences
            if (triggeringGeofences != null) {


                // The bundle is read once per broadcast, so every geofence here is classified with
                // the same isTrip, tripId and identifier. A missing bundle skips the geofence. A
                // bundle without isTrip gives false, so it is handled as an order geofence.
                for (geo in triggeringGeofences) {

                    // Check if it's a trip geofence or a trip order geofence

                    val geofenceArrivalType =
                        geofenceBundle?.getBoolean("isTrip") ?: continue
                    // In the trip branch, requestId is parsed with toInt as the trip id. In the
                    // order branch, it is the order id that gets uploaded.
                    val identifier = geo.requestId

                    if (geofenceArrivalType) {
                        Timber.tag(tag).d("Got trip geofence event")

                        val tripData = RoomDb.getInstance().slotOptionsDao.get(
                            identifier.toInt()
                        )

                        // A trip missing from Room is silently ignored.
                        if (tripData != null) {
                            // Example: with tripStatus 3, arrive not clicked and an ENTER
                            // transition, the event is posted. The same trip with an EXIT
                            // transition, or with tripStatus 4, goes to OrderGeofences.l instead.
                            if (tripData.tripStatus < 4 && !tripData.isArriveClicked && geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT) {
                                CommonUtils.B(
                                    GeofenceTransitionEvent(
                                        identifier,
                                        geofenceTransition,
                                        geofencingEvent
                                    )
                                )
                            } else {
                                com.microsoft.clarity.Vn.OrderGeofences.l(identifier)
                            }
                        }
                    } else {
                        Timber.tag(tag).d("Trip Order geofence event")
                        // The bundle is non-null here, because the elvis check above continues
                        // otherwise. getInt returns 0 when tripId is absent.
                        val geofenceArrivalFor =
                            geofenceBundle.getInt("tripId")
                        val orderId = geofenceBundle.getString("identifier")

                        // map assigns every match in turn, so the last order whose orderId equals
                        // the bundle's identifier wins. currentOrder stays null if the trip, its
                        // order list or a match is missing.
                        var currentOrder : OrderDisplayData? = null
                        val tripData = RoomDb.getInstance().slotOptionsDao.get(
                            geofenceArrivalFor
                        )?.also {
                            it.orderList
                                ?.filter { it.orderId == orderId }
                                ?.map { currentOrder = it }

                        }
                        if (currentOrder == null) {
                            continue
                        }
                        // Orders with orderStatus 5 or more go to OrderGeofences.l and get neither
                        // an upload nor an event.
                        if (currentOrder!!.orderStatus < 5) {
                            // The upload requires all three: arrival enabled, arrival not yet
                            // marked, and a non-EXIT transition such as ENTER or DWELL.
                            if (currentOrder!!.isCustArrivalEnabled == true && !(currentOrder!!.isHasCustArrived) && geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT) {
                                Timber.tag(tag).d("Trip Order geofence event")
                                // tripData!! holds here, because currentOrder can only be set from
                                // inside the found trip.
                                pushCustomerArrival(identifier, geofencingEvent, tripData!!, currentOrder!!)
                            }

                            // This is independent of the upload above: the event is posted for any
                            // transition, EXIT included, whenever the order has a positive drop
                            // radius.
                            if (currentOrder!!.dropGeofenceRadius > 0) {
                                CommonUtils.B(
                                    GeofenceTransitionEvent(
                                        identifier,
                                        geofenceTransition,
                                        geofencingEvent
                                    )
                                )
                            }
                        } else {
                            com.microsoft.clarity.Vn.OrderGeofences.l(identifier)
                        }
                    }

                }
            }
        }
    }
}
