package com.microsoft.clarity.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with an icon, a message and two buttons. The choice goes back as the fragment
 * result "TwoChoicesBSDialog.RETURN_LISTENER": RESULT_DECISION is KEY_ACCEPT (positive button) or
 * KEY_REJECT (negative button), with the AWB the sheet was opened for, if any.
 */
class TwoChoicesBottomSheet : BottomSheetDialogFragment() {
    private var awbNumber: String? = null

    /** The AWB this choice is about; it is handed back with the result. */
    fun g2(awb: String) {
        awbNumber = awb
    }

    private var sellerAwbNumber: String? = null

    /** The seller AWB a forward seller sheet asks about; handed back as SELLER_AWB_NUMBER. */
    fun h2(awb: String) {
        sellerAwbNumber = awb
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(AWB_NUMBER, awbNumber)
        outState.putString(SELLER_AWB_NUMBER, sellerAwbNumber)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        savedInstanceState?.let {
            awbNumber = it.getString(AWB_NUMBER) ?: awbNumber
            sellerAwbNumber = it.getString(SELLER_AWB_NUMBER) ?: sellerAwbNumber
        }
        val context = requireContext()
        val args = requireArguments()
        val pad = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            val icon = args.getInt(ICON)
            if (icon != 0) addView(ImageView(context).apply { setImageResource(icon) })
            args.getString(TITLE)?.let { addView(TextView(context).apply { text = it; textSize = 18f }) }
            addView(TextView(context).apply { text = args.getString(MESSAGE) })
            args.getString(DETAILS)?.let { addView(TextView(context).apply { text = it }) }
            addView(Button(context).apply {
                text = args.getString(POSITIVE)
                setOnClickListener { decide(KEY_ACCEPT) }
            })
            args.getString(NEGATIVE)?.let {
                addView(Button(context).apply {
                    text = it
                    setOnClickListener { decide(KEY_REJECT) }
                })
            }
        }
    }

    private fun decide(decision: String) {
        setFragmentResult(RETURN_LISTENER, bundleOf(RESULT_DECISION to decision, AWB_NUMBER to awbNumber, SELLER_AWB_NUMBER to sellerAwbNumber))
        dismiss()
    }

    companion object {
        const val RETURN_LISTENER = "TwoChoicesBSDialog.RETURN_LISTENER"
        const val RESULT_DECISION = "TwoChoicesBSDialog.RESULT_DECISION"
        const val AWB_NUMBER = "TwoChoicesBSDialog.AWB_NUMBER"
        const val KEY_ACCEPT = "TwoChoicesBSDialog.KEY_ACCEPT"
        const val KEY_REJECT = "TwoChoicesBSDialog.KEY_REJECT"
        const val SELLER_AWB_NUMBER = "TwoChoicesBSDialog.SELLER_AWB_NUMBER"
        private const val DETAILS = "DETAILS"
        private const val TITLE = "TITLE"
        private const val MESSAGE = "MESSAGE"
        private const val NEGATIVE = "NEGATIVE"
        private const val POSITIVE = "POSITIVE"
        private const val ICON = "ICON"

        fun newInstance(message: String, negativeButtonName: String, positiveButtonName: String, @DrawableRes icon: Int) =
            TwoChoicesBottomSheet().apply {
                arguments = bundleOf(MESSAGE to message, NEGATIVE to negativeButtonName, POSITIVE to positiveButtonName, ICON to icon)
            }

        /** The same sheet with a title over the message and one action button. */
        @JvmStatic
        fun a(title: String, message: String, positiveButtonName: String, @DrawableRes icon: Int) =
            TwoChoicesBottomSheet().apply {
                arguments = bundleOf(TITLE to title, MESSAGE to message, POSITIVE to positiveButtonName, ICON to icon)
            }

        /**
         * The forward seller sheet: another primary order's seller AWB was scanned; accept takes it
         * on, reject (left out when [rejectDisabled]) leaves it. The label line names the seller and client.
         */
        @JvmStatic
        fun a(title: String, message: String, additionalAwbLabel: String, @DrawableRes icon: Int,
              sellerName: String?, clientName: String?, rejectDisabled: Boolean) =
            TwoChoicesBottomSheet().apply {
                arguments = bundleOf(TITLE to title, MESSAGE to message, ICON to icon, POSITIVE to "Accept",
                    DETAILS to listOfNotNull(additionalAwbLabel, sellerName, clientName).joinToString("\n"))
                if (!rejectDisabled) arguments?.putString(NEGATIVE, "Reject")
            }
    }
}
