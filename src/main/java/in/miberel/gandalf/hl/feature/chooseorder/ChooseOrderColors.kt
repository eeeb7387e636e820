package `in`.miberel.gandalf.hl.feature.chooseorder

import androidx.compose.ui.graphics.Color

// Color's companion members under the names the choose-order screen calls: t0.b.a() is black,
// t0.n(color, alpha) is that color at the given opacity.
internal val Color.Companion.b: Color.Companion get() = this
internal fun Color.Companion.a(): Color = Black
internal fun Color.Companion.n(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
