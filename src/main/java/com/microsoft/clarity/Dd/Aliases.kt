// Library classes under the names this code calls them by.
package com.microsoft.clarity.Dd

typealias e = com.moengage.inapp.model.InAppData
