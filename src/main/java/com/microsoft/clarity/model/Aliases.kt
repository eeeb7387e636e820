// Library classes under the names this code calls them by.
package com.microsoft.clarity.model

typealias SdkInstance = com.moengage.core.internal.model.SdkInstance
typealias ModuleInfo = com.moengage.core.internal.model.ModuleInfo
typealias ViewDimension = com.moengage.inapp.internal.model.ViewDimension
typealias Payload = com.moengage.inapp.internal.model.Payload
typealias ViewCreationMeta = com.moengage.inapp.internal.model.ViewCreationMeta
typealias InAppWidget = com.moengage.inapp.internal.model.InAppWidget
typealias MediaMetadata = com.moengage.inapp.internal.model.MediaMetadata
