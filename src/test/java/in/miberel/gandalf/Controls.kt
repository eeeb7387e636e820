package `in`.miberel.gandalf

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.microsoft.clarity.camera.CameraController
import org.robolectric.Shadows.shadowOf

/** The word a control shows a rider: its text while it is shown, else null. */
fun View.shownWord(): String? = (this as TextView).text.toString().takeIf { isShown }

/** A rider's tap on the middle of this view, given to its window: it reaches whatever is drawn there (nothing, if the view has no size). */
fun View.touchMiddle() {
    shadowOf(Looper.getMainLooper()).idle() // the frame the rider sees is laid out
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + width / 2f
    val y = at[1] + height / 2f
    for ((time, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP))
        rootView.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Whether the camera that [screen] holds in [field] has its torch on: the torch it is bound with (CameraController.bindCamera), as the phone here has no camera. */
fun torchOn(screen: Any, field: String): Boolean {
    val camera = screen.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(screen)
    return CameraController::class.java.getDeclaredField("torchOn").apply { isAccessible = true }.getBoolean(camera)
}
