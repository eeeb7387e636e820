/*
 * Binds the caller's slot list and keeps the selection in the items themselves. A row click marks
 * exactly that item selected, getSelectedItem reads it back, and showError writes into it.
 */
package `in`.miberel.gandalf.features.common.slots.my_booked_slots.cancel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRowSlotDataNewBinding
import `in`.miberel.gandalf.features.common.slots.models.SlotItemData

/**
 * The booked slots of the cancel sheet: one can be selected at a time. A failed cancellation shows
 * its message under the selected slot.
 */
class SlotOptionsAdapter(val items: ArrayList<SlotItemData>) : RecyclerView.Adapter<SlotOptionsAdapter.OptionHolder>() {

    fun getSelectedItem(): SlotItemData? = items.firstOrNull { it.isSelected }

    /** Shows [message] as the selected slot's subtitle. */
    fun showError(message: String) {
        val index = items.indexOfFirst { it.isSelected }
        // With no slot selected, the message is dropped.
        if (index < 0) return
        items[index].subtitle = message
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(ItemRowSlotDataNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) = holder.bind(items[position])

    inner class OptionHolder(private val binding: ItemRowSlotDataNewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(slot: SlotItemData) {
            binding.tvSlotDay.text = slot.getSlotTimeRange()
            binding.tvSlotSubtitle.text = slot.subtitle
            // A blank subtitle hides the line, and any non-blank text shows it, including an error
            // written by showError.
            binding.tvSlotSubtitle.visibility = if (slot.subtitle.isBlank()) View.GONE else View.VISIBLE
            binding.slotAvailable.text = slot.status
            binding.root.isSelected = slot.isSelected
            binding.root.setOnClickListener {
                // Identity, not equality, decides the selection, so two equal slots never end up
                // selected together. Every row is then rebound to move the highlight.
                items.forEach { it.isSelected = it === slot }
                notifyDataSetChanged()
            }
        }
    }
}
