/*
 * Holds a vehicle model's id and name with optional manufacture-year and color choices, filled by
 * Gson from JSON; absent lists stay null.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ModelColorOptions(

	@field:SerializedName("year_of_manufacture_options")
	val yearOfManufactureOptions: List<Int>? = null,

	@field:SerializedName("model")
	val model: String,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("colors")
	val colors: List<ColorsItem>? = null
)
