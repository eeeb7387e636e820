/*
 * Shows geocoder autocomplete suggestions as tappable rows backed by the adapter's own mutable
 * list. Callers replace the contents with updateItems or empty them with clearItems, and both
 * redraw every row. getItemCount reads that list rather than ListAdapter's submitted list, so
 * submitList does not change what is shown. Each row binds a name, an address and a transparent
 * padding string, and a tap passes that row's SlotPlaceAddress to onItemClickAction.
 */
package `in`.miberel.gandalf.features.common.slots.location_selection.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.slots.models.SlotPlaceAddress
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.resolveColor

import diffcallbacks.SlotPlaceAddressDiffCallback

import databinding.ItemRowSlotLocationGeocoderBinding

class SlotLocationGeocoderAutocompleteAdapter(
    val autocompletePredictionList: ArrayList<SlotPlaceAddress> = arrayListOf(),
    val onItemClickAction: (SlotPlaceAddress) -> Unit = {}
) : ListAdapter<SlotPlaceAddress, SlotLocationGeocoderAutocompleteAdapter.SlotLocationGeocoderViewHolder>(
    SlotPlaceAddressDiffCallback()
) {

    private var spaceCount = 12
    // Two spaces repeated spaceCount times, which gives 24 spaces with the value 12, built once
    // per adapter.
    private var spacer = "  ".repeat(spaceCount)

    override fun getItemCount(): Int {
        return autocompletePredictionList.size
    }

    fun clearItems() {
        autocompletePredictionList.clear()
        notifyDataSetChanged()
    }

    fun updateItems(newData: Collection<SlotPlaceAddress>) {
        autocompletePredictionList.clear()
        autocompletePredictionList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SlotLocationGeocoderViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotLocationGeocoderViewHolder {
        return SlotLocationGeocoderViewHolder(
            ItemRowSlotLocationGeocoderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class SlotLocationGeocoderViewHolder(
        private val binding: ItemRowSlotLocationGeocoderBinding
    ) : BaseViewHolder(binding.root) {

        fun bind(position: Int) {
            val prediction = autocompletePredictionList[position]
            binding.tvPlaceName.text = prediction.name
            binding.tvPlaceAddress.text = prediction.addressText
            // Transparent filler text
            binding.tvSpacer.text = spacer
            // The transparent colour lets the spaces take up room in the row without being seen.
            binding.tvSpacer.setTextColor(resolveColor(R.color.transparent))
            // The listener captures this row's prediction and replaces any listener left on a
            // recycled view.
            binding.root.setOnClickListener {
                onItemClickAction(prediction)
            }
        }

    }

}
