/*
 * Extends VideoView so that one registered listener is told about playback changes. Start and
 * pause first run the platform behaviour, then notify the listener if one is set.
 */
package `in`.miberel.gandalf.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class CustomVideoView(context: Context?, attrs: AttributeSet?) :
    VideoView(context, attrs) {

    private var playPauseListener: PlayPauseListener? = null

    /**
     * Replaces any earlier listener, and passing null stops notifications.
     */
    fun setPlayPauseListener(listener: PlayPauseListener?) {
        playPauseListener = listener
    }

    override fun pause() {
        super.pause()
        if (playPauseListener != null) {
            playPauseListener!!.onPause()
        }
    }

    override fun start() {
        super.start()
        if (playPauseListener != null) {
            playPauseListener!!.onStart()
        }
    }

    interface PlayPauseListener {
        fun onStart()
        fun onPause()
    }
}
