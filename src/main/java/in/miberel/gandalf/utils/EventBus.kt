package `in`.miberel.gandalf.utils

import android.app.Activity
import android.content.Context
import com.microsoft.clarity.Vn.CommonUtils

/**
 * The app's event-bus helpers (the same work as the general helpers in [Y]): posting on the
 * greenrobot bus, and the toast, vibration and beep that go with a posted result.
 */
object EventBus {

    /** The app's bus. */
    @JvmStatic
    fun getDefault(): org.greenrobot.eventbus.EventBus = org.greenrobot.eventbus.EventBus.getDefault()

    /** Posts [event] to its subscribers. */
    @JvmStatic
    fun post(event: Any) = CommonUtils.B(event)

    @JvmStatic
    fun postEvent(event: Any) = post(event)

    /** A toast of [length] on the main thread. */
    @JvmStatic
    fun showToast(context: Context?, message: String?, length: Int) = CommonUtils.u(context, message, length)

    /** A short vibration (a scan was read). */
    @JvmStatic
    fun vibrate(activity: Activity?) = CommonUtils.d()

    /** A short success beep. */
    @JvmStatic
    fun playBeep() = CommonUtils.E(null)
}

typealias EventBusUtils = EventBus
typealias EventUtils = EventBus
typealias EventHelper = EventBus
