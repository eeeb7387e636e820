// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.G2

typealias c0 = androidx.core.view.ViewCompat
