// Stand-in for the MoEngage in-app SDK's video playback listener (see com.moengage.inapp.MoEInAppHelper):
// told when a nudge's video starts or pauses.
package com.moengage.inapp.listeners

interface VideoPlaybackListener {
    fun onStart()

    fun onPause()
}
