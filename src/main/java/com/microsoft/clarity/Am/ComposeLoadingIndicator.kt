package com.microsoft.clarity.Am

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The loading indicator of the Compose screens, centred in the given space. */
object ComposeLoadingIndicator {
    @Composable
    fun b(modifier: Modifier) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = com.microsoft.clarity.zm.f())
        }
    }
}

@Composable
fun b(modifier: Modifier) = ComposeLoadingIndicator.b(modifier)
