/*
 * Makes bp.AppConfig another name for config.AppConfig, not a separate type.
 */
package bp

typealias AppConfig = config.AppConfig
