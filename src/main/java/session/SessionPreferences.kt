/*
 * Lets code use SessionPreferences as another name for SessionManager.
 */
package session

typealias SessionPreferences = SessionManager
