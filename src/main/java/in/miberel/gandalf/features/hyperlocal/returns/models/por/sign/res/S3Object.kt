/*
 * Holds an upload url together with the signed form fields returned with it.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.por.sign.res

import androidx.annotation.Keep

@Keep
data class S3Object (
    val fields: Fields,
    val url: String
)
