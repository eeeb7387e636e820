/*
 * Deletes a trip's stored orders first, then asks the view model to delete the trip.
 */
package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.base.BaseActivity

internal suspend fun deleteOrdersInTripAction(tripId: Int, model: TripTransactionViewModel) {
    BaseActivity.getDatabaseHelper().deleteOrdersInTrip(tripId)
    model.deleteTrip(tripId)
}
