package `in`.miberel.gandalf.offduty

import `in`.miberel.gandalf.signInRider
import android.app.AlarmManager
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
import `in`.miberel.gandalf.features.common.slots.NewSlotsViewModel
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.offduty.models.PersistentDataSources
import `in`.miberel.gandalf.utils.receivers.AlarmReceiver
import com.microsoft.clarity.Em.n as Strings
import com.microsoft.clarity.Ym.SlotProcessor
import com.microsoft.clarity.ti.RiderPreferences as Prefs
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
import org.robolectric.Shadows.shadowOf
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
        com.microsoft.clarity.yi.SqliteHelperProvider.a()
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
        val processor = SlotProcessor(PersistentDataSources(prefs, RoomDb.getInstance(), BaseActivity.getDatabase(), com.microsoft.clarity.ti.PreferenceStore))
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

    /** The rider has paid the onboarding fee and booked today's slot 301 (the app's own booking). */
    private fun bookTodaysSlot() {
        assertTrue(StandInRiderApp.bankNotice("ONB-1001", "Transaction_Successful"))
        val slots = NewSlotsViewModel(app)
        slots.bookAvailableSlots(listOf("301"))
        await("the booking") { slots.multipleBookingResult.value != null }
    }

    /** The home switch puts the rider on duty (session/on): the stand-in has the rider online. */
    private fun onDutyBySwitch(home: HomeFragment) {
        assertEquals(app.getString(R.string.home_duty_offline), home.getBinding().tvDutyStatus.text)
        home.getBinding().swDuty.performClick()
        await("on duty") { onlineAtBackend() && prefs.Q() && home.getBinding().tvDutyStatus.text == app.getString(R.string.home_duty_online) }
    }

    /** The app and the stand-in have the rider off duty, the duty session ended. */
    private fun awaitOffDuty(home: HomeFragment) {
        await("off duty at the backend") { !onlineAtBackend() }
        await("off duty") { home.getBinding().tvDutyStatus.text == app.getString(R.string.home_duty_offline) }
        assertFalse(home.getBinding().swDuty.isChecked)
        await("the duty session ended") { !prefs.Q() && prefs.r0() == "" && prefs.q0() == "" }
    }

    @Test
    fun theDutySwitchWithNoSlotPutsTheRiderOffDutyAtTheBackend() {
        val home = home()
        onDutyBySwitch(home)
        assertEquals(null, prefs.r0())

        home.getBinding().swDuty.performClick()
        awaitOffDuty(home)
    }

    @Test
    fun theDutySwitchPutsTheRiderOffDutyAfterTheSlotWarning() {
        bookTodaysSlot()
        val home = home()
        onDutyBySwitch(home)
        // The duty session is for the booked slot, running today.
        assertEquals("301", prefs.r0())
        localStorage.execSQL("DELETE FROM local_storage")
        for (type in listOf(3, 4, 5)) localStorage.execSQL("INSERT INTO local_storage VALUES (?, ?, ?)", arrayOf(type, "k", "v"))

        home.getBinding().swDuty.performClick()
        // Leaving a running slot costs its guarantee: a warning sheet asks first.
        fun okay() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<android.view.View>(android.R.id.content)
            ?.touchables?.filterIsInstance<MaterialButton>()?.firstOrNull { it.text == app.getString(R.string.okay) }
        await("the warning sheet") { okay() != null }
        assertTrue(onlineAtBackend())
        okay()!!.performClick()

        awaitOffDuty(home)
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
    fun aSlotsEndAlarmPutsTheRiderOnDutyInItOffDuty() {
        bookTodaysSlot()
        val home = home()
        onDutyBySwitch(home)
        // The slot's end alarm, set as the rider went on duty in it (by SetPendingSlotAlarmsWorker).
        val work = WorkManager.getInstance(app)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        fun slotEnd() = alarms.scheduledAlarms.firstOrNull { alarm ->
            shadowOf(alarm.operation).savedIntent.getBundleExtra("SLOT_DATA")
                ?.let { !it.getBoolean("onOrOffDuty") && (it.getSerializable("SlotData") as SlotData).slotId == "301" } == true
        }
        await("the slot's end alarm") { slotEnd() != null }
        val earlier = work.getWorkInfosByTag("OFF DUTY FAILURE").get().map { it.id }

        // The slot ends: its alarm fires (the app reads the JVM's clock, which a test cannot move). The
        // running app takes its set-off-duty event and puts the rider off duty at the backend.
        app.sendBroadcast(shadowOf(slotEnd()!!.operation).savedIntent)
        awaitOffDuty(home)
        assertFalse(prefs.K())
        // SetOffDutyWorker, queued at the slot's end, no longer asks: it ran while the off duty was pending
        // (no booked slot left: success), or the off duty's success cancelled it (handleOffDutyFailure).
        fun asking() = work.getWorkInfosByTag("OFF DUTY FAILURE").get().filter { it.id !in earlier }
        await("SetOffDutyWorker") { asking().isNotEmpty() && asking().all { it.state.isFinished } }
        assertTrue(asking().single().state in listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.CANCELLED))
    }
}
