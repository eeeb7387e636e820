// Stand-in for the MoEngage inbox UI's click handler (see com.moengage.inbox.ui.view.InboxFragment):
// the app's click listener first; if it does not handle the click, the message's link is opened.
package com.moengage.inbox.ui.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.ui.MoEInboxUiHelper

class ActionHandler(private val sdkInstance: SdkInstance) {
    fun handleClick(context: Context, inboxMessage: InboxMessage) {
        if (MoEInboxUiHelper.a().messageClickListener?.onMessageClicked(inboxMessage) == true) return
        val link = inboxMessage.deepLink ?: return
        Logger.print { "ActionHandler ${sdkInstance.appId} handleClick() : opening $link" }
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
