// The app's notification poster under the name some callers import.
package notifier

typealias NotificationHelper = notifications.NotificationHelper
