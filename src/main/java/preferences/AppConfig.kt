/*
 * Lets code in package preferences use config.AppConfig.
 */
package preferences

typealias AppConfig = config.AppConfig
