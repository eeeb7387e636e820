package `in`.miberel.gandalf.features.common.slots

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.shownWord
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.touchMiddle
import `in`.miberel.gandalf.features.common.slots.available_slots.AvailableSlotsFragment
import `in`.miberel.gandalf.features.common.slots.available_slots.book_now.BookSlotBottomSheetDialogFragment
import `in`.miberel.gandalf.features.common.slots.models.SlotFilter
import `in`.miberel.gandalf.features.common.slots.models.SlotItemData
import `in`.miberel.gandalf.features.common.slots.my_booked_slots.MyBookedSlotsFragment
import `in`.miberel.gandalf.features.common.slots.my_booked_slots.cancel.CancelSlotBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Slots against the backend stand-in: the slots screen lists today's two slots (the filter's date,
 * slot type and chains select them), one is booked in its place's booking sheet (its row, then Book)
 * and shows in the booked slots (booked in the cancel sheet), a second booking of it is refused, and
 * cancelling it empties the booked slots and shows the place again in the slots list; booked again,
 * its cancel sheet stays open for the rider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class SlotBookingTest {

    private fun NewSlotsViewModel.listed(): List<SlotItemData> =
        slotsAggregate.value!!.availableSlots.flatMap { it.slotReportingLocations }.flatMap { it.slots }

    @Test
    fun twoSlotsListOneIsBookedAndCancelled() {
        signInRider()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        host.navController.navigate(R.id.available_slots_fragment, Bundle())
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as AvailableSlotsFragment
        // The phone's fix, as the screen's location request hands it on.
        screen.onLocationReceived(Location("test").apply { latitude = 12.9352; longitude = 77.6245 })
        val slots = ViewModelProvider(activity)[NewSlotsViewModel::class.java]
        await("the slots") { slots.slotsAggregate.value != null && slots.slotOptionsInfo.value != null }
        assertEquals(listOf(301, 302), slots.listed().map { it.slotId })
        assertEquals(listOf("vertical_type", "slot_type", "slot_chain"), slots.slotOptionsInfo.value!!.slotFilterOptions.map { it.slotFilterId })

        // The filter selects: peak slots, then Shopfast's chain, then tomorrow (asked apart from the
        // screen, which refreshes its own slots as its place settles).
        val asking = NewSlotsViewModel(app)
        fun listedFor(filter: SlotFilter): List<Int> {
            asking.slotsAggregate.value = null
            asking.setDefaultFilter(filter)
            asking.refreshSlots()
            await("the filtered slots") { asking.slotsAggregate.value != null }
            return asking.listed().map { it.slotId }
        }
        assertEquals(listOf(302), listedFor(SlotFilter(slot_type = "peak")))
        assertEquals(listOf(301), listedFor(SlotFilter(slot_chain_ids = arrayListOf(3))))
        val tomorrow = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis() + 86_400_000))
        assertEquals(listOf(303), listedFor(SlotFilter(date = tomorrow)))
        val slot = slots.listed().first { it.slotId == 301 }

        // The rider has paid the onboarding fee (stubs/backend-data.json: booking waits for it).
        assertTrue(StandInRiderApp.bankNotice("ONB-1001", "Transaction_Successful"))
        // The rider books it in the place's booking sheet: the slot's row, then Book.
        screen.bookSlotClickAction(slots.slotsAggregate.value!!.availableSlots.flatMap { it.slotReportingLocations }.first { it.id == "rl-11" })
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.childFragmentManager.findFragmentByTag(BookSlotBottomSheetDialogFragment::class.java.simpleName) as DialogFragment
        val rows = sheet.dialog!!.findViewById<RecyclerView>(R.id.fm_w0_g3_e)
        await("the sheet's slot") { rows.childCount == 1 }
        // The chosen row looks apart from one not chosen.
        val look = { (rows.getChildAt(0).background?.current as? GradientDrawable)?.color?.defaultColor }
        val unchosen = look()
        rows.getChildAt(0).touchMiddle()
        assertNotEquals(unchosen, look())
        val book = sheet.dialog!!.findViewById<View>(R.id.fm_w0_g3_b_3)
        assertTrue(book.height > 0)
        assertEquals(activity.getString(com.microsoft.clarity.Em.n.r1), book.shownWord())
        book.touchMiddle()
        await("the booking") { slots.multipleBookingResult.value != null }
        assertEquals("Slot booked successfully", slots.multipleBookingResult.value!!.multipleSlotList!!.single().message)
        await("the booked slots") { slots.bookedSlots.value?.size == 1 }
        assertEquals(listOf(301), slots.bookedSlots.value!!.single().slots.map { it.slotId })
        assertEquals(listOf(302), listedFor(SlotFilter()))
        // The slots screen reloads its list once a booking is answered.
        slots.refreshSlots()
        await("the screen's list without the booked slot") { slots.slotsAggregate.value?.let { slots.listed().map { it.slotId } } == listOf(302) }

        host.navController.navigate(R.id.my_booked_slots_fragment)
        shadowOf(Looper.getMainLooper()).idle()
        val booked = host.childFragmentManager.primaryNavigationFragment as MyBookedSlotsFragment
        // Its cancel sheet shows the slot as booked.
        await("the booked place") { booked.view?.findViewById<View>(R.id.btn_edit_slot) != null }
        booked.requireView().findViewById<View>(R.id.btn_edit_slot).performClick()
        await("the cancel sheet's slot") {
            (booked.parentFragmentManager.findFragmentByTag(CancelSlotBottomSheetDialogFragment::class.java.simpleName) as? DialogFragment)
                ?.dialog?.findViewById<TextView>(R.id.slot_available)?.text?.toString() == "booked"
        }

        slots.multipleBookingResult.value = null
        slots.bookAvailableSlots(listOf("301"))
        await("the refusal") { slots.multipleBookingResult.value != null }
        assertEquals("This slot is no longer available", slots.multipleBookingResult.value!!.message)

        slots.cancelSlot(slot)
        await("the cancellation") { slots.cancelSlotResult.value != null }
        assertEquals("Slot cancelled successfully", slots.cancelSlotResult.value!!.message)
        await("no booked slot") { slots.bookedSlots.value?.isEmpty() == true }
        assertEquals(listOf(301, 302), listedFor(SlotFilter()).sorted())
        // The list of the date on show holds the freed place again.
        await("the screen's list with the freed slot") { slots.slotsAggregate.value?.let { slots.listed().map { it.slotId }.sorted() } == listOf(301, 302) }

        // Booked again, its cancel sheet waits for the rider: the first cancel's answer is not read as new.
        slots.bookAvailableSlots(listOf("301"))
        await("the booked slots again") { slots.bookedSlots.value?.size == 1 }
        await("the booked place again") { booked.view?.findViewById<View>(R.id.btn_edit_slot) != null }
        booked.requireView().findViewById<View>(R.id.btn_edit_slot).performClick()
        val second = {
            booked.parentFragmentManager.findFragmentByTag(CancelSlotBottomSheetDialogFragment::class.java.simpleName) as? DialogFragment
        }
        await("the second cancel sheet's slot") { second()?.dialog?.findViewById<TextView>(R.id.slot_available)?.text?.toString() == "booked" }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second()!!.dialog!!.isShowing)
    }
}
