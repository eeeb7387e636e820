package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Both ratings default to 0; nothing here enforces minRating <= maxRating.
 */
@Keep
data class POFCategoryChild (

    @c("min_rating")
    var minRating: Int = 0,

    @c("max_rating")
    var maxRating: Int = 0,

    @c("text")
    var label: String = ""

)
