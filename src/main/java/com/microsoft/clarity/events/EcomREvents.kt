package com.microsoft.clarity.events

typealias PickupCompletedEvent = pickupevents.PickupCompletedEvent

/** A scan/QC screen started: the e-com home refreshes its location (qk.e). */
typealias ScanStartedEvent = com.microsoft.clarity.qk.e
