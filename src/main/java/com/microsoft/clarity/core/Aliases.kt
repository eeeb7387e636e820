// Library classes under the names this code calls them by: the MoEngage
// stand-ins in stubs/java.
package com.microsoft.clarity.core

typealias Dimension = com.moengage.inapp.internal.model.ViewDimension
typealias SdkInstance = com.moengage.core.internal.model.SdkInstance
