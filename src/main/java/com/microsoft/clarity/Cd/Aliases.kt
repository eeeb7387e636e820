// Library classes under the names this code calls them by.
package com.microsoft.clarity.Cd

typealias a = com.moengage.inapp.listeners.InAppLifeCycleListener
