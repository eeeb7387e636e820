/*
 * Extends RecyclerView with one helper that builds an EndlessScrollListener from this view and a
 * LoadMoreListener, registers it as a scroll listener and returns it to the caller.
 */
package `in`.miberel.gandalf.utils.widgets.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.tm.LoadMoreListener
import com.microsoft.clarity.to.EndlessScrollListener

class RiderRecyclerView(context: Context?, attrs: AttributeSet?) : RecyclerView(context!!, attrs) {
    fun attachOverScrollListener(riderRecyclerOverScrollInterface: LoadMoreListener): EndlessScrollListener {
        val overScrollListener = EndlessScrollListener(this, riderRecyclerOverScrollInterface )
        addOnScrollListener(overScrollListener)
        return overScrollListener
    }
}
