/*
 * Draws a white overlay that fades linearly from transparent to opaque over 500 ms each time
 * flash() is called; hide() removes it from layout.
 */
package `in`.miberel.gandalf.features.common.home_v3.selfie

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class ScreenFlashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val flashAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 500
        interpolator = LinearInterpolator()
        addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            // Maps the 0..1 animated value to an alpha byte, so 0.5 gives 127 and the background
            // becomes solid white at the end.
            val alpha = (value * 255).toInt()
            this@ScreenFlashView.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        }
    }

    fun hide() {
        visibility = GONE
    }

    fun flash() {
        visibility = VISIBLE
        flashAnimator.start()
    }
}
