// Library functions under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.up

/** kotlin.jvm.internal.Intrinsics: d = compare. */
object b {
    fun d(a: Int, b: Int): Int = a.compareTo(b)
}
