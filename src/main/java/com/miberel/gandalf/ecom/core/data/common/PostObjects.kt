package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.gandalf.ecom.core.data.reverse.Fields

/**
 * sequence_no is private and has no accessor, so only equality, hashing and toString use it.
 */
@Keep
data class PostObjects(
    @c("sequence_no")
    private val sequence_no: String?,
    @c("url")
    var url: String?,
    @c("fields")
    val fields: Fields?
)
