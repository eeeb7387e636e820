package com.microsoft.clarity.Zj

import java.util.ArrayList

/** The transaction history screen, as its presenter sees it. */
interface TransactionHistoryView {
    /** Whether the last page is in (no more to load on scroll). */
    fun x1(isReachedEnd: Boolean)
    /** A page of [transactions] arrived; [pageCount] is how many pages there are. */
    fun q(transactions: ArrayList<*>, pageCount: Int)
    /** A page is on its way (or not). */
    fun c0(isLoading: Boolean)
    /** Shows the empty state (or the list). */
    fun r1(empty: Boolean)
    /** Clears the list. */
    fun i()
}
