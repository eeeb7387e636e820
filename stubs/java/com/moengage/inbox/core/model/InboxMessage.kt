// Stand-in for the MoEngage inbox's InboxMessage (see com.moengage.inbox.ui.view.InboxFragment): a
// push kept in the inbox.
package com.moengage.inbox.core.model

data class InboxMessage(
    val campaignId: String,
    val title: String,
    val message: String,
    val deepLink: String?,
    val receivedTime: Long,
    var isClicked: Boolean = false,
)
