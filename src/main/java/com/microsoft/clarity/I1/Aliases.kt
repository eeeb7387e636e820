// Library classes under the names this code calls them by.
package com.microsoft.clarity.I1

typealias f0 = androidx.compose.ui.node.TraversableNode
