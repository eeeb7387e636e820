package com.microsoft.clarity.gh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A payment's "dynamic island": the layout [layoutRes] shown at the head of the payment sheets,
 * filled by [binder] (a joining bonus, say).
 */
class PaymentIsland(private val layoutRes: Int, private val binder: a_2) {

    /** Fills the island's view. */
    fun interface a_2 {
        fun a(view: View)
    }

    /** The island's view, inflated and filled. */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(layoutRes, parent, false).also { binder.a(it) }
}
