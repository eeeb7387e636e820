// Stand-in for the MoEngage in-app SDK's ResizeableNudgeBuilder (see com.moengage.inapp.MoEInAppHelper):
// the base of nudges shown either minimised or full screen. It sizes the primary container for the
// current display size and builds the controls over the media: image buttons, the volume icons and a
// top bar.
package com.moengage.inapp.internal.engine.nudges

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.engine.calculateViewDimension
import com.moengage.inapp.internal.model.Payload
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.ViewDimension
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle

internal open class ResizeableNudgeBuilder(
    sdkInstance: SdkInstance,
    val context: Context,
    viewCreationMeta: ViewCreationMeta,
    payload: Payload,
    scaleFactor: Float,
) : NudgeBuilder(sdkInstance, viewCreationMeta, payload, scaleFactor) {

    /** The size the nudge is shown at. */
    var displaySize: DisplaySize = payload.primaryContainerStyle.displaySize

    /** The primary container's size; applyContainerDimension sets it for the display size. */
    val containerDimension: ViewDimension =
        calculateViewDimension(viewCreationMeta.deviceDimensions, payload.primaryContainerStyle)

    fun getPrimaryContainerStyle(): ContainerStyle = payload.primaryContainerStyle

    /** The device size less the style's margins and the status bar. */
    fun getFullScreenDimension(style: InAppStyle): ViewDimension = calculateCampaignDimensions(style)

    /** Sets dimension to the container's size at the current display size. */
    fun applyContainerDimension(dimension: ViewDimension) {
        val style = getPrimaryContainerStyle()
        val size = if (displaySize == DisplaySize.FULLSCREEN) getFullScreenDimension(style)
        else calculateViewDimension(viewCreationMeta.deviceDimensions, style)
        dimension.width = size.width
        dimension.height = size.height
    }

    fun createImageView(gravity: Int, drawableRes: Int): ImageView = ImageView(context).apply {
        setImageResource(drawableRes)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity
        )
    }

    fun toggleControllerVisibility(controller: View, show: Boolean) {
        controller.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Muted shows only the volume-up button; unmuted shows only the mute button. */
    fun updateVolumeIcons(isMute: Boolean, muteButton: View, volumeUpButton: View) {
        muteButton.visibility = if (isMute) View.GONE else View.VISIBLE
        volumeUpButton.visibility = if (isMute) View.VISIBLE else View.GONE
    }

    /** Adds an empty bar along the top of the controller (the stand-in offers no resize control). */
    fun createVideoTopBar(
        container: RelativeLayout,
        parent: FrameLayout,
        videoDimension: ViewDimension,
        displaySize: DisplaySize,
        controllerHolder: FrameLayout,
        videoView: View,
    ) {
        val topBar = FrameLayout(context)
        topBar.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP
        )
        controllerHolder.addView(topBar)
    }
}
