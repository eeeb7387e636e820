package com.microsoft.clarity.preferences

/** The rider's preferences, under the name these callers use. */
typealias Prefs = com.microsoft.clarity.ti.RiderPreferences
