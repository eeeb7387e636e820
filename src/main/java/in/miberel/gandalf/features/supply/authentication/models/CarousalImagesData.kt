/*
 * Wraps the JSON "images" array in a nullable, mutable list of CarousalImages entries.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CarousalImagesData(

    @SerializedName("images")
    var carousalImagesArrayList: ArrayList<CarousalImages>?

)
