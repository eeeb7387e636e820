// Library classes under the names this code calls them by.
package com.microsoft.clarity.inboxmodel

typealias InboxMessage = com.moengage.inbox.core.model.InboxMessage
