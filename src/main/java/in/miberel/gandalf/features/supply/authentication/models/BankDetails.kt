package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class BankDetails(
    @c("ADDRESS") val address: String,
    @c("BANK") val bank: String,
    @c("BRANCH") val branch: String,
    @c("CITY") val city: String,
    @c("CONTACT") val contact: String,
    @c("DISTRICT") val district: String,
    @c("IFSC") val ifsc: String,
    @c("RTGS") val rtgs: Boolean,
    @c("STATE") val state: String
)
