package `in`.miberel.gandalf.services.fcm

import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.microsoft.clarity.Vn.CommonUtils
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper

import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.workmanager.api.UploadFCMTokenWorker

import timber.log.Timber

class MiberelFCMService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val dataPayload = message.data
        /**
         * log fcm priority and payload
         */
        Timber.d("FCM Priority --->${message.priority}").also {
            Timber.d(dataPayload.toString())
        }
        /**
         * checking if notification is come from freshchat
         * if true then passing remote message to freshchat
         * else execute the full code below
         */
        if (Freshchat.isFreshchatNotification(message)) {
            /**
             * passing remote message to freshchat sdk
             */
            Freshchat.handleFcmMessage(
                RiderApplication.getInstance().applicationContext,
                message
            )
        } else {
			// This check runs only after the Freshchat check fails, so each message goes to one
			// handler at most.
			if(MoEPushHelper.getInstance().isFromMoEngagePlatform(message.data)){
				/**
				 * passing data to MoEngage
				 */
				MoEFireBaseHelper.getInstance().passPushPayload(
					applicationContext,
					dataPayload
				)

			} else if (message.data.containsKey("REMOTE_CONFIG_STALE_VIA_FCM")) {
				// Only the presence of the key matters. Its value is never read.
				com.microsoft.clarity.ti.PreferenceStore.q(
					"FORCE_FETCH_REMOTE_CONFIG",
					true
				)
			} else if (dataPayload["identifier"] != null && dataPayload["identifier"] == "SFX_DATA_FCM") {
				// An SFX message with no "channel" entry is dropped without logging.
				val channel = dataPayload["channel"]
				if(channel != null) {
                    com.microsoft.clarity.Bn.SfxDataMessageHandler()
                        .b(
                            dataPayload,
                            message,
                            channel,
                            this
                        )
                }
            }
        }
    }

    /**
     * Called whenever the device's push token is refreshed. If this method is called,
     * you should invalidate the old token and sync updated data to the device with the new one.
     */
    override fun onNewToken(token: String) {

        // remote config topic
        FirebaseMessaging.getInstance().subscribeToTopic("REMOTE_CONFIG_FCM_TOPIC")

        //checking if token is same as previous then we don't need to sync token with backend
        val previousToken = com.microsoft.clarity.ti.PreferenceStore.l("FCM_TOKEN")

        //Previous FCM token is not available or token has been changed
        //Sync fcm token with backend again
        if(previousToken.isEmpty() || token != previousToken) {
            //storing updated fcm token
            com.microsoft.clarity.ti.PreferenceStore.v("FCM_TOKEN", token)
            // Resetting the timestamp to 0 marks the new token as not yet synced.
            com.microsoft.clarity.ti.PreferenceStore.u("FCM_TOKEN_SYNCED_TO_BACKEND_TIMESTAMP", 0L)
            // The upload is attempted before the substring, so a token shorter than 30 chars still
            // gets uploaded. The substring then throws and the failure event is logged instead.
            try {
                // When this returns false, the token is stored but not uploaded.
                if(com.microsoft.clarity.mo.LoginState.c()) {
                    UploadFCMTokenWorker.enqueue(
                        token
                    )
                }
                //sending log to analytics
                val last30CharFcmToken = token.substring(token.length - 30)
                // A 150-char token logs chars 120 to 149.
                com.microsoft.clarity.ri.b.B("FCM_TOKEN_CHANGED_CALLBACK", "fcm_token", last30CharFcmToken)
            } catch (ex: Exception) {
                analytics.Analytics.logEvent("FCM_TOKEN_CHANGED_CALLBACK")
            }
        }

        //called for every token, changed or not
        CommonUtils.D(token)
    }
}
