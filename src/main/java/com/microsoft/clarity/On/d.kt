package com.microsoft.clarity.On

import android.os.SystemClock
import android.view.View

/** Taps closer together than this count once. */
internal const val SAFE_CLICK_INTERVAL_MS = 800L

/** A click listener that ignores repeated taps within [SAFE_CLICK_INTERVAL_MS]. */
fun View.d(block: () -> Unit) {
    // The first tap always counts, however soon after the phone started.
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last.let { it == null || now - it >= SAFE_CLICK_INTERVAL_MS }) {
            last = now
            block()
        }
    }
}
