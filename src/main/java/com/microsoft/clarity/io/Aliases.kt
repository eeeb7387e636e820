// Library classes under the names this code calls them by.
package com.microsoft.clarity.io

typealias a = com.google.maps.android.SphericalUtil
