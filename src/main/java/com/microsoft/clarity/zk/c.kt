package com.microsoft.clarity.zk

/** The returned-items bottom sheet, under the name its callers tag it with. */
typealias c = com.microsoft.clarity.wk.a
