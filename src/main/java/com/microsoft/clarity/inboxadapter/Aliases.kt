// Library classes under the names this code calls them by.
package com.microsoft.clarity.inboxadapter

internal typealias InboxAdapter = com.moengage.inbox.ui.adapter.InboxAdapter
typealias InboxViewHolder = com.moengage.inbox.ui.adapter.ViewHolder
