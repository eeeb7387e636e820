package `in`.miberel.gandalf.features.supply.referral.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * The banner pager: pages slide when animation is on, and the pages beside the current one fade by
 * the fade factor when fading is on.
 */
class ElevatedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var animationEnabled = false
    private var fadeEnabled = false
    private var fadeFactor = 0.5f

    init {
        setPageTransformer(false) { page: View, position: Float ->
            page.alpha = if (fadeEnabled) (1f - fadeFactor * abs(position)).coerceIn(0f, 1f) else 1f
        }
    }

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
    }

    fun setFadeEnabled(enabled: Boolean) {
        fadeEnabled = enabled
        requestLayout()
    }

    /** How much a page one position away fades: 0 not at all, 1 fully. */
    fun setFadeFactor(factor: Float) {
        fadeFactor = factor
        requestLayout()
    }

    override fun setCurrentItem(item: Int) = setCurrentItem(item, animationEnabled)
}
