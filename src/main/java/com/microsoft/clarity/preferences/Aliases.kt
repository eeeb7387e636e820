package com.microsoft.clarity.preferences

/** The app's key-value store, under the name these callers use. */
typealias PrefsManager = com.microsoft.clarity.ti.PreferenceStore

/** The rider's preferences, under the name these callers use. */
typealias RiderPreferences = com.microsoft.clarity.ti.RiderPreferences
