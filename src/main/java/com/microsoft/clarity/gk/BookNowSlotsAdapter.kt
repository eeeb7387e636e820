package com.microsoft.clarity.gk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRowSlotDataNewBinding
import `in`.miberel.gandalf.features.common.slots.models.SlotItemData

/**
 * The slots of the book-now sheet: a tap on an available slot selects or unselects it; the
 * booking takes the selected ones (d()).
 */
class BookNowSlotsAdapter(
    private val slots: ArrayList<SlotItemData>,
    private var tagsHidden: Boolean,
) : RecyclerView.Adapter<BookNowSlotsAdapter.SlotHolder>() {

    /** The slots shown; the sheet fills this list in place. */
    fun k(): ArrayList<SlotItemData> = slots

    /** The slots selected. */
    fun d(): List<SlotItemData> = slots.filter { it.isSelected }

    /** Hides the slot tags (small screens). */
    fun n(hidden: Boolean) {
        tagsHidden = hidden
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = slots.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SlotHolder(ItemRowSlotDataNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SlotHolder, position: Int) = holder.bind(slots[position])

    inner class SlotHolder(private val binding: ItemRowSlotDataNewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(slot: SlotItemData) {
            binding.tvSlotDay.text = slot.getSlotTimeRange()
            binding.tvSlotSubtitle.text = slot.subtitle
            binding.tvSlotSubtitle.visibility = if (slot.subtitle.isBlank()) View.GONE else View.VISIBLE
            binding.slotAvailable.text = slot.availableText
            val tag = slot.tagName
            binding.tvSlotTag.visibility = if (tagsHidden || tag.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvSlotTag.text = tag
            binding.root.isSelected = slot.isSelected
            binding.root.setOnClickListener {
                if (slot.isAvailable > 0) {
                    slot.isSelected = !slot.isSelected
                    notifyItemChanged(bindingAdapterPosition)
                }
            }
        }
    }
}
