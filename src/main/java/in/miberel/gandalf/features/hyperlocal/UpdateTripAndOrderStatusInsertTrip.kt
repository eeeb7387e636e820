/*
 * Inserts the trip data through repository.insertTrip and returns whatever that call yields; a
 * null argument throws NullPointerException before any repository work.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.tables.TripOrderData

suspend fun TripTransactionViewModel.updateTripAndOrderStatusInsertTrip(
    tripOrderData: TripOrderData?
) = repository.insertTrip(tripOrderData!!)
