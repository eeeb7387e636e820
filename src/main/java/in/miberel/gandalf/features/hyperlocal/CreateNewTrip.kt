/*
 * Upserts the given trip through the view model's repository and returns the repository's result.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.database.tables.TripOrderData

suspend fun TripTransactionViewModel.createNewTrip(oldTrip: TripOrderData) = repository.upsertTrip(oldTrip)
