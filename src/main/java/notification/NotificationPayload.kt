/*
 * The same type as lo.NotificationPayload, importable from package notification.
 */
package notification

typealias NotificationPayload = com.microsoft.clarity.lo.NotificationPayload
