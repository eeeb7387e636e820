/*
 * Draws its background from two GradientDrawables chosen by pressed state, and morphs them on
 * setParams. One ValueAnimator from 0 to 1 drives the normal drawable's corner radius and colour.
 * When asked, it also drives the layout width and height from their current values to the targets.
 * cornerRadius and color hold the normal drawable's current values, so the next morph starts where
 * the last one stopped. animationInProgress is raised at the start and dropped in onAnimationEnd,
 * so subclasses can ignore input meanwhile.
 */
package `in`.miberel.gandalf.utils.widgets.button

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that morphs (size, corner radius, color, text) to the values of [Params] over their
 * duration, then tells the params' listener.
 */
open class ProgressButton(context: Context, attributeSet: AttributeSet?) : AppCompatButton(context, attributeSet) {

    /** True while a morph runs. */
    protected var animationInProgress = false

    private val normal = GradientDrawable()
    private val pressed = GradientDrawable()
    /**
     * Both start at 0, so the first morph grows the radius from a square corner and fades the
     * colour in from transparent.
     */
    private var cornerRadius = 0f
    private var color = 0

    init {
        background = StateListDrawable().apply {
            // StateListDrawable takes the first state that matches, and the empty set matches
            // everything, so the pressed entry must come first.
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(intArrayOf(), normal)
        }
    }

    open fun setParams(params: Params) {
        params.text?.let { text = it }
        // The pressed look jumps to its target at once; only the normal drawable is animated.
        pressed.cornerRadius = params.cornerRadius.toFloat()
        pressed.setColor(params.colorPressed)
        // The size is read as laid out now; before layout it is 0, so the morph grows from 0.
        val fromWidth = width
        val fromHeight = height
        val fromRadius = cornerRadius
        val fromColor = color
        val evaluator = ArgbEvaluator()
        animationInProgress = true
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = params.duration.toLong()
            addUpdateListener { animator ->
                val fraction = animator.animatedFraction
                cornerRadius = fromRadius + (params.cornerRadius - fromRadius) * fraction
                color = evaluator.evaluate(fraction, fromColor, params.color) as Int
                normal.cornerRadius = cornerRadius
                normal.setColor(color)
                layoutParams?.let { lp ->
                    if (params.width > 0) lp.width = fromWidth + ((params.width - fromWidth) * fraction).toInt()
                    if (params.height > 0) lp.height = fromHeight + ((params.height - fromHeight) * fraction).toInt()
                    // Assigning layoutParams back makes the view lay out again with the new size.
                    layoutParams = lp
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                // This also runs after a cancel, so the flag never stays up once the animator
                // stops.
                override fun onAnimationEnd(animation: Animator) {
                    animationInProgress = false
                    params.listener?.onAnimationEnd()
                }
            })
        }.start()
    }

    /** Called when a morph has finished. */
    fun interface OnAnimationEndListener {
        fun onAnimationEnd()
    }

    /** The values a morph ends at; width and height of 0 keep the current size. */
    class Params private constructor() {
        var duration = 0; private set
        var cornerRadius = 0; private set
        var width = 0; private set
        var height = 0; private set
        var color = 0; private set
        var colorPressed = 0; private set
        var text: String? = null; private set
        var listener: OnAnimationEndListener? = null; private set

        fun duration(duration: Int) = apply { this.duration = duration }
        fun cornerRadius(cornerRadius: Int) = apply { this.cornerRadius = cornerRadius }
        fun width(width: Int) = apply { this.width = width }
        fun height(height: Int) = apply { this.height = height }
        fun color(color: Int) = apply { this.color = color }
        fun colorPressed(colorPressed: Int) = apply { this.colorPressed = colorPressed }
        fun text(text: String?) = apply { this.text = text }
        fun animationListener(listener: OnAnimationEndListener?) = apply { this.listener = listener }

        /**
         * create() is the only way to get a Params, and each setter returns the same object, so
         * calls chain.
         */
        companion object {
            @JvmStatic
            fun create() = Params()
        }
    }
}
