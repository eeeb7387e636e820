package push

import analytics.Analytics
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.moengage.pushbase.push.PushMessageListener

/** MoEngage push listener of the app: each push is logged, then shown as MoEngage shows it. */
class MoEPushCallback(private val app: Application) : PushMessageListener() {
    override fun onMessageReceived(context: Context, payload: Bundle) {
        Analytics.logEvent("MOE_PUSH_RECEIVED", mapOf("campaign_id" to payload.getString("gcm_campaign_id")))
        super.onMessageReceived(context, payload)
    }
}
