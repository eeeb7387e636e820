/*
 * Checks that the SMS receiver's trip update merges orders rather than replacing them. A stored
 * accepted trip holding order 9401 is updated with the same trip carrying 9401 and 9402, and the
 * stored trip must then list both, in that order. Each test starts signed in through the app
 * class.
 */
package `in`.miberel.gandalf.utils.receivers

import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.TripRepository
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SMS ping's order sync (MySmsBroadcastReceiver): the trips the backend sends are merged into the
 * trips the rider already holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class SmsTripSyncTest {
    @Before
    fun signIn() = StandInRiderApp.signIn()

    private fun order(id: String) = OrderDisplayData().apply { orderId = id; orderStatus = 3 }

    /**
     * The stored and the incoming trip share trip id 7001, status and times, so they differ only
     * in their order lists.
     */
    private fun acceptedTrip(vararg orders: OrderDisplayData) = TripOrderData(
        id = 0, tripId = 7001, orderList = arrayListOf(*orders), tripStatus = TripOrderData.TRIP_ACCEPTED_BY_RIDER,
        orderTime = "2025-06-14T06:30:00Z", isHandoverEnabled = false, tripDistance = null
    )

    @Test
    fun anOrderTheBackendAddedToAnAcceptedTripIsKept() = runBlocking(Dispatchers.IO) {
        TripRepository.insertTrip(acceptedTrip(order("9401")))
        // The context is assigned directly because the test calls updateTripAndOrderStatus without
        // delivering a broadcast.
        val receiver = MySmsBroadcastReceiver().apply { mContext = RuntimeEnvironment.getApplication() }
        receiver.updateTripAndOrderStatus(acceptedTrip(order("9401"), order("9402")))
        assertEquals(listOf("9401", "9402"), TripRepository.getTrip(7001)!!.orderList!!.map { it.orderId })
    }
}
