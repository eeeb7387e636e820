package com.microsoft.clarity.ym

/** The base activity of the choose-order screen: a Compose host. */
typealias n = androidx.activity.ComponentActivity
