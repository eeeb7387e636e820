package com.microsoft.clarity.zm

import androidx.compose.ui.graphics.Color

/** The choose-order screens' palette. */
object ChooseOrderColors {
    /** Screen background. */
    fun i(): Color = Color(0xFFF5F5F5)
    /** Bottom-sheet background. */
    fun c(): Color = Color.White
}
