/*
 * Holds one banner image URL read from JSON by Gson; it stays null when the banner_image_url key
 * is absent.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BannerData(

    @SerializedName("banner_image_url")
    var bannerImageUrl: String? = null

) : Serializable {


    companion object {
        private const val serialVersionUID = 636023765377812195L
    }

}
