/*
 * Lets code in package common use session.SessionManager by its short name.
 */
package common

typealias SessionManager = session.SessionManager
