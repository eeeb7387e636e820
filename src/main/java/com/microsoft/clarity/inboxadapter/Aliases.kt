// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.inboxadapter

internal typealias InboxAdapter = com.moengage.inbox.ui.adapter.InboxAdapter
typealias InboxViewHolder = com.moengage.inbox.ui.adapter.ViewHolder
