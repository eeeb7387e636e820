// Library classes under the names this code calls them by.
package com.microsoft.clarity.Yh

typealias e = com.truecaller.android.sdk.common.TrueError
