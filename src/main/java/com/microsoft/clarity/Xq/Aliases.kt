// Library functions under the names this code calls them by.
package com.microsoft.clarity.Xq

/** kotlin.text StringNumberConversions: k = toFloatOrNull. */
object j {
    fun k(value: String): Float? = value.toFloatOrNull()
}

/** kotlin.text StringsKt: j1 = take. */
object k {
    fun j1(value: String, n: Int): String = value.take(n)
}
