/*
 * Describes one QC item read from JSON, with every property nullable so missing keys stay null.
 */
package `in`.miberel.gandalf.features.ecom.reverse.qc.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class QcDetail(
    @SerializedName("group")
    var group: Int?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("qc_fail")
    var qcFail: Boolean?,
    @SerializedName("sequence")
    var sequence: Int?,
    @SerializedName("value")
    var value: String?
): Parcelable
