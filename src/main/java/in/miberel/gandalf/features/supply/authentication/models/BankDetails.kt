/*
 * Holds a bank branch record parsed by Gson, with each field mapped from an upper-case JSON key;
 * RTGS is read as a boolean and every other field as a string.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BankDetails(
    @SerializedName("ADDRESS") val address: String,
    @SerializedName("BANK") val bank: String,
    @SerializedName("BRANCH") val branch: String,
    @SerializedName("CITY") val city: String,
    @SerializedName("CONTACT") val contact: String,
    @SerializedName("DISTRICT") val district: String,
    @SerializedName("IFSC") val ifsc: String,
    @SerializedName("RTGS") val rtgs: Boolean,
    @SerializedName("STATE") val state: String
)
