// Library functions under the names this code calls them by.
package com.microsoft.clarity.Ip

import kotlin.math.roundToInt

/** kotlin.math MathKt: d = roundToInt. */
object c {
    fun d(value: Float): Int = value.roundToInt()
}
