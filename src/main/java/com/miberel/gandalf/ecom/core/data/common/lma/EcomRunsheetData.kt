package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Unlike the response types, every field here is non-null, and id is a Long.
 */
@Keep
data class EcomRunsheetData(
    @c("id")
    val id: Long,
    @c("title")
    val title: String,
    @c("subtitle")
    val subtitle: String,
)
