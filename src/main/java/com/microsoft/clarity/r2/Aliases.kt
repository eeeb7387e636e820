// Library classes under the names this code calls them by.
package com.microsoft.clarity.r2

typealias B = androidx.core.app.TaskStackBuilder
typealias b = androidx.core.app.ActivityCompat
typealias s = androidx.core.app.NotificationCompat
typealias v = androidx.core.app.NotificationManagerCompat
