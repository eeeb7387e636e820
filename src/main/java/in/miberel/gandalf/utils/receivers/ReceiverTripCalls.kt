package `in`.miberel.gandalf.utils.receivers

import com.microsoft.clarity.Fi.e
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.d as tripUpdate
import `in`.miberel.gandalf.features.hyperlocal.get as tripGet
import `in`.miberel.gandalf.utils.extensions.containsIgnoreCase

// The trip store and trip/order flags under the names the SMS and geofence receivers use.

/** The trip DAO (trip_data), which RoomDb names getSlotOptionsDao. */
val RoomDb.slotOptionsDao: e get() = getSlotOptionsDao()

fun RoomDb.slotOptionsDao(): e = getSlotOptionsDao()

/** The stored trip [tripId], or null. */
fun e.get(tripId: Int): TripOrderData? = tripGet(tripId)

/** Rewrites the stored trip row of [data]. */
fun e.update(data: TripOrderData) = tripUpdate(data)

val TripOrderData.isModded: Boolean get() = isModded()

val TripOrderData.isModButtonClicked: Boolean get() = isModButtonClicked()

val TripOrderData.isAccepted: Boolean get() = isAccepted()

var OrderDisplayData.wasCustArrivedAutoMarked: Boolean
    get() = isWasCustArrivedAutoMarked
    set(value) { setWasCustArrivedAutoMarked(value) }

/** An order the rider already had changed ([source]: how the change arrived): the screens are told, and it is recorded. */
fun com.microsoft.clarity.Vn.OrderScreenHelpers.D(context: android.content.Context?, order: OrderDisplayData?, source: String) {
    analytics.Analytics.logEvent("HL_ORDER_UPDATED", hashMapOf("order_id" to order?.orderId, "source" to source))
    com.microsoft.clarity.Vn.CommonUtils.B(com.microsoft.clarity.events.OrderUpdateEvent(order?.orderId))
}

/** [count] new orders arrived ([source]: how they arrived): the screens are told, and it is recorded. */
fun com.microsoft.clarity.Vn.OrderScreenHelpers.C(context: android.content.Context?, order: OrderDisplayData?, source: String, count: Int) {
    analytics.Analytics.logEvent("HL_NEW_ORDER_RECEIVED", hashMapOf("order_id" to order?.orderId, "source" to source, "count" to count))
    com.microsoft.clarity.Vn.CommonUtils.B(com.microsoft.clarity.events.OrderUpdateEvent(order?.orderId))
}

/** Whether [text] contains [other], ignoring case, in the call form the SMS receiver uses. */
fun containsIgnoreCase(text: String?, other: String?): Boolean = text.containsIgnoreCase(other)
