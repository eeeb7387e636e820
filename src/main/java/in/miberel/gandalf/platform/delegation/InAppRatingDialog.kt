/*
 * Decides whether to raise an app-rating prompt without colliding with a MoEngage in-app message.
 * showRatingIfAllowed resets a shared flag, passes the MoEngage helper a listener that sets it,
 * then waits and posts true to the rating event only if the flag stayed false. Callers observe
 * that event through getAppRatingState.
 */
package `in`.miberel.gandalf.platform.delegation

import com.moengage.inapp.listeners.InAppLifeCycleListener
import com.moengage.inapp.model.InAppData
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ti.RiderPreferences
import com.moengage.inapp.MoEInAppHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InAppRatingDialog() {


    private val appRatingState = SingleLiveEvent<Boolean>()

    /**
     * These live in the companion, so every instance shares one flag and the listener is handed
     * over only once per process.
     */
    private companion object {
        val sharedInAppShown = Ref.BooleanRef()
        var inAppListenerRegistered = false
    }

    fun getAppRatingState(): SingleLiveEvent<Boolean> {
        return appRatingState
    }
    fun showRatingIfAllowed(
        infoSharedPreferences: RiderPreferences,
        viewModelScope: CoroutineScope
    ) {
        if (infoSharedPreferences.M0()) {
            val moeInAppShown = sharedInAppShown
            // The flag is reset on each call, so a message seen earlier does not suppress a later
            // prompt.
            moeInAppShown.element = false
            if (!inAppListenerRegistered) {
                MoEInAppHelper.getInstance().e(InAppShownListener(moeInAppShown))
                inAppListenerRegistered = true
            }

            // Give a MoEngage in-app a second to show up before offering the rating prompt
            viewModelScope.launch {
                delay(1000)
                if (!moeInAppShown.element) {
                    getAppRatingState().r(true)
                }
            }
        }
    }

    class InAppShownListener(private val moeInAppShown: Ref.BooleanRef) : InAppLifeCycleListener {
        override fun a(inAppData: InAppData) {
        }

        override fun b(inAppData: InAppData) {
            // Only this callback marks a message as shown, and the other callback leaves the flag
            // untouched.
            moeInAppShown.element = true
        }


    }

}
