/*
 * Holds one runsheet's numeric ID plus a title and subtitle; unlike the reply models, no field
 * here is nullable.
 */
package `in`.miberel.gandalf.features.ecom.forward.lma.models

import androidx.annotation.Keep

import fc.SerializedName

@Keep
data class EcomRunsheetData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String
)
