package `in`.miberel.gandalf.utils

/** The slot timing checks (Vn.SlotTiming) under the name DutyManager uses. */
typealias SlotStateUtils = com.microsoft.clarity.Vn.SlotTiming
