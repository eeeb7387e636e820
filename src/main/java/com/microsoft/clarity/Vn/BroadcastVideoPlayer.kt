package com.microsoft.clarity.Vn

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.MediaController
import `in`.miberel.gandalf.utils.widgets.CustomVideoView

/** Plays a broadcast notification's downloaded video. */
object BroadcastVideoPlayer {
    /**
     * Plays the video at [path] in [videoView] with playback controls, tracking each start and
     * pause of campaign [campaignId]; the action button is hidden while the video plays and shown
     * when it ends if the screen came from the home screen or the notification has an intent.
     */
    @JvmStatic
    fun k(activity: Activity, videoView: CustomVideoView, actionButton: View, fromMainActivity: Boolean, path: String, campaignId: String?, notificationIntent: String?) {
        videoView.setMediaController(MediaController(activity).also { it.setAnchorView(videoView) })
        videoView.setVideoURI(Uri.parse(path))
        videoView.setPlayPauseListener(object : CustomVideoView.PlayPauseListener {
            override fun onStart() {
                actionButton.visibility = View.GONE
                analytics.Analytics.trackEvent("notification video play", hashMapOf("notification_id" to campaignId))
            }

            override fun onPause() {
                analytics.Analytics.trackEvent("notification video pause", hashMapOf("notification_id" to campaignId))
            }
        })
        videoView.setOnCompletionListener {
            actionButton.visibility = if (fromMainActivity || StringUtils.i(notificationIntent)) View.VISIBLE else View.GONE
        }
        videoView.setOnPreparedListener { videoView.start() }
    }
}
