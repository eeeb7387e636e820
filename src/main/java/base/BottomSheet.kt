package base

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miberel.payments.R

/**
 * A step of the payment flow shown as a bottom sheet. One sheet is on show at a time: showing a
 * sheet closes the one before it.
 */
abstract class BottomSheet {

    /** The views of a payment sheet. */
    class Views(val root: View) {
        val header: FrameLayout = root.findViewById(R.id.payments_sheet_header)
        val title: TextView = root.findViewById(R.id.payments_sheet_title)
        val message: TextView = root.findViewById(R.id.payments_sheet_message)
        val progress: ProgressBar = root.findViewById(R.id.payments_sheet_progress)
        val options: LinearLayout = root.findViewById(R.id.payments_sheet_options)
        val primary: Button = root.findViewById(R.id.payments_sheet_primary)
        val secondary: Button = root.findViewById(R.id.payments_sheet_secondary)

        /** Shows [button] with [text], running [action] on a tap. */
        fun button(button: Button, text: CharSequence, action: () -> Unit) {
            button.text = text
            button.visibility = View.VISIBLE
            button.setOnClickListener { action() }
        }
    }

    private var dialog: BottomSheetDialog? = null

    /** Whether the rider may swipe the sheet away. */
    protected open val cancelable: Boolean = false

    /** Fills the sheet's views; [dismiss] closes it. */
    protected abstract fun bind(activity: AppCompatActivity, views: Views)

    /** Shows this sheet over [activity] in place of the sheet on show; returns this sheet. */
    fun show(activity: AppCompatActivity): BottomSheet {
        current?.takeIf { it !== this }?.dismiss()
        dismiss()
        val view = LayoutInflater.from(activity).inflate(R.layout.payments_sheet, null, false)
        val sheet = BottomSheetDialog(activity)
        sheet.setContentView(view)
        sheet.setCancelable(cancelable)
        dialog = sheet
        current = this
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_DESTROY) return
                source.lifecycle.removeObserver(this)
                if (dialog === sheet) dismiss()
            }
        })
        bind(activity, Views(view))
        if (!activity.isFinishing && !activity.isDestroyed) sheet.show()
        return this
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    open fun dismiss() {
        dialog?.dismiss()
        dialog = null
        if (current === this) current = null
    }

    companion object {
        private var current: BottomSheet? = null
    }
}
