// Library classes under the names this code calls them by: the MoEngage in-app
// stand-ins in stubs/java.
package com.microsoft.clarity.inappmodel

typealias Margin = com.moengage.inapp.internal.model.Margin
typealias Payload = com.moengage.inapp.internal.model.Payload
typealias Spacing = com.moengage.inapp.internal.model.Spacing
typealias ViewCreationMeta = com.moengage.inapp.internal.model.ViewCreationMeta
