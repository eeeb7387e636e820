package com.microsoft.clarity.payout

/** A paged payout list's screen: told by the list's over-scroll listener to load the next page. */
interface PayoutListener : com.microsoft.clarity.tm.LoadMoreListener {
    fun onPageChanged(page: Any?)

    override fun r(tag: Any?) = onPageChanged(tag)
}
