/*
 * Holds the rider's basic, bank, Aadhaar and other-document details parsed by Gson, plus a
 * requestId that has no JSON key mapping, so Gson reads it under its field name.
 */
package `in`.miberel.gandalf.dom

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.common.payout.models.RiderDocument
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists: missing keys keep their
 * empty objects, while an explicit JSON null sets them to null.
 */
@Keep
data class WelcomeData(
    @SerializedName("basic_details") var basicDetails: BasicDetails? = BasicDetails(),
    @SerializedName("bank_info") var bankDetails: BankDetails? = BankDetails(),
    @SerializedName("aadhaar_details") var aadhaarDetails: AadhaarDetails? = AadhaarDetails(),
    @SerializedName("other_documents") var otherDocumentList: ArrayList<RiderDocument>? = null,
    var requestId: String? = null
) : Serializable
