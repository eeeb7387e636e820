/*
 * Renders DateOption entries in a RecyclerView, styles the selected entry differently, and keeps
 * the selection in step with taps. The adapter owns dateItemsList and changes it in place. A tap
 * marks as selected every entry whose date equals the tapped one, redraws all rows and reports the
 * tapped dateString through dateSelectAction. updateDates replaces the contents wholesale.
 */
package `in`.miberel.gandalf.features.common.slots

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import databinding.ItemSlotDateBinding

import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.colorRes

class SlotDateAdapter(
    val dateItemsList: ArrayList<DateOption> = ClientLogoBinder.dateOptions(),
    val dateSelectAction: (String) -> Unit = {}
) : RecyclerView.Adapter<SlotDateAdapter.DateViewHolder>() {

    // The view type depends only on isSelected and onCreateViewHolder ignores it, so it serves to
    // keep selected and unselected rows in separate recycle pools.
    val selectedViewType = 1
    val unselectedViewType = 2

    override fun getItemCount() = dateItemsList.size

    override fun getItemViewType(position: Int): Int =
        if (dateItemsList[position].isSelected) selectedViewType else unselectedViewType

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val binding = ItemSlotDateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DateViewHolder(binding)
    }

    inner class DateViewHolder(val binding: ItemSlotDateBinding) :
        BaseViewHolder(binding.root) {
        fun bind(position: Int) {
            val date = dateItemsList[position]
            binding.apply {
                tvDate.text = date.onlyDate
                tvDay.text = date.shortDay
                if (date.isSelected) {
                    tvDate.setTextColor(colorRes(R.color.white))
                    tvDay.setTextColor(colorRes(R.color.white))
                    dateContainer.elevation = 2f
                    dateContainer.setBackgroundResource(R.drawable.rounded_r4_blue250_border_bg)
                } else {
                    tvDate.setTextColor(colorRes(R.color.slot_blue))
                    tvDay.setTextColor(colorRes(R.color.slot_blue))
                    dateContainer.elevation = 0.5F
                    dateContainer.setBackgroundResource(R.drawable.rounded_r4_slot_blue_10_trans_border_white_bg)
                }
            }
            // The listener is set again on every bind and captures this row's DateOption rather
            // than its position.
            itemView.setOnClickListener {
                dateItemsList.forEach {
                    // Matching is by date, so if two entries share a date, both become selected.
                    it.isSelected = date.date == it.date
                }
                // A full refresh is needed so that both the old and the new selected rows restyle
                // and switch view type.
                notifyDataSetChanged()
                dateSelectAction(date.dateString)
            }
        }
    }

    // If newData is dateItemsList itself, clear() empties it first and addAll adds nothing.
    fun updateDates(newData: Collection<DateOption>) {
        dateItemsList.clear()
        dateItemsList.addAll(newData)
        notifyDataSetChanged()
    }
}
