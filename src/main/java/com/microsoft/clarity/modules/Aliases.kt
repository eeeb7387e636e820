// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.modules

typealias InboxHandler = com.moengage.core.internal.inbox.InboxHandler
