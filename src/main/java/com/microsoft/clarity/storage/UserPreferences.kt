package com.microsoft.clarity.storage

/** The rider's preferences, under the name the sign-in activity uses. */
typealias UserPreferences = com.microsoft.clarity.ti.RiderPreferences
