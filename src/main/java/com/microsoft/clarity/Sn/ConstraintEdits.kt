package com.microsoft.clarity.Sn

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Constraint edits on one child of a ConstraintLayout. */
object ConstraintEdits {
    /** Drops every constraint of the child [viewId]. */
    @JvmStatic
    fun q(layout: ConstraintLayout, viewId: Int) {
        val set = ConstraintSet()
        set.clone(layout)
        set.clear(viewId)
        set.applyTo(layout)
    }

    /** Spans the child [viewId] across the layout, under its top edge. */
    @JvmStatic
    fun l(layout: ConstraintLayout, viewId: Int) {
        val set = ConstraintSet()
        set.clone(layout)
        set.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.applyTo(layout)
    }
}
