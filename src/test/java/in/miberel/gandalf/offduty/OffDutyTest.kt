package `in`.miberel.gandalf.offduty

import `in`.miberel.gandalf.signInRider
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.home_v3.HomeFragment
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.offduty.models.PersistentDataSources
import `in`.miberel.gandalf.utils.receivers.AlarmReceiver
import com.microsoft.clarity.Em.n as Strings
import com.microsoft.clarity.Ym.f as SlotProcessor
import com.microsoft.clarity.ti.c as Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Off duty (OffDutyCoreProcedure): the home duty switch, the off-duty work a slot's end alarm starts, the
 * slot checks made before going off, and the bike-taxi state a break alarm clears.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class OffDutyTest {
    /** The app\'s SQLite helper, opened afresh on this test\'s application; the rider's preferences cleared, the rider signed in. */
    @Before
    fun freshDatabase() {
        com.microsoft.clarity.yi.a.a()
        prefs.a()
        signInRider()
    }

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

    private val app get() = RuntimeEnvironment.getApplication()

    /** Rider 1001 on duty, in [slot] when there is one (booked, the one their duty session is for). */
    private fun onDutyIn(slot: SlotData?) {
        slot?.let(::book)
        prefs.Z1(1001); prefs.H1(true); prefs.l2(slot?.slotId); prefs.k2("88001")
    }

    /** The launcher's home screen, its duty state shown. */
    private fun home(): HomeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        await("the duty state") { home.getBinding().tvDutyStatus.text.isNotEmpty() }
        return home
    }

    /** Whether the backend stand-in has the rider online (rider-updates' rider_status). */
    private fun onlineAtBackend() = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        .getAsJsonObject("core-service.example/app/v2/rider-updates").getAsJsonObject("rider_status").get("is_online").asBoolean

    private val localStorage get() = RoomDb.getInstance().openHelper.writableDatabase

    /** The storage types of the cached rows in Room's local_storage. */
    private fun cachedTypes() = localStorage.query("SELECT localStorageType FROM local_storage ORDER BY localStorageType").use { c ->
        generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
    }

    @Test
    fun theDutySwitchPutsTheRiderOffDutyAfterTheSlotWarning() {
        onDutyIn(slot("s-run", -hour, hour))
        localStorage.execSQL("DELETE FROM local_storage")
        for (type in listOf(3, 4, 5)) localStorage.execSQL("INSERT INTO local_storage VALUES (?, ?, ?)", arrayOf(type, "k", "v"))
        val home = home()
        assertEquals(app.getString(R.string.home_duty_online), home.getBinding().tvDutyStatus.text)

        home.getBinding().swDuty.performClick()
        // Leaving a running slot costs its guarantee: a warning sheet asks first.
        fun okay() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<android.view.View>(android.R.id.content)
            ?.touchables?.filterIsInstance<MaterialButton>()?.firstOrNull { it.text == app.getString(R.string.okay) }
        await("the warning sheet") { okay() != null }
        okay()!!.performClick()

        await("off duty") { home.getBinding().tvDutyStatus.text == app.getString(R.string.home_duty_offline) }
        assertFalse(home.getBinding().swDuty.isChecked)
        assertFalse(onlineAtBackend())
        // The off duty is shown before its clean-up (on the procedure's worker) ends the duty session.
        await("the duty session ended") { !prefs.Q() && prefs.r0() == "" && prefs.q0() == "" }
        // The cached storage of types 3 and 4 goes; the rest stays.
        await("the cached tables") { cachedTypes() == listOf(5) }

        // On duty again: the backend has the rider online again (session/on).
        home.getBinding().swDuty.performClick()
        await("on duty again") { onlineAtBackend() && home.getBinding().tvDutyStatus.text == app.getString(R.string.home_duty_online) }
    }

    @Test
    fun theDutySwitchIsRefusedWhileAnOrderIsPending() {
        onDutyIn(null)
        BaseActivity.getDatabase().insertOrUpdateOrder(app, OrderDisplayData().apply { orderId = "o-1" })
        val home = home()

        home.getBinding().swDuty.performClick()
        val message = app.getString(Strings.Nd) + " 1 " + app.getString(Strings.Od)
        await("the refusal") { ShadowToast.getTextOfLatestToast() == message }
        await("on duty again") { home.getBinding().swDuty.isChecked && home.getBinding().swDuty.isEnabled }
        assertEquals(app.getString(R.string.home_duty_online), home.getBinding().tvDutyStatus.text)
        assertTrue(prefs.Q())
        assertEquals("88001", prefs.q0())
        assertTrue(onlineAtBackend())
    }

    @Test
    fun aSlotEndAlarmAsksForTheOffDutyAndItsFailureWorkPutsTheRiderOffDuty() {
        val ended = slot("s-ended", -3 * hour, -hour)
        onDutyIn(ended)
        prefs.u2(true)
        fun slotEndAlarm() = Intent(app, AlarmReceiver::class.java).putExtra("SLOT_DATA", Bundle().apply {
            putSerializable("SlotData", ended)
            putBoolean("onOrOffDuty", false)
        })
        val work = WorkManager.getInstance(app)

        // No off duty pending yet: SetOffDutyWorker asks for one and tries again later.
        AlarmReceiver().onReceive(app, slotEndAlarm())
        await("SetOffDutyWorker's first run") {
            work.getWorkInfosByTag("OFF DUTY FAILURE").get().any { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 }
        }

        // An off duty pending: the failure work goes off duty at the backend (on break: automatically).
        prefs.x1(true)
        AlarmReceiver().onReceive(app, slotEndAlarm())
        await("the failure work") {
            work.getWorkInfosByTag("OffDutyFailureProcedureWork").get().any { it.state == WorkInfo.State.SUCCEEDED }
        }
        assertFalse(onlineAtBackend())
        assertFalse(prefs.Q())
        assertFalse(prefs.K())
        assertEquals("", prefs.q0())
        // Going off duty stops the asking.
        await("the asking stopped") {
            work.getWorkInfosByTag("OFF DUTY FAILURE").get().all { it.state == WorkInfo.State.CANCELLED }
        }
    }
}
