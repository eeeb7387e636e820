package com.microsoft.clarity.preferences

/** The app's key-value store, under the name these callers use. */
typealias PreferenceStore = com.microsoft.clarity.ti.PreferenceStore
