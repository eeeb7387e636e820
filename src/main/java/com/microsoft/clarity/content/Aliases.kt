// Library classes under the names this code calls them by.
package com.microsoft.clarity.content

typealias ContextCompat = androidx.core.content.ContextCompat
