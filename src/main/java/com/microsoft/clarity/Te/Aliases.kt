// Library classes under the names this code calls them by.
package com.microsoft.clarity.Te

typealias a = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
