/*
 * Sends an FCM token to the backend through enqueueRoutine, then branches on the Result. An error
 * is only logged; on success the token is passed to FcmTokenStore.a and the sync is reported to
 * analytics.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Bn.FcmTokenStore
import com.microsoft.clarity.Dl.RequestBodies
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.ri.b
import analytics.Analytics
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

internal suspend fun sendFcmTokenToBackend(token: String) {
    val body = RequestBodies.a(token)
    when(val routingResult = enqueueRoutine { f.w().sendFCMToken(body) }) {
        is Result.Error -> {
            LogInstrumentation.i("FCM", "Failed Sending to Server")
        }
        is Result.Success -> {
            LogInstrumentation.i("FCM", "Sent successfully to Server")
            // FcmTokenStore.a runs only after the server accepts the token.
            FcmTokenStore.a(token)
            try {
                // Only the last 30 characters of the token are reported
                token.substring(token.length - 30)
                    .let {
                        b.B("FCM_SYNCED_WITH_BACKEND", "fcm_token", it)
                    }
            } catch (e: Exception) {
                // The fallback logs the event without the fcm_token field.
                Analytics.logEvent("FCM_SYNCED_WITH_BACKEND")
            }
        }
    }
}
