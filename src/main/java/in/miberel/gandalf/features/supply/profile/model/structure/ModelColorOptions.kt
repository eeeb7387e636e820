package `in`.miberel.gandalf.features.supply.profile.model.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class ModelColorOptions(

	@field:c("year_of_manufacture_options")
	val yearOfManufactureOptions: List<Int>? = null,

	@field:c("model")
	val model: String,

	@field:c("id")
	val id: Int,

	@field:c("colors")
	val colors: List<ColorsItem>? = null
)
