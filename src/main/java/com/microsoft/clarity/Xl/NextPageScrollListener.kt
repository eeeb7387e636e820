package com.microsoft.clarity.Xl

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Loads the next page ([c]) when a list scrolled down shows its last row, unless a page is loading
 * ([b]) or the last page is in ([a]).
 */
abstract class NextPageScrollListener(private val manager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 || b() || a()) return
        val first = manager.findFirstVisibleItemPosition()
        if (first >= 0 && first + manager.childCount >= manager.itemCount) c()
    }

    /** Loads the next page. */
    abstract fun c()

    /** True once the last page is loaded. */
    abstract fun a(): Boolean

    /** True while a page is loading. */
    abstract fun b(): Boolean
}
