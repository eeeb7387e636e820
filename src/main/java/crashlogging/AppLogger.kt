/*
 * Lets code in package crashlogging use logging.AppLogger by its short name.
 */
package crashlogging

typealias AppLogger = logging.AppLogger
