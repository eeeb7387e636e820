/*
 * Gson model holding parent rating categories and an expiry time kept as an unparsed string.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class POF(
    @SerializedName("categories")
    var categories: List<POFCategoryParent> = arrayListOf(),

    @SerializedName("expiry_time")
    var expTime: String = ""
)
