package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Both fields default to null, so either may be left unset.
 */
@Keep
data class ShortUrlRequest(
    @c("domain") val domain: String? = null,
    @c("originalURL") val originalURL:String? = null,
)
