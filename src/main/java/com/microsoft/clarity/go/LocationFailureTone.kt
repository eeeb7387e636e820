package com.microsoft.clarity.go

import android.content.Context
import android.media.MediaPlayer

/** The alert tone (raw Em.m.b) played after a location-failure buzzer. */
object LocationFailureTone {
    @JvmField
    val a_4: LocationFailureTone = this

    private var player: MediaPlayer? = null

    /** Whether the tone may start: none is playing now. */
    fun d(): Boolean = player == null

    /** Plays the tone once; it is let go when it ends. */
    fun a(context: Context) {
        player = MediaPlayer.create(context.applicationContext, com.microsoft.clarity.Em.m.b)?.apply {
            setOnCompletionListener {
                it.release()
                player = null
            }
            start()
        }
    }
}
