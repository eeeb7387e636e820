package com.microsoft.clarity.prefs

/** The rider's preferences, under the name these callers use. */
typealias PrefsManager = com.microsoft.clarity.ti.RiderPreferences
