// Library functions under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.cr

/** kotlinx.coroutines.flow SharedFlowKt: b = MutableSharedFlow(). */
object q {
    fun <T> b(): kotlinx.coroutines.flow.MutableSharedFlow<T> = kotlinx.coroutines.flow.MutableSharedFlow()
}

/** kotlinx.coroutines.flow StateFlowKt: a = MutableStateFlow(value). */
object v {
    fun <T> a(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)
}
