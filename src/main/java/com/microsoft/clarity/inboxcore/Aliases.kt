// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.inboxcore

typealias InboxRepositoryProvider = com.moengage.inbox.core.internal.repository.InboxRepositoryProvider
