package com.microsoft.clarity.utils

import android.view.View
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator

/** Map marker helpers. */
object MapUtils {
    /** A marker icon drawn from [content] (a marker layout) by [iconGenerator]. */
    @JvmStatic
    fun createMarkerIcon(iconGenerator: IconGenerator, content: View): BitmapDescriptor {
        iconGenerator.setContentView(content)
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }
}
