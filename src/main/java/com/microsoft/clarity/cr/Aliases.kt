// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.cr

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias k<T> = kotlinx.coroutines.flow.MutableSharedFlow<T>
typealias u<T> = kotlinx.coroutines.flow.StateFlow<T>
