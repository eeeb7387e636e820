// compose-runtime's SnapshotStateKt under the name this code calls it by (a file facade has no
// typealias, so its one called member forwards to the library).
package com.microsoft.clarity.X0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object M0 {
    fun <T> h(value: T): MutableState<T> = mutableStateOf(value)
}
