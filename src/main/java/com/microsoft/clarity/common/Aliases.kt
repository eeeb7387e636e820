package com.microsoft.clarity.common

/** The slot sheets' base (gk.BaseBottomSheetDialogFragment) under the name the filter sheet uses. */
typealias BaseBottomSheetDialogFragment = com.microsoft.clarity.gk.BaseBottomSheetDialogFragment

/** The slot filter options adapter under the name the filter sheet uses. */
typealias SlotMultipleItemFilterAdapter = `in`.miberel.gandalf.features.common.slots.available_slots.main_filters.SlotMultipleItemSelectFilterAdapter
