package `in`.miberel.gandalf.features.common.help

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.shownWord
import `in`.miberel.gandalf.touchMiddle
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.help.help_picker_utils.HelpSectionPickerActivity
import `in`.miberel.gandalf.features.common.help.issues.IssueAdapter
import `in`.miberel.gandalf.features.common.help.issues.issue_detail.IssueDetailActivity
import `in`.miberel.gandalf.features.common.help.rainmode.RainModeCaptureFrag
import `in`.miberel.gandalf.features.common.help.ticket_detail.TicketDetailFrag
import `in`.miberel.gandalf.features.common.help.tickets.TicketsFrag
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Help as the profile screen and the rate card open it (HelpActivity, no extras), against the
 * backend stand-in: the tickets tab and a ticket's detail, a ticket opened by its id, an issue's
 * questions and the rain mode its answer leads to, where a video is recorded and posted to the stand-in.
 * The screen is a 360x720dp phone's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp", application = StandInRiderApp::class)
class HelpTest {
    @Before
    fun signIn() {
        signInRider()
        Prefs.B().Z1(1001)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openHelp(extras: Intent.() -> Unit = {}): HelpActivity = Robolectric.buildActivity(
        HelpActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HelpActivity::class.java).apply(extras)
    ).setup().get()

    private fun HelpActivity.help() = supportFragmentManager.fragments.filterIsInstance<HelpFrag>().single()

    /** The issues tab's list, once the categories (and the last resolved ticket's row) are in. */
    private fun HelpActivity.issueRows(): RecyclerView {
        val rows = help().view!!.findViewById<RecyclerView>(R.id.fm_rv_issues)
        await("the issue categories") { rows.adapter is IssueAdapter }
        return rows
    }

    private fun RecyclerView.rowAt(position: Int): RecyclerView.ViewHolder {
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!
    }

    private fun HelpActivity.ticketDetail(): TicketDetailFrag {
        await("the ticket's detail") {
            supportFragmentManager.fragments.filterIsInstance<TicketDetailFrag>().singleOrNull()?.categoryText?.text?.isNotEmpty() == true
        }
        return supportFragmentManager.fragments.filterIsInstance<TicketDetailFrag>().single()
    }

    @Test
    fun theTicketsTabListsTheRidersTicketsAndOpensOne() {
        val activity = openHelp()
        val help = activity.help()
        // The rider touches the Tickets tab.
        help.tabLayout.getTabAt(1)!!.view.touchMiddle()
        assertEquals(1, help.viewPager.currentItem)
        val tickets = help.childFragmentManager.fragments.filterIsInstance<TicketsFrag>().single()
        await("the first page of tickets") { tickets.adapter?.itemCount == 10 }

        tickets.ticketsRecyclerView.rowAt(0).itemView.performClick()
        val detail = activity.ticketDetail()
        assertEquals("Order", detail.categoryText.text.toString())
        assertEquals("Ticket raised", detail.timelineEventText.text.toString())
    }

    @Test
    fun aTicketOpenedByItsIdShowsItsOwnDetail() {
        // The issues tab offers the last resolved ticket (4); its button opens it by its id.
        val activity = openHelp()
        val rows = activity.issueRows()
        val summary = rows.rowAt(rows.adapter!!.itemCount - 1) as IssueAdapter.TicketViewHolder
        assertEquals("View ticket", summary.binding.viewTicketBtn.shownWord())
        summary.binding.viewTicketBtn.touchMiddle()
        assertEquals("Missing payout", summary.binding.issueTitle.text.toString())
        val payout = activity.ticketDetail()
        assertEquals("Payout", payout.categoryText.text.toString())
        payout.timelineHeader.performClick()
        assertEquals(2, payout.timelineList.childCount)

        // Ticket 2, opened by its id, is its own.
        val deposit = openHelp { putExtra("HelpActivity.ARG_TICKET_ID", "2") }.ticketDetail()
        assertEquals("Cash deposit", deposit.categoryText.text.toString())
        deposit.timelineHeader.performClick()
        assertEquals(1, deposit.timelineList.childCount)

        // An id none has (answered 404): the failed load says so, with none of a ticket's controls.
        val unknown = openHelp { putExtra("HelpActivity.ARG_TICKET_ID", "99") }
            .supportFragmentManager.fragments.filterIsInstance<TicketDetailFrag>().single()
        await("the failed load") { unknown.networkErrorLayout.isShown }
        assertEquals("Check internet connection", (unknown.networkErrorLayout.getChildAt(0) as TextView).shownWord())
        assertFalse(unknown.actionButton.isShown || unknown.submitButton.isShown)
    }

    /** The issue of the category titled [title], opened from the issues tab's row, once its first question is in. */
    private fun HelpActivity.openIssue(title: String, question: String): Pair<IssueDetailActivity, Intent> {
        val rows = issueRows()
        val row = (0 until rows.adapter!!.itemCount).first { position ->
            (rows.rowAt(position) as? IssueAdapter.IssueViewHolder)?.binding?.faqTitle?.text == title
        }
        rows.rowAt(row).itemView.touchMiddle()
        val intent = shadowOf(this).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(IssueDetailActivity::class.java, intent).setup().get()
        // The layout's own text stands there until the question comes.
        await("the first question of $title") { detail.queryTitleView.text.toString() == question }
        return detail to intent
    }

