package com.miberel.gandalf.ecom.core.data.common.call

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * All four contact numbers are nullable, so callers must null-check each one separately.
 */
@Keep
data class CallMaskingRes(
    @c("customer_contact")
    var customer_contact: String?,
    @c("alternate_customer_contact")
    var alternate_customer_contact: String?,
    @c("sec_customer_contact")
    var sec_customer_contact: String?,
    @c("sec_alternate_customer_contact")
    var sec_alternate_customer_contact: String?
)
