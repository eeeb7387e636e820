package com.miberel.call.phone.structure

import android.content.Context
import android.telephony.SubscriptionManager

/** Finds the SIM the phone places calls on by default. */
class SimResolver {

    /**
     * True with that SIM's slot when the phone has a default voice SIM among the active ones; false and
     * null when it asks the user each time.
     */
    fun resolve(context: Context): Pair<Boolean, Int?> {
        val manager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
            ?: return false to null
        val defaultId = SubscriptionManager.getDefaultVoiceSubscriptionId()
        if (defaultId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) return false to null
        val info = manager.getActiveSubscriptionInfo(defaultId) ?: return false to null
        return true to info.simSlotIndex
    }

    companion object {
        @JvmStatic
        val instance = SimResolver()
    }
}
