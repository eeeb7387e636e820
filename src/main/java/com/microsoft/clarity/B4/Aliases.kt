// Library classes under the names this code calls them by.
package com.microsoft.clarity.B4

typealias a = androidx.navigation.ActionOnlyNavDirections
typealias m = androidx.navigation.NavDirections
typealias n = androidx.navigation.NavController
