/*
 * Lets code in package ja use the shared logging.AppLogger facade.
 */
package ja

typealias AppLogger = logging.AppLogger
