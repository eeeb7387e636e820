package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class ShortUrlResponse(

    @c("secureShortURL") val secureShortURL: String? = null,
    @c("shortURL") val shortURL: String? = null,
    @c("idString") val idString: String? = null,
    @c("icon") val icon: Any? = null,
    @c("originalURL") val originalURL: String? = null,
    @c("source") val source: String? = null,
    @c("title") val title: String? = null,
    @c("expiredURL") val expiredURL: String? = null,
    @c("iphoneURL") val iphoneURL: String? = null,
    @c("expiresAt") val expiresAt: String? = null,
    @c("path") val path: String? = null,
    @c("archived") val archived: Boolean? = null,
    @c("AutodeletedAt") val autodeletedAt: String? = null,
    @c("createdAt") val createdAt: String? = null,
    @c("DomainId") val domainId: Int? = null,
    @c("OwnerId") val ownerId: Int? = null,
    @c("androidURL") val androidURL: String? = null,
    @c("cloaking") val cloaking: String? = null,
    @c("redirectType") val redirectType: String? = null,
    @c("splitURL") val splitURL: String? = null,
    @c("updatedAt") val updatedAt: String? = null
)
