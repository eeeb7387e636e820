package com.microsoft.clarity.rl

/** Told which milk run the rider opened from the list of milk runs. */
interface MilkRunClickListener {
    fun B0(milkRunId: Int)
}
