// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.jb

typealias a = com.google.mlkit.vision.common.InputImage
