/*
 * Describes one profiling question by id, text, type string and options, all nullable; gridType is
 * a var, so it can change after parsing.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Question(
    @SerializedName("id") val id: Int?,
    @SerializedName("options") val options: List<Option>?,
    @SerializedName("text") val text: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("grid_type") var gridType: Int?,
)
