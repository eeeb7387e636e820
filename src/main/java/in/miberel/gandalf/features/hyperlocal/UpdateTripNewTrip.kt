/*
 * Upserts the trip data through repository.upsertTrip and returns the TripOrderData it yields; a
 * null argument throws NullPointerException before any repository call.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.tables.TripOrderData

suspend fun TripTransactionViewModel.updateTripNewTrip(tripOrderData: TripOrderData?): TripOrderData =
    repository.upsertTrip(tripOrderData!!)
