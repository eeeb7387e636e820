package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Nothing here checks that the children's rating ranges fall inside the parent's range.
 */
@Keep
data class POFCategoryParent (

    @c("children")
    var chiildren: List<POFCategoryChild> = arrayListOf(),

    @c("label")
    var label: String = "",

    @c("min_rating")
    var minRating: Int = 0,

    @c("max_rating")
    var maxRating: Int = 0
)
