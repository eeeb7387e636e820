package com.microsoft.clarity.Gm

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's Compose theme, around the screens it draws in Compose. */
object ComposeAppTheme {
    @Composable
    fun b(content: @Composable () -> Unit) = MaterialTheme(content = content)
}
