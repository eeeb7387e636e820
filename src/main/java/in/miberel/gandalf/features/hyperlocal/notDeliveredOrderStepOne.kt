/*
 * Updates the stored order, then calls syncOrder on the same DAO and returns the Long result of
 * that second call.
 */
package `in`.miberel.gandalf.features.hyperlocal

import kotlinx.coroutines.CoroutineScope
import `in`.miberel.gandalf.base.BaseActivity

suspend fun CoroutineScope.notDeliveredOrderStepOne(orderId: String): Long {
    BaseActivity.Companion.getOrderDao().updateOrder(orderId)

    return BaseActivity.Companion.getOrderDao().syncOrder(orderId)
}
