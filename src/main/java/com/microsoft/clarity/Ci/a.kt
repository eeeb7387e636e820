package com.microsoft.clarity.Ci

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room forward e-com order DAO (RoomDb.getPlaceAddressDao). The screens read an order by awb or
 * id under several names; each such name reads through [byAwb] or [O], and every write is an upsert
 * through [W]. [m], [getForwardOrderByAwb] and the one-order [W] are suspending (run on the IO
 * dispatcher), as Room's suspend queries are: screens call them from main-thread coroutines.
 */
@Dao
interface a {
    /** How many forward orders are still out for delivery. */
    @Query("SELECT COUNT(*) FROM ecom_fwd_data_table WHERE orderStatus = :status")
    fun d(status: String = "OFD"): Int

    /** The same pending count, read after an undelivery. */
    fun e(): Int = d()

    /** Drops every stored forward order. */
    @Query("DELETE FROM ecom_fwd_data_table")
    fun deleteAll()

    /** Drops the stored forward order with this awb. */
    @Query("DELETE FROM ecom_fwd_data_table WHERE awbNumber = :awbNumber")
    fun deleteFwdOrder(awbNumber: String)

    /** Stores these orders, replacing the rows of the same awb. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun W(orders: Array<EcomFwdOrderData>)

    @RawQuery
    fun query(query: SupportSQLiteQuery): List<EcomFwdOrderData>

    suspend fun W(order: EcomFwdOrderData) = withContext(Dispatchers.IO) { W(arrayOf(order)) }
    fun updateOrders(order: EcomFwdOrderData) = W(arrayOf(order))
    fun updateForwardOrders(order: EcomFwdOrderData) = W(arrayOf(order))
    fun insertOrders(order: EcomFwdOrderData) = W(arrayOf(order))
    fun upsertOrders(order: EcomFwdOrderData) = W(arrayOf(order))
    fun update(order: EcomFwdOrderData) = W(arrayOf(order))
    fun update(orders: Array<EcomFwdOrderData>) = W(orders)
    fun updateAll(order: EcomFwdOrderData) = W(arrayOf(order))
    fun insert(orders: List<EcomFwdOrderData>) = W(orders.toTypedArray())

    /** The stored forward order with this awb, or null. */
    fun byAwb(awbNumber: String?): EcomFwdOrderData? =
        query(SimpleSQLiteQuery("SELECT * FROM ecom_fwd_data_table WHERE awbNumber = ?", arrayOf(awbNumber))).firstOrNull()
    suspend fun m(awbNumber: String?): EcomFwdOrderData? = withContext(Dispatchers.IO) { byAwb(awbNumber) }
    fun B(awbNumber: String?) = byAwb(awbNumber)
    fun f(awbNumber: String?) = byAwb(awbNumber)
    fun getByAwb(awbNumber: String?) = byAwb(awbNumber)
    fun getByAwbNumber(awbNumber: String?) = byAwb(awbNumber)
    fun getOrderByAwb(awbNumber: String?) = byAwb(awbNumber)
    fun getFwdOrderByAwb(awbNumber: String?) = byAwb(awbNumber)
    suspend fun getForwardOrderByAwb(awbNumber: String?) = m(awbNumber)
    fun getForwardOrder(awbNumber: String?) = byAwb(awbNumber)
    fun findFwdOrderByAwb(awbNumber: String?) = byAwb(awbNumber)

    /** The stored forward order with this id, or null. */
    fun O(id: Long?): EcomFwdOrderData? =
        query(SimpleSQLiteQuery("SELECT * FROM ecom_fwd_data_table WHERE id = ?", arrayOf(id))).firstOrNull()
    fun getOrderById(id: Long?) = O(id)
    fun getFwdOrderById(id: Long?) = O(id)

    /** Every stored forward order, in delivery order. */
    fun getAllFwdOrders(): List<EcomFwdOrderData> =
        query(SimpleSQLiteQuery("SELECT * FROM ecom_fwd_data_table ORDER BY `index`"))

    /** The stored forward orders whose status is in [statuses], in delivery order. */
    fun byStatus(statuses: List<String>): List<EcomFwdOrderData> = query(SimpleSQLiteQuery(
        "SELECT * FROM ecom_fwd_data_table WHERE orderStatus IN (${statuses.joinToString(",") { "?" }}) ORDER BY `index`",
        statuses.toTypedArray()))

    /** The orders still in progress (to deliver). */
    fun c(): List<EcomFwdOrderData> = byStatus(EcomFwdOrderData.getInProgressStatuses())

    /** The orders the customer or seller rejected. */
    fun g(): List<EcomFwdOrderData> = byStatus(EcomFwdOrderData.getRejectedStatuses())

    /** The stored forward orders of this request type (customer or seller delivery), in delivery order. */
    fun getFwdOrdersPage(requestType: Int): List<EcomFwdOrderData> = query(SimpleSQLiteQuery(
        "SELECT * FROM ecom_fwd_data_table WHERE requestType = ? ORDER BY `index`", arrayOf(requestType)))

    /** The awb of every stored forward order. */
    fun getAllFwdAwbs(): List<String> = getAllFwdOrders().map { it.awbNumber }
    fun getAllOrders() = getAllFwdOrders()

    /** [compute] run again whenever ecom_fwd_data_table changes, as Room's observable queries are. */
    fun <T> observe(compute: Callable<T>): LiveData<T>

    fun getFwdOrdersLive(): LiveData<List<EcomFwdOrderData>> = observe { getAllFwdOrders() }
    fun getPendingFwdOrdersLive(): LiveData<List<EcomFwdOrderData>> = observe { c() }
    /** The orders already attempted: delivered or rejected. */
    fun getAttemptedFwdOrdersLive(): LiveData<List<EcomFwdOrderData>> =
        observe { byStatus(EcomFwdOrderData.getCompletedStatuses() + EcomFwdOrderData.getRejectedStatuses()) }
    fun getFwdOrderCountLive(): LiveData<Int> = observe { getAllFwdOrders().size }
}
