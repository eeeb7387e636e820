package `in`.miberel.gandalf.features.common.help

import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.common.help.tickets.TicketData
import com.microsoft.clarity.pj.TicketsPresenterImpl as TicketsPresenter
import com.microsoft.clarity.pj.TicketsView
import com.microsoft.clarity.ti.RiderPreferences as Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tickets tab: its presenter pages the rider's tickets in from the backend stand-in (12 tickets, 10 a page). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class TicketsPresenterTest {

    /** The tab as its presenter sees it: the pages shown, and whether the list may ask for more. */
    private class Tab : TicketsView {
        val pages = java.util.Collections.synchronizedList(mutableListOf<List<Int>>())
        val ratingReasons = java.util.Collections.synchronizedList(mutableListOf<Int>())
        @Volatile var answers = 0
        @Volatile var stopAsking = false
        private var waiting = false

        override fun A0(fetching: Boolean, ticketDataList: ArrayList<*>?, ratingReasons: ArrayList<*>?, closedReasons: ArrayList<*>?) {
            if (fetching) return
            pages.add(ticketDataList.orEmpty().map { (it as TicketData).ticketId })
            this.ratingReasons.add(ratingReasons?.size ?: 0)
        }
        override fun D1(loading: Boolean) {}
        override fun h1(enabled: Boolean) {
            // Each load says "stop" as it asks, then says again whether more may be asked for.
            if (waiting) answers++
            waiting = !waiting
            stopAsking = enabled
        }
        override fun i() = pages.clear()
    }

    @Test
    fun loadsTheFirstPageThenTheNextOnlyWhilePagesRemain() {
        signInRider()
        Prefs.B().Z1(1001)
        val tab = Tab()
        val presenter = TicketsPresenter().apply { attachView(tab) }

        presenter.y(true)
        await("the first page") { tab.answers == 1 }
        assertEquals(listOf((1..10).toList()), tab.pages)
        assertEquals(3, tab.ratingReasons[0])
        assertEquals("a second page remains", false, tab.stopAsking)

        presenter.y(false)
        await("the second page") { tab.answers == 2 }
        assertEquals(listOf(11, 12), tab.pages[1])
        assertTrue("no page remains after the last", tab.stopAsking)

        // Pulled to refresh: the rows go and the first page comes again.
        presenter.y(true)
        await("the first page again") { tab.answers == 3 }
        assertEquals(listOf((1..10).toList()), tab.pages)
        assertEquals(false, tab.stopAsking)
    }
}
