// Library classes under the names this code calls them by: the MoEngage in-app
// stand-ins in stubs/java.
package com.microsoft.clarity.inappstyle

typealias ContainerStyle = com.moengage.inapp.internal.model.style.ContainerStyle
typealias InAppStyle = com.moengage.inapp.internal.model.style.InAppStyle
