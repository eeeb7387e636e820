/*
 * Shows slot filter options as a checkbox list where each tap toggles an item's selection and
 * reports it to the caller. setOptions fills both the master list allOptions and the display list
 * slotFilterOptionItems, putting the option whose id is "-1" first and sorting the rest by value.
 * applyFilteredData replaces only the display list, and refreshDisplayList copies allOptions back
 * into it. Both lists hold the same item objects, so a toggle made while the list is filtered also
 * shows up in selectedOptions.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.main_filters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.base.BaseViewHolder
import `in`.miberel.gandalf.features.common.slots.models.SlotFilterOptionItem
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.animateCheck
import databinding.SlotFilterOptionItemBinding

class SlotMultipleItemSelectFilterAdapter(
    val slotFilterOptionClickAction: (SlotFilterOptionItem) -> Unit
) : RecyclerView.Adapter<SlotMultipleItemSelectFilterAdapter.SlotFilterOptionViewHolder>(), Filterable {

    inner class SlotFilterOptionViewHolder(private val binding: SlotFilterOptionItemBinding) :
        BaseViewHolder(binding.root) {

        /**
         * Reads the item from the display list, so position indexes slotFilterOptionItems and not
         * allOptions.
         */
        fun bind(position: Int) {
            val item = slotFilterOptionItems[position]
            binding.valueText.text = item.slotFilterOptionValue

            if (item.isSelected) {
                binding.ivSlotFilterItemCheck.setImageResource(R.drawable.ic_checked_checkbox_vehicle_confirmation)

                /*Applying the animation on the Check_Box*/
                binding.ivSlotFilterItemCheck.animateCheck(100L)

                /*Applying the elevation on the selected card view*/
                itemView.elevation = 1F
                itemView.translationZ = 1F
            } else {
                binding.ivSlotFilterItemCheck.setImageResource(R.drawable.ic_unchecked_checkbox_age_confirmation)

                /*Removing the elevation on the unselected card view*/
                itemView.elevation = 0F
                itemView.translationZ = 0F
            }

            // Flips isSelected on the shared item object before calling the callback, so the
            // callback sees the new state and selectedOptions picks it up.
            itemView.setOnClickListener {
                item.isSelected = !item.isSelected

                /*Calling the general onClick on the item*/
                slotFilterOptionClickAction(item)
                // Rebinds the row at the position captured when it was bound, which redraws the
                // checkbox icon and the elevation.
                notifyItemChanged(position)

            }
        }

    }

    val slotMultipleOptionsFilterAdapter by lazy { SlotOptionFilter(this) }
    private val slotFilterOptionItems = ArrayList<SlotFilterOptionItem>()

    /**
     * Keeping the backup of the actual List and use this list i.e. `slotFilterOptionItems` as the display list
     * which will manipulated based on actions like filter, search etc.
     */
    val allOptions = ArrayList<SlotFilterOptionItem>()

    /**
     * Returns the lazily built SlotOptionFilter, which is given this adapter when it is created.
     */
    override fun getFilter(): SlotOptionFilter = slotMultipleOptionsFilterAdapter

    override fun getItemCount(): Int = slotFilterOptionItems.size

    override fun onBindViewHolder(holder: SlotFilterOptionViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SlotFilterOptionViewHolder {
        return SlotFilterOptionViewHolder(
            SlotFilterOptionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun refreshDisplayList() {
        slotFilterOptionItems.clear()
        slotFilterOptionItems.addAll(allOptions)
        notifyDataSetChanged()
    }


    /**
     * For example, ids "-1", "x", "y" with values "Any", "Zeta", "Alpha" give the order Any,
     * Alpha, Zeta. If several items have id "-1", only the first is kept, because the filter below
     * drops all of them.
     */
    fun setOptions(newData: Collection<SlotFilterOptionItem>) {
        /*The option with id "-1" is kept first, the rest are sorted by value*/
        val alwaysOpenOption = newData.firstOrNull { it.slotFilterOptionId == "-1" }

        val availableOptions = newData
            .filter { it.slotFilterOptionId != "-1" }
            .sortedWith(ValueSortComparator())

        slotFilterOptionItems.clear()
        alwaysOpenOption?.let { slotFilterOptionItems.add(it) }
        slotFilterOptionItems.addAll(availableOptions)

        allOptions.clear()
        alwaysOpenOption?.let { allOptions.add(it) }
        allOptions.addAll(availableOptions)

        notifyDataSetChanged()
    }


    /**
     * Unlike setOptions, this drops every option with id "-1" instead of putting it first, so the
     * filtered view never shows it. allOptions is left unchanged.
     */
    fun applyFilteredData(filteredData: Collection<SlotFilterOptionItem>) {
        val availableOptions = filteredData
            .filter { it.slotFilterOptionId != "-1" }
            .sortedWith(FilteredValueComparator())

        slotFilterOptionItems.clear()
        slotFilterOptionItems.addAll(availableOptions)

        notifyDataSetChanged()
    }

    /**
     * Scans allOptions rather than the display list, so selections hidden by the current filter
     * are still returned.
     */
    fun selectedOptions(): List<SlotFilterOptionItem> {
        return allOptions.filter { it.isSelected }
    }

}
