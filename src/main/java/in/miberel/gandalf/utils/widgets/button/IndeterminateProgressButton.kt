/*
 * Draws an indeterminate progress effect inside a rounded ProgressButton. configure stores four
 * colors and a corner radius, then passes params whose listener turns progressing on. onDraw then
 * builds a Drawer, sizes it to the button and starts it. The Drawer repaints every frame, cycling
 * background colors and growing circular pulses over a 2000 ms period, all clipped to the rounded
 * rectangle.
 */
package `in`.miberel.gandalf.utils.widgets.button

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator

import com.microsoft.clarity.Em.d
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat

open class IndeterminateProgressButton : ProgressButton {

    /**
     * initColors sets these colors from resources and configure overwrites them, but they are
     * copied into the Drawer only when it is created.
     */
    private var firstColor = 0
    private var secondColor: Int = 0
    private var thirdColor: Int = 0
    private var fourthColor: Int = 0
    private var cornerRadius: Int = 0
    private var drawer: Drawer? = null
    /**
     * The params listener built in configure sets this to true and setParams resets it to false.
     * onDraw draws progress only while it is true.
     */
    private var progressing = false

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initColors(context)
    }

    private fun initColors(context: Context) {
        val resources: Resources = context.resources
        firstColor = ContextCompat.getColor(context, d.o0)
        secondColor = ContextCompat.getColor(context, d.l0)

        thirdColor = ContextCompat.getColor(context, d.o0)
        fourthColor = ContextCompat.getColor(context, d.l0)
    }

    /**
     * Clearing progressing first means any new params hide the progress effect until a listener
     * sets it again.
     */
    override fun setParams(params: ProgressButton.Params) {
        progressing = false
        super.setParams(params)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!animationInProgress && progressing) {
            // The Drawer is built once and then kept, so colors or a corner radius changed by a
            // later configure never reach it, and start is called only here.
            if (drawer == null) {
                drawer = Drawer(this)
                updateBounds()
                drawer!!.setColors(firstColor, secondColor, thirdColor, fourthColor)
                drawer!!.start()
            }
            drawer!!.draw(canvas)
        }
    }

    /**
     * Colors and radius are stored before setParams, because the Drawer reads these fields when it
     * is created later.
     */
    fun configure(backgroundColor: Int, progressCornerRadius: Int, width: Int, height: Int,
                  duration: Int, progressColor1: Int, progressColor2: Int, progressColor3: Int,
                  progressColor4: Int) {
        cornerRadius = progressCornerRadius
        firstColor = progressColor1
        secondColor = progressColor2
        thirdColor = progressColor3
        fourthColor = progressColor4
        setParams(ProgressButton.Params.create()
                .duration(duration)
                .cornerRadius(progressCornerRadius)
                .width(width)
                .height(height)
                .color(backgroundColor)
                .colorPressed(backgroundColor)
                .animationListener({ progressing = true; invalidate() }))
    }

    /**
     * Anchors the drawing area to the bottom edge. With a measuredHeight of 120 and a height of
     * 120, top is 0, so the bounds cover the full measured width and height.
     */
    private fun updateBounds() {
        val bottom = measuredHeight
        val top = bottom - height
        drawer!!.setBounds(0, top, measuredWidth, bottom, cornerRadius)
    }

    /**
     * Holds the animation clock and paints one frame per draw call, asking for the next frame
     * while the pulse cycle runs.
     */
    protected class Drawer(mParent: View) {
        private val paint: Paint = Paint()
        private val view: View
        private val bounds: RectF
        private val arcBounds: RectF
        private var radius: Int = 0
        /**
         * startTime is the origin of the pulse cycle. A nonzero sweepStartTime while started is
         * false selects the centre-outward reveal branch in draw.
         */
        private var startTime: Long = 0
        private var sweepStartTime: Long = 0
        private var progress: Float = 0.toFloat()
        private var started: Boolean = false

        private var firstColor = -0x4d000000
        private var secondColor = -0x80000000
        private var thirdColor = 0x4d000000
        private var fourthColor = 0x1A000000

        init {
            view = mParent
            bounds = RectF()
            arcBounds = RectF()
        }

        /**
         * The clip is applied after save, so the final restoreToCount removes both the clip and
         * any layer saved by the sweep.
         */
        fun draw(canvas: Canvas) {
            val rectPath = Path()
            rectPath.addRoundRect(bounds, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
            val originRight = bounds.width().toInt()
            val originBottom = bounds.height().toInt()
            val centerX = originRight / 2
            val centerY = originBottom / 2
            var count = canvas.save()
            canvas.clipPath(rectPath)
            if (started || sweepStartTime > 0) {
                val currentTime = AnimationUtils.currentAnimationTimeMillis()
                // Elapsed time is folded into a 2000 ms cycle and scaled to a 0 to 100 progress,
                // so 600 ms into a cycle gives progress 30. cycleNo counts the completed cycles.
                val timeInDuration = (currentTime - startTime) % duration
                val cycleNo = (currentTime - startTime) / duration
                val progress = (timeInDuration.toFloat() / 20f)

                var wipePerformed = false


                if (!started && currentTime - sweepStartTime < sweepDuration) {
                    wipePerformed = true
                    // Elapsed sweep time maps to 0 to 100, then the interpolator widens the layer
                    // outward from the centre. At 500 ms this gives 50, which interpolates to 0.5,
                    // so the layer spans half of centerX on each side.
                    val width = (currentTime - sweepStartTime) % sweepDuration / 10f
                    val translation = interpolator.getInterpolation(width / 100) * centerX
                    arcBounds.set(centerX.toFloat() - translation, 0f,
                            centerX.toFloat() + translation, originBottom.toFloat())
                    canvas.saveLayerAlpha(arcBounds, 0, 0)
                } else if (!started) {
                    sweepStartTime = 0
                    return
                }

                // In cycle 0 the background is plain firstColor. After that it is the color of the
                // pulse that most recently reached full scale: at progress 30 it paints
                // firstColor, whose pulse finished at 25.
                if (cycleNo == 0L) {
                    canvas.drawColor(firstColor)
                } else {
                    if (progress >= 0f && progress < 25f) {
                        canvas.drawColor(fourthColor)
                    } else if (progress >= 25f && progress < 50f) {
                        canvas.drawColor(firstColor)
                    } else if (progress >= 50f && progress < 75f) {
                        canvas.drawColor(secondColor)
                    } else {
                        canvas.drawColor(thirdColor)
                    }
                }

                // Each pulse grows from scale 0 to 1 over 50 progress units, staggered by 25. At
                // progress 30 the secondColor pulse uses 0.6 and the thirdColor pulse uses 0.1.
                // This firstColor pulse continues the one begun at 75 in the previous cycle,
                // starting from 0.5.
                if (progress in 0f..25f) {
                    drawPulse(canvas, centerX.toFloat(), centerY.toFloat(), firstColor, (25 + progress) * 2 / 100)
                }

                if (progress in 0f..50f) {
                    drawPulse(canvas, centerX.toFloat(), centerY.toFloat(), secondColor, 2 * progress / 100)
                }

                if (progress in 25f..75f) {
                    drawPulse(canvas, centerX.toFloat(), centerY.toFloat(), thirdColor, (progress - 25) * 2 / 100)
                }

                if (progress in 50f..100f) {
                    drawPulse(canvas, centerX.toFloat(), centerY.toFloat(), fourthColor, (progress - 50) * 2 / 100)
                }

                if (progress in 75f..100f) {
                    drawPulse(canvas, centerX.toFloat(), centerY.toFloat(), firstColor, (progress - 75) * 2 / 100)
                }

                // this.progress is the field, not the local cycle value. The sweep layer is
                // restored first, so the progress circle is drawn outside that layer but under the
                // same rounded clip.
                if (this.progress > 0.0f && wipePerformed) {
                    canvas.restoreToCount(count)
                    count = canvas.save()
                    canvas.clipPath(rectPath)
                    drawProgress(canvas, centerX, centerY)
                }

                // Requests the next animation frame
                ViewCompat.postInvalidateOnAnimation(view)

            } else if (progress > 0.0f && progress <= 1.0f) {
                drawProgress(canvas, centerX, centerY)

            }

            canvas.restoreToCount(count)
        }

        /**
         * Fills a circle at the centre with a radius of centerX times the field progress, so a
         * value of 1.0 spans the full half-width.
         */
        private fun drawProgress(canvas: Canvas, centerX: Int, centerY: Int) {
            paint.color = firstColor
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), centerX.toFloat() * progress, paint)
        }

        /**
         * Scales around the centre with the shared interpolator and draws a circle of radius
         * centerX, so an input of 1 reaches the button's half-width.
         */
        private fun drawPulse(canvas: Canvas, centerX: Float, centerY: Float, color: Int, progress: Float) {
            paint.color = color
            canvas.save()
            canvas.translate(centerX, centerY)
            val scale = interpolator.getInterpolation(progress)
            canvas.scale(scale, scale)
            canvas.drawCircle(0f, 0f, centerX, paint)
            canvas.restore()
        }

        fun setBounds(left: Int, top: Int, right: Int, bottom: Int, radius: Int) {
            bounds.left = left.toFloat()
            bounds.top = top.toFloat()
            bounds.right = right.toFloat()
            bounds.bottom = bottom.toFloat()
            this.radius = radius
        }

        fun setColors(firstColor: Int, secondColor: Int, thirdColor: Int, fourthColor: Int) {
            this.firstColor = firstColor
            this.secondColor = secondColor
            this.thirdColor = thirdColor
            this.fourthColor = fourthColor
        }

        /**
         * The started guard stops repeated calls from resetting the clock. postInvalidate can be
         * called from any thread, and it triggers the first frame.
         */
        fun start() {
            if (!started) {
                progress = 0f
                startTime = AnimationUtils.currentAnimationTimeMillis()
                started = true
                view.postInvalidate()
            }
        }

        companion object {
            const val duration = 2000L
            const val sweepDuration = 1000L
        }
    }

    companion object {
        /**
         * One instance is shared by every button, and it eases both pulse growth and sweep width
         * so each starts and ends slowly.
         */
        private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    }
}
