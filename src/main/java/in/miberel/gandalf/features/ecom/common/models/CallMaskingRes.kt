/*
 * Holds four customer contact strings, a primary and a secondary, each with an alternate.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import fc.c_2

/**
 * Unlike the other models, these properties have no defaults, so each constructor call must pass
 * all four values, null included.
 */
@Keep
data class CallMaskingRes(
        @c_2("customer_contact")
        var customer_contact: String?,
        @c_2("alternate_customer_contact")
        var alternate_customer_contact: String?,
        @c_2("sec_customer_contact")
        var sec_customer_contact: String?,
        @c_2("sec_alternate_customer_contact")
        var sec_alternate_customer_contact: String?
)
