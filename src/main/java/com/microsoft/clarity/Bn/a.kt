package com.microsoft.clarity.Bn

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import `in`.miberel.gandalf.MainActivity

/**
 * Shows an SFX data message (identifier SFX_DATA_FCM) that reached MiberelFCMService: its title and body
 * (from the data, else from the message's notification part) as a notification on [channel], the channel
 * the message names; a tap opens the app.
 */
class a {
    fun b(data: Map<String, String>, message: RemoteMessage, channel: String, service: Service) {
        val title = data["title"] ?: message.notification?.title
        val body = data["body"] ?: data["message"] ?: message.notification?.body
        if (title == null && body == null) return
        NotificationManagerCompat.from(service).createNotificationChannel(
            NotificationChannelCompat.Builder(channel, NotificationManager.IMPORTANCE_HIGH).setName(channel).build()
        )
        val spec = com.microsoft.clarity.lo.a()
        spec.A(title)
        spec.x(body)
        spec.s(channel)
        spec.v((message.messageId ?: "$channel$title$body").hashCode())
        spec.w(Intent(service, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        spec.r(true)
        com.microsoft.clarity.ko.m.f(spec)
    }
}
