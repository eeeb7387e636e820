/*
 * Holds two nullable nav-bar counts and an optional insurance URL, which Gson fills from the JSON
 * key insurance_url.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NavBarInfo(
    val incomplete_chapter_count: Int?,
    val max_earning_per_referral: Int?,
    @SerializedName("insurance_url")val insuranceUrl: String? = null
)
