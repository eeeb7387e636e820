/*
 * Lets code in package po use analytics.Analytics.
 */
package po

typealias Analytics = analytics.Analytics
