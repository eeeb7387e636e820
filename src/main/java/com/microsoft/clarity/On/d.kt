package com.microsoft.clarity.On

import android.os.SystemClock
import android.view.View

/** Taps closer together than this count once. */
internal const val SAFE_CLICK_INTERVAL_MS = 800L

/** A click listener that ignores repeated taps within [SAFE_CLICK_INTERVAL_MS]. */
fun View.d(block: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= SAFE_CLICK_INTERVAL_MS) {
            last = now
            block()
        }
    }
}
