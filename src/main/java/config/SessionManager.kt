/*
 * Lets code in package config use session.SessionManager by its short name.
 */
package config

typealias SessionManager = session.SessionManager
