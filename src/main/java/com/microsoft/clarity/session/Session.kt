package com.microsoft.clarity.session

/** The rider's preferences, under the name these callers use. */
typealias Session = com.microsoft.clarity.ti.RiderPreferences
