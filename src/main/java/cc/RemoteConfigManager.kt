/*
 * Makes cc.RemoteConfigManager another name for config.RemoteConfigManager, not a new type.
 */
package cc

typealias RemoteConfigManager = config.RemoteConfigManager
