/*
 * Gathers the profile screen's stored values behind one shared instance. The rider id comes from
 * RiderPreferences, and every other value sits under a fixed key in PreferenceStore.
 */
package com.microsoft.clarity.prefs

import com.microsoft.clarity.ti.PreferenceStore
import com.microsoft.clarity.ti.RiderPreferences

/** The profile screen's stored values: the rider's id (rider preferences) and the profile's flags (app preferences). */
class ProfileApi private constructor() {
    fun getRiderId(): Int = RiderPreferences.B().getRiderId()
    /**
     * A null path is passed straight through to the store.
     */
    fun setReverseProfilePhotoPath(path: String?) = PreferenceStore.v("PROFILE_PHOTO_PATH", path)
    fun setManualWhatsAppSwitchFlag(enabled: Boolean) = PreferenceStore.q("MANUAL_WHATSAPP_SWITCH", enabled)
    fun getPendingInventoryRequest(): Int = PreferenceStore.g("PENDING_INVENTORY_REQUEST")
    fun getOrderMigrationPending(): Boolean = PreferenceStore.b("ORDER_MIGRATION_PENDING")
    fun getReverseFleetSourceId(): String = PreferenceStore.l("FLEET_SOURCE_ID")

    companion object {
        // Created with the companion. The private constructor leaves getInstance as the only
        // access.
        private val instance = ProfileApi()

        @JvmStatic
        fun getInstance(): ProfileApi = instance
    }
}
