// Library classes under the names this code calls them by.
package com.microsoft.clarity.s2

typealias a = androidx.core.content.ContextCompat
