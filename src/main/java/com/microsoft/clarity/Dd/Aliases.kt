// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.Dd

typealias e = com.moengage.inapp.model.InAppData
