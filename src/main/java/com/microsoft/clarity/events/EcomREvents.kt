package com.microsoft.clarity.events

typealias PickupCompletedEvent = pickupevents.PickupCompletedEvent

/** A scan/QC screen started: the e-com home refreshes its location (qk.ScanStartedEvent). */
typealias ScanStartedEvent = com.microsoft.clarity.qk.ScanStartedEvent
