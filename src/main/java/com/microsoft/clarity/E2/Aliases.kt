// Library classes under the names this code calls them by.
package com.microsoft.clarity.E2

typealias b = androidx.core.text.HtmlCompat
