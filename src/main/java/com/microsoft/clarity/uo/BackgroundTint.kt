package com.microsoft.clarity.uo

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import bootstrap.ContextAttacher

/** Tints a view's background drawable with a colour resource of the app. */
object BackgroundTint {
    @JvmStatic
    fun a(drawable: Drawable, colorRes: Int) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), ContextCompat.getColor(ContextAttacher.getContext(), colorRes))
    }
}
