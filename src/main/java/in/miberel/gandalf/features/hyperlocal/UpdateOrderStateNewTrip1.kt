/*
 * Upserts the trip data through the view model's repository and returns the TripOrderData that
 * upsertTrip gives back; a null argument throws NullPointerException.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.tables.TripOrderData

suspend fun TripTransactionViewModel.updateOrderStateNewTrip(tripOrderData: TripOrderData?): TripOrderData =
    repository.upsertTrip(tripOrderData!!)
