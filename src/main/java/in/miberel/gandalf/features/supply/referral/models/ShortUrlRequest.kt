/*
 * Gson request body carrying a domain and an "originalURL". Both fields are nullable and default
 * to null.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ShortUrlRequest(
    @SerializedName("domain") val domain: String? = null,
    @SerializedName("originalURL") val originalURL:String? = null,
)
