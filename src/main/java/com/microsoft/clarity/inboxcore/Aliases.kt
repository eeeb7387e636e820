// Library classes under the names this code calls them by.
package com.microsoft.clarity.inboxcore

typealias InboxRepositoryProvider = com.moengage.inbox.core.internal.repository.InboxRepositoryProvider
