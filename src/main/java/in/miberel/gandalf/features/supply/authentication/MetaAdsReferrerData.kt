package `in`.miberel.gandalf.features.supply.authentication

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Kept from shrinking; the utm_content key is set explicitly.
 */
@Keep
data class MetaAdsReferrerData(
    @c("utm_content") val utmContent: UtmContent
)
