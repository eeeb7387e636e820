/*
 * Gson maps the JSON `name` and `id` onto this pair. `@Keep` stops shrinking from stripping or
 * renaming it.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MakesOptionsItem(
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: Int
)
