// The returns screens' host (ReturnsActivity) hands them its NavController through this interface.
package com.microsoft.clarity.Rk

typealias b = com.microsoft.clarity.base.NavControllerProvider
