// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.q1

typealias t0 = androidx.compose.ui.graphics.Color
