/*
 * Makes bp.SessionManager another name for session.SessionManager, not a separate type.
 */
package bp

typealias SessionManager = session.SessionManager
