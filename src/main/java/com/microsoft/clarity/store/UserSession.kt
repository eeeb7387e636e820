package com.microsoft.clarity.store

/** The rider's preferences, under the name these callers use. */
typealias UserSession = com.microsoft.clarity.ti.RiderPreferences
