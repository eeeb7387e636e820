package com.microsoft.clarity.prefs

/** The rider's preferences, under the name these callers use. */
typealias RiderPrefs = com.microsoft.clarity.ti.RiderPreferences
