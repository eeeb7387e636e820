package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * categories is never null; with defaults it is an empty list.
 */
@Keep
data class POF(
    @c("categories")
    var categories: List<POFCategoryParent> = arrayListOf(),

    @c("expiry_time")
    var expTime: String = ""
)
