// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.C0

typealias J = androidx.compose.foundation.layout.RowScope
