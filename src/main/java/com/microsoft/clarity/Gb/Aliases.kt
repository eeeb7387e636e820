// Library classes under the names this code calls them by.
package com.microsoft.clarity.Gb

typealias b = com.linkedin.android.litr.MediaTransformer
typealias e = com.linkedin.android.litr.TransformationListener
