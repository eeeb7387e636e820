package com.microsoft.clarity.jo

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import `in`.miberel.gandalf.utils.extensions.appContext

/**
 * The new-order alert: rings (the given raw sound, else the phone's notification sound) in a loop
 * until [o] stops it. One alert plays at a time; [i] while ringing restarts it for the new source.
 */
object NewOrderAlert {
    private var player: MediaPlayer? = null
    private var source: String? = null

    /** Starts ringing for [source] (an order id, "sms", ...). */
    @JvmStatic
    @Synchronized
    fun i(source: String?, soundRes: Int?) {
        o()
        val context = appContext()
        val uri = if (soundRes != null) {
            android.net.Uri.parse("android.resource://${context.packageName}/$soundRes")
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
        try {
            MediaPlayer().also { player = it }.apply {
                setAudioAttributes(
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
                )
                setDataSource(context, uri)
                isLooping = true
                prepare()
                start()
            }
            this.source = source
        } catch (e: Exception) {
            player?.release()
            player = null
        }
    }

    /** Stops the alert, if one is ringing. */
    @JvmStatic
    @Synchronized
    fun o() {
        player?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        player = null
        source = null
    }
}
