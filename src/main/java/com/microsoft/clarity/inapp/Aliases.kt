// Library classes and functions under the names this code calls them by: the
// MoEngage in-app stand-ins in stubs/java.
package com.microsoft.clarity.inapp

import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.Payload
import com.moengage.inapp.internal.toViewPayload as viewPayloadOf

typealias InAppModuleManager = com.moengage.inapp.internal.InAppModuleManager

fun Payload.toViewPayload(sdkInstance: SdkInstance) = viewPayloadOf(sdkInstance)
