package `in`.miberel.gandalf.features.common.payout

import com.google.android.play.core.review.ReviewManagerFactory
import `in`.miberel.gandalf.base.BaseActivity

/** Asks Play for its in-app review flow and shows it over this activity when Play offers one. */
fun BaseActivity.showInAppReview() {
    val manager = ReviewManagerFactory.create(this)
    manager.requestReviewFlow().addOnCompleteListener { task ->
        if (task.isSuccessful) {
            manager.launchReviewFlow(this, task.result)
            analytics.Analytics.logEvent("IN_APP_RATING_REQUESTED")
        }
    }
}
