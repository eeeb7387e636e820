/*
 * DiffUtil callback for grid verticals: the id decides whether two entries are the same row, and
 * equality decides whether that row has to be rebound.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.vertical_grid

import androidx.recyclerview.widget.DiffUtil
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalGridInfo

/** Grid verticals are the same when their ids are. */
class SlotVerticalGridDiffCallback : DiffUtil.ItemCallback<SlotVerticalGridInfo>() {
    override fun areItemsTheSame(oldItem: SlotVerticalGridInfo, newItem: SlotVerticalGridInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SlotVerticalGridInfo, newItem: SlotVerticalGridInfo) = oldItem == newItem
}
