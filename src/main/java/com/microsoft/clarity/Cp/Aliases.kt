// Library functions under the names this code calls them by.
package com.microsoft.clarity.Cp

import java.io.File

/** kotlin.io FilesKt: j = writeText. */
object f {
    fun j(file: File, text: String) = file.writeText(text)
}

/** kotlin.io copyTo. */
fun File.p(target: File, overwrite: Boolean = false): File = copyTo(target, overwrite)
