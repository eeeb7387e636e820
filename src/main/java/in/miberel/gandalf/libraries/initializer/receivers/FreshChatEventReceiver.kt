/*
 * Listens for Freshchat broadcast events and acts only when the CSAT-open event arrives, compared
 * case-insensitively. It may delete the stored issue tag named by the event's channel, then hands
 * the current time to RiderPreferences. Being an object, one instance serves every registration.
 */
package `in`.miberel.gandalf.libraries.initializer.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.freshchat.consumer.sdk.Event
import com.freshchat.consumer.sdk.Freshchat
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FreshChatEventReceiver : BroadcastReceiver() {

    fun delete(tag: String) {
        // GlobalScope runs the Room delete off the broadcast thread and outside the receiver's
        // lifetime. Nothing waits for it or observes its failure.
        GlobalScope.launch {
            RoomDb.getDatabase().getIssueTagDao().delete(tag)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.extras!=null) {
            Freshchat.getEventFromBundle(intent.extras!!)?.let { freshchatEvent ->
                if ("FCEventCsatOpen".equals(freshchatEvent.eventName.getName(), true)) {
                    // A missing channel property turns into the text "null" here, and that string
                    // is what the next check receives.
                    val channelName = freshchatEvent.properties[Event.Property.FCPropertyChannelName].toString()
                    if(StringUtils.i(channelName)){ delete(channelName)}
                    // The timestamp is written whether or not a tag was deleted.
                    RiderPreferences.B().f1(System.currentTimeMillis())
                }
            }
        }
    }
}
