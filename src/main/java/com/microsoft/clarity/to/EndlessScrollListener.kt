package com.microsoft.clarity.to

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.tm.LoadMoreListener

/**
 * Watches a list for scrolls that reach its last row and asks [listener] for more; [c] stops it
 * (all pages loaded, or a page on its way).
 */
class EndlessScrollListener(private val recyclerView: RecyclerView, private val listener: LoadMoreListener) : RecyclerView.OnScrollListener() {
    @JvmField
    var c: Boolean = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (c || dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = layoutManager.itemCount
        if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            // One request per reach of the end: the page's arrival decides whether to go on.
            c = true
            listener.r(null)
        }
    }
}
