/*
 * Re-identifies the current rider with the MoEngage analytics helper, but only when a remote
 * config flag asks for it. The rider id is read from the session on each call. Ids of zero or less
 * are not sent; an analytics event is logged for them instead.
 */
package `in`.miberel.gandalf.utils

import analytics.Analytics
import com.moengage.core.analytics.MoEAnalyticsHelper
import config.RemoteConfigManager
import `in`.miberel.gandalf.utils.extensions.appContext
import prefs.SessionManager

class SfxMoeIdentityManager {
    private val prefs by lazy {
        SessionManager.getInstance()
    }

    fun getRiderId(): Int {
        return prefs.getRiderId()
    }

    private fun isRefreshLoginRequired(): Boolean {
        return RemoteConfigManager.getInstance().getBoolean("MOENGAGE_REFRESH_LOGIN")
    }

    private fun hasValidRiderId(): Boolean {
        return getRiderId() > 0
    }

    fun refreshMoengageIdentity() {
        // With the flag off nothing happens, not even the invalid-id event.
        if (isRefreshLoginRequired()) {
            if (hasValidRiderId()) {
                MoEAnalyticsHelper.k(
                    appContext(),
                    getRiderId()
                )
            } else {
                Analytics.logEvent("MO_DEB_INVALID_REFRESH_RIDER")
            }
        }
    }

    companion object {

    }
}
