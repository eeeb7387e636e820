package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

/**
 * Both message and data are nullable, so each needs a check.
 */
@Keep
data class RevUpdateOrderData(
    @c("message")
    val message: String?,
    @c("data")
    val data: EcomRevOrderData?
)
