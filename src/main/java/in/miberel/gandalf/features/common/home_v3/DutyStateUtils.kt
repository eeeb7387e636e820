package `in`.miberel.gandalf.features.common.home_v3

/** The duty-status checks (qj.DutyStatus) under the name DutyManager uses. */
typealias DutyStateUtils = com.microsoft.clarity.qj.DutyStatus
