// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.navigation

typealias ActionOnlyNavDirections = androidx.navigation.ActionOnlyNavDirections
typealias NavAction = androidx.navigation.ActionOnlyNavDirections
typealias NavDirections = androidx.navigation.NavDirections
