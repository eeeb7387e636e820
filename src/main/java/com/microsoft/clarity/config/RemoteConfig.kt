// The app's remote-config wrapper under the name some callers import.
package com.microsoft.clarity.config

typealias RemoteConfig = config.RemoteConfigManager
