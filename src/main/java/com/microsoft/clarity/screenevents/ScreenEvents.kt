package com.microsoft.clarity.screenevents

/** The screen events, under the names these callers use. */
typealias ScreenOpenedEvent = com.microsoft.clarity.qk.ScreenOpenedEvent
typealias ScreenClosedEvent = com.microsoft.clarity.qk.ScreenClosedEvent
