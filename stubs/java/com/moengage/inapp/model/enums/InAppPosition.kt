// Stand-in for the MoEngage in-app SDK's InAppPosition (see com.moengage.inapp.MoEInAppHelper): where a
// nudge sits on the screen.
package com.moengage.inapp.model.enums

enum class InAppPosition { TOP, BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT }
