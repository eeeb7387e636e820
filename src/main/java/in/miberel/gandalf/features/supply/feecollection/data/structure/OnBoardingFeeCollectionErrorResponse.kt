/*
 * Turns any error payload into a flag that tells whether an onboarding fee is still pending.
 * getState hands off to parse, which writes the object to JSON and reads it back as this type.
 * Null input gives null, and a JSON parse failure gives the flag false.
 */
package `in`.miberel.gandalf.features.supply.feecollection.data.structure

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

@Keep
data class OnBoardingFeeCollectionErrorResponse(
    @SerializedName("pending_onboarding_fee")
    val pendingOnBoardingFee: Boolean? = null
) {

    companion object {

        @JvmStatic
        fun Any?.getState(): OnBoardingFeeCollectionErrorResponse? {
            return parse()
        }

        private fun Any?.parse(): OnBoardingFeeCollectionErrorResponse? {
            if (this == null) {
                return null
            }

            // Round-tripping through JSON lets maps and other objects be read the same way;
            // unrelated keys are ignored and leave the flag null.
            val payload = GsonInstrumentation.toJson(Gson(), this).toString()

            return try {
                GsonInstrumentation.fromJson(Gson(), payload, OnBoardingFeeCollectionErrorResponse::class.java)
            } catch (e: JsonParseException) {
                OnBoardingFeeCollectionErrorResponse(false)
            }

        }
    }
}
