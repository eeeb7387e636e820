/*
 * Holds the signed form fields of an Amazon S3 POST upload, which Gson reads from hyphenated JSON
 * keys; Serializable lets it travel in an Intent or Bundle.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only the security token is declared nullable.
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
) : Serializable
