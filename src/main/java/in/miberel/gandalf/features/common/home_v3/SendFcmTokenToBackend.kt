/*
 * Wraps the FCM token in a request body and sends it through enqueueRoutine. Any non-error result
 * hands the token to FcmTokenStore and reports a sync event, while an error is only logged.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Dl.RequestBodies
import com.microsoft.clarity.Tm.f
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

suspend fun HomeViewModel.sendFCMTokenToBackend(token: String) {
    val body = RequestBodies.a(token)
    val result = enqueueRoutine { f.a.w().sendFCMToken(body) }
    when (result) {
        is Result.Error<*> -> {
            LogInstrumentation.i("FCM", "Failed Sending to Server")
        }

        else -> {
            LogInstrumentation.i("FCM", "Sent successfully to Server")
            // store the token only once it is synced with the server
            com.microsoft.clarity.Bn.FcmTokenStore.a_4.a(token)
            try {
                // Only the last 30 characters are attached. For a shorter token substring throws,
                // so the catch reports the event without the token field.
                eventAnalytics.c("FCM_SYNCED_WITH_BACKEND", "fcm_token", token.substring(token.length - 30))
            } catch (e: Exception) {
                eventAnalytics.b("FCM_SYNCED_WITH_BACKEND")
            }
        }
    }
}
