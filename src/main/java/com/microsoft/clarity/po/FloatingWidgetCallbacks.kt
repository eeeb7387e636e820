package com.microsoft.clarity.po

/** What the floating widget's touch handling reports to its service. */
interface FloatingWidgetCallbacks {
    /** The bubble was dropped on the drop target. */
    fun c()

    /** The bubble was tapped; [isClick] is the widget's clickable setting. */
    fun d(isClick: Boolean)
}
