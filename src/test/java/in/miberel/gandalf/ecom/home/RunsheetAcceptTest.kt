package `in`.miberel.gandalf.ecom.home

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.home.features.tabs.inprogress.EcomInProgressOrdersFragment
import com.ncorti.slidetoact.SlideToActView
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.onDbThread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An LMA rider with a runsheet assigned (rider 1002 in the stand-in's data), signed in with its own
 * number: the home keeps it rider 1002, and the e-commerce home shows the runsheet to accept (one
 * sheet) and loads its orders of every request type; sliding accepts it, the status button's
 * acknowledgement check closes the sheet, and the home's status action freezes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class RunsheetAcceptTest {
    @Test
    fun theAssignedRunsheetIsAcceptedAndFrozen() {
        signInRider("9000001002")
        // The home's rider details (with the rider's basic info) leave the signed-in rider in place.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        await("the rider's basic info") { com.microsoft.clarity.ti.PreferenceStore.j("BASIC_INFO_SAVED_TIMESTAMP", -1L) != -1L }
        assertEquals(1002, com.microsoft.clarity.ti.RiderPreferences.B().w0())
        home.pause().stop().destroy()
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()

        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<com.microsoft.clarity.ag.AcceptRunsheetSheet>().firstOrNull()
        await("the runsheet to accept") { sheet()?.view?.findViewById<LinearLayout>(R.id.runsheet_list)?.childCount == 1 }
        // The new runsheet's orders of every request type replace the stored ones.
        await("the runsheet's orders") {
            activity.supportFragmentManager.fragments.filterIsInstance<EcomInProgressOrdersFragment>().singleOrNull()?.adapter?.itemCount == 5
        }
        // The list may show them before the last of them is stored (seen: 5 rows shown, 2 forward orders stored).
        await("the runsheet's orders stored") {
            onDbThread { it.getPlaceAddressDao().getAllFwdAwbs().size to it.getReportingDao().getAllRevAwbs().size } == (3 to 2)
        }

        val accepting = sheet()!!
        val slider = accepting.requireView().findViewById<SlideToActView>(R.id.slider)
        slider.onSlideCompleteListener!!.onSlideComplete(slider)
        val status = accepting.requireView().findViewById<View>(R.id.accept_button)
        await("the acceptance taken") { status.isShown && !slider.isShown }
        // The rider refreshes later: a refresh within 10 s of the last only shows a toast.
        com.microsoft.clarity.ti.PreferenceStore.u("ECOM_ORDERS_PULL_TO_REFRESH_TIMESTAMP", 0L)
        status.performClick()
        // No other accept sheet stays behind (the first open reports "ASSIGNED" twice).
        await("the acknowledged runsheet pending freeze") {
            sheet() == null && activity.viewModel.workflowState.value == "PENDING_FREEZE"
        }

        activity.binding.r.performClick()
        fun freezeSheet() = activity.supportFragmentManager.fragments.filterIsInstance<com.microsoft.clarity.Xf.FreezeRunsheetBSDialog>().firstOrNull()
        await("the freeze confirmation") { freezeSheet()?.view != null }
        (freezeSheet()!!.requireView() as ViewGroup).getChildAt(1).performClick()
        await("the runsheet frozen") { activity.viewModel.workflowState.value == "FROZEN" }
        assertFalse(activity.binding.x.isEnabled)
        assertEquals(true, com.microsoft.clarity.ti.PreferenceStore.l("LMA_ACCEPTANCE_ACK_ID").isEmpty())
    }

    /** The freeze confirmation and the accept sheet on show when the screen turns: recreated, with no answer to give, they are closed. */
    @Test
    fun sheetsRecreatedWithTheScreenAreClosed() {
        val screen = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        screen.get().viewModel.workflowState.value = "PENDING_FREEZE"
        screen.get().binding.r.performClick()
        com.microsoft.clarity.ag.AcceptRunsheetSheet(arrayListOf<Any>()) {}.show(screen.get().supportFragmentManager, "AcceptRunsheetBSDialog")
        fun sheets() = screen.get().supportFragmentManager.fragments.filter {
            it is com.microsoft.clarity.Xf.FreezeRunsheetBSDialog || it is com.microsoft.clarity.ag.AcceptRunsheetSheet
        }
        await("the two sheets") { sheets().size == 2 }
        screen.recreate()
        await("the recreated sheets closed") { sheets().isEmpty() }
    }
}
