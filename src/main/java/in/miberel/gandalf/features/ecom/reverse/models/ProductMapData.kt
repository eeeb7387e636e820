/*
 * Maps the JSON keys id and qc_image_count through Gson, and either field may be null.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ProductMapData(
        @SerializedName("id")
        var id: Long?,

        @SerializedName("qc_image_count")
        var qcImageCount: Int?

)
