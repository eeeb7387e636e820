// Library functions under the names this code calls them by.
package com.microsoft.clarity.B2

/** androidx.core.os BundleKt: b = bundleOf. */
object d {
    fun b(vararg pairs: Pair<String, Any?>): android.os.Bundle = androidx.core.os.bundleOf(*pairs)
}
