// Library classes under the names this code calls them by: the MoEngage in-app
// stand-ins in stubs/java.
package com.microsoft.clarity.listener

typealias VideoPlaybackListener = com.moengage.inapp.listeners.VideoPlaybackListener
