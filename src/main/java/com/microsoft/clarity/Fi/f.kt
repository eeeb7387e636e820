package com.microsoft.clarity.Fi

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.miberel.gandalf.database.tables.Inventory
import `in`.miberel.gandalf.database.tables.SellerDetails
import `in`.miberel.gandalf.database.tables.SlotDetails
import `in`.miberel.gandalf.database.tables.TripEarningsBreakup
import `in`.miberel.gandalf.database.tables.TripMGPoints
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.database.tables.TripOrdersDisplay
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/** Room's implementation of Fi.e over trip_data: nested objects and lists are kept as JSON text. */
class f(private val __db: RoomDatabase) : e {
    private val gson = Gson()

    private val db get() = __db.openHelper.writableDatabase

    private fun values(t: TripOrderData) = ContentValues().apply {
        if (t.id != 0) put("id", t.id)
        put("tripId", t.tripId)
        put("orderList", t.orderList?.let { gson.toJson(it) })
        put("displayOrderList", t.displayOrderList?.let { gson.toJson(it) })
        put("tripStatus", t.tripStatus)
        put("tripType", t.tripType)
        put("clientLogo", t.clientLogo)
        put("orderAmount", t.orderAmount)
        put("tripCreationTime", t.tripCreationTime)
        put("orderTime", t.orderTime)
        put("orderCount", t.orderCount)
        put("seller", t.seller?.let { gson.toJson(it) })
        put("pickupOtp", t.pickupOtp)
        put("inventory", t.inventory?.let { gson.toJson(it) })
        put("isGroupPickup", t.isGroupPickup)
        put("isArriveEnabled", t.isArriveEnabled)
        put("isInventoryPicked", t.isInventoryPicked)
        put("pickupGeofenceRadius", t.pickupGeofenceRadius)
        put("clientRiderId", t.clientRiderId)
        put("showClientRiderId", t.showClientRiderId)
        put("slotDetails", t.slotDetails?.let { gson.toJson(it) })
        put("isHandoverEnabled", t.isHandoverEnabled)
        put("tripDistance", t.tripDistance)
        put("isLeanHandOverEnabled", t.isLeanHandOverEnabled)
        put("tripRejectAllowed", t.tripRejectAllowed)
        put("sellerAutoArrivalMarkEnabled", t.sellerAutoArrivalMarkEnabled)
        put("tripEarnings", t.tripEarnings)
        put("earningsBreakup", t.earningsBreakup?.let { gson.toJson(it) })
        put("tripMGPointsData", t.tripMGPointsData?.let { gson.toJson(it) })
        put("source", t.source)
        put("isMod", t.isMod)
    }

    private fun Cursor.str(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
    private fun Cursor.int(name: String): Int = getInt(getColumnIndexOrThrow(name))
    private fun Cursor.bool(name: String): Boolean = int(name) != 0
    private fun Cursor.dbl(name: String): Double? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getDouble(it) }
    private fun <T> Cursor.json(name: String, type: java.lang.reflect.Type): T? = str(name)?.let { gson.fromJson<T>(it, type) }

    private fun row(c: Cursor) = TripOrderData(
        id = c.int("id"),
        tripId = c.int("tripId"),
        orderList = c.json("orderList", object : TypeToken<ArrayList<OrderDisplayData>>() {}.type),
        displayOrderList = c.json("displayOrderList", object : TypeToken<ArrayList<TripOrdersDisplay>>() {}.type),
        tripStatus = c.int("tripStatus"),
        tripType = c.int("tripType"),
        clientLogo = c.str("clientLogo"),
        orderAmount = c.dbl("orderAmount"),
        tripCreationTime = c.str("tripCreationTime"),
        orderTime = c.str("orderTime") ?: "",
        orderCount = c.int("orderCount"),
        seller = c.json("seller", SellerDetails::class.java),
        pickupOtp = c.str("pickupOtp"),
        inventory = c.json("inventory", Inventory::class.java),
        isGroupPickup = c.bool("isGroupPickup"),
        isArriveEnabled = c.bool("isArriveEnabled"),
        isInventoryPicked = c.bool("isInventoryPicked"),
        pickupGeofenceRadius = c.int("pickupGeofenceRadius"),
        clientRiderId = c.str("clientRiderId"),
        showClientRiderId = c.bool("showClientRiderId"),
        slotDetails = c.json("slotDetails", SlotDetails::class.java),
        isHandoverEnabled = c.bool("isHandoverEnabled"),
        tripDistance = c.dbl("tripDistance")?.toFloat(),
        isLeanHandOverEnabled = c.bool("isLeanHandOverEnabled"),
        tripRejectAllowed = c.bool("tripRejectAllowed"),
        sellerAutoArrivalMarkEnabled = c.bool("sellerAutoArrivalMarkEnabled"),
        tripEarnings = c.dbl("tripEarnings"),
        earningsBreakup = c.json("earningsBreakup", object : TypeToken<ArrayList<TripEarningsBreakup>>() {}.type),
        tripMGPointsData = c.json("tripMGPointsData", TripMGPoints::class.java),
        source = c.int("source"),
        isMod = c.bool("isMod")
    )

    private fun query(sql: String, vararg args: Any): List<TripOrderData> =
        db.query(sql, args).use { c -> ArrayList<TripOrderData>().apply { while (c.moveToNext()) add(row(c)) } }

    override fun a(tripId: Int) {
        db.delete("trip_data", "tripId = ?", arrayOf(tripId))
    }

    override fun b(): Long = db.query("SELECT COUNT(*) FROM trip_data").use { if (it.moveToFirst()) it.getLong(0) else 0L }

    override fun d(data: TripOrderData) {
        db.update("trip_data", SQLiteDatabase.CONFLICT_REPLACE, values(data), "id = ?", arrayOf(data.id))
    }

    override fun e(): List<TripOrderData> = query("SELECT * FROM trip_data ORDER BY id")

    override fun f(data: TripOrderData): Long = db.insert("trip_data", SQLiteDatabase.CONFLICT_IGNORE, values(data))

    override fun get(tripId: Int): TripOrderData? =
        query("SELECT * FROM trip_data WHERE tripId = ? ORDER BY id DESC LIMIT 1", tripId).firstOrNull()

    companion object {
        @JvmStatic
        fun h(): List<Class<*>> = emptyList()
    }
}
