/*
 * Carries the policy, signature, credential, date, ACL and key values under their exact hyphenated
 * JSON names, and is Serializable so an instance can be passed whole between components.
 */
package `in`.miberel.gandalf.features.ecom.reverse.qc.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only the security token is declared nullable; Gson can still leave the other properties null
 * when a key is absent, because it does not enforce Kotlin nullability.
 */
@Keep
data class Fields(
    @SerializedName("x-amz-date")
    var xAmzDate: String,
    @SerializedName("acl")
    var acl: String,
    @SerializedName("policy")
    var policy: String,
    @SerializedName("x-amz-credential")
    var xAmzCredential: String,
    @SerializedName("x-amz-algorithm")
    var xAmzAlgorithm: String,
    @SerializedName("x-amz-signature")
    var xAmzSignature: String,
    @SerializedName("key")
    var key: String,
    @SerializedName("x-amz-security-token")
    var xAmzSecurityToken: String?
): Serializable
