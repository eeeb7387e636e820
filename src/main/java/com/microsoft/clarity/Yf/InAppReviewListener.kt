package com.microsoft.clarity.Yf

/** Hears that the in-app review request is over (shown, or failed). */
interface InAppReviewListener {
    fun onComplete()
}
