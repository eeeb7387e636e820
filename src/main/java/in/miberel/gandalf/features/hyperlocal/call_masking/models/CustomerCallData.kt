package `in`.miberel.gandalf.features.hyperlocal.call_masking.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Kept from shrinking; both fields default to null, so callers must handle either one being
 * absent.
 */
@Keep
data class CustomerCallData (
    @c("message")
    var message: String? = null,

    @c("customer_number")
    var customerNumber: String? = null
)