    @Test
    fun eachCategoryOpensAndARaisedIssueShowsItsTicket() {
        val activity = openHelp()
        // The topics stand one under another, each with its title: the second is on view beside the first.
        val second = activity.issueRows().also { idle() }.findViewHolderForAdapterPosition(1) as? IssueAdapter.IssueViewHolder
        assertEquals("Orders", second?.binding?.faqTitle?.shownWord())
        activity.openIssue("Payout", "What is wrong with your payout?")
        activity.openIssue("Cash deposit", "What is wrong with your deposit?")
        activity.openIssue("Orders", "What went wrong with the order?")
        val (detail, intent) = activity.openIssue("Rain", "What do you need help with?")

        // The rider answers "Something else", types what happened and raises the issue; the backend
        // keeps a ticket for it, described in the rider's words, and answers it.
        detail.optionsGroup.getChildAt(1).performClick()
        detail.submitButton.performClick()
        await("the text question") { detail.queryTitleView.text.toString() == "Tell us what happened" }
        detail.answerEditText.setText("The road is flooded near the store")
        detail.submitButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val raised = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_NEUTRAL) }
        await("the raised issue") { raised()?.text?.toString() == "Show Ticket" }
        raised()!!.performClick()
        // The dialog's button tells its listener through the main looper.
        await("the ticket handed back") { shadowOf(detail).resultCode == 836 }
        shadowOf(activity).receiveResult(intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        val ticket = activity.ticketDetail()
        assertEquals("rain", ticket.categoryText.text.toString())
        assertTrue(ticket.ticketReasonText.text.toString().contains("The road is flooded near the store"))

        // The ticket is the rider's own: it opens by its id.
        val id = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
            .getAsJsonObject("core-service.example/app/v1/1001/tickets").getAsJsonArray("data").last().asJsonObject.get("id").asString
        val again = openHelp { putExtra("HelpActivity.ARG_TICKET_ID", id) }.ticketDetail()
        assertEquals("rain", again.categoryText.text.toString())
        again.timelineHeader.performClick()
        assertEquals(1, again.timelineList.childCount)
    }

    @Test
    fun anIssuesQuestionsAreAskedAndItsRainAnswerOpensRainMode() {
        val activity = openHelp()
        val rows = activity.issueRows()
        val rain = (0 until rows.adapter!!.itemCount).first { position ->
            (rows.rowAt(position) as? IssueAdapter.IssueViewHolder)?.binding?.faqTitle?.text == "Rain"
        }
        rows.rowAt(rain).itemView.touchMiddle()
        val detail = Robolectric.buildActivity(
            IssueDetailActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent
        ).setup().get()
        // The layout's own text stands there until the question comes.
        await("the issue's first question") { detail.queryTitleView.text.toString() == "What do you need help with?" }
        assertEquals("What do you need help with?", detail.queryTitleView.text.toString())
        val options = (0 until detail.optionsGroup.childCount).map { detail.optionsGroup.getChildAt(it) as RadioButton }
        assertEquals(listOf("It is raining where I ride", "Something else"), options.map { it.text.toString() })

        options[0].performClick()
        detail.submitButton.performClick()
        val picker = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals("rainmode", picker.getStringExtra("redirect_to"))
        val rainMode = Robolectric.buildActivity(HelpSectionPickerActivity::class.java, picker).setup().get()
        idle()
        val capture = rainMode.supportFragmentManager.fragments.filterIsInstance<RainModeCaptureFrag>().single()

        // The phone's fix fetches the rain-mode video details, and the camera is offered.
        await("the rain-mode video details") { capture.binding.ivCamera.isShown }
        // Before a recording the camera shows a box with its word; RETAKE is hidden and SUBMIT can't be pressed.
        assertEquals(listOf(true, false, false), with(capture.binding) { listOf(ivCamera.background != null, btnRetake.isShown, btnSubmit.isEnabled) })
        assertEquals("Record", capture.binding.captureHint.shownWord())
        // The rider allows the camera; the phone's camera app records into the file it is handed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        capture.binding.ivCamera.touchMiddle()
        val camera = shadowOf(rainMode).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.action)
        val video = File(capture.videoFilePath!!).apply { writeBytes(ByteArray(2048)) }
        shadowOf(rainMode).receiveResult(camera, Activity.RESULT_OK, null)
        assertTrue(capture.binding.btnRetake.isShown && capture.binding.btnSubmit.isEnabled)
        capture.binding.btnSubmit.performClick()

        // The video, queued with the details fetched for it, is posted by the upload run the submit starts
        // (MediaUploadWorker) to their upload target, where the stand-in keeps it; the screen then closes.
        fun kept() = StandInRiderApp.uploadsKept("rain-mode")
        await("the video posted") { kept().isNotEmpty() && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(listOf(video.name to "rain-mode/1001/\${filename}"), kept().map { it.get("file").asString to it.get("key").asString })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(rainMode).resultCode)
        assertTrue(rainMode.isFinishing)
    }
}
