// Library classes under the names this code calls them by.
package com.microsoft.clarity.Ya

typealias b = com.google.maps.android.ui.IconGenerator
