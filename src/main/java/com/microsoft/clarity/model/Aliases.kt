// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.model

typealias SdkInstance = com.moengage.core.internal.model.SdkInstance
typealias ModuleInfo = com.moengage.core.internal.model.ModuleInfo
