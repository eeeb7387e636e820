// Stand-in for the MoEngage in-app module's InAppData (see com.moengage.inapp.MoEInAppHelper): the
// campaign an in-app lifecycle callback is about.
package com.moengage.inapp.model

data class InAppData(val campaignId: String, val campaignName: String)
