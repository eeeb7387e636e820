// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.Gb

typealias b = com.linkedin.android.litr.MediaTransformer
typealias e = com.linkedin.android.litr.TransformationListener
