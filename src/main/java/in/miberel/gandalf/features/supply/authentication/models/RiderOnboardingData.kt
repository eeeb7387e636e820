/*
 * Holds a rider's onboarding profile parsed from JSON and passes it between Android components
 * through hand-written Parcelable code. Gson fills the fields from the keys in each SerializedName
 * annotation. writeToParcel flattens every field into a Parcel, and CREATOR rebuilds an instance
 * by reading the same values back in the same order. Nullable fields travel as an int flag, 0 for
 * null or 1 followed by the value, and nested objects use their own parcel code. The only thing
 * the two halves share is the Parcel layout, so adding, removing or reordering a field means
 * changing both sides together.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.microsoft.clarity.Zn.DateTimeUtils

import `in`.miberel.gandalf.features.common.payout.models.RiderDocument

/**
 * Keep stops code shrinking from stripping or renaming this class. hasAcceptedPolicies,
 * showOnboardingCard and vehicles are var, so callers can change them after parsing.
 */
@Keep
data class RiderOnboardingData(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("allotted_phone")
    val allottedPhone: String,
    @SerializedName("interview_schedule")
    val interviewSchedule: String?,
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("vehicle_type")
    val vehicleType: Int? = null,
    @SerializedName("interested_vertical")
    val interestedVertical: Int? = null,
    @SerializedName("interested_demand_id")
    val interestedClusterDemandAreaId: Int? = null,
    @SerializedName("whatsapp_enabled")
    val whatsappCommunicationEnabled: Boolean? = null,
    @SerializedName("has_accepted_policies")
    var hasAcceptedPolicies: Boolean = false,
    @SerializedName("profile_percent")
    val profilePercent: Int,
    @SerializedName("oc")
    val onboardingCentre: SelectedOnboardingCenterData?,
    @SerializedName("show_onboarding_card")
    var showOnboardingCard: Boolean?,
    @SerializedName("rider_id")
    val riderId: Int?,
    @SerializedName("vehicles")
    var vehicles: ArrayList<Vehicle>,
    @SerializedName("aadhaar_details")
    val aadhaarDetails: AadhaarDetails? = null,
    @SerializedName("bank_info")
    val bankAccountInfo: BankAccountInfo,
    @SerializedName("basic_details")
    val basicDetails: BasicDetails,
    @SerializedName("documents")
    val documents: ArrayList<RiderDocument>?,
    @SerializedName("can_edit_document_id")
    val canEditDocumentId: Boolean,
    @SerializedName("indicator")
    val indicator: String,
) : Parcelable {
    // Converts a UTC interview timestamp into the given output format
    fun formatInterviewTimeInIST(
        interviewDateTime: String? = interviewSchedule,
        outputFormat: String = "yyyy-MM-dd HH:mm:ss"
    ): String? {
        // The input pattern expects a literal T between date and time and a literal Z at the end.
        // Null or unparseable input gives whatever DateTimeUtils.G returns. Called with no
        // arguments, it formats interviewSchedule into the default pattern.
        return DateTimeUtils.G(interviewDateTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", outputFormat)
    }

    // Each write here must match one read in createFromParcel, in the same position; a single
    // extra or missing int shifts every later value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (status) 1 else 0)
        dest.writeString(allottedPhone)
        dest.writeString(interviewSchedule)
        dest.writeString(message)
        // Presence flag. For example, vehicleType 3 writes 1 then 3, while null writes only 0.
        if (vehicleType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vehicleType)
        }
        if (interestedVertical == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(interestedVertical)
        }
        if (interestedClusterDemandAreaId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(interestedClusterDemandAreaId)
        }

        // The Boolean has three states packed into ints: null writes 0, false writes 1,0 and true
        // writes 1,1.
        if (whatsappCommunicationEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (whatsappCommunicationEnabled) 1 else 0)
        }
        dest.writeInt(if (hasAcceptedPolicies) 1 else 0)
        dest.writeInt(profilePercent)
        // After its flag, the centre writes its own fields inline, and
        // SelectedOnboardingCenterData.CREATOR must consume exactly those.
        if (onboardingCentre == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            onboardingCentre.writeToParcel(dest, flags)
        }

        if (showOnboardingCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showOnboardingCard == true) 1 else 0)
        }

        if (riderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(riderId)
        }

        // vehicles is non-null, so there is no presence flag, only a size prefix followed by each
        // vehicle's own fields.
        dest.writeInt(vehicles.size)
        for (v in vehicles) {
            v.writeToParcel(dest, flags)
        }

        if (aadhaarDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            aadhaarDetails.writeToParcel(dest, flags)
        }

        // Both objects are non-null types, so they are written without a flag and read back
        // unconditionally.
        bankAccountInfo.writeToParcel(dest, flags)
        basicDetails.writeToParcel(dest, flags)

        // A null list writes 0, an empty list writes 1,0, and two documents write 1,2 followed by
        // two serialized objects.
        if (documents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(documents.size)
            for (e in documents) {
                // Documents use Java serialization rather than Parcelable, so they are read back
                // with readSerializable and a cast.
                dest.writeSerializable(e)
            }
        }

        dest.writeInt(if (canEditDocumentId) 1 else 0)
        dest.writeString(indicator)
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks when it
         * unparcels this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RiderOnboardingData> =
            object : Parcelable.Creator<RiderOnboardingData> {
                // Reads the fields in exactly the order writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel): RiderOnboardingData {
                    val status = parcel.readInt() != 0
                    // The !! throws if the parcel holds a null here, so allottedPhone and
                    // indicator must never be written as null.
                    val allottedPhone = parcel.readString()!!
                    val interviewSchedule = parcel.readString()
                    val message = parcel.readString()
                    // The condition reads the flag first, so the value int is consumed only when
                    // the flag is non-zero.
                    val vehicleType = if (parcel.readInt() == 0) null else parcel.readInt()
                    val interestedVertical = if (parcel.readInt() == 0) null else parcel.readInt()
                    val interestedClusterDemandAreaId =
                        if (parcel.readInt() == 0) null else parcel.readInt()

                    val whatsappCommunicationEnabled =
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0

                    val hasAcceptedPolicies = parcel.readInt() != 0

                    val profilePercent = parcel.readInt()
                    val onboardingCentre = if (parcel.readInt() == 0) null else SelectedOnboardingCenterData.CREATOR.createFromParcel(parcel)
                    val showOnboardingCard = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val riderId = if (parcel.readInt() == 0) null else parcel.readInt()
                    // The size prefix sets the list capacity, then the loop reads one Vehicle per
                    // count.
                    val vehiclesLen = parcel.readInt()
                    val vehicles = ArrayList<Vehicle>(vehiclesLen)
                    for (i in 0 until vehiclesLen) {
                        vehicles.add(Vehicle.CREATOR.createFromParcel(parcel))
                    }
                    // Aadhaar details and bank info go through the parcelize-generated creator,
                    // which must match the layout their writeToParcel produces.
                    val aadhaarDetails = if (parcel.readInt() == 0) null else parcelableCreator<AadhaarDetails>().createFromParcel(parcel)
                    val bankAccountInfo = parcelableCreator<BankAccountInfo>().createFromParcel(parcel)
                    val basicDetails = BasicDetails.CREATOR.createFromParcel(parcel)
                    // docsLen stays null when the flag is 0, so docs also stays null and a null
                    // list is kept distinct from an empty one.
                    val docsLen = if (parcel.readInt() == 0) null else parcel.readInt()
                    val docs = if (docsLen == null) null else {
                        val docs = ArrayList<RiderDocument>(docsLen)
                        for (i in 0 until docsLen) {
                            // The cast throws if the stream holds a different type.
                            docs.add(parcel.readSerializable() as RiderDocument)
                        }
                        docs
                    }
                    val canEditDocumentId = parcel.readInt() != 0

                    val indicator = parcel.readString()!!

                    return RiderOnboardingData(
                        status,
                        allottedPhone,
                        interviewSchedule,
                        message,
                        vehicleType,
                        interestedVertical,
                        interestedClusterDemandAreaId,
                        whatsappCommunicationEnabled,
                        hasAcceptedPolicies,
                        profilePercent,
                        onboardingCentre,
                        showOnboardingCard,
                        riderId,
                        vehicles,
                        aadhaarDetails,
                        bankAccountInfo,
                        basicDetails,
                        docs,
                        canEditDocumentId,
                        indicator
                    )
                }

                // Gives a null-filled array of the requested size for Parcel's array reads.
                override fun newArray(size: Int): Array<RiderOnboardingData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
