/*
 * Lets code in package remoteconfig use config.RemoteConfigManager.
 */
package remoteconfig

typealias RemoteConfigManager = config.RemoteConfigManager
