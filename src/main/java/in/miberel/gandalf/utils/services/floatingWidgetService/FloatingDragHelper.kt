/*
 * Moves a floating view to a target window position in a short ValueAnimator run. Each frame's x
 * and y go into the view's WindowManager.LayoutParams and are pushed with updateViewLayout. The
 * builder collects the view, its layout params, the window manager and two bounds, and build hands
 * it to the private constructor, which copies each value once. animateTo takes the current
 * position as the start, and every animator tick passes start, target and this helper to the
 * companion's applyAnimationFrame.
 */
package `in`.miberel.gandalf.utils.services.floatingWidgetService

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class FloatingDragHelper private constructor(
    builder: FloatingDragHelperBuilder
) {
    companion object {
        /**
         * ValueAnimator.ofInt gives step values 0 to 5, so dividing by 5 gives the share of the
         * way travelled. Example: start x 100, end x 600, step 3 gives 100 + 500 * 3 / 5 = 400. A
         * thrown exception, including a NullPointerException from the !! accesses, is only logged,
         * and that frame is skipped.
         */
        private fun applyAnimationFrame(
            startX: Float, endX: Float,
            startY: Float, endY: Float,
            helper: FloatingDragHelper,
            animation: ValueAnimator
        ) {
            val deltaX = endX - startX
            try {
                val frameX = (deltaX * (animation.animatedValue as Int)) / 5.0f
                val frameY = startY + (endY - startY) * (animation.animatedValue as Int) / 5.0f

                // The lower clamp runs before the upper one. If the view is wider than
                // screenWidth, the upper clamp wins and x ends up negative.
                helper.layoutParams!!.x =
                    (startX + frameX).toInt().coerceAtLeast(0)
                helper.layoutParams.x =
                    (helper.layoutParams.x).coerceAtMost(helper.screenWidth - helper.view!!.width)

                // y is clamped the same way: first to at least 0, then to at most screenHeight
                // minus view.width.
                helper.layoutParams.y = frameY.toInt().coerceAtLeast(0)
                helper.layoutParams.y =
                    (helper.layoutParams.y).coerceAtMost(
                        helper.screenHeight - helper.view.width
                    )

                helper.windowManager!!.updateViewLayout(helper.view, helper.layoutParams)
            } catch (e: Exception) {
                LogInstrumentation.e(
                    FloatingDragHelper::class.java.simpleName, e.message ?: e.toString()
                )
            }
        }
    }

    private val view: View? = builder.getView()
    private val layoutParams: WindowManager.LayoutParams? = builder.getLayoutParams()
    private val windowManager: WindowManager? = builder.getWindowManager()


    /**
     * These hold the builder's posX and posY, which are 0 unless set. applyAnimationFrame uses
     * them only as the right and bottom clamp limits.
     */
    private val screenWidth: Int = builder.getPosX()
    private val screenHeight: Int = builder.getPosY()

    /**
     * The start point is read from layoutParams when this is called, so the !! throws if no params
     * were given. The run lasts 100 ms. A second call during a run starts another animator, and
     * both write the same params.
     */
    fun animateTo(x: Float, y: Float) {
        val startX = layoutParams!!.x.toFloat()
        val startY = layoutParams.y.toFloat()

        val animation = ValueAnimator.ofInt(0, 5)
            .setDuration(100)

        animation.addUpdateListener { value ->
            applyAnimationFrame(
                startX, x, startY, y,
                this@FloatingDragHelper, value
            )
        }

        animation.start()
    }


    /**
     * Setters return the builder for chaining and check nothing. Null values reach the helper and
     * only fail later, inside animateTo or a frame.
     */
    class FloatingDragHelperBuilder {
        private var view: View? = null
        private var layoutParams: WindowManager.LayoutParams? = null
        private var windowManager: WindowManager? = null
        private var posX = 0
        private var posY = 0

        fun setView(view: View?): FloatingDragHelperBuilder {
            this.view = view
            return this
        }

        fun setLayoutParams(layoutParams: WindowManager.LayoutParams?): FloatingDragHelperBuilder {
            this.layoutParams = layoutParams
            return this
        }

        fun setWindowManager(windowManager: WindowManager?): FloatingDragHelperBuilder {
            this.windowManager = windowManager
            return this
        }

        fun setPosX(x: Int): FloatingDragHelperBuilder {
            this.posX = x
            return this
        }

        fun setPosY(y: Int): FloatingDragHelperBuilder {
            this.posY = y
            return this
        }

        fun build(): FloatingDragHelper {
            return FloatingDragHelper(this)
        }

        fun getView(): View? {
            return view
        }

        fun getLayoutParams(): WindowManager.LayoutParams? {
            return layoutParams
        }

        fun getWindowManager(): WindowManager? {
            return windowManager
        }

        fun getPosX(): Int {
            return posX
        }

        fun getPosY(): Int {
            return posY
        }
    }
}
