// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.Ya

typealias b = com.google.maps.android.ui.IconGenerator
