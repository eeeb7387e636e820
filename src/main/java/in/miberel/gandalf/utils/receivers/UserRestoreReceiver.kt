package `in`.miberel.gandalf.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.freshchat.consumer.sdk.Freshchat

/**
 * Freshchat announces a new restore id for the user: it is kept in the session so that the same chat
 * history comes back after a new sign-in.
 */
class UserRestoreReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val restoreId = Freshchat.getInstance(context).restoreId ?: return
        session.SessionManager.getInstance().setString("FRESHCHAT_RESTORE_ID", restoreId)
    }
}
