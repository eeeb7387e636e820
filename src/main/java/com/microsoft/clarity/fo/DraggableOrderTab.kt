package com.microsoft.clarity.fo

/** A milk-run order tab, told when a row drag starts ([i0]) and ends ([e]) so it can hold its pull-to-refresh meanwhile. */
interface DraggableOrderTab {
    fun e()
    fun i0()
}
