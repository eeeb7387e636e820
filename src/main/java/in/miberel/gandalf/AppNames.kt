/*
 * Gives RiderApplication the other names its callers use for it.
 */
package `in`.miberel.gandalf

typealias GandalfApp = RiderApplication
typealias App = RiderApplication
typealias AppContextHolder = RiderApplication
