/*
 * Top-level response whose s3_object property name must match the JSON key.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.por.sign.res

import androidx.annotation.Keep

@Keep
data class SignatureDataResponse (
    val s3_object: S3Object
)
