package com.microsoft.clarity.prefs

// The rider preferences singleton under the name the e-commerce home fetchers use (same as ti.RiderPreferences).
typealias RiderPreferences = com.microsoft.clarity.ti.RiderPreferences
