package com.microsoft.clarity.Ci

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room reverse e-com order DAO (RoomDb.getReportingDao). Reads by awb go through [m] under the
 * names the screens use; every write is an upsert through [W].
 */
@Dao
interface g {
    /** How many reverse orders are still in progress (new, assigned for pickup or out for pickup). */
    @Query("SELECT COUNT(*) FROM ecom_rev_data_table WHERE status IN (:statuses)")
    fun b(statuses: List<String> = listOf("new", "assigned_for_pickup", "ofp")): Int

    /** Drops every stored reverse order. */
    @Query("DELETE FROM ecom_rev_data_table")
    fun deleteAll()

    /** Stores these orders, replacing the rows of the same awb. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun W(orders: Array<EcomRevOrderData>)

    @RawQuery
    fun query(query: SupportSQLiteQuery): List<EcomRevOrderData>

    fun W(order: EcomRevOrderData) = W(arrayOf(order))
    fun updateOrders(order: EcomRevOrderData) = W(order)
    fun insertOrders(order: EcomRevOrderData) = W(order)
    fun update(order: EcomRevOrderData) = W(order)
    fun updateAll(order: EcomRevOrderData) = W(order)
    fun insert(orders: List<EcomRevOrderData>) = W(orders.toTypedArray())

    /** The stored reverse order with this awb, or null. */
    fun m(awbNumber: String?): EcomRevOrderData? =
        query(SimpleSQLiteQuery("SELECT * FROM ecom_rev_data_table WHERE awbNumber = ?", arrayOf(awbNumber))).firstOrNull()
    fun getOrderByAwb(awbNumber: String?) = m(awbNumber)
    fun getByAwbNumber(awbNumber: String?) = m(awbNumber)
    fun getRevOrderByAwb(awbNumber: String?) = m(awbNumber)
    fun findRevOrderByAwb(awbNumber: String?) = m(awbNumber)
    /** The same lookup, suspending on the IO dispatcher: the QC overview calls it on the main thread. */
    suspend fun getReverseOrderByAwb(awbNumber: String?) = withContext(Dispatchers.IO) { m(awbNumber) }

    /** Every stored reverse order, in pickup order. */
    fun getAllRevOrders(): List<EcomRevOrderData> =
        query(SimpleSQLiteQuery("SELECT * FROM ecom_rev_data_table ORDER BY `index`"))

    /** The same lookup and upsert under the names the reverse pickup screens use. */
    fun f(awbNumber: String?) = m(awbNumber)
    fun getRevOrderData(awbNumber: String?) = m(awbNumber)
    fun updateEcomRevOrders(order: EcomRevOrderData) = W(order)
    fun saveOrders(order: EcomRevOrderData) = W(order)
    suspend fun upsertReverseOrders(order: EcomRevOrderData) = withContext(Dispatchers.IO) { W(order) }

    /** The reverse orders still in progress (new, assigned for pickup or out for pickup), in pickup order. */
    fun a(): List<EcomRevOrderData> = query(SimpleSQLiteQuery(
        "SELECT * FROM ecom_rev_data_table WHERE status IN (?, ?, ?) ORDER BY `index`",
        EcomRevOrderData.getInProgressStatuses().toTypedArray()))

    /** Removes the reverse order with this awb. */
    @Query("DELETE FROM ecom_rev_data_table WHERE awbNumber = :awbNumber")
    fun deleteRevOrder(awbNumber: String)
    fun h(awbNumber: String) = deleteRevOrder(awbNumber)

    /** The stored customer pickups (orders without seller orders), in pickup order. */
    fun getRevOrdersForRunsheet(): List<EcomRevOrderData> =
        query(SimpleSQLiteQuery("SELECT * FROM ecom_rev_data_table WHERE sellerOrderDataList IS NULL OR sellerOrderDataList = '[]' ORDER BY `index`"))

    /** The stored seller pickups (orders with seller orders), in pickup order. */
    fun getRevOrdersForPickup(): List<EcomRevOrderData> =
        query(SimpleSQLiteQuery("SELECT * FROM ecom_rev_data_table WHERE sellerOrderDataList IS NOT NULL AND sellerOrderDataList != '[]' ORDER BY `index`"))

    /** The awb of every stored reverse order. */
    fun getAllRevAwbs(): List<String> = getAllRevOrders().map { it.awbNumber }

    /** [compute] run again whenever ecom_rev_data_table changes, as Room's observable queries are. */
    fun <T> observe(compute: Callable<T>): LiveData<T>

    fun getRevOrdersLive(): LiveData<List<EcomRevOrderData>> = observe { getAllRevOrders() }
    fun getPendingRevOrdersLive(): LiveData<List<EcomRevOrderData>> = observe { a() }
    /** The orders already attempted: picked or rejected. */
    fun getAttemptedRevOrdersLive(): LiveData<List<EcomRevOrderData>> =
        observe { revOrdersWithStatus(EcomRevOrderData.getCompletedStatuses() + EcomRevOrderData.getRejectedStatuses()) }
}
