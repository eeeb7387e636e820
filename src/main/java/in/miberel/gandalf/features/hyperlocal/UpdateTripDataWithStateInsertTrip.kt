/*
 * Inserts the trip data through repository.insertTrip and returns its result unchanged; a null
 * argument throws NullPointerException before the repository is reached.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.tables.TripOrderData

suspend fun TripTransactionViewModel.updateTripDataWithStateInsertTrip(tripOrderData: TripOrderData?) =
    repository.insertTrip(tripOrderData!!)
