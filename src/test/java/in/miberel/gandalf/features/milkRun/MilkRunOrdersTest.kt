package `in`.miberel.gandalf.features.milkRun

import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.base.BaseActivity
import com.microsoft.clarity.Tm.h as Hobbit
import com.microsoft.clarity.ti.RiderPreferences as Prefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The milk-run list: runs and their orders come from the backend stand-in into SqliteHelper the way
 * the list screen stores them, and each order tab shows the orders whose status maps to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class MilkRunOrdersTest {
    /** The app\'s SQLite helper, opened afresh on this test\'s application. */
    @Before
    fun freshDatabase() = com.microsoft.clarity.yi.SqliteHelperProvider.a()


    @Test
    fun storedOrdersFallIntoTheInProgressDeliveredAndRejectedTabs() {
        signInRider()
        Prefs.B().Z1(1001)
        val db = BaseActivity.getDatabase()
        // AvailableMRFragment.loadMilkRuns: every run the server lists is stored.
        val runs = Hobbit.a.s().getAllMilkRuns(1001)!!.execute().body()!!.milkRunList
        runs.forEach { db.insertMilkRunData(it) }
        assertEquals(listOf(601, 602), db.getAllMilkRuns().map { it.milkRunId })
        // Run 601 is picked up at 06:30, run 602 at 10:30: the earliest is 601.
        assertEquals(601, MRUtils.getEarliestMilkRunId())

        // Three orders a page, so the six orders of run 601 take two pages.
        var outcome: String? = null
        MRUtils.fetchMilkRunOrders(ArrayList(runs.map { it.milkRunId }), 1, 3, 0, db, object : com.microsoft.clarity.co.SyncCallback {
            override fun onSuccess() { outcome = "synced" }
            override fun a() { outcome = "failed" }
        }, null)
        await("the orders") { outcome != null }
        assertEquals("synced", outcome)
        assertEquals((7001..7006).toList(), db.H1(601).map { it.orderId })
        // The picked-up order is recorded on its run; the orders take the run's seller.
        assertEquals("[7001]", db.R1(601)!!.addedOrderIds)
        assertEquals("Daily Dairy", db.getMrOrder(7004)!!.sellerName)

        assertEquals(listOf(7001, 7002), com.microsoft.clarity.ul.InProgressMRPresenterImpl().r(db, 601).map { it.orderId })
        assertEquals(listOf(7003, 7004), com.microsoft.clarity.tl.DeliveredMRPresenterImpl().b0(db, 601).map { it.orderId })
        assertEquals(listOf(7005, 7006), com.microsoft.clarity.vh.RuntimePermissions.Q(db, 601).map { it.orderId })
    }

    /** Both new (status 1) orders of run 602's page are recorded on the run, once each however often it syncs. */
    @Test
    fun everyNewOrderOfAPageIsRecordedOnItsRun() {
        signInRider()
        Prefs.B().Z1(1001)
        val db = BaseActivity.getDatabase()
        Hobbit.a.s().getAllMilkRuns(1001)!!.execute().body()!!.milkRunList.forEach { db.insertMilkRunData(it) }
        repeat(2) {
            var synced = false
            MRUtils.fetchMilkRunOrders(arrayListOf(602), 1, 10, 0, db, object : com.microsoft.clarity.co.SyncCallback {
                override fun onSuccess() { synced = true }
                override fun a() = error("the orders were not fetched")
            }, null)
            await("the orders") { synced }
        }
        assertEquals("[7011,7012]", db.R1(602)!!.addedOrderIds)
    }

    @Test
    fun statusCodesMapToTheirTabs() {
        signInRider()
        val tabs = mapOf(1 to 1, 3 to 1, 4 to 1, 7 to 2, 10 to 2, 11 to 2, 12 to 2, 13 to 2, 302 to 2, 5 to 3, 2 to 0, 6 to 0, 0 to 0)
        assertEquals(tabs, tabs.mapValues { (status, _) -> MRUtils.mapStatusToType(status) })
    }
}
