package `in`.miberel.gandalf.utils.services.floatingWidgetService

import android.view.View
import android.view.WindowManager

/** Moves the bubble window: follows a drag, and on release snaps to the nearer side edge when the config asks for it. */
class FloatingWidgetMover private constructor(b: Builder) {
    private val screenWidth = b.screenWidth
    private val screenHeight = b.screenHeight
    private val view = b.view
    private val config = b.config
    private val windowManager = b.windowManager

    private val params: WindowManager.LayoutParams?
        get() = view?.layoutParams as? WindowManager.LayoutParams

    val x: Int get() = params?.x ?: 0
    val y: Int get() = params?.y ?: 0

    fun moveTo(x: Int, y: Int) {
        val p = params ?: return
        p.x = x.coerceIn(0, (screenWidth - view!!.width).coerceAtLeast(0))
        p.y = y.coerceIn(0, (screenHeight - view.height).coerceAtLeast(0))
        windowManager?.updateViewLayout(view, p)
    }

    /** After a drag: the bubble slides to the left or right edge, whichever is nearer, when snapToEdge is set. */
    fun release(padding: Int) {
        val p = params ?: return
        if (config?.snapToEdge != true) return
        val toX = if (p.x + view!!.width / 2 < screenWidth / 2) padding else screenWidth - view.width - padding
        FloatingDragHelper.FloatingDragHelperBuilder().setView(view).setLayoutParams(p)
            .setWindowManager(windowManager).setPosX(screenWidth).setPosY(screenHeight).build()
            .animateTo(toX.toFloat(), p.y.toFloat())
    }

    class Builder {
        internal var screenWidth = 0
        internal var screenHeight = 0
        internal var view: View? = null
        internal var config: FloatingWidgetConfig? = null
        internal var windowManager: WindowManager? = null

        fun setScreenWidth(w: Int) = apply { screenWidth = w }
        fun setScreenHeight(h: Int) = apply { screenHeight = h }
        fun setView(v: View?) = apply { view = v }
        fun setConfig(c: FloatingWidgetConfig?) = apply { config = c }
        fun setWindowManager(wm: WindowManager?) = apply { windowManager = wm }
        fun build() = FloatingWidgetMover(this)
    }
}
