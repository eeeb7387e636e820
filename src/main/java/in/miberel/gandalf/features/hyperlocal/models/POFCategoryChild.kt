/*
 * Gson model that maps a min to max rating range to a label read from the JSON key "text".
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class POFCategoryChild (

    @SerializedName("min_rating")
    var minRating: Int = 0,

    @SerializedName("max_rating")
    var maxRating: Int = 0,

    @SerializedName("text")
    var label: String = ""

)
