package `in`.miberel.gandalf.features.supply.profile.model.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field is nullable with a null default, so callers must handle each one being absent.
 */
@Keep
data class VehicleModelColorResponse(

	@field:c("makes_options")
	val makesOptions: List<MakesOptionsItem>? = null,

	@field:c("model_color_options")
	val modelColorOptions: List<ModelColorOptions>? = null,

	@field:c("message")
	val message: String? = null
)
