/*
 * Holds an upload url and its form fields. LinkedHashMap keeps the fields in the order they were
 * received.
 */
package `in`.miberel.gandalf.features.supply.profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class S3Object(
    @SerializedName("fields") val fields: LinkedHashMap<String, String>,
    @SerializedName("url") val url: String
): Serializable
