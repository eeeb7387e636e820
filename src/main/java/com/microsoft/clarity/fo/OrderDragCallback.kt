/*
 * Lets rows of a milk-run order list be dragged up or down, with each move handed to the adapter.
 * The adapter's drag listener is told when a drag starts and when the row is released. Swiping is
 * disabled, so onSwiped does nothing.
 */
package com.microsoft.clarity.fo

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.ql.MROrderAdapter

/** Drag-to-reorder for a milk-run order tab: rows move up and down; the tab hears when a drag starts and ends. */
class OrderDragCallback(private val adapter: MROrderAdapter) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * The adapter's return value tells ItemTouchHelper whether the move happened, so dragging
     * continues from the new spot.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        adapter.move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the drag state triggers i0. The drag's end is reported from clearView, which calls
        // e once the row has settled.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) adapter.dragListener()?.i0()
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.dragListener()?.e()
    }
}
