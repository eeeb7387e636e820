/*
 * Writes the order through the database from BaseActivity's companion and widens the result of
 * updateOrder to a Long.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

suspend fun updateOrderDataInDb(orderDisplayData: OrderDisplayData): Long {
    return BaseActivity.Companion.getDatabase().updateOrder(orderDisplayData).toLong()
}
