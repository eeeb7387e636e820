// Stand-in for the MoEngage in-app module's entry point (com.moengage:inapp, see
// com.moengage.core.MoEngage), which no registry serves. The callers use the obfuscated names:
// Companion `b` with a() = getInstance(), e(listener) = addInAppLifeCycleListener, f(context) =
// showInApp. Campaigns come from MoEngage's server sync, which this stand-in has no server for:
// showInApp finds no campaign for the screen, so nothing is shown and no listener is called.
package com.moengage.inapp

import android.content.Context
import com.moengage.inapp.listeners.InAppLifeCycleListener
import com.moengage.inapp.model.InAppData
import java.util.concurrent.CopyOnWriteArraySet

class MoEInAppHelper private constructor() {
    private val lifeCycleListeners = CopyOnWriteArraySet<InAppLifeCycleListener>()
    private val syncedCampaigns = mutableMapOf<String, InAppData>()

    /** addInAppLifeCycleListener(listener) */
    fun e(listener: InAppLifeCycleListener) {
        lifeCycleListeners.add(listener)
    }

    /** showInApp(context): shows the campaign synced for this screen and tells the listeners. */
    fun f(context: Context) {
        val campaign = syncedCampaigns.remove(context.javaClass.name) ?: return
        lifeCycleListeners.forEach { it.b(campaign) }
    }

    companion object b {
        private val helper by lazy { MoEInAppHelper() }

        /** getInstance() */
        @JvmStatic
        fun a(): MoEInAppHelper = helper

        @JvmStatic
        fun getInstance(): MoEInAppHelper = helper
    }
}
