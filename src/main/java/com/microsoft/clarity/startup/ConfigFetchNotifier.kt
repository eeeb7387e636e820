package com.microsoft.clarity.startup

import bootstrap.ContextAttacher
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Tells a listener when the remote config has been fetched (true) or the fetch failed (false). */
object ConfigFetchNotifier {
    @JvmStatic
    fun addListener(listener: (Boolean) -> Unit) {
        // Without a Firebase app on this device there is no remote config to fetch.
        if (FirebaseApp.getApps(ContextAttacher.getContext()).isEmpty()) return
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { listener(it.isSuccessful) }
    }
}
