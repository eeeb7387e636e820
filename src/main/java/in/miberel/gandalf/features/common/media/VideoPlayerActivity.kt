/*
 * Builds a VideoView in code as the whole screen. It plays the VIDEO_URL extra once and closes
 * itself when playback ends. A missing or empty URL closes the screen at once.
 */
package `in`.miberel.gandalf.features.common.media

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import `in`.miberel.gandalf.base.BaseActivity

/** Plays the video at the VIDEO_URL extra full screen, with the platform's playback controls. */
class VideoPlayerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoView = VideoView(this)
        setContentView(videoView)
        val url = intent.getStringExtra("VIDEO_URL")
        if (url.isNullOrEmpty()) {
            finish()
            // finish() does not end onCreate, so the return stops the player from being set up
            // without a URL.
            return
        }
        // The controls are anchored to the video view so they appear over it.
        videoView.setMediaController(MediaController(this).also { it.setAnchorView(videoView) })
        videoView.setVideoURI(Uri.parse(url))
        videoView.setOnCompletionListener { finish() }
        videoView.start()
    }
}
