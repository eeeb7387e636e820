/*
 * Two more names for session.SessionManager; both refer to the same class.
 */
package preferences

typealias UserSession = session.SessionManager
typealias UserPreferences = session.SessionManager
