/*
 * Orders slot filter options by their value text through compareValues; applyFilteredData uses it
 * to sort filtered results before display.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.main_filters

import `in`.miberel.gandalf.features.common.slots.models.SlotFilterOptionItem

class FilteredValueComparator : Comparator<SlotFilterOptionItem> {
    override fun compare(o1: SlotFilterOptionItem, o2: SlotFilterOptionItem): Int =
        compareValues(o1.slotFilterOptionValue, o2.slotFilterOptionValue)
}
