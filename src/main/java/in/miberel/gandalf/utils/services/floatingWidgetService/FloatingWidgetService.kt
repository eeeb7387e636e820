/*
 * Runs a system overlay for the app. It shows a draggable bubble with an unread badge, a shadow
 * view near the bottom of the screen that starts hidden and shows the close icon, and a hidden
 * expanded panel with close and hide buttons. onCreate reads the unread count, gets the window
 * manager, inflater and screen size, adds the three views, wires touch handling, then registers
 * for the order broadcast. Each broadcast raises the badge count, opens the hyperlocal screen and
 * stops the service. The main screen is opened, and the service stopped, from the touch callback.
 * The views and their layout params live in fields that removeViews clears and setupViews refills.
 */
package `in`.miberel.gandalf.utils.services.floatingWidgetService

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Em.h
import kotlin.math.roundToInt
import com.microsoft.clarity.po.FloatingWidgetCallbacks
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.features.hyperlocal.HyperlocalActivity

class FloatingWidgetService : com.microsoft.clarity.oo.Hilt_FloatingWidgetService() {
    companion object {
        /**
         * This is an extension on the service so the click lambdas in bindCloseButtons can call
         * it. stopSelf leads to onDestroy, which unregisters the receiver and removes the overlay
         * views.
         */
        fun FloatingWidgetService.onCloseClicked(v: View) {
            analytics.Analytics.logEvent("APP_FLOATING_WIDGET_CLOSED")
            stopSelf()
        }

        /**
         * This rebuilds the overlay rather than only hiding the panel. removeViews drops all three
         * views and nulls their fields. setupViews inflates and adds fresh ones, reloading the
         * config and badge. setupTouchListener then rebinds the buttons and the bubble's touch
         * listener for the new views. Because the new bubble params start at x and y 0, the bubble
         * returns to the top-left corner.
         */
        fun FloatingWidgetService.onHideClicked(v: View) {
            expandedView!!.visibility = View.GONE
            removeViews()
            setupViews()
            setupTouchListener()
        }
    }

