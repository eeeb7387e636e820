/*
 * Records that a campaign was displayed by setting the first slot of a caller-owned array, and
 * logs a MOE_IN_APP_SHOWN analytics event with the campaign's string form.
 */
package `in`.miberel.gandalf.base

import com.moengage.inapp.listeners.InAppLifeCycleListener
import com.moengage.inapp.model.InAppData
import analytics.Analytics

/**
 * The caller keeps this array and reads index 0 afterwards. It needs at least one slot.
 */
class InAppShownListener(val wasShown: BooleanArray) : InAppLifeCycleListener {
    override fun b(inAppData: InAppData) {
        wasShown[0] = true
        Analytics.logEvent(
            "MOE_IN_APP_SHOWN",
            mapOf("campaign" to inAppData.toString())
        )
    }

    /**
     * Left empty on purpose.
     */
    override fun a(inAppData: InAppData) = Unit

}
