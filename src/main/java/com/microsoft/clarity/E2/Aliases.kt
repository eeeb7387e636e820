// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.E2

typealias b = androidx.core.text.HtmlCompat
