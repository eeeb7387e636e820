/*
 * Tests the app's Room databases under Robolectric. Each test does its writes and reads inside
 * onDbThread, which passes the database to a block and returns that block's last value; the
 * asserts then check that value outside the block. Some rows go in through DAOs and others through
 * raw SQL on openHelper's writable database, so table and column names are pinned here too. The
 * migration test opens one named file twice: first to lower it to version 53, then to reopen it.
 */
package `in`.miberel.gandalf.database

import android.app.Application
import androidx.room.Room
import `in`.miberel.gandalf.database.tables.BridgeNo
import `in`.miberel.gandalf.database.tables.CallMaskingBridgeNumbers
import `in`.miberel.gandalf.database.tables.CallMaskingData
import `in`.miberel.gandalf.database.tables.CallMasks
import `in`.miberel.gandalf.database.tables.liveOrderSupport.LiveOrderIssueTagData
import `in`.miberel.gandalf.database.tables.referral.ReferralContacts
import `in`.miberel.gandalf.location.database.LocationDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import `in`.miberel.gandalf.onDbThread

/** RoomDb as the app opens it (RoomDb.getInstance), schema 54, through its DAOs. Room refuses the main thread. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDbTest {


    @Test
    fun storesAndReadsIssueTagsOfAnOrder() {
        // The block's last expression becomes tags, so the read runs on the same thread right
        // after the insert.
        val tags = onDbThread { db ->
            db.getSupportReasonDao().insert(LiveOrderIssueTagData("order-1", arrayListOf("late", "damaged")))
            db.getSupportReasonDao().getByOrderId("order-1")
        }
        assertEquals(arrayListOf("late", "damaged"), tags?.issueTagList)
    }

    @Test
    fun savingAnOrderAgainReplacesItsTags() {
        val rows = onDbThread { db ->
            db.getSupportReasonDao().insert(LiveOrderIssueTagData("order-2", arrayListOf("late")))
            // The second insert for order-2 carries a null list. Expecting a single null row means
            // it replaced the first row rather than adding a second one or failing.
            db.getSupportReasonDao().insert(LiveOrderIssueTagData("order-2", null))
            // Filtering on the order id means only this order's rows are compared, whatever else
            // the table holds.
            db.getSupportReasonDao().getAll().filter { it.orderId == "order-2" }
        }
        assertEquals(listOf(LiveOrderIssueTagData("order-2", null)), rows)
    }

    @Test
    fun contactsAreKeyedByNameAndIssueTagsDeletedByTag() {
        // Both contacts share the name Asha. The later expectation of only "222" under that name
        // means the second one replaced the first.
        val (contacts, tags) = onDbThread { db ->
            db.getReferralDao().b(listOf(ReferralContacts("Asha", "111", "1"), ReferralContacts("Asha", "222", "2")))
            val sql = db.openHelper.writableDatabase
            // Tag rows go in by raw SQL with bound parameters, one pair of parentheses per value.
            sql.execSQL("INSERT INTO IssueTagData (issueTag) VALUES (?), (?)", arrayOf("late", "rude"))
            db.getIssueTagDao().delete("late")
            val names = sql.query("SELECT number FROM referral_contacts WHERE name = ?", arrayOf("Asha")).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
            val left = sql.query("SELECT issueTag FROM IssueTagData").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
            names to left
        }
        assertEquals(listOf("222"), contacts)
        assertEquals(listOf("rude"), tags)
    }

    @Test
    fun uploadedLocationsAreClearedUpToTheQueryTime() {
        val app = RuntimeEnvironment.getApplication()
        val left = onDbThread { _ ->
            val db = LocationDatabase.getDatabase(app)
            val sql = db.openHelper.writableDatabase
            // Each row binds the same value to time and currentTimeMillis: 1000, 2000 and 3000.
            for (recordedAt in listOf(1000L, 2000L, 3000L)) {
                sql.execSQL(
                    "INSERT INTO retrieved_locations (latitude, longitude, altitude, accuracy, speed, time, verticalAccuracyMeters, " +
                        "speedAccuracyMetersPerSecond, course, courseAccuracy, mProvider, elapsedRealtimeNs, currentTimeMillis) " +
                        "VALUES (12.9, 77.6, 0, 5, 0, ?, -1, -1, -1, -1, 'gps', 0, ?)",
                    arrayOf(recordedAt, recordedAt)
                )
            }
            db.getLocationDao().c(2000L)
            db.getLocationDao().a().map { it.timestamp }
        }
        // Only 3000 is expected to remain, so the rows at 1000 and at exactly 2000 both count as
        // cleared.
        assertEquals(listOf(3000L), left)
    }

    /** Sign-out (ProfileViewModel) and the location service empty both databases through clearAllTables. */
    @Test
    fun clearAllTablesEmptiesBothDatabases() {
        val app = RuntimeEnvironment.getApplication()
        val (tags, locations) = onDbThread { db ->
            db.getSupportReasonDao().insert(LiveOrderIssueTagData("order-9", arrayListOf("late")))
            // The insert comes before clearAllTables, so a count of 0 shows the row was removed
            // and not merely never written.
            db.clearAllTables()
            val loc = LocationDatabase.getDatabase(app)
            loc.openHelper.writableDatabase.execSQL(
                "INSERT INTO retrieved_locations (latitude, longitude, altitude, accuracy, speed, time, verticalAccuracyMeters, " +
                    "speedAccuracyMetersPerSecond, course, courseAccuracy, mProvider, elapsedRealtimeNs, currentTimeMillis) " +
                    "VALUES (12.9, 77.6, 0, 5, 0, ?, -1, -1, -1, -1, 'gps', 0, ?)",
                arrayOf(5000L, 5000L)
            )
            loc.clearAllTables()
            // Both sizes are read inside the block, since Room would refuse these queries on the
            // main thread.
            db.getSupportReasonDao().getAll().size to loc.getLocationDao().a().size
        }
        assertEquals(0, tags)
        assertEquals(0, locations)
    }

    /** CallMaskingRepository: a call mask is read and deleted by its order only. */
    @Test
    fun callMaskIsReadAndDeletedByItsOrder() {
        // One CallMaskingData fills the first slot for order-a and the second slot for order-b.
        // Comparing whole CallMasks checks that the value comes back from storage unchanged.
        val primary = CallMaskingData("999", listOf(BridgeNo("080111", "12")))
        val (kept, gone) = onDbThread { db ->
            val dao = db.getBatterySaverDao()
            dao.x(CallMasks("order-a", CallMaskingBridgeNumbers(primary, null)))
            dao.x(CallMasks("order-b", CallMaskingBridgeNumbers(null, primary)))
            dao.b("order-b")
            dao.A("order-a") to dao.A("order-b")
        }
        assertEquals(CallMasks("order-a", CallMaskingBridgeNumbers(primary, null)), kept)
        assertNull(gone)
    }

    /** A phone's schema-53 database opens at 54 through the registered migrations, keeping its rows. */
    @Test
    fun aSchema53DatabaseGainsTheCachedLocalStorage() {
        val app = RuntimeEnvironment.getApplication()
        // Both blocks open the same file through this local function. The builder adds no
        // migrations itself, so the reopen depends on RoomDb's own setup.
        fun open() = Room.databaseBuilder(app, RoomDb::class.java, "schema-53.db").build()
        onDbThread {
            val old = open()
            old.openHelper.writableDatabase.apply {
                // Dropping local_storage and setting version 53 makes the file look like the older
                // schema.
                execSQL("DROP TABLE local_storage")
                execSQL("INSERT INTO IssueTagData (issueTag) VALUES (?)", arrayOf("late"))
                version = 53
            }
            // Closing lets the next open read the lowered version and run the upgrade.
            old.close()
        }
        val (tags, cached) = onDbThread {
            val sql = open().openHelper.writableDatabase
            // This insert only succeeds if the upgrade recreated local_storage with three columns.
            sql.execSQL("INSERT INTO local_storage VALUES (?, ?, ?)", arrayOf(4, "k", "v"))
            sql.query("SELECT COUNT(*) FROM IssueTagData").use { it.moveToFirst(); it.getInt(0) } to
                sql.query("SELECT COUNT(*) FROM local_storage").use { it.moveToFirst(); it.getInt(0) }
        }
        // One tag means the row written under version 53 survived the upgrade.
        assertEquals(1, tags)
        assertEquals(1, cached)
    }
}
