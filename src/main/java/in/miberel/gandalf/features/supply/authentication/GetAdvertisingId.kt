/*
 * Reads the device advertising ID, but only when the IS_AD_ID_TRACKING_ON feature flag is true,
 * and otherwise returns null. The lookup is timed with a Firebase Performance trace. Any exception
 * sets the trace's is_error metric, stops the trace and is recorded in Crashlytics. The caller
 * then gets null instead of an error.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.CoroutineScope
import com.google.firebase.perf.FirebasePerformance
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags

fun CoroutineScope.getAdvertisingId(): String? {
    val featureFlag =
        getFeatureFlags(this)
    var adId: String? = null
    if (featureFlag.getBoolean("IS_AD_ID_TRACKING_ON")) {
        val myTrace: Trace = FirebasePerformance.getInstance().newTrace("AD_ID_FETCH_TIME")
        try {
            myTrace.start()
            // getAdvertisingIdInfo blocks and must not be called on the main thread, so callers
            // need a background context.
            val advertisingIdInfo: AdvertisingIdClient.Info =
                AdvertisingIdClient.getAdvertisingIdInfo(RiderApplication.getAppContext())
            myTrace.stop()
            adId = advertisingIdInfo.id
        } catch (e: Exception) {
            myTrace.putMetric("is_error", 1)
            myTrace.stop()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }
    return adId
}
