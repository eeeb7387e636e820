// Library classes under the names this code calls them by.
package com.microsoft.clarity.G2

typealias c0 = androidx.core.view.ViewCompat
