package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.DatabaseProvider
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/**
 * Runs on the caller's thread. Callers must handle a null result.
 */
fun readOrderDataFromDb(orderId: String): OrderDisplayData? {
    return DatabaseProvider.getSqliteHelper().getOrderDisplayData(orderId)
}
