package com.miberel.call.phone.structure

/** One active SIM that reports a number: its slot, its carrier's name and the number. */
data class SimInfo(val slot: Int, val carrierName: String, val number: String)
