// Stand-in for the MoEngage inbox UI's click listener (see com.moengage.inbox.ui.view.InboxFragment):
// answers true when the app has handled the click itself.
package com.moengage.inbox.ui.listener

import com.moengage.inbox.core.model.InboxMessage

interface OnMessageClickListener {
    fun onMessageClicked(inboxMessage: InboxMessage): Boolean
}
