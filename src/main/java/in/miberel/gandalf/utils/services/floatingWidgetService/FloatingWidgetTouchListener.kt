/*
 * Turns touches on the floating bubble into drags, taps and drops. ACTION_DOWN records where the
 * window and the finger start. ACTION_MOVE moves the window through the mover once the finger
 * passes the touch slop. ACTION_UP or ACTION_CANCEL ends the gesture. The mover is shared state:
 * its x and y are read at the start and for the drop test, and it is written while dragging. Its
 * release() snaps the bubble to an edge when it is let go away from the drop target.
 */
package `in`.miberel.gandalf.utils.services.floatingWidgetService

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.microsoft.clarity.po.FloatingWidgetCallbacks

/**
 * Drags the bubble. While it moves, the drop target at the bottom shows; dropping the bubble on it
 * reports [FloatingWidgetCallbacks.c]; a touch that did not move is a tap and reports [FloatingWidgetCallbacks.d] with the clickable setting.
 */
class FloatingWidgetTouchListener private constructor(b: Builder) : View.OnTouchListener {
    private val screenHeight = b.screenHeight
    private val listener = b.listener
    private val mover = b.mover
    private val iconSize = b.iconSize
    private val shadowView = b.shadowView
    private val navigationBarHeight = b.navigationBarHeight
    private val padding = b.padding
    private val clickable = b.clickable
    private val alpha = b.alpha

    /**
     * The window position and raw finger position at ACTION_DOWN. A move adds the finger's travel
     * to the start, so a 30 px drag right from a window at x 100 asks the mover for x 130, which
     * the mover then clamps to the screen.
     */
    private var startX = 0
    private var startY = 0
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Set only once the finger passes the touch slop; at the end it chooses between a tap, a drop
     * and a release.
     */
    private var dragging = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = mover?.x ?: 0
                startY = mover?.y ?: 0
                touchX = event.rawX
                touchY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Raw screen coordinates are used because the window moves under the finger, so
                // view-relative ones would shift with it.
                val dx = event.rawX - touchX
                val dy = event.rawY - touchY
                if (!dragging && Math.hypot(dx.toDouble(), dy.toDouble()) > ViewConfiguration.get(v.context).scaledTouchSlop) {
                    dragging = true
                    // alpha is on a 0 to 255 scale, so 128 shows the bubble at about half opacity
                    // while dragged; the end of the gesture sets it back to 1.
                    v.alpha = alpha / 255f
                    shadowView?.visibility = View.VISIBLE
                }
                if (dragging) mover?.moveTo(startX + dx.toInt(), startY + dy.toInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                shadowView?.visibility = View.GONE
                v.alpha = 1f
                when {
                    // A cancelled touch that never moved is not a tap, so only ACTION_UP reports
                    // it.
                    !dragging -> if (event.actionMasked == MotionEvent.ACTION_UP) listener?.d(clickable)
                    overDropTarget(v) -> listener?.c()
                    else -> mover?.release(padding)
                }
                dragging = false
            }
        }
        // Every event is consumed, so the moves and the up of the same gesture keep coming to this
        // listener.
        return true
    }

    /** The bubble's centre lies within the drop target, an icon-sized square above the navigation bar. */
    private fun overDropTarget(v: View): Boolean {
        val target = shadowView?.layoutParams as? WindowManager.LayoutParams ?: return false
        val cx = (mover?.x ?: 0) + v.width / 2
        val cy = (mover?.y ?: 0) + v.height / 2
        // The horizontal range is iconSize wide. The vertical range runs from the target's top
        // down to the top of the navigation bar, and is at least iconSize tall. With target.y
        // 1700, iconSize 120, screenHeight 2000 and a 100 px bar, the range is 1700..1900, so a
        // centre y of 1800 is inside.
        return cx in target.x..(target.x + iconSize) &&
            cy in target.y..(screenHeight - navigationBarHeight).coerceAtLeast(target.y + iconSize)
    }

    class Builder {
        internal var screenWidth = 0
        internal var screenHeight = 0
        internal var listener: FloatingWidgetCallbacks? = null
        internal var mover: FloatingWidgetMover? = null
        internal var view: View? = null
        internal var iconSize = 0
        internal var windowManager: WindowManager? = null
        internal var shadowView: View? = null
        internal var config: FloatingWidgetConfig? = null
        internal var navigationBarHeight = 0
        internal var padding = 0
        internal var clickable = false
        internal var alpha = 255

        fun setScreenWidth(w: Int) = apply { screenWidth = w }
        fun setScreenHeight(h: Int) = apply { screenHeight = h }
        fun setListener(l: FloatingWidgetCallbacks?) = apply { listener = l }
        fun setMover(m: FloatingWidgetMover?) = apply { mover = m }
        fun setView(v: View?) = apply { view = v }
        fun setIconSize(s: Int) = apply { iconSize = s }
        fun setWindowManager(wm: WindowManager?) = apply { windowManager = wm }
        fun setShadowView(v: View?) = apply { shadowView = v }
        fun setConfig(c: FloatingWidgetConfig?) = apply { config = c }
        fun setNavigationBarHeight(h: Int) = apply { navigationBarHeight = h }
        fun setPadding(p: Int) = apply { padding = p }
        fun setClickable(c: Boolean) = apply { clickable = c }
        fun setAlpha(a: Int) = apply { alpha = a }
        fun build() = FloatingWidgetTouchListener(this)
    }
}
