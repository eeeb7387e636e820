/*
 * One upload target: a URL and Fields, plus a private sequence number that Gson still sets through
 * reflection.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.reverse.Fields

@Keep
data class PostObjects(
    @SerializedName("sequence_no")
    private val sequence_no: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("fields")
    val fields: Fields?
)
