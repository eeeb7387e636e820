// Library classes under the names this code calls them by.
package com.microsoft.clarity.Ha

typealias j = com.google.firebase.remoteconfig.FirebaseRemoteConfig
