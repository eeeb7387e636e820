// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.I1

typealias f0 = androidx.compose.ui.node.TraversableNode
