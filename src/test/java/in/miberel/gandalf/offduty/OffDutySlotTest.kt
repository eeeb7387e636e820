package `in`.miberel.gandalf.offduty

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.offduty.models.PersistentDataSources
import `in`.miberel.gandalf.utils.receivers.AlarmReceiver
import com.microsoft.clarity.Ym.f as SlotProcessor
import com.microsoft.clarity.ti.c as Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Off duty: the slot checks it makes before going off, and the bike-taxi state a break alarm clears. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class OffDutySlotTest {
    /** The app\'s SQLite helper, opened afresh on this test\'s application. */
    @Before
    fun freshDatabase() = com.microsoft.clarity.yi.a.a()

    private val hour = 3_600_000L
    private val prefs = Prefs.B()

    /** A slot as the server sends it: start and end in UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'". */
    private fun slot(id: String, startsIn: Long, endsIn: Long, breakFeature: Int = 0) = SlotData().apply {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = System.currentTimeMillis()
        slotId = id
        slotStartTime = format.format(now + startsIn)
        slotEndTime = format.format(now + endsIn)
        slotDate = slotStartTime.substring(0, 10)
        status = "booked"
        setBreakEnabled(breakFeature)
    }

    /** Stores [slot] in the app's slots table (slot_id, slot_date, status, the slot as JSON). */
    private fun book(slot: SlotData) {
        BaseActivity.getDatabase().writableDatabase.insert("slots", null, ContentValues().apply {
            put("slot_id", slot.slotId); put("slot_date", slot.slotDate); put("status", slot.status)
            put("data", Gson().toJson(slot))
        })
    }

    @Test
    fun goingOffDutyChecksWhetherTheSlotHasEndedAndWhetherOneIsRunning() {
        val processor = SlotProcessor(PersistentDataSources(prefs, RoomDb.getInstance(), BaseActivity.getDatabase(), com.microsoft.clarity.ti.a))
        val ended = slot("s-ended", -3 * hour, -hour)
        val running = slot("s-running", -hour, hour, breakFeature = 1)

        // An ended slot (or none) costs nothing to leave.
        assertTrue(processor.h(ended, arrayListOf(ended)))
        assertFalse(processor.i())
        assertTrue(processor.h(null, arrayListOf()))

        // Leaving a running slot costs its guarantee; it lets the rider take a break instead.
        assertFalse(processor.h(running, arrayListOf(running)))
        assertTrue(processor.i())
        assertTrue(processor.f())

        // The backend must hear of the off duty only while a booked slot is running.
        book(ended)
        assertFalse(processor.g())
        book(running)
        assertTrue(processor.g())
    }

    @Test
    fun aBreakAlarmForAnEndedSlotClearsTheBikeTaxiSlot() {
        val app = RuntimeEnvironment.getApplication()
        fun bikeTaxiOn() { prefs.c2(true); prefs.X1("s-taxi"); prefs.W0(System.currentTimeMillis() - hour) }
        fun breakAlarm() = Intent(app, AlarmReceiver::class.java).putExtra("BREAK", Bundle().apply {
            putSerializable("SlotData", slot("s-taxi", -3 * hour, -hour))
            putBoolean("onOrOffDuty", true)
            putBoolean("isBreak", true)
            putInt("intentUniqueId", 2)
        })

        // On duty, the alarm leaves the state alone.
        bikeTaxiOn()
        prefs.H1(true)
        AlarmReceiver().onReceive(app, breakAlarm())
        assertTrue(prefs.e())
        assertEquals("s-taxi", prefs.f0())

        prefs.H1(false)
        AlarmReceiver().onReceive(app, breakAlarm())
        assertFalse(prefs.e())
        assertEquals(null, prefs.f0())
        assertEquals(0L, prefs.i())
    }
}
