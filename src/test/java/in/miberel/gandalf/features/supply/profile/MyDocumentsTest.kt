/*
 * Opens ProfileActivity with the ARG_PROFILE_LINK extra set to a string resource. It expects My
 * Documents to list the rider's documents from stubs/backend-data.json, each with its verification
 * status, as read from the window's text views.
 */
package `in`.miberel.gandalf.features.supply.profile

import `in`.miberel.gandalf.signInRider
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.supply.profile.documents.MyDocumentFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The profile's documents link opens My Documents, which lists the rider's documents from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class MyDocumentsTest {
    @Test
    fun documentsLinkListsTheRidersDocuments() {
        signInRider()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ProfileActivity::class.java)
            .putExtra("ARG_PROFILE_LINK", app.getString(com.microsoft.clarity.Em.n.p6))
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // This only waits for the fragment to exist; its rows are waited on separately below.
        await("the documents screen") { activity.supportFragmentManager.fragments.any { it is MyDocumentFragment } }
        // stubs/backend-data.json: a verified driving licence and a PAN card waiting for verification.
        await("the rider's documents") {
            val shown = texts(activity.window.decorView)
            // Each check takes one TextView's whole text. endsWith is case-sensitive, so "Not
            // verified" does not satisfy the licence's "Verified" check, and the two statuses
            // cannot be mixed up.
            shown.any { it.startsWith("Driving Licence") && it.endsWith("Verified") } &&
                shown.any { it.startsWith("PAN Card") && it.endsWith("Not verified") }
        }
    }

    /**
     * Walks the view tree depth-first, taking each TextView's text and skipping other leaf views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
