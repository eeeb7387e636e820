package `in`.miberel.gandalf.features.hyperlocal.orderPopup

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/** The local store of hyperlocal orders that the order popup reads and writes. */
fun BaseActivity.Companion.getOrderStore(): SqliteHelper = getDatabaseHelper()

/** Stores [order] as fetched, adding it when the store does not hold it yet. */
fun SqliteHelper.updateOrder(context: android.content.Context?, order: OrderDisplayData?): Long =
    insertOrUpdateOrder(context, order)

/** Keeps an accepted order's display data in the store. */
fun SqliteHelper.cacheOrderDisplayData(order: OrderDisplayData): Long = insertOrUpdateOrder(null, order)

/** Drops a rejected order from the store. */
fun SqliteHelper.removeOrder(orderId: String?): Int = deleteOrder(orderId)

/** What the order popup tells the app when its accept timer runs out. */
object OrderPopupHandler {
    /** The order was not accepted in time: it is no longer offered, so it leaves the local store and its pending popup is counted off. */
    fun onPopupTimerExpired(orderId: String?) {
        BaseActivity.getOrderStore().removeOrder(orderId)
        com.microsoft.clarity.Vn.CommonUtils.y().c()
    }
}

fun BaseActivity.Companion.getOrderPopupHandler(): OrderPopupHandler = OrderPopupHandler
