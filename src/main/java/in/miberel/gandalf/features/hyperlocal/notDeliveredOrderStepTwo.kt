/*
 * Runs the same DAO update as step one without the sync call, returning its Long result.
 */
package `in`.miberel.gandalf.features.hyperlocal

import kotlinx.coroutines.CoroutineScope
import `in`.miberel.gandalf.base.BaseActivity

suspend fun CoroutineScope.notDeliveredOrderStepTwo(orderId: String): Long {
    return BaseActivity.Companion.getOrderDao().updateOrder(orderId)
}
