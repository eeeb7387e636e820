/*
 * Gson-mapped record pairing a URL and a Fields object with a sequence number that outside code
 * cannot read directly.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.miberel.gandalf.features.ecom.reverse.qc.models.Fields

@Keep
data class PostObjects(
    @SerializedName("sequence_no")
    private val sequence_no: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("fields")
    val fields: Fields?,
)
