package `in`.miberel.gandalf.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A pull-to-refresh layout over a list and the view shown when the list is empty: the pull
 * refreshes whenever the view on show (the empty view or the list) is scrolled to its top.
 */
class SwipeRefreshLayoutWithEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private var emptyView: View? = null
    private var contentView: View? = null

    /** The view shown when the list is empty, and the list itself. */
    fun setEmptyView(emptyView: View?, contentView: View?) {
        this.emptyView = emptyView
        this.contentView = contentView
    }

    override fun canChildScrollUp(): Boolean {
        val empty = emptyView
        if (empty != null && empty.visibility == View.VISIBLE) return empty.canScrollVertically(-1)
        val content = contentView
        if (content != null && content.visibility == View.VISIBLE) return content.canScrollVertically(-1)
        return super.canChildScrollUp()
    }
}
