package com.microsoft.clarity.wl

/** The milk-run drop screen (MROrderDeliverFragment) as its presenter talks to it. */
interface MROrderDeliverView {
    /** The screen's title line. */
    fun j(message: String?)

    /** Shows ([visibility]) or hides the message banner with [title]. */
    fun k(visibility: Boolean, title: String?)
}
