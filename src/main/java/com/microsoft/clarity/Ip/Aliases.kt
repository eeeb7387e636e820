// Library functions under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.Ip

import kotlin.math.roundToInt

/** kotlin.math MathKt: d = roundToInt. */
object c {
    fun d(value: Float): Int = value.roundToInt()
}
