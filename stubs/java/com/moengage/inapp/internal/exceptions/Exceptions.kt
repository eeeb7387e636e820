// Stand-in for the MoEngage in-app SDK's view-creation exceptions (see com.moengage.inapp.MoEInAppHelper).
package com.moengage.inapp.internal.exceptions

class CouldNotCreateViewException(message: String) : Exception(message)

class VideoNotFoundException(message: String) : Exception(message)
