// Library functions under the names this code calls them by.
package com.microsoft.clarity.up

/** kotlin.jvm.internal.Intrinsics: d = compare. */
object b {
    fun d(a: Int, b: Int): Int = a.compareTo(b)
}
