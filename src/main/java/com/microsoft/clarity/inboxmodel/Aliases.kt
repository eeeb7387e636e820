// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.inboxmodel

typealias InboxMessage = com.moengage.inbox.core.model.InboxMessage
