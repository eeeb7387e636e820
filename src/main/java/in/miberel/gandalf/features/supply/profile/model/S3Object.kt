package `in`.miberel.gandalf.features.supply.profile.model

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

import java.io.Serializable

/**
 * LinkedHashMap keeps the fields in the order they were added.
 */
@Keep
data class S3Object(
    @c("fields") val fields: LinkedHashMap<String, String>,
    @c("url") val url: String
): Serializable
