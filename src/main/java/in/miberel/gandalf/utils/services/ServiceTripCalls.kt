package `in`.miberel.gandalf.utils.services

import com.microsoft.clarity.Fi.e
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.get as tripGet

/** The trip DAO (trip_data), which RoomDb names getSlotOptionsDao. */
fun RoomDb.slotOptionsDao(): e = getSlotOptionsDao()

/** The stored trip [tripId], or null. */
fun e.get(tripId: Int): TripOrderData? = tripGet(tripId)

/** The stored hyperlocal order [orderId], or null. */
fun SqliteHelper.V1(orderId: String?): OrderDisplayData? = getOrderDisplayData(orderId)

/** Marks [order]'s customer as reached ([auto]: marked by its geofence) and stores the order. */
fun com.microsoft.clarity.vk.TripHelpers.a(context: android.content.Context, order: OrderDisplayData, auto: Boolean) {
    order.setHasCustArrived(true)
    order.setWasCustArrivedAutoMarked(auto)
    com.microsoft.clarity.yi.SqliteHelperProvider.b().insertOrUpdateOrder(context, order)
}