    /**
     * Registered in onCreate for the NEW_HL_ORDER_BROADCAST action and unregistered in onDestroy.
     * Each delivery calls updateBadge on the main thread.
     */
    val orderReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogInstrumentation.i("onReceive", intent.toString())
            updateBadge()
        }
    }


    /**
     * densityDpi / 160f keeps the fractional scale. At 420 dpi it is 2.625, and 56 dp gives 147
     * before roundToInt.
     */
    private fun dpToPx(dpSize: Int): Int {
        return (dpSize * (resources.displayMetrics.densityDpi / 160f)).roundToInt()
    }

    private fun getWidgetConfig(): FloatingWidgetConfig {
        return FloatingWidgetConfig.create(getAppContext())
    }

    private fun getAppContext(): Context {
        return this.applicationContext
    }

    private fun createDefaultParams(): WindowManager.LayoutParams {
        return createParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The window type depends on the API level: TYPE_APPLICATION_OVERLAY from Android O,
     * TYPE_PHONE before it. The flags keep the overlay from taking key focus, report touches
     * outside it and let it sit beyond the screen bounds. TRANSLUCENT keeps the transparent parts
     * of the views see-through.
     */
    private fun createParams(width: Int, height: Int): WindowManager.LayoutParams {
        return WindowManager.LayoutParams(
            width,
            height,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            },
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        )
    }

    private fun getNavigationBarHeight(): Int {
        val context = getAppContext()
        val res = context.resources
        // getIdentifier returns 0 when no such platform dimension exists. That gives a height of
        // 0, which puts the shadow flush with the bottom edge.
        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Tạo callback xử lý sự kiện touch.
     */
    private fun createTouchCallback(): FloatingWidgetCallbacks {
        // c shows the expanded panel. d opens MainActivity whatever isClick holds.
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a service context,
        // and the service then stops.
        val callback: FloatingWidgetCallbacks = object : FloatingWidgetListener() {
            override fun c() {
                expandedView!!.visibility = View.VISIBLE
            }
            override fun d(isClick: Boolean) {
                analytics.Analytics.logEvent("APP_FLOATING_WIDGET_CLICKED")
                val intent = Intent(getAppContext(), MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                stopSelf()
            }

        }
        return callback
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * windowManager and layoutInflater are set once, in initWindowManager. The view fields are
     * null after removeViews runs and stay null until setupViews fills them again.
     */
    var windowManager: WindowManager? = null

    var layoutInflater: LayoutInflater? = null

    var bubbleView: View? = null

    var shadowView: View? = null

    var expandedView: View? = null

    var badgeContainer: View? = null

    var badgeText: TextView? = null
    /**
     * Seeded in onCreate from a().a0() and raised by one per broadcast. Every rebuild in
     * setupViews shows this value on the badge.
     */
    var unreadCount = 0

    var bubbleParams: WindowManager.LayoutParams? = null

    var shadowParams: WindowManager.LayoutParams? = null

    var expandedParams: WindowManager.LayoutParams? = null

    private var widgetConfig: FloatingWidgetConfig? = null

    private var touchConfig: FloatingWidgetMover? = null

    private var touchListener: FloatingWidgetTouchListener? = null

    /**
     * Stays 0 by 0 until initWindowManager fills it. setupViews and setupTouchListener both read
     * it, so they must run after that.
     */
    private var screenSize = Point()
    /**
     * removeViews returns at once here because windowManager is still null. initWindowManager must
     * come before setupViews, which needs the window manager, inflater and screen size, and
     * setupTouchListener needs the views setupViews creates. From Tiramisu, registerReceiver takes
     * an export flag, and RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     */
    override fun onCreate() {
        super.onCreate()
        unreadCount = a().a0().toInt()
        removeViews()
        initWindowManager()
        setupViews()
        setupTouchListener()
        val filter = IntentFilter("NEW_HL_ORDER_BROADCAST")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(orderReceiver, filter)
        }
    }

    /**
     * Overlay windows added through the window manager outlive the service, so they are removed
     * here.
     */
    override fun onDestroy() {
        unregisterReceiver(orderReceiver)
        super.onDestroy()
        removeViews()
    }

    /**
     * This does nothing before initWindowManager has run. Each present view is removed and its
     * field nulled, so a second call finds nothing left to remove.
     */
    private fun removeViews() {
        if (windowManager == null) {
            return
        }

        if (bubbleView != null) {
            windowManager!!.removeView(bubbleView)
            bubbleView = null
        }

        if (shadowView != null) {
            windowManager!!.removeView(shadowView)
            shadowView = null
        }

        if (expandedView != null) {
            windowManager!!.removeView(expandedView)
            expandedView = null
        }
    }

    private fun initInflater(): LayoutInflater {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.layoutInflater = inflater
        return inflater
    }

    /**
     * This does nothing when expandedView is null. The button ids are looked up in the current
     * panel, so this must run after every setupViews.
     */
    private fun bindCloseButtons() {
        expandedView ?. let { v ->
            val closeView = v.findViewById<TextView>(g.W4)
            val hideView = v.findViewById<TextView>(g.Y5)
            closeView.setOnClickListener(View.OnClickListener { onCloseClicked(it) })

            hideView.setOnClickListener(View.OnClickListener {
                onHideClicked(it)
            })
        }
    }

    private fun setupTouchListener() {
        bindCloseButtons()

        // The mover and the touch listener are rebuilt on each call from the current views, config
        // and screen size. The dp values are converted to pixels before they are handed to the
        // listener builder.
        touchConfig = FloatingWidgetMover.Builder()
            .setScreenWidth(screenSize.x)
            .setScreenHeight(screenSize.y)
            .setView(bubbleView)
            .setConfig(widgetConfig)
            .setWindowManager(windowManager)
            .build()

        touchListener = FloatingWidgetTouchListener.Builder().setScreenWidth(screenSize.x).setScreenHeight(screenSize.y)
            .setListener(createTouchCallback())
            .setMover(touchConfig)
            .setView(bubbleView)
            .setIconSize(dpToPx(widgetConfig!!.iconSize))
            .setWindowManager(windowManager)
            .setShadowView(shadowView)
            .setConfig(widgetConfig)
            .setNavigationBarHeight(getNavigationBarHeight())
            .setPadding(dpToPx(widgetConfig!!.padding))
            .setClickable(widgetConfig!!.clickable)
            .setAlpha(widgetConfig!!.alpha)
            .build()
        // Only the bubble receives touch events directly. The shadow view and the mover are passed
        // to the listener's builder.
        bubbleView!!.setOnTouchListener(touchListener)
    }


    /**
     * Example: a count of 2 becomes 3 and the badge shows 3. The hyperlocal activity then opens
     * with CLEAR_TASK and NEW_TASK, so it starts in a task cleared of earlier activities. Finally
     * the service stops, which removes the overlay.
     */
    private fun updateBadge() {
        unreadCount += 1
        badgeText!!.text = unreadCount.toString()
        if (unreadCount > 0) {
            badgeContainer!!.visibility = View.VISIBLE
            badgeText!!.visibility = View.VISIBLE
            val intent1 = Intent(getAppContext(), HyperlocalActivity::class.java)
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent1)
            stopSelf()
        } else {
            badgeContainer!!.visibility = View.GONE
            badgeText!!.visibility = View.GONE
        }
    }

    /**
     * Needs initWindowManager first. Inflation goes through a null-safe layoutInflater, but the !!
     * uses that follow throw if nothing was inflated. The config is reloaded on each call.
     */
    private fun setupViews() {
        widgetConfig = getWidgetConfig()
        val padding = dpToPx(widgetConfig!!.padding)
        val bubbleSize = dpToPx(widgetConfig!!.size)
        val barHeight = getNavigationBarHeight()
        bubbleView = layoutInflater?.inflate(h.Z0, null)
        shadowView = layoutInflater?.inflate(h.C5, null)
        expandedView = layoutInflater?.inflate(h.a1, null)
        badgeContainer = bubbleView?.findViewById(g.aj)
        // If the bubble or the badge id lookup gives null, this cast throws.
        badgeText = bubbleView?.findViewById<View>(g.b6) as TextView
        badgeText!!.text = unreadCount.toString()
        if (unreadCount > 0) {
            badgeContainer!!.visibility = View.VISIBLE
            badgeText!!.visibility = View.VISIBLE
        } else {
            badgeContainer!!.visibility = View.GONE
            badgeText!!.visibility = View.GONE
        }
        // Example at 420 dpi with the default 56 dp icon on a 1080 by 2400 screen: the shadow is
        // 147 px square, x = (1080 - 147) / 2 = 466, and y = 2400 - 147 - barHeight.
        shadowParams = createDefaultParams().apply {
            gravity = Gravity.START or Gravity.TOP
            width = dpToPx(widgetConfig!!.iconSize)
            height = dpToPx(widgetConfig!!.iconSize)

            x = (screenSize.x - width) / 2
            y = screenSize.y - height - barHeight
        }

        shadowView!!.visibility = View.GONE
        // The shadow's alpha takes the config scale, which is 1 by default, so the shadow is fully
        // opaque when shown.
        shadowView!!.alpha = widgetConfig!!.scale
        windowManager!!.addView(shadowView, shadowParams)

        // The bubble keeps WRAP_CONTENT and the default x and y of 0, so it first appears at the
        // top-left corner.
        bubbleParams = createDefaultParams().apply {
            gravity = Gravity.START or Gravity.TOP
        }

        windowManager!!.addView(bubbleView, bubbleParams)

        expandedParams = createParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // With TOP gravity, y counts from the top. Example: a shadow y of 2000 and a 147 px
            // bubble put the panel's top at 2000 - 588 = 1412.
            y = shadowParams!!.y - bubbleSize * 4
        }

        windowManager!!.addView(expandedView, expandedParams)
        // The panel is added and then hidden. Only the callback's c shows it again.
        expandedView!!.visibility = View.GONE

        // The shadow layout must be an ImageView for this cast to work. A null icon leaves
        // whatever image the layout already shows.
        if (widgetConfig!!.closeIcon != null) {
            (shadowView as ImageView).setImageDrawable(widgetConfig!!.closeIcon)
        }
        if (widgetConfig!!.icon != null) {
            val imageView = bubbleView!!.findViewById<ImageView>(g.A3)
            imageView.setImageDrawable(widgetConfig!!.icon)
        }
    }

    private fun initWindowManager() {
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        initInflater()
        // screenSize takes the display size reported here, which can leave out system decorations
        // such as the navigation bar.
        windowManager!!.defaultDisplay.getSize(screenSize)
    }
}
