// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.t3

typealias a = androidx.localbroadcastmanager.content.LocalBroadcastManager
