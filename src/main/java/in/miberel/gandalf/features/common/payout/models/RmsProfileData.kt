/*
 * Holds a rider profile that Gson fills from JSON through the @SerializedName keys, and lets it be
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must stay in step: every field is written and read in the same order, and the nested FnfDetails
 * is preceded by a 0/1 presence flag.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RmsProfileData(
    @SerializedName("preferred_language")
    val preferredLanguage: String? = null,
    @SerializedName("address")
    var riderAddress: String?= null,
    @SerializedName("fnf_details")
    var fnfDetails: FnfDetails? = null,
    @SerializedName("whatsapp_optin")
    var isWhatsappEnabled: Boolean,
    @SerializedName("insurance_policy_url")
    val insurancePolicyUrl: String?,
    @SerializedName("vehicle_type")
    var vehicleType: String?= null,
    @SerializedName("skill_list")
    var skillList : ArrayList<String>?,
    @SerializedName("count_order_total")
    val totalOrderCount: Int,
):
    Parcelable{
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(preferredLanguage)
            dest.writeString(riderAddress)
            // A 0 marks an absent fnfDetails, so the reader knows whether to call FnfDetails'
            // creator; a 1 is followed by that object's own fields.
            if(fnfDetails == null){
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)
                fnfDetails?.writeToParcel(dest, flags)
            }
            // The Boolean is stored as an int, 1 for true; the reader treats any nonzero value as
            // true.
            dest.writeInt(if(isWhatsappEnabled) 1 else 0)
            dest.writeString(insurancePolicyUrl)
            dest.writeString(vehicleType)
            // A null list is written so that createStringArrayList reads it back as null.
            dest.writeStringList(skillList)
            dest.writeInt(totalOrderCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RmsProfileData> {
            override fun createFromParcel(parcel: Parcel): RmsProfileData {
                // Arguments follow constructor order, so these reads must match the write order
                // above; changing one side alone shifts every later field.
                return RmsProfileData(
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else FnfDetails.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RmsProfileData?> {
                return arrayOfNulls(size)
            }
        }
}
