/*
 * Gson maps these signed S3 POST form fields from the response's fields object, and @Keep stops
 * shrinking from renaming them.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.por.sign.res

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Fields(
    val acl: String,
    val key: String,
    val policy: String,
    @field:SerializedName("x-amz-algorithm") val x_amz_algorithm: String,
    @field:SerializedName("x-amz-credential") val x_amz_credential: String,
    @field:SerializedName("x-amz-date") val x_amz_date: String,
    @field:SerializedName("x-amz-signature") val x_amz_signature: String,
    @field:SerializedName("x-amz-security-token") val x_amz_security_token: String?)
