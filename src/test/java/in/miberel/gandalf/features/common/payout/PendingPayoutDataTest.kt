/*
 * Round-trips a PendingPayoutData through an Android Parcel and checks it comes back equal. The
 * data includes one day with details and one day whose details are null.
 */
package `in`.miberel.gandalf.features.common.payout

import android.app.Application
import android.os.Parcel
import `in`.miberel.gandalf.features.common.payout.current_payout.models.DaywiseEarningDetail
import `in`.miberel.gandalf.features.common.payout.current_payout.models.Details
import `in`.miberel.gandalf.features.common.payout.models.PendingPayoutData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingPayoutDataTest {

    /** The pending payout screen hands its data on in a parcel: the day-wise earnings must come back whole. */
    @Test
    fun pendingPayoutComesBackFromAParcelWithItsDays() {
        val sent = PendingPayoutData(
            daywiseEarningDetails = arrayListOf(
                DaywiseEarningDetail("2025-06-09", Details(14, 612.5f, 5101, 7, "v3")),
                DaywiseEarningDetail("2025-06-10", null)
            ),
            totalPendingAmount = 880.0,
            releaseDate = "2025-06-17",
            totalOrderCount = 20,
            pendingPayoutDates = listOf("2025-06-09", "2025-06-10")
        )
        // A Parcel taken from the pool is written, rewound and read. Without setDataPosition(0),
        // the read would start at the end of the written data.
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val received = PendingPayoutData.CREATOR.createFromParcel(parcel)
        // The parcel is recycled only after createFromParcel has read everything.
        parcel.recycle()

        assertEquals(sent, received)
        // Besides equals, one nested value is checked directly, so a lost day cannot pass
        // unnoticed.
        assertEquals(612.5f, received.daywiseEarningDetails!![0].details!!.dayPayout)
    }
}
