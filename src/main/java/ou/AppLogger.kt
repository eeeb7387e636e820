/*
 * Lets code in package ou use the shared logging.AppLogger facade.
 */
package ou

typealias AppLogger = logging.AppLogger
