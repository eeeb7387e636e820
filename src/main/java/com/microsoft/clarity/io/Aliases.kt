// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.io

typealias a = com.google.maps.android.SphericalUtil
