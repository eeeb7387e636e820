/*
 * Lists recently searched places as tappable rows, each showing a name and an address text. Rows
 * are read by position from slotPlaceAddressList, which getItemCount also counts, so content
 * changes go through updateItems. That method swaps the whole list and redraws every row rather
 * than using ListAdapter's diffing. A tap passes that row's SlotPlaceAddress to onItemClickAction,
 * which does nothing by default.
 */
package `in`.miberel.gandalf.features.common.slots.location_selection.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.slots.models.SlotPlaceAddress

import diffcallbacks.SlotPlaceAddressDiffCallback

import databinding.ItemRowSlotLocationRecentSearchBinding

class SlotLocationRecentSearchAdapter(
    val slotPlaceAddressList: ArrayList<SlotPlaceAddress> = arrayListOf(),
    val onItemClickAction: (SlotPlaceAddress) -> Unit = {}
) : ListAdapter<SlotPlaceAddress, SlotLocationRecentSearchAdapter.RecentSearchViewHolder>(
    SlotPlaceAddressDiffCallback()
) {

    inner class RecentSearchViewHolder(
        private val binding: ItemRowSlotLocationRecentSearchBinding
    ) : BaseViewHolder(binding.root) {

        fun bind(position: Int) {
            val slotPlaceAddress = slotPlaceAddressList[position]
            binding.tvPlaceName.text = slotPlaceAddress.name
            binding.tvPlaceAddress.text = slotPlaceAddress.addressText
            binding.root.setOnClickListener {
                onItemClickAction(slotPlaceAddress)
            }
        }

    }

    override fun getItemCount(): Int {
        return slotPlaceAddressList.size
    }

    fun updateItems(newData: Collection<SlotPlaceAddress>) {
        // Clearing before adding makes this a replacement rather than an append, and an empty
        // collection leaves no rows.
        slotPlaceAddressList.clear()
        slotPlaceAddressList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        return RecentSearchViewHolder(
            ItemRowSlotLocationRecentSearchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
    }

}
