package com.microsoft.clarity.superking

import `in`.miberel.gandalf.features.supply.profile.ProfileTypes

/** Whether the rider's stored profile type (PROFILE_TYPE, saved with the rider details) is one of the Super King types. */
object SuperKingStore {
    val isActive: Boolean
        get() = com.microsoft.clarity.ti.PreferenceStore.l("PROFILE_TYPE").let { type -> ProfileTypes.values().any { it.profileType == type } }
}
