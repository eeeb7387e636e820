// Stand-in for the MoEngage SDK's SdkInstance (see com.moengage.core.MoEngage): the app id an SDK
// module works for.
package com.moengage.core.internal.model

class SdkInstance(val appId: String)
