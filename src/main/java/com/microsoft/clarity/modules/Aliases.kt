// Library classes under the names this code calls them by.
package com.microsoft.clarity.modules

typealias InboxHandler = com.moengage.core.internal.inbox.InboxHandler
