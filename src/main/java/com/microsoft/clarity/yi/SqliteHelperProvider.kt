package com.microsoft.clarity.yi

import `in`.miberel.gandalf.database.SqliteHelper

/** Holds the one SqliteHelper of the process (SqliteHelper provider). */
object SqliteHelperProvider {
    private var helper: SqliteHelper? = null

    /** The shared helper, opened on the application on first use. */
    @JvmStatic
    @Synchronized
    fun b(): SqliteHelper =
        helper ?: SqliteHelper(android.app.ActivityThread.currentApplication()).also { helper = it }

    /** Closes the shared helper (logout); the next b() opens a new one. */
    @JvmStatic
    @Synchronized
    fun a() {
        helper?.close()
        helper = null
    }
}
