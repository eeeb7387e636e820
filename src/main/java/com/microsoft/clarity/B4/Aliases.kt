// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.B4

typealias a = androidx.navigation.ActionOnlyNavDirections
typealias m = androidx.navigation.NavDirections
typealias n = androidx.navigation.NavController
