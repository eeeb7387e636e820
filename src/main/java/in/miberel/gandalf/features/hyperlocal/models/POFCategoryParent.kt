/*
 * Groups POFCategoryChild entries under a label with its own min and max rating; chiildren reads
 * the JSON key "children".
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class POFCategoryParent (

    @SerializedName("children")
    var chiildren: List<POFCategoryChild> = arrayListOf(),

    @SerializedName("label")
    var label: String = "",

    @SerializedName("min_rating")
    var minRating: Int = 0,

    @SerializedName("max_rating")
    var maxRating: Int = 0
)
