/*
 * Middle layer of the referrer model, wrapping the Source found under utm_content.
 */
package `in`.miberel.gandalf.features.supply.authentication

import androidx.annotation.Keep

@Keep
data class UtmContent(
    val source: Source
)
