// Library classes under the names this code calls them by (DESIGN §3, item 2): the MoEngage in-app
// stand-ins in stubs/java.
package com.microsoft.clarity.listener

typealias VideoPlaybackListener = com.moengage.inapp.listeners.VideoPlaybackListener
