// Stand-in for the MoEngage in-app SDK's MoEVideoView (see com.moengage.inapp.MoEInAppHelper): a VideoView
// that tells its playback listener when it starts or pauses, starts once prepared and plays again from
// the beginning after it has completed.
package com.moengage.inapp.internal.widgets

import android.content.Context
import android.widget.VideoView
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.listeners.VideoPlaybackListener

class MoEVideoView(private val sdkInstance: SdkInstance, context: Context) : VideoView(context) {
    private var playbackListener: VideoPlaybackListener? = null
    private var completed = false

    fun setVideoPlaybackListener(listener: VideoPlaybackListener) {
        playbackListener = listener
    }

    override fun start() {
        if (completed) {
            completed = false
            seekTo(0)
        }
        super.start()
        playbackListener?.onStart()
    }

    override fun pause() {
        super.pause()
        playbackListener?.onPause()
    }

    fun onVideoPrepared() {
        sdkInstance.logger.log { "MoEVideoView onVideoPrepared() : starting playback" }
        start()
    }

    fun onVideoCompleted() {
        sdkInstance.logger.log { "MoEVideoView onVideoCompleted() : next start plays from the beginning" }
        completed = true
    }
}
