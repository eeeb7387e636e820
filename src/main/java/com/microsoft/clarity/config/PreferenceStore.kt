package com.microsoft.clarity.config

/** The app's key-value store, under the name these callers use. */
typealias PreferenceStore = com.microsoft.clarity.ti.PreferenceStore
