/*
 * Tells DiffUtil that two SlotPlaceAddress rows are the same place when their ids match. A row
 * needs no rebind when the two objects compare equal through equals.
 */
package diffcallbacks

import androidx.recyclerview.widget.DiffUtil
import `in`.miberel.gandalf.features.common.slots.models.SlotPlaceAddress

/** Places are the same when their ids are. */
class SlotPlaceAddressDiffCallback : DiffUtil.ItemCallback<SlotPlaceAddress>() {
    override fun areItemsTheSame(oldItem: SlotPlaceAddress, newItem: SlotPlaceAddress) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SlotPlaceAddress, newItem: SlotPlaceAddress) = oldItem == newItem
}
