/*
 * Stacks three children in a FrameLayout: the label fills the view, the swipe controller is laid
 * over it at full size, and the progress bar sits centred on top. startLoading and stopLoading
 * swap which of the label and the spinner is visible. Touch and swipe handling belong to the
 * controller, which receives this view and the listener through bindButton.
 */
package `in`.miberel.gandalf.utils.widgets.swipe_view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.microsoft.clarity.uo.SwipeListener

/**
 * A swipe-to-confirm button: a label over a track whose thumb the rider drags to the end
 * (SwipeButtonController). A completed swipe confirms and shows loading; with swiping enabled the
 * next completed swipe reverts it. The listener hears both.
 */
class SwipeButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isSwipeEnabled: Boolean = true
    var isConfirmed: Boolean = false

    private val label = TextView(context)
    private val progressBar = ProgressBar(context)
    private val controller = SwipeButtonController(context, null)

    init {
        // 40 dp converted to pixels, so at density 2.0 the thumb is an 80 px circle.
        val thumbSize = (40 * resources.displayMetrics.density).toInt()
        controller.thumb = ShapeDrawable(OvalShape()).apply {
            intrinsicWidth = thumbSize
            intrinsicHeight = thumbSize
        }
        // Sets the controller's progress scale to run from 0 to 100.
        controller.max = 100
        label.gravity = Gravity.CENTER
        progressBar.visibility = View.GONE
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setOnSwipeCompleteListener_forward_reverse(listener: SwipeListener?) {
        controller.bindButton(listener, this)
    }

    fun setText(text: CharSequence?) {
        label.text = text
    }

    fun startLoading() {
        progressBar.visibility = View.VISIBLE
        label.visibility = View.INVISIBLE
    }

    fun stopLoading() {
        progressBar.visibility = View.GONE
        label.visibility = View.VISIBLE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A FrameLayout does not pass its enabled state to its children, so the controller has to
        // be disabled explicitly.
        controller.isEnabled = enabled
    }
}
