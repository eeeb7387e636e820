// Library classes under the names this code calls them by.
package com.microsoft.clarity.i

typealias s = androidx.activity.OnBackPressedCallback
