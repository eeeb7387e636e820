/*
 * Gson model for a referrer payload whose utm_content field holds a UtmContent.
 */
package `in`.miberel.gandalf.features.supply.authentication

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MetaAdsReferrerData(
    @SerializedName("utm_content") val utmContent: UtmContent
)
