/*
 * Holds a short-link service's JSON reply as parsed by Gson. Each property takes the value of the
 * key named in its SerializedName. Every property is nullable with a null default, so keys the
 * reply leaves out stay null.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these properties. icon is typed Any, so Gson
 * fills it with whatever JSON shape arrives. Capitalised keys such as DomainId are mapped onto
 * lower-camel properties.
 */
@Keep
data class ShortUrlResponse(

    @SerializedName("secureShortURL") val secureShortURL: String? = null,
    @SerializedName("shortURL") val shortURL: String? = null,
    @SerializedName("idString") val idString: String? = null,
    @SerializedName("icon") val icon: Any? = null,
    @SerializedName("originalURL") val originalURL: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("expiredURL") val expiredURL: String? = null,
    @SerializedName("iphoneURL") val iphoneURL: String? = null,
    @SerializedName("expiresAt") val expiresAt: String? = null,
    @SerializedName("path") val path: String? = null,
    @SerializedName("archived") val archived: Boolean? = null,
    @SerializedName("AutodeletedAt") val autodeletedAt: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("DomainId") val domainId: Int? = null,
    @SerializedName("OwnerId") val ownerId: Int? = null,
    @SerializedName("androidURL") val androidURL: String? = null,
    @SerializedName("cloaking") val cloaking: String? = null,
    @SerializedName("redirectType") val redirectType: String? = null,
    @SerializedName("splitURL") val splitURL: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null
)
