// Stand-in for the MoEngage in-app SDK's Orientation (see com.moengage.inapp.MoEInAppHelper): the
// orientation of a widget's parent container. The copies only name the type, no value.
package com.moengage.inapp.internal.model.enums

enum class Orientation
