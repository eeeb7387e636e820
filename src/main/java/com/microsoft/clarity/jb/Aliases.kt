// Library classes under the names this code calls them by.
package com.microsoft.clarity.jb

typealias a = com.google.mlkit.vision.common.InputImage
