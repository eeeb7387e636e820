/*
 * Holds one skill option parsed by Gson from JSON keys fixed by the SerializedName annotations.
 * Every field is nullable, so missing keys stay null.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Skill(
    @SerializedName("id")
    val id: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("sorting_number")
    val sortingNumber: Int?,
    @SerializedName("overwriteOtherOptions")
    val overwriteOtherOptions: Boolean?
)
