package com.microsoft.clarity.store

/** The app's key-value store, under the name these callers use. */
typealias PreferenceStore = com.microsoft.clarity.ti.PreferenceStore
