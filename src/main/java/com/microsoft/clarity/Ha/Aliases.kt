// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.Ha

typealias j = com.google.firebase.remoteconfig.FirebaseRemoteConfig
