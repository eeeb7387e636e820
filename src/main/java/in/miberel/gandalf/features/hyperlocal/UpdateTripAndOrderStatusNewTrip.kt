/*
 * Upserts the trip data through repository.upsertTrip and returns whatever it yields; a null
 * argument throws NullPointerException before any repository work.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.tables.TripOrderData

suspend fun TripTransactionViewModel.updateTripAndOrderStatusNewTrip(
    tripOrderData: TripOrderData?
) = repository.upsertTrip(tripOrderData!!)
