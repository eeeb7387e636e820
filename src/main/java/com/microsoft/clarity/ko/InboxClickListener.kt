package com.microsoft.clarity.ko

import com.microsoft.clarity.ri.b
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.ui.listener.OnMessageClickListener

/**
 * The notification center's inbox click listener: records which message the rider opened and leaves
 * the message's own action (its link) to the inbox.
 */
class InboxClickListener : OnMessageClickListener {
    override fun onMessageClicked(inboxMessage: InboxMessage): Boolean {
        b.B("Notification Center Message Clicked", "campaign_id", inboxMessage.campaignId)
        return false
    }
}
