// Library classes under the names this code calls them by.
package com.microsoft.clarity.navigation

typealias ActionOnlyNavDirections = androidx.navigation.ActionOnlyNavDirections
typealias NavAction = androidx.navigation.ActionOnlyNavDirections
typealias NavDirections = androidx.navigation.NavDirections
