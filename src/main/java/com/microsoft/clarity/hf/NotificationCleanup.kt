package com.microsoft.clarity.hf

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Sign-out cleanup: the signed-out rider's notifications are taken down. */
object NotificationCleanup {
    @JvmStatic
    fun b(context: Context) = NotificationManagerCompat.from(context).cancelAll()
}
