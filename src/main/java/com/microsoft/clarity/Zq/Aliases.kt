// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.Zq

typealias I = kotlinx.coroutines.CoroutineScope
typealias T = kotlinx.coroutines.Dispatchers
