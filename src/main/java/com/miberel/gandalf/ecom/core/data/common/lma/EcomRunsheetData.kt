/*
 * Gson model of one runsheet entry: a Long id plus title and subtitle strings, all non-null.
 */
package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EcomRunsheetData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
)
