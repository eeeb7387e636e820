package com.microsoft.clarity.Vn

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import bootstrap.ContextAttacher

/** UI helpers: colours, sizes, keyboard, snackbars, state layouts and info dialogs. */
object UiHelpers {

    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** The colour of [colorRes]. */
    @JvmStatic
    fun p(colorRes: Int): Int = ContextCompat.getColor(ContextAttacher.getContext(), colorRes)

    /** The drawable [res]. */
    @JvmStatic
    fun r(context: Context?, res: Int): Drawable? = ContextCompat.getDrawable(context ?: ContextAttacher.getContext(), res)

    /** [dp] in pixels. */
    @JvmStatic
    fun n(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), ContextAttacher.getContext().resources.displayMetrics
    ).toInt()

    /** The screen's metrics. */
    @JvmStatic
    fun q(context: Context?): DisplayMetrics = (context ?: ContextAttacher.getContext()).resources.displayMetrics

    /** The screen's density bucket ("hdpi", "xhdpi", ...), as asked by size-dependent APIs. */
    @JvmStatic
    fun u(context: Context?): String {
        val dpi = q(context).densityDpi
        return when {
            dpi <= DisplayMetrics.DENSITY_LOW -> "ldpi"
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

    /** Hides the soft keyboard of the screen that holds [context]. */
    @JvmStatic
    fun w(context: Context?) {
        val activity = activityOf(context) ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the soft keyboard for the focused view of the screen that holds [context]. */
    @JvmStatic
    fun I(context: Context?) {
        val activity = activityOf(context) ?: return
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Blocks screenshots of the screen (documents on show). */
    @JvmStatic
    fun x(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /** Allows screenshots again. */
    @JvmStatic
    fun O(activity: Activity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /** Shows [message] in a snackbar on [view]. */
    @JvmStatic
    fun N(view: View?, message: String?, length: Int) {
        if (view == null) return
        Snackbar.make(view, message ?: "", length).show()
    }

    /** Fades [view] in. */
    @JvmStatic
    fun i(context: Context?, view: View?) {
        view ?: return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300).start()
    }

    /** Fades [view] out, then removes it from the layout. */
    @JvmStatic
    fun j(context: Context?, view: View?) {
        view ?: return
        view.animate().alpha(0f).setDuration(300).withEndAction { view.visibility = View.GONE }.start()
    }

    /** Inflates [layout] for [parent] without attaching it. */
    @JvmStatic
    fun y(context: Context, layout: Int, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(layout, parent, false)

    /** Decodes [bytes] into a bitmap scaled down to about [reqWidth] x [reqHeight]. */
    @JvmStatic
    fun m(bytes: ByteArray, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        var sample = 1
        while (options.outHeight / (sample * 2) >= reqHeight && options.outWidth / (sample * 2) >= reqWidth) sample *= 2
        options.inSampleSize = sample
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    @JvmStatic
    fun decodeSampledBitmapFromResource(bytes: ByteArray, reqWidth: Int, reqHeight: Int): Bitmap? = m(bytes, reqWidth, reqHeight)

    /** Accuracy in metres of the last known GPS or network fix; 0.0 when there is none. */
    @JvmStatic
    fun s(context: Context?): Double {
        val lm = (context ?: ContextAttacher.getContext()).getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            val loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            loc?.accuracy?.toDouble() ?: 0.0
        } catch (e: SecurityException) {
            0.0
        }
    }

    private fun firstOf(view: View, cls: Class<out View>): View? {
        if (cls.isInstance(view)) return view
        if (view is ViewGroup) for (k in 0 until view.childCount) firstOf(view.getChildAt(k), cls)?.let { return it }
        return null
    }

    /**
     * Shows the state layout [layout] (type 0 network error, 1 empty, 2 error) with [message] in
     * its first text view.
     */
    @JvmStatic
    fun G(context: Context?, type: Int, layout: View?, message: String?) {
        layout ?: return
        layout.visibility = View.VISIBLE
        layout.tag = type
        if (!message.isNullOrEmpty()) (firstOf(layout, TextView::class.java) as? TextView)?.text = message
    }

    /** As [G], with the layout's button running [retry] (the button shows when [showRetry]). */
    @JvmStatic
    fun H(context: Context?, type: Int, layout: View?, message: String?, showRetry: Boolean, retry: Runnable) {
        layout ?: return
        G(context, type, layout, message)
        (firstOf(layout, Button::class.java))?.apply {
            visibility = if (showRetry) View.VISIBLE else View.GONE
            setOnClickListener {
                layout.visibility = View.GONE
                retry.run()
            }
        }
    }

    /** An information dialog; its button closes it and passes the click to [listener]. */
    @JvmStatic
    fun J(context: Context?, inflater: LayoutInflater?, title: String?, message: String?, iconRes: Int, listener: View.OnClickListener?) {
        context ?: return
        val dialog = AlertDialog.Builder(context)
            .setIcon(iconRes)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { v ->
                dialog.dismiss()
                listener?.onClick(v)
            }
        }
        dialog.show()
    }

    /** An indefinite-or-timed snackbar on [view] with [message] (not yet shown). */
    @JvmStatic
    fun v(view: View, message: String?, duration: Int): Snackbar = Snackbar.make(view, message ?: "", duration)

    /** An information dialog with up to two buttons; a null text leaves its button out. */
    @JvmStatic
    fun L(
        context: Context?, inflater: LayoutInflater?, title: String?, message: String?, iconRes: Int,
        primaryText: String?, secondaryText: String?, cancelable: Boolean,
        primaryListener: View.OnClickListener?, secondaryListener: View.OnClickListener?
    ) = infoDialog(context, title, message, iconRes, cancelable,
        listOf(primaryText to primaryListener, secondaryText to secondaryListener, null to null))

    /** As [L], with the rows of [infoTable] under the message and a third button. */
    @JvmStatic
    fun M(
        context: Context?, inflater: LayoutInflater?, title: String?, message: String?,
        infoTable: List<`in`.miberel.gandalf.features.common.payout.payout_detail.models.PayoutTableData>?, iconRes: Int,
        primaryText: String?, secondaryText: String?, tertiaryText: String?, cancelable: Boolean,
        primaryListener: View.OnClickListener?, secondaryListener: View.OnClickListener?, tertiaryListener: View.OnClickListener?
    ) {
        val rows = infoTable.orEmpty().joinToString("\n") { d ->
            listOfNotNull(d.left, d.center, d.right).joinToString("  ")
        }
        val text = if (rows.isEmpty()) message else listOfNotNull(message, rows).joinToString("\n\n")
        infoDialog(context, title, text, iconRes, cancelable,
            listOf(primaryText to primaryListener, secondaryText to secondaryListener, tertiaryText to tertiaryListener))
    }

    /** Buttons in order positive, negative, neutral; each closes the dialog, then runs its listener. */
    private fun infoDialog(
        context: Context?, title: String?, message: String?, iconRes: Int, cancelable: Boolean,
        buttons: List<Pair<String?, View.OnClickListener?>>
    ) {
        context ?: return
        val dialog = AlertDialog.Builder(context)
            .setIcon(iconRes)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .apply {
                buttons[0].first?.let { setPositiveButton(it, null) }
                buttons[1].first?.let { setNegativeButton(it, null) }
                buttons[2].first?.let { setNeutralButton(it, null) }
            }
            .create()
        dialog.setOnShowListener {
            listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)
                .forEachIndexed { i, which ->
                    dialog.getButton(which)?.setOnClickListener { v ->
                        dialog.dismiss()
                        buttons[i].second?.onClick(v)
                    }
                }
        }
        dialog.show()
    }

    /** Shrinks the swipe [button] into a round "working" state while its action runs. */
    @JvmStatic
    fun k(context: Context?, button: `in`.miberel.gandalf.utils.widgets.button.SwipeButton) {
        val size = button.height
        button.applyParams(
            `in`.miberel.gandalf.utils.widgets.button.ProgressButton.Params.create()
                .duration(500).width(size).height(size).cornerRadius(size / 2)
                .color(p(com.microsoft.clarity.Em.d.k)).colorPressed(p(com.microsoft.clarity.Em.d.k)).text("")
        )
    }

    /** Brings the swipe [button] back to its full width (over [duration] ms) once its action is done. */
    @JvmStatic
    fun F(context: Context?, button: `in`.miberel.gandalf.utils.widgets.button.SwipeButton, duration: Int) {
        val parentWidth = (button.parent as? View)?.width ?: button.width
        button.applyParams(
            `in`.miberel.gandalf.utils.widgets.button.ProgressButton.Params.create()
                .duration(duration).width(parentWidth).height(button.height)
                .cornerRadius((context ?: ContextAttacher.getContext()).resources.getDimension(com.microsoft.clarity.Em.e.a).toInt())
                .color(p(com.microsoft.clarity.Em.d.k)).colorPressed(p(com.microsoft.clarity.Em.d.k))
                .text(button.text?.toString())
        )
    }
}
