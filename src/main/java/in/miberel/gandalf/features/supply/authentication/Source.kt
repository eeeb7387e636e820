/*
 * Holds a data string and its nonce, nested under UtmContent in MetaAdsReferrerData.
 */
package `in`.miberel.gandalf.features.supply.authentication

import androidx.annotation.Keep

@Keep
data class Source(
    val data: String,
    val nonce: String
)
