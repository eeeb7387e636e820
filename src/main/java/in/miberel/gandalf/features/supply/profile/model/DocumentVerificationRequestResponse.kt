package `in`.miberel.gandalf.features.supply.profile.model

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Both fields stay null when the payload omits them.
 */
@Keep
data class DocumentVerificationRequestResponse(
    @c("status")
    var status: Boolean? = null,
    @c("message")
    var message: String? = null
)
