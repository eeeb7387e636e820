package com.microsoft.clarity.zm

import androidx.compose.ui.graphics.Color

/** The brand colour of action buttons. */
fun f(): Color = Color(0xFF1E63E9)

/** Text on action buttons. */
fun q(): Color = Color.White

/** Dimmed text (disabled buttons, captions). */
fun i(): Color = Color(0xFF8A8A8A)
