package com.microsoft.clarity.pi

/** Hears that the in-app rating flow (BaseActivity.requestInAppRating) is over. */
interface InAppRatingListener {
    fun onComplete()
}
