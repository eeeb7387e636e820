/*
 * Shows place suggestions in a RecyclerView, each row with a name and address text, and passes the
 * tapped PlaceAddress to a callback supplied by the caller. Rows are read from the adapter's own
 * mutable list, which updateItems replaces and clearItems empties, each followed by a full redraw.
 */
package `in`.miberel.gandalf.features.common.back_to_home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import databinding.LocationAutocompleteItemBinding
import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.back_to_home.models.PlaceAddress

class LocationAutocompleteAdapter(
    val autocompletePredictionList: ArrayList<PlaceAddress> = arrayListOf(),
    val onItemClickAction: (PlaceAddress) -> Unit = {}
) : ListAdapter<PlaceAddress, LocationAutocompleteAdapter.ViewHolder>(PlaceAddressDiffCallback()) {
    inner class ViewHolder(val binding: LocationAutocompleteItemBinding) : BaseViewHolder(binding.root) {
        /**
         * Reads by adapter position from autocompletePredictionList, so the position must be below
         * that list's size; the click handler keeps the prediction seen at bind time.
         */
        fun bind(position: Int) {
            val prediction = autocompletePredictionList[position]
            binding.nameText.text = prediction.name
            binding.addressText.text = prediction.addressText
            binding.root.setOnClickListener { onItemClickAction(prediction) }
        }
    }

    // Clearing before adding makes the list equal newData exactly, duplicates included; an empty
    // collection has the same effect as clearItems.
    fun updateItems(newData: Collection<PlaceAddress>) {
        autocompletePredictionList.clear()
        autocompletePredictionList.addAll(newData)
        notifyDataSetChanged()
    }

    fun clearItems() {
        autocompletePredictionList.clear()
        notifyDataSetChanged()
    }

    // The count comes from the backing list that bind indexes into, so the two always match.
    override fun getItemCount() = autocompletePredictionList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LocationAutocompleteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }
}
