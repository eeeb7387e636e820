/*
 * Lets code in package prefs use config.AppConfig.
 */
package prefs

typealias AppConfig = config.AppConfig
