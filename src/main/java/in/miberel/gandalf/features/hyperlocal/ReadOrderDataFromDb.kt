/*
 * Looks up one order's display data in the app database by id; callers must handle a null result.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

fun readOrderDataFromDb(orderId: String): OrderDisplayData? {
    return BaseActivity.appDatabase().getOrderDisplayData(orderId)
}
