// Stand-in for the MoEngage in-app SDK's view-engine helpers (see com.moengage.inapp.MoEInAppHelper):
// percentages of the device size turned into pixels, and a nudge's gravity from its position.
package com.moengage.inapp.internal.engine

import android.view.Gravity
import android.widget.FrameLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewDimension
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.model.enums.InAppPosition

private fun percentOf(total: Int, percent: Double): Int = (total * percent / 100).toInt()

/** The margin in pixels: left/right against the device width, top/bottom against its height. */
fun getSpacing(sdkInstance: SdkInstance, deviceDimensions: ViewDimension, margin: Margin): Spacing {
    val spacing = Spacing(
        percentOf(deviceDimensions.width, margin.left),
        percentOf(deviceDimensions.width, margin.right),
        percentOf(deviceDimensions.height, margin.top),
        percentOf(deviceDimensions.height, margin.bottom),
    )
    sdkInstance.logger.log { "getSpacing() : $margin -> $spacing" }
    return spacing
}

/** The style's width and height percentages against the device size, in pixels. */
fun calculateViewDimension(deviceDimensions: ViewDimension, style: InAppStyle): ViewDimension =
    ViewDimension(percentOf(deviceDimensions.width, style.width), percentOf(deviceDimensions.height, style.height))

/** TOP and BOTTOM centre the nudge horizontally; BOTTOM_LEFT/BOTTOM_RIGHT put it in that corner. */
fun updateLayoutGravity(sdkInstance: SdkInstance, layoutParams: FrameLayout.LayoutParams, position: InAppPosition) {
    layoutParams.gravity = when (position) {
        InAppPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        InAppPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        InAppPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
        InAppPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
    }
    sdkInstance.logger.log { "updateLayoutGravity() : $position -> gravity ${layoutParams.gravity}" }
}
