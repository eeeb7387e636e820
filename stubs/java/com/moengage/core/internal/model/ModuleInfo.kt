// Stand-in for the MoEngage SDK's ModuleInfo (see com.moengage.inbox.core.internal.InboxHandlerImpl):
// the name and version of an SDK module.
package com.moengage.core.internal.model

data class ModuleInfo(val moduleName: String, val version: String)
