// Library classes under the names this code calls them by.
package com.microsoft.clarity.t3

typealias a = androidx.localbroadcastmanager.content.LocalBroadcastManager
