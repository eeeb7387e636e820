package `in`.miberel.gandalf.utils

/** The slot timing checks (Vn.G) under the name DutyManager uses. */
typealias SlotStateUtils = com.microsoft.clarity.Vn.G
