package `in`.miberel.gandalf.features.hyperlocal.postorderfeedback

import androidx.fragment.app.FragmentManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.microsoft.clarity.pi.InAppRatingListener
import `in`.miberel.gandalf.base.BaseActivity

/** Pops the back stack (FragmentManager.popBackStack under the name the feedback screen calls). */
fun FragmentManager.o1() = popBackStack()

/**
 * Asks Play for its in-app review flow and shows it over this activity; [listener] hears when the
 * flow is over, or at once when Play offers none.
 */
fun BaseActivity.requestInAppRating(listener: InAppRatingListener) {
    val manager = ReviewManagerFactory.create(this)
    manager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) {
            manager.launchReviewFlow(this, request.result).addOnCompleteListener { listener.onComplete() }
        } else {
            listener.onComplete()
        }
    }
}
