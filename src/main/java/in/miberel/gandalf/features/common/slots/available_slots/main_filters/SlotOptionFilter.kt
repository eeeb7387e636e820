/*
 * Works as an android.widget.Filter: performFiltering builds the match list off the main thread,
 * and publishResults hands it to the adapter on the main thread.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.main_filters

import android.widget.Filter
import `in`.miberel.gandalf.features.common.slots.models.SlotFilterOptionItem

/**
 * Narrows the adapter's options to those whose label contains the query (any case); a blank query
 * shows them all again.
 */
class SlotOptionFilter(private val adapter: SlotMultipleItemSelectFilterAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()?.trim().orEmpty()
        // A null value means "show all". For example "  nor " trims to "nor" and keeps a label
        // such as "North Hub", while "   " gives null.
        val matches = if (query.isEmpty()) null
        else adapter.allOptions.filter { it.slotFilterOptionValue.contains(query, ignoreCase = true) }
        return FilterResults().apply {
            values = matches
            count = matches?.size ?: adapter.allOptions.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        val matches = results?.values as List<SlotFilterOptionItem>?
        if (matches == null) adapter.refreshDisplayList() else adapter.applyFilteredData(matches)
    }
}
