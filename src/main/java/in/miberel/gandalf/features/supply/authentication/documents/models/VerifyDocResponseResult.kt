package `in`.miberel.gandalf.features.supply.authentication.documents.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Every field defaults to null, so callers must handle an absent status, type or message.
 */
@Keep
data class VerifyDocResponseResult(
    @c("status") var status: Boolean? = null,
    @c("document") var documentType: Int? = null,
    @c("message") var message: String? = null
)
