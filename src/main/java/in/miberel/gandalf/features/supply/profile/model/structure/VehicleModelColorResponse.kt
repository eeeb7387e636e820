/*
 * Models the vehicle make and model-color options response, with an optional message; Gson leaves
 * any missing key as null.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VehicleModelColorResponse(

	@field:SerializedName("makes_options")
	val makesOptions: List<MakesOptionsItem>? = null,

	@field:SerializedName("model_color_options")
	val modelColorOptions: List<ModelColorOptions>? = null,

	@field:SerializedName("message")
	val message: String? = null
)
