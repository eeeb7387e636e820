// Library classes under the names this code calls them by.
package com.microsoft.clarity.C0

typealias J = androidx.compose.foundation.layout.RowScope
