package com.miberel.call.phone.structure

import android.content.Context

/**
 * The default calling SIM as the app keeps it (the app settings' SIM row): [updateDefaultSim] stores
 * what [SimResolver.resolve] finds, [getDefaultSim] reads it back, in the app's key-value store.
 */
object DefaultSimResolver {
    private const val ENABLED = "DEFAULT_SIM_ENABLED"
    private const val SLOT = "DEFAULT_SIM_SLOT"

    @JvmStatic
    fun updateDefaultSim(context: Context) {
        val (enabled, slot) = SimResolver.instance.resolve(context)
        com.microsoft.clarity.ti.PreferenceStore.q(ENABLED, enabled)
        if (slot != null) com.microsoft.clarity.ti.PreferenceStore.t(SLOT, slot) else com.microsoft.clarity.ti.PreferenceStore.x(SLOT)
    }

    /** Keeps the SIM in [slot] as the default for calls (chosen in the app settings). */
    @JvmStatic
    fun setDefaultSim(slot: Int) {
        com.microsoft.clarity.ti.PreferenceStore.q(ENABLED, true)
        com.microsoft.clarity.ti.PreferenceStore.t(SLOT, slot)
    }

    @JvmStatic
    fun getDefaultSim(context: Context): Pair<Boolean, Int?> =
        com.microsoft.clarity.ti.PreferenceStore.b(ENABLED) to
            com.microsoft.clarity.ti.PreferenceStore.g(SLOT).takeIf { com.microsoft.clarity.ti.PreferenceStore.contains(SLOT) }
}
