// Stand-in for the MoEngage in-app SDK's campaign and view models (see com.moengage.inapp.MoEInAppHelper):
// plain holders of the fields the nudge builders read.
package com.moengage.inapp.internal.model

import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.model.enums.InAppPosition

/** A width and height in pixels. */
data class ViewDimension(var width: Int, var height: Int)

/** Margins as percentages of the device width (left, right) and height (top, bottom). */
data class Margin(val left: Double, val right: Double, val top: Double, val bottom: Double)

/** Spacing in pixels. */
data class Spacing(val left: Int, val right: Int, val top: Int, val bottom: Int)

/** What a view is created against: the device size and the system bars' heights, in pixels. */
data class ViewCreationMeta(
    val deviceDimensions: ViewDimension,
    val statusBarHeight: Int,
    val navigationBarHeight: Int,
)

/** A nudge campaign: its id, where it sits and the style of its primary container. */
data class Payload(
    val campaignId: String,
    val position: InAppPosition,
    val primaryContainerStyle: ContainerStyle,
)

/** The campaign as the view handler shows it. */
data class ViewPayload(val campaignId: String)

/** A media widget of a campaign. */
data class InAppWidget(val media: WidgetMedia)

/** Where a widget's media is fetched from. */
data class WidgetMedia(val url: String?)

/** A video's frame size and whether it has an audio track. */
data class MediaMetadata(val dimension: ViewDimension, val hasAudio: Boolean)
