package `in`.miberel.gandalf.features.common.slots.available_slots.main_filters

import `in`.miberel.gandalf.features.common.slots.models.SlotFilterOptionItem

/**
 * Orders slot filter options by their value text through compareValues; setOptions uses it to sort
 * every option except the one with id "-1".
 */
class ValueSortComparator : Comparator<SlotFilterOptionItem> {
    override fun compare(o1: SlotFilterOptionItem, o2: SlotFilterOptionItem): Int =
        compareValues(o1.slotFilterOptionValue, o2.slotFilterOptionValue)
}
