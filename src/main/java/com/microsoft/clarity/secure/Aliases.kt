package com.microsoft.clarity.secure

/** The rider's preferences file, which a logout clears (ti.RiderPreferences.B().a()), under the name these callers use. */
typealias ChromeSecretPreferences = com.microsoft.clarity.ti.RiderPreferences
