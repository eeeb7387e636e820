// Library classes under the names this code calls them by.
package com.microsoft.clarity.q1

typealias t0 = androidx.compose.ui.graphics.Color
