package com.microsoft.clarity.Lg

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The static API key sent by the static-authentication clients, as the remote config holds it. */
object StaticApiKey {
    const val KEY = "STATIC_API_KEY"

    @JvmStatic
    fun a(): String = FirebaseRemoteConfig.getInstance().getString(KEY)
}
