// Stand-in for the MoEngage in-app SDK's widget styles (see com.moengage.inapp.MoEInAppHelper): a widget's
// size as percentages of the device size, its margin, and a container's display size.
package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.enums.DisplaySize

open class InAppStyle(val height: Double, val width: Double, val margin: Margin)

class ContainerStyle(height: Double, width: Double, margin: Margin, val displaySize: DisplaySize) :
    InAppStyle(height, width, margin)
