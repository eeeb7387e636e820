/*
 * Lets code in package prefs use session.SessionManager.
 */
package prefs

typealias SessionManager = session.SessionManager
