/*
 * One carousel image from JSON, holding its url and a sequence number, both nullable and mutable.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CarousalImages(

    @SerializedName("url")
    var url: String?,

    @SerializedName("seq")
    var seq: Int?

)
