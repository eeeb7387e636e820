// Library classes under the names this code calls them by.
package com.microsoft.clarity.coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
