/*
 * Wraps Compose content in MaterialTheme with a light color scheme built from the app's palette
 * functions.
 */
package com.microsoft.clarity.zm

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's Compose theme around a screen's content. */
object AppComposeTheme {
    @Composable
    fun b(content: @Composable () -> Unit) {
        // Only primary, onPrimary, background and surface are set. Every other role keeps
        // lightColorScheme's default.
        MaterialTheme(
            colorScheme = lightColorScheme(primary = f(), onPrimary = q(), background = ChooseOrderColors.i(), surface = ChooseOrderColors.c()),
            content = content
        )
    }
}
