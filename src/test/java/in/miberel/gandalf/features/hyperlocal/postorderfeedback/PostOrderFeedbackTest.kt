/*
 * Drives the post-order feedback fragment under Robolectric, then reads the stored result back
 * from the backend over HTTP. The focused order is set on the activity-scoped
 * TripTransactionViewModel before the fragment is hosted. The test then waits for the categories,
 * rates, ticks a reason, writes a comment and submits, and finally compares each returned JSON
 * field.
 */
package `in`.miberel.gandalf.features.hyperlocal.postorderfeedback

import `in`.miberel.gandalf.signInRider
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import androidx.lifecycle.ViewModelProvider
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.hyperlocal.TripTransactionViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The post-order feedback screen: the rider gives 2 stars, ticks a reason offered for them, writes a
 * comment and submits; the backend stand-in receives it for the order in focus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class PostOrderFeedbackTest {
    @Test
    fun submittedFeedbackReachesTheBackend() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val trip = ViewModelProvider(activity)[TripTransactionViewModel::class.java]
        // The backend is expected to send this id back as order_id.
        trip.setFocusedOrderId(5501)
        val screen = POFFragment.newInstance()
        // commitNow runs the add at once, so requireView below already has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val root = screen.requireView()
        // stubs/backend-data.json: the feedback categories, two of them meant for 1-2 stars.
        await("the feedback categories") { trip.getFeedbackParents().isNotEmpty() }

        root.findViewById<RatingBar>(R.id.fm_l).rating = 2f
        // The reasons appear only after the rating changes, so they are polled for rather than
        // read at once.
        await("the reasons for 2 stars") { checkBoxes(root).any { it.text == "Customer unreachable" } }
        checkBoxes(root).first { it.text == "Customer unreachable" }.performClick()
        root.findViewById<EditText>(R.id.fm_c).setText("Rang twice")
        root.findViewById<View>(R.id.fm_o).performClick()

        // Each attempt makes a new request. Any non-success answer yields null so await tries
        // again, and use closes the response either way.
        var sent: JSONObject? = null
        await("the feedback at the backend") {
            sent = OkHttpClient().newCall(
                Request.Builder().url("http://${StandInRiderApp.backendAddress}/app/v3/rider/feedback/")
                    .header("Authorization", "Token " + com.microsoft.clarity.Ug.AuthSession.c()).build()
            ).execute().use { if (it.isSuccessful) JSONObject(it.body!!.string()) else null }
            sent != null
        }
        assertEquals(5501, sent!!.getInt("order_id"))
        assertEquals(2, sent!!.getInt("rating"))
        assertEquals("Rang twice", sent!!.getString("text_feedback"))
        // Compared as text, so key order and spacing must match exactly; the ticked reason maps to
        // an empty list.
        assertEquals("[{\"Customer unreachable\":[]}]", sent!!.getJSONArray("feedbacks").toString())
    }

    /**
     * Depth-first walk that returns every CheckBox under view in child order; a leaf that is not a
     * CheckBox adds nothing.
     */
    private fun checkBoxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
