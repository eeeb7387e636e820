@file:JvmName("UnitsKt")

package com.microsoft.clarity.units

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to pixels on this screen. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
