/*
 * Lets code in package preferences use session.SessionManager.
 */
package preferences

typealias SessionManager = session.SessionManager
