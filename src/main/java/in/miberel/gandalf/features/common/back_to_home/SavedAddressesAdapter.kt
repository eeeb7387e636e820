/*
 * Lists saved addresses in a RecyclerView, one address text per row, and passes the tapped
 * SavedAddress to a callback supplied by the caller. Rows are read from the savedAddresses list,
 * which updateItems replaces and clearItems empties, each followed by a full redraw.
 */
package `in`.miberel.gandalf.features.common.back_to_home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import databinding.SavedAddressItemBinding
import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.back_to_home.models.SavedAddress

class SavedAddressesAdapter(
    val savedAddresses: ArrayList<SavedAddress> = arrayListOf(),
    val onItemClickAction: (SavedAddress) -> Unit = {}
) : ListAdapter<SavedAddress, SavedAddressesAdapter.ViewHolder>(SavedAddressDiffCallback()) {
    inner class ViewHolder(val binding: SavedAddressItemBinding) : BaseViewHolder(binding.root) {
        /**
         * Indexes savedAddresses directly, so pos must be below its size; the listener keeps the
         * item bound at this moment.
         */
        fun bind(pos: Int) {
            val savedAddress = savedAddresses[pos]
            binding.addressText.text = savedAddress.address
            binding.root.setOnClickListener { onItemClickAction(savedAddress) }
        }
    }

    // Clearing first makes the list match newData exactly; passing an empty collection is the same
    // as clearItems.
    fun updateItems(newData: Collection<SavedAddress>) {
        savedAddresses.clear()
        savedAddresses.addAll(newData)
        notifyDataSetChanged()
    }

    fun clearItems() {
        savedAddresses.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = savedAddresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SavedAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }
}
