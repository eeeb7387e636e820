// Library classes under the names this code calls them by.
package com.microsoft.clarity.Ue

typealias a = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
