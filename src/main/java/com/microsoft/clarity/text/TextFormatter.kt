package com.microsoft.clarity.text

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Text styles of the rider's details. */
object TextFormatter {
    /** The rider detail style: bold, in the app's primary colour. */
    fun applyRiderStyle(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        textView.setTextColor(ContextCompat.getColor(textView.context, `in`.miberel.gandalf.R.color.primary_color))
    }
}
