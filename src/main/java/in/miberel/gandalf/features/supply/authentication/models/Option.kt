/*
 * Holds one choice read from JSON, with an id, text and a flag to overwrite other options;
 * imageUrl, skillId and isSelected carry no serialized name.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Option(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("text")
    val text: String?,

    @SerializedName("overwriteOtherOptions")
    val overwriteOtherOptions: Boolean?,

    val imageUrl: String?,

    val skillId: String?,

    var isSelected : Boolean?
)
