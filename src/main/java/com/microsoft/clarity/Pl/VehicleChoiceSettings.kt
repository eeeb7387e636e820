package com.microsoft.clarity.Pl

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The document upload screen's vehicle choice settings (remote config). */
object VehicleChoiceSettings {
    /** Whether the first vehicle is picked for the rider while none is stored (ONBOARDING_DEFAULT_VEHICLE_SELECTION). */
    @JvmStatic
    fun a(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("ONBOARDING_DEFAULT_VEHICLE_SELECTION")
}
