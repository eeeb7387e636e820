/*
 * Same upsert as updateOrderStateNewTrip: passes the non-null trip data to repository.upsertTrip
 * and returns its TripOrderData; null throws NullPointerException.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.tables.TripOrderData

suspend fun TripTransactionViewModel.updateOrderStateSecondNewTrip(tripOrderData: TripOrderData?): TripOrderData =
    repository.upsertTrip(tripOrderData!!)
