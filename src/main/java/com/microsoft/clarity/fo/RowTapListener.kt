/*
 * Detects single taps on RecyclerView rows and reports the tapped row's view and adapter position
 * to the listener.
 */
package com.microsoft.clarity.fo

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Tells [listener] which row of a list was tapped (its view and adapter position). */
class RowTapListener(context: Context?, private val listener: a) : RecyclerView.SimpleOnItemTouchListener() {

    /** Told of a tapped row. */
    fun interface a {
        fun a(view: View, position: Int)
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        // The detector only sees touches that land over a row, because of the short-circuit, and
        // returns true on a single tap's up event. A row with no adapter position, such as one
        // being removed, is skipped.
        if (child != null && detector.onTouchEvent(e)) {
            val position = rv.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) listener.a(child, position)
        }
        // Returning false never intercepts the touch, so the rows and the list still handle it
        // themselves.
        return false
    }
}
