// Stand-in for the MoEngage in-app SDK's DisplaySize (see com.moengage.inapp.MoEInAppHelper): how large
// a resizeable nudge is shown.
package com.moengage.inapp.internal.model.enums

enum class DisplaySize { FULLSCREEN, MINIMISED }
