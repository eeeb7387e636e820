package com.microsoft.clarity.uj

import `in`.miberel.gandalf.features.common.home_v3.DutyViewModel

/** Bus event: the rider's duty state changed ([byApp]: the app changed it, not the rider's switch). */
data class DutyStateChangedEvent(val dutyState: DutyViewModel.DutyState, val byApp: Boolean)
