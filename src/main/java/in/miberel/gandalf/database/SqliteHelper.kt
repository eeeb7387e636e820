package `in`.miberel.gandalf.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.miberel.gandalf.features.common.payout.models.RiderDocument
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.PartialDeliverySku
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.milkRun.MRData
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.models.MRStatusChangeRemarksData
import `in`.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData
import `in`.miberel.gandalf.location.database.LocationDatabase

/**
 * The app's own SQLite database (SfxRiderDatabase.db, dropped by name on logout): hyperlocal
 * orders, milk runs and their orders, slots, the terms summary, rider documents, issue tags and
 * partial-delivery SKUs. Each row keeps the columns the lookups filter on and the object as JSON.
 */
class SqliteHelper(private val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION) {

    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE orders (order_id TEXT PRIMARY KEY, data TEXT NOT NULL)")
        db.execSQL("CREATE TABLE milk_runs (milk_run_id INTEGER PRIMARY KEY, data TEXT NOT NULL)")
        db.execSQL("CREATE TABLE milk_run_orders (order_id INTEGER PRIMARY KEY, milk_run_id INTEGER NOT NULL, data TEXT NOT NULL)")
        db.execSQL("CREATE TABLE mr_status_remarks (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)")
        db.execSQL("CREATE TABLE issue_tags (order_id TEXT PRIMARY KEY, tags TEXT NOT NULL)")
        db.execSQL("CREATE TABLE partial_delivery_skus (order_id TEXT NOT NULL, sku_id TEXT NOT NULL, data TEXT NOT NULL, PRIMARY KEY (order_id, sku_id))")
        db.execSQL("CREATE TABLE tnc_summary (id INTEGER PRIMARY KEY CHECK (id = 0), data TEXT NOT NULL)")
        db.execSQL("CREATE TABLE slots (slot_id TEXT PRIMARY KEY, slot_date TEXT, status TEXT, data TEXT NOT NULL)")
        db.execSQL("CREATE TABLE documents (id INTEGER PRIMARY KEY AUTOINCREMENT, document_id TEXT, data TEXT NOT NULL)")
        db.execSQL("CREATE TABLE documents_uploaded (id INTEGER PRIMARY KEY CHECK (id = 0), count INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS $table")
        onCreate(db)
    }

    private fun <T> readAll(sql: String, args: Array<String>?, cls: Class<T>): ArrayList<T> {
        val list = ArrayList<T>()
        readableDatabase.rawQuery(sql, args).use { c ->
            while (c.moveToNext()) list.add(gson.fromJson(c.getString(0), cls))
        }
        return list
    }

    private fun count(sql: String, args: Array<String>?): Long =
        readableDatabase.rawQuery(sql, args).use { c -> if (c.moveToFirst()) c.getLong(0) else 0L }

    // Hyperlocal orders

    fun getOrderDisplayData(orderId: String?): OrderDisplayData? =
        if (orderId == null) null
        else readAll("SELECT data FROM orders WHERE order_id = ?", arrayOf(orderId), OrderDisplayData::class.java).firstOrNull()

    fun getOrderDisplayDataList(): ArrayList<OrderDisplayData> =
        readAll("SELECT data FROM orders ORDER BY rowid", null, OrderDisplayData::class.java)

    fun getHyperlocalOrderCount(): Long = count("SELECT COUNT(*) FROM orders", null)

    /** The hyperlocal orders held now (BaseActivity.sharedPrefs.currentOrderCount). */
    val currentOrderCount: Long get() = getHyperlocalOrderCount()

    /** Inserts the order or replaces the stored one with the same id; the row id, -1 on failure. */
    fun insertOrUpdateOrder(context: Context?, order: OrderDisplayData?): Long {
        if (order?.orderId == null) return -1L
        val values = ContentValues().apply {
            put("order_id", order.orderId)
            put("data", gson.toJson(order))
        }
        return writableDatabase.insertWithOnConflict("orders", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Rewrites a stored order; the number of rows changed. */
    fun updateOrder(order: OrderDisplayData?): Int {
        if (order?.orderId == null) return 0
        val values = ContentValues().apply { put("data", gson.toJson(order)) }
        return writableDatabase.update("orders", values, "order_id = ?", arrayOf(order.orderId))
    }

    fun updateOrderDisplayData(context: Context?, order: OrderDisplayData?): Int = updateOrder(order)

    /** Removes the stored order [orderId]; the number of rows removed. */
    fun deleteOrder(orderId: String?): Int =
        if (orderId == null) 0 else writableDatabase.delete("orders", "order_id = ?", arrayOf(orderId))

    /** Removes the stored orders of trip [tripId]; the number of rows removed. */
    fun deleteOrdersInTrip(tripId: Int): Int =
        getOrderDisplayDataList().filter { it.tripId == tripId }.sumOf { deleteOrder(it.orderId) }

    // Milk runs

    fun R1(milkRunId: Int): MRData? =
        readAll("SELECT data FROM milk_runs WHERE milk_run_id = ?", arrayOf(milkRunId.toString()), MRData::class.java).firstOrNull()

    fun getAllMilkRuns(): ArrayList<MRData> =
        readAll("SELECT data FROM milk_runs ORDER BY milk_run_id", null, MRData::class.java)

    fun insertMilkRunData(data: MRData): Long {
        val values = ContentValues().apply {
            put("milk_run_id", data.milkRunId)
            put("data", gson.toJson(data))
        }
        return writableDatabase.insertWithOnConflict("milk_runs", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Rewrites a stored milk run. */
    fun f2(data: MRData): Int {
        val values = ContentValues().apply { put("data", gson.toJson(data)) }
        return writableDatabase.update("milk_runs", values, "milk_run_id = ?", arrayOf(data.milkRunId.toString()))
    }

    /** Deletes the milk run [milkRunId]; 0 deletes every milk run. */
    fun clearMilkRunData(milkRunId: Int): Int =
        if (milkRunId == 0) writableDatabase.delete("milk_runs", null, null)
        else writableDatabase.delete("milk_runs", "milk_run_id = ?", arrayOf(milkRunId.toString()))

    /** The orders of milk run [milkRunId]. */
    fun H1(milkRunId: Int): ArrayList<MROrdersData.MROrder> =
        readAll("SELECT data FROM milk_run_orders WHERE milk_run_id = ? ORDER BY rowid", arrayOf(milkRunId.toString()), MROrdersData.MROrder::class.java)

    fun getMilkRunOrders(): ArrayList<MROrdersData.MROrder> =
        readAll("SELECT data FROM milk_run_orders ORDER BY rowid", null, MROrdersData.MROrder::class.java)

    fun insertMilkRunOrder(order: MROrdersData.MROrder): Long {
        val values = ContentValues().apply {
            put("order_id", order.orderId)
            put("milk_run_id", order.milkRunId)
            put("data", gson.toJson(order))
        }
        return writableDatabase.insertWithOnConflict("milk_run_orders", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Rewrites a stored milk-run order. */
    fun g2(order: MROrdersData.MROrder): Int {
        val values = ContentValues().apply { put("data", gson.toJson(order)) }
        return writableDatabase.update("milk_run_orders", values, "order_id = ?", arrayOf(order.orderId.toString()))
    }

    /** The stored milk-run order [orderId], null when none. */
    fun getMrOrder(orderId: Int): MROrdersData.MROrder? =
        readAll("SELECT data FROM milk_run_orders WHERE order_id = ?", arrayOf(orderId.toString()), MROrdersData.MROrder::class.java).firstOrNull()

    /**
     * The orders of milk run [milkRunId] for customer [customerId] at [stage]: 1 still to collect,
     * 2 collected and still to deliver.
     */
    fun getMROrders(milkRunId: Int, customerId: Int, stage: Int): ArrayList<MROrdersData.MROrder> =
        H1(milkRunId).filterTo(ArrayList()) { it.mrOrderDetails.customerInfo.id == customerId && atStage(it, stage) }

    /** The orders of milk run [tripId] for drop address [addressId] at [stage] (as [getMROrders]). */
    fun getMROrdersAtAddress(tripId: Int, addressId: Int, stage: Int): ArrayList<MROrdersData.MROrder> =
        H1(tripId).filterTo(ArrayList()) { it.mrOrderDetails.customerInfo.addressId == addressId && atStage(it, stage) }

    private fun atStage(order: MROrdersData.MROrder, stage: Int): Boolean = when (stage) {
        1 -> order.mrOrderDetails.status == MROrdersData.ALLOTTED || order.mrOrderDetails.status == MROrdersData.ACCEPTED_BY_RIDER
        2 -> order.mrOrderDetails.status == MROrdersData.COLLECTED
        else -> false
    }

    /** Deletes the milk-run order [orderId]. */
    fun deleteMrOrder(orderId: Int): Int =
        writableDatabase.delete("milk_run_orders", "order_id = ?", arrayOf(orderId.toString()))

    /** Deletes the orders of milk run [milkRunId]. */
    fun o(milkRunId: Int): Int =
        writableDatabase.delete("milk_run_orders", "milk_run_id = ?", arrayOf(milkRunId.toString()))

    fun clearMilkRunOrders(): Int = writableDatabase.delete("milk_run_orders", null, null)

    /** Clears the stored not-delivered recipients' remarks. */
    fun s(): Int = writableDatabase.delete("mr_status_remarks", null, null)

    /** The stored not-delivered recipients' remarks, in the order they were stored. */
    fun getMRStatusRemarks(): ArrayList<MRStatusChangeRemarksData> =
        readAll("SELECT data FROM mr_status_remarks ORDER BY id", null, MRStatusChangeRemarksData::class.java)

    /** Stores the not-delivered recipients' remarks; true when every one was written. */
    fun s0(remarks: List<MRStatusChangeRemarksData>): Boolean {
        val db = writableDatabase
        db.beginTransaction()
        try {
            for (remark in remarks) {
                val values = ContentValues().apply { put("data", gson.toJson(remark)) }
                if (db.insert("mr_status_remarks", null, values) == -1L) return false
            }
            db.setTransactionSuccessful()
            return true
        } finally {
            db.endTransaction()
        }
    }

    // Issue tags

    /** The tags saved for [orderId], empty when none. */
    fun Y1(orderId: String): ArrayList<String> =
        readableDatabase.rawQuery("SELECT tags FROM issue_tags WHERE order_id = ?", arrayOf(orderId)).use { c ->
            if (c.moveToFirst()) gson.fromJson(c.getString(0), TAG_LIST) else ArrayList()
        }

    /** The tags saved for every order, in the order they were saved. */
    fun s1(): ArrayList<String> {
        val all = ArrayList<String>()
        readableDatabase.rawQuery("SELECT tags FROM issue_tags ORDER BY rowid", null).use { c ->
            while (c.moveToNext()) all.addAll(gson.fromJson<ArrayList<String>>(c.getString(0), TAG_LIST))
        }
        return all
    }

    /** Saves [tags] for [orderId], replacing what was saved before. */
    fun j2(orderId: String, tags: ArrayList<String>): Long {
        val values = ContentValues().apply {
            put("order_id", orderId)
            put("tags", gson.toJson(tags))
        }
        return writableDatabase.insertWithOnConflict("issue_tags", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    // Partial delivery

    fun readPartialDeliverySkus(orderId: String): ArrayList<PartialDeliverySku> =
        readAll("SELECT data FROM partial_delivery_skus WHERE order_id = ? ORDER BY rowid", arrayOf(orderId), PartialDeliverySku::class.java)

    /** The returned (modded) SKUs of an order, under the names the drop and payment screens use. */
    fun getReturnSkuList(orderId: String): ArrayList<PartialDeliverySku> = readPartialDeliverySkus(orderId)

    fun getModdedSkuList(orderId: String): ArrayList<PartialDeliverySku> = readPartialDeliverySkus(orderId)

    fun readAllPartialDeliverySkuData(orderId: String): ArrayList<PartialDeliverySku> = readPartialDeliverySkus(orderId)

    /** Saves one edited SKU of an order (replacing an earlier edit of it); true when written. */
    fun insertSku(sku: PartialDeliverySku): Boolean {
        val values = ContentValues().apply {
            put("order_id", sku.orderId)
            put("sku_id", sku.skuId)
            put("data", gson.toJson(sku))
        }
        return writableDatabase.insertWithOnConflict("partial_delivery_skus", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1L
    }

    fun getSku(orderId: String, skuId: String): PartialDeliverySku? =
        readAll("SELECT data FROM partial_delivery_skus WHERE order_id = ? AND sku_id = ?", arrayOf(orderId, skuId), PartialDeliverySku::class.java).firstOrNull()

    /** Drops one edited SKU; the number of rows deleted. */
    fun deleteSku(orderId: String, skuId: String): Long =
        writableDatabase.delete("partial_delivery_skus", "order_id = ? AND sku_id = ?", arrayOf(orderId, skuId)).toLong()

    // Terms and conditions summary

    fun getTncSummaryData(): TncSummaryData? =
        readAll("SELECT data FROM tnc_summary WHERE id = 0", null, TncSummaryData::class.java).firstOrNull()

    fun saveTncSummaryData(data: TncSummaryData): Long {
        val values = ContentValues().apply {
            put("id", 0)
            put("data", gson.toJson(data))
        }
        return writableDatabase.insertWithOnConflict("tnc_summary", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun clearTncSummaryData(): Int = writableDatabase.delete("tnc_summary", null, null)

    // Slots

    /** Stored slots, of the date [slotDate] and the status [status] (case-insensitive) where given. */
    fun readAllSlotData(slotDate: String?, status: String?): ArrayList<SlotData> {
        val where = ArrayList<String>()
        val args = ArrayList<String>()
        if (slotDate != null) { where.add("slot_date = ?"); args.add(slotDate) }
        if (status != null) { where.add("status = ? COLLATE NOCASE"); args.add(status) }
        val clause = if (where.isEmpty()) "" else " WHERE " + where.joinToString(" AND ")
        return readAll("SELECT data FROM slots$clause ORDER BY rowid", args.toTypedArray(), SlotData::class.java)
    }

    /** The end (epoch ms) of the booked slot that is on now; 0 when none is. */
    fun getActiveSlotEndTime(): Long = readAllSlotData(null, "booked").firstOrNull { com.microsoft.clarity.Vn.SlotTiming.g(it) }
        ?.let { com.microsoft.clarity.Zn.DateTimeUtils.d(it.slotEndTime, "yyyy-MM-dd'T'HH:mm:ss'Z'") } ?: 0L

    fun getSlotById(slotId: String?): SlotData? =
        if (slotId == null) null
        else readAll("SELECT data FROM slots WHERE slot_id = ?", arrayOf(slotId), SlotData::class.java).firstOrNull()

    /** Keeps [slot] (by its id, replacing a stored copy) with its date and status. */
    fun saveSlot(slot: SlotData): Long {
        val values = ContentValues().apply {
            put("slot_id", slot.slotId)
            put("slot_date", slot.slotDate)
            put("status", slot.status)
            put("data", gson.toJson(slot))
        }
        return writableDatabase.insertWithOnConflict("slots", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Deletes the slot [slotId]. */
    fun S(slotId: String?): Int =
        if (slotId == null) 0 else writableDatabase.delete("slots", "slot_id = ?", arrayOf(slotId))

    // Rider documents

    /** Deletes the document row [id]; a negative id deletes them all. */
    fun deleteDocuments(id: Int): Int =
        if (id < 0) writableDatabase.delete("documents", null, null)
        else writableDatabase.delete("documents", "id = ?", arrayOf(id.toString()))

    fun insertDocuments(documents: List<RiderDocument>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            for (document in documents) {
                val values = ContentValues().apply {
                    put("document_id", document.documentId)
                    put("data", gson.toJson(document))
                }
                db.insert("documents", null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun setUploadedCount(count: Int): Long {
        val values = ContentValues().apply {
            put("id", 0)
            put("count", count)
        }
        return writableDatabase.insertWithOnConflict("documents_uploaded", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Location records still waiting for upload (the bike-taxi location store). */
    fun getPendingRecordCount(): Long =
        LocationDatabase.getDatabase(context).getLocationDao().a().size.toLong()

    companion object {
        const val DATABASE_NAME = "SfxRiderDatabase.db"
        private const val VERSION = 1
        private val TABLES = listOf(
            "orders", "milk_runs", "milk_run_orders", "mr_status_remarks", "issue_tags",
            "partial_delivery_skus", "tnc_summary", "slots", "documents", "documents_uploaded"
        )
        private val TAG_LIST = object : TypeToken<ArrayList<String>>() {}.type
    }
}
