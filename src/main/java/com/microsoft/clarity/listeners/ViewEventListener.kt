package com.microsoft.clarity.listeners

/** Told which item of a picker list (a date, say) the rider tapped, as the item's click object. */
interface ViewEventListener {
    fun onDateSelected(onClick: Any?)
}
