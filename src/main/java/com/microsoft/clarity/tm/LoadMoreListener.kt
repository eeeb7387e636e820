package com.microsoft.clarity.tm

/** Told by a list's over-scroll listener that the list was scrolled to its end: load more. */
interface LoadMoreListener {
    fun r(tag: Any?)
}
