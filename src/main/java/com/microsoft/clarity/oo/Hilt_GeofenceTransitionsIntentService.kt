package com.microsoft.clarity.oo

import android.app.IntentService
import `in`.miberel.gandalf.database.SqliteHelper

/**
 * The Hilt-generated base of GeofenceTransitionsIntentService (Hilt_GeofenceTransitionsIntentService):
 * the service has no injected members, so the base adds only the app's order store ([a]).
 */
@Suppress("DEPRECATION")
abstract class Hilt_GeofenceTransitionsIntentService(name: String) : IntentService(name) {
    /** The shared order store (SqliteHelper). */
    protected fun a(): SqliteHelper = com.microsoft.clarity.yi.SqliteHelperProvider.b()
}
