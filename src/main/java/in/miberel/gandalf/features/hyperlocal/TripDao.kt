/*
 * Runs raw SQL over trip_data through Room's writable open helper, as extension functions on e.
 * values turns a TripOrderData into ContentValues for insert and update, and row turns a cursor
 * row back into one, so both must list the same columns. query runs a SELECT with bound arguments
 * and maps every row through row. The deletes, counts and lookups key on tripId, while update keys
 * on the row id.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.microsoft.clarity.Fi.e
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.tables.Inventory
import `in`.miberel.gandalf.database.tables.SellerDetails
import `in`.miberel.gandalf.database.tables.SlotDetails
import `in`.miberel.gandalf.database.tables.TripEarningsBreakup
import `in`.miberel.gandalf.database.tables.TripMGPoints
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.database.tables.TripOrdersDisplay
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

// The trip queries over trip_data that TripRepository and the order list make through the trip
// DAO (RoomDb.getSlotOptionsDao / tripOrderDao). Nested objects and lists are kept as JSON text;
// values are bound as arguments.

private val gson = Gson()

/**
 * Each use fetches the writable database again from the RoomDb singleton; no handle is kept here.
 */
private val db get() = RoomDb.getInstance().openHelper.writableDatabase

private fun values(t: TripOrderData) = ContentValues().apply {
    // An id of 0 is left out of the values, so an insert falls back to the table's own default for
    // that column. Any other id is written as given.
    if (t.id != 0) put("id", t.id)
    put("tripId", t.tripId)
    // A null list is stored as SQL NULL, not as the JSON text "null", and json() turns NULL back
    // into null when the row is read.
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

/**
 * getColumnIndexOrThrow throws IllegalArgumentException when the column is missing, and a SQL NULL
 * gives null instead of a string.
 */
private fun Cursor.str(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
private fun Cursor.int(name: String): Int = getInt(getColumnIndexOrThrow(name))
/**
 * Booleans are stored as integers, and any nonzero value reads as true. A NULL reads as 0 through
 * getInt, so it becomes false.
 */
private fun Cursor.bool(name: String): Boolean = int(name) != 0
private fun Cursor.dbl(name: String): Double? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getDouble(it) }
/**
 * The Type argument carries the element type. For the list columns this is a TypeToken, so Gson
 * builds typed elements, not generic maps.
 */
private fun <T> Cursor.json(name: String, type: java.lang.reflect.Type): T? = str(name)?.let { gson.fromJson<T>(it, type) }

/**
 * Here orderTime becomes "" when it is NULL, and tripDistance is read as a Double and narrowed to
 * Float. Int columns that are NULL come back as 0.
 */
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

/**
 * The arguments are bound to the ? placeholders in order, and use closes the cursor even if row
 * throws. Rows keep the order the SQL gives.
 */
private fun query(sql: String, vararg args: Any): List<TripOrderData> =
    db.query(sql, args).use { c -> ArrayList<TripOrderData>().apply { while (c.moveToNext()) add(row(c)) } }

/** Deletes the stored rows of [tripId]. */
fun e.a(tripId: Int) {
    // This removes every row with that tripId, not just the newest one that get returns.
    db.delete("trip_data", "tripId = ?", arrayOf(tripId))
}

/** How many trips are stored. */
fun e.b(): Long = db.query("SELECT COUNT(*) FROM trip_data").use { if (it.moveToFirst()) it.getLong(0) else 0L }

/** Rewrites the stored row with the same id. */
fun e.d(data: TripOrderData) {
    // The update matches on the row id. With id 0, the values carry no id, and the WHERE clause
    // only hits a row whose id is 0. Under CONFLICT_REPLACE, SQLite deletes any other row that the
    // new values would clash with on a unique column.
    db.update("trip_data", SQLiteDatabase.CONFLICT_REPLACE, values(data), "id = ?", arrayOf(data.id))
}

/** Every stored trip, oldest row first. */
fun e.e(): List<TripOrderData> = query("SELECT * FROM trip_data ORDER BY id")

/** Stores [data]; -1 when a row with its id is already there. */
fun e.f(data: TripOrderData): Long = db.insert("trip_data", SQLiteDatabase.CONFLICT_IGNORE, values(data))

/** The stored trip [tripId], or null. */
fun e.get(tripId: Int): TripOrderData? =
    query("SELECT * FROM trip_data WHERE tripId = ? ORDER BY id DESC LIMIT 1", tripId).firstOrNull()
