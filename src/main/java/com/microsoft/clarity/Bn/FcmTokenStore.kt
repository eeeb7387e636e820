package com.microsoft.clarity.Bn

/** The FCM token as synced to the backend: the token (FCM_TOKEN) and when it was synced. */
object FcmTokenStore {
    @JvmField
    val a_4: FcmTokenStore = this

    /** Records [token] as synced to the backend now. */
    @JvmStatic
    fun a(token: String) {
        com.microsoft.clarity.ti.PreferenceStore.v("FCM_TOKEN", token)
        com.microsoft.clarity.ti.PreferenceStore.u("FCM_TOKEN_SYNCED_TO_BACKEND_TIMESTAMP", System.currentTimeMillis())
    }

    /** Whether a sync made at [syncedAt] (epoch millis) was on an earlier day, so the token is sent again. */
    @JvmStatic
    fun b(syncedAt: Long): Boolean = !com.microsoft.clarity.Zn.DateTimeUtils.C(syncedAt)
}
