package com.microsoft.clarity.events

typealias PickupCompletedEvent = pickupevents.PickupCompletedEvent
