// Library classes under the names this code calls them by.
package com.microsoft.clarity.cr

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias k<T> = kotlinx.coroutines.flow.MutableSharedFlow<T>
typealias u<T> = kotlinx.coroutines.flow.StateFlow<T>

/** kotlinx.coroutines.flow SharedFlowKt: b = MutableSharedFlow(). */
object q {
    fun <T> b(): k<T> = kotlinx.coroutines.flow.MutableSharedFlow()
}

/** kotlinx.coroutines.flow StateFlowKt: a = MutableStateFlow(value). */
object v {
    fun <T> a(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)
}
