/*
 * Sizes and places the primary container of a nudge inside a FrameLayout parent.
 * setPrimaryContainerDimensions is the entry point. It builds layout params from the display size
 * and calls transformMarginForInAppPosition to turn the style margin into spacing padded for the
 * system bars. For full-screen nudges it also calls calculateCampaignDimensions. Both helpers get
 * their spacing from getSpacing with the device dimensions in viewCreationMeta. An unsupported
 * position stops view creation with CouldNotCreateViewException.
 */
package com.moengage.inapp.internal.engine.nudges

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Payload
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.getSpacing
import com.moengage.inapp.internal.engine.updateLayoutGravity
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.model.enums.InAppPosition

internal open class NudgeBuilder(
    val sdkInstance: SdkInstance,
    val viewCreationMeta: ViewCreationMeta,
    val payload: Payload,
    val scaleFactor: Float,
) {
    private val logTag = "InApp_8.6.0_NudgeBuilder"

    /**
     * Returns the space left after the margin spacing and the status bar. For example, a 1080x2340
     * device with 20 left, 20 right, 30 top, 30 bottom and a 60 status bar gives 1040 by 2220.
     */
    fun calculateCampaignDimensions(primaryContainerStyle: InAppStyle): ViewDimension {
        val padding = getSpacing(
            sdkInstance, viewCreationMeta.deviceDimensions, primaryContainerStyle.margin
        )
        // Despite the names, the left and right sum comes off the width, and the top, bottom and
        // status bar sum comes off the height.
        val verticalCutOut = padding.left + padding.right
        val horizontalCutOut = padding.top + padding.bottom + viewCreationMeta.statusBarHeight
        // width with margin deducted.
        val width = viewCreationMeta.deviceDimensions.width - verticalCutOut
        // height with margin deducted.
        val height = (viewCreationMeta.deviceDimensions.height - horizontalCutOut)

        return ViewDimension(width, height)
    }

    @Throws(CouldNotCreateViewException::class)
    fun setPrimaryContainerDimensions(
        containerLayout: RelativeLayout, containerStyle: ContainerStyle, campaignDimensions: ViewDimension
    ) {
        sdkInstance.logger.log { "$logTag setPrimaryContainerDimensions() : will set primary container dimensions for nudges." }
        // Full-screen nudges take the margin-reduced device width and fill the parent's height.
        // Other sizes keep the caller's width and wrap their content.
        val layoutParams = if (containerStyle.displaySize == DisplaySize.FULLSCREEN) {
            val nudgeDimensions = calculateCampaignDimensions(containerStyle)
            sdkInstance.logger.log { "$logTag setPrimaryContainerDimensions() : fullScreen dimension: $nudgeDimensions" }

            // Writes into the caller's campaignDimensions object, so the caller sees the
            // full-screen size after this call returns.
            campaignDimensions.width = nudgeDimensions.width
            campaignDimensions.height = nudgeDimensions.height

            FrameLayout.LayoutParams(campaignDimensions.width, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            FrameLayout.LayoutParams(
                campaignDimensions.width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Throws for any position other than TOP and the bottom variants, before the container's
        // params are assigned.
        val margin = transformMarginForInAppPosition(containerStyle.margin, payload.position)

        updateLayoutGravity(sdkInstance, layoutParams, payload.position)
        // For TOP, the transformed top already includes the status bar. For the bottom positions,
        // the status bar is added here. A spacing top of 30 with a 60 status bar gives 90 in both
        // cases.
        val topMargin = if (payload.position == InAppPosition.TOP) margin.top else margin.top + viewCreationMeta.statusBarHeight
        // Display sizes other than full screen and minimised use the transformed margins without
        // the extra status bar offset.
        when (containerStyle.displaySize) {
            DisplaySize.FULLSCREEN -> {
                // ORs TOP into the gravity set by updateLayoutGravity, keeping the existing flags.
                layoutParams.gravity = layoutParams.gravity or Gravity.TOP
                layoutParams.setMargins(
                    margin.left, topMargin, margin.right, margin.bottom
                )
            }

            DisplaySize.MINIMISED -> {
                layoutParams.setMargins(
                    margin.left, topMargin, margin.right, margin.bottom
                )
            }

            else -> layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        }

        containerLayout.layoutParams = layoutParams

        sdkInstance.logger.log { "$logTag setPrimaryContainerDimensions() : " }
    }

    @Throws(CouldNotCreateViewException::class)
    fun transformMarginForInAppPosition(
        margin: Margin, position: InAppPosition,
    ): Spacing {
        val padding = getSpacing(
            sdkInstance, viewCreationMeta.deviceDimensions, margin
        )
        sdkInstance.logger.log { "$logTag transformMarginForInAppPosition() : Position: $position" }
        sdkInstance.logger.log { "$logTag transformMarginForInAppPosition() : viewCreationMeta: $viewCreationMeta" }
        return when (position) {
            // Top nudges add the status bar height to the top edge.
            InAppPosition.TOP -> Spacing(
                padding.left,
                padding.right,
                padding.top + viewCreationMeta.statusBarHeight,
                padding.bottom
            )

            // Bottom nudges add the navigation bar height to the bottom edge.
            InAppPosition.BOTTOM,
            InAppPosition.BOTTOM_LEFT,
            InAppPosition.BOTTOM_RIGHT -> Spacing(
                padding.left,
                padding.right,
                padding.top,
                padding.bottom + viewCreationMeta.navigationBarHeight
            )

            else -> {
                throw CouldNotCreateViewException("Unsupported InApp position: $position")
            }
        }
    }
}
