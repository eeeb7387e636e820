/*
 * Holds what one notification shows, filled only through the methods below because every
 * property's setter is private. Until a setter runs, autoCancel is true, ongoing and onlyAlertOnce
 * are false, the other numbers are 0 and the references are null. Each named setter just forwards
 * to its one-letter twin.
 */
package com.microsoft.clarity.lo

import android.content.Intent
import android.net.Uri

/**
 * What one notification shows (title, text, id, tap intent, channel, flags); ko.NotificationUtils.f builds and
 * posts it. notification.NotificationPayload is the same class.
 */
class NotificationPayload {
    var title: String? = null; private set
    var message: String? = null; private set
    /** -1 until v() sets it. */
    var notificationId: Int = -1; private set
    var intent: Intent? = null; private set
    var channelName: String? = null; private set
    var sound: Uri? = null; private set
    var smallIcon: Int = 0; private set
    var priority: Int = 0; private set
    var defaults: Int = 0; private set
    var autoCancel: Boolean = true; private set
    var ongoing: Boolean = false; private set
    var onlyAlertOnce: Boolean = false; private set
    /**
     * The array passed to E is stored as that same reference, so later changes the caller makes to
     * it show up here.
     */
    var vibrate: LongArray? = null; private set

    fun A(title: String?) { this.title = title }
    fun x(message: String?) { this.message = message }
    fun v(id: Int) { notificationId = id }
    fun g(): Int = notificationId
    fun w(intent: Intent?) { this.intent = intent }
    fun s(channel: String?) { channelName = channel }
    fun z(sound: Uri?) { this.sound = sound }
    fun t(icon: Int) { smallIcon = icon }
    fun y(priority: Int) { this.priority = priority }
    fun u(defaults: Int) { this.defaults = defaults }
    fun r(autoCancel: Boolean) { this.autoCancel = autoCancel }
    fun B(ongoing: Boolean) { this.ongoing = ongoing }
    fun D(onlyAlertOnce: Boolean) { this.onlyAlertOnce = onlyAlertOnce }
    fun E(pattern: LongArray?) { vibrate = pattern }

    // The same setters under the names notification.NotificationPayload's callers use.
    fun setTitle(title: String?) = A(title)
    /**
     * Only eight setters have named twins; z, t, u, D and E (sound, icon, defaults, onlyAlertOnce,
     * vibrate) can be set only under their one-letter names.
     */
    fun setMessage(message: String?) = x(message)
    fun setNotificationId(id: Int) = v(id)
    fun setIntent(intent: Intent?) = w(intent)
    fun setPriority(priority: Int) = y(priority)
    fun setAutoCancel(autoCancel: Boolean) = r(autoCancel)
    fun setOngoing(ongoing: Boolean) = B(ongoing)
    fun setChannelName(channel: String?) = s(channel)
}
