/*
 * Describes a chosen onboarding centre that Gson reads from JSON and that travels between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the ten
 * fields in the same order, because a Parcel stores no field names, so adding or moving a field
 * means changing both. The nullable id and distance are each written as a presence flag, followed
 * by the value only when it is present.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SelectedOnboardingCenterData(
  @SerializedName("id")
  val id: Int?,

  @SerializedName("name")
  val name: String?,

  @SerializedName("training_centre_address")
  val trainingCentreAddress: String?,

  @SerializedName("spoc_name")
  val spocName: String?,

  @SerializedName("spoc_number")
  val spocNumber: String?,

  @SerializedName("latitude")
  val latitude: String?,

  @SerializedName("longitude")
  val longitude: String?,

  @SerializedName("distance")
  val distance: Double?,

  @SerializedName("time_slot")
  val timeSlot: String?,

  @SerializedName("date")
  val date: String?
) : Parcelable {

  /**
   * Returns 0 because none of the written fields is a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Nullable numbers are preceded by a 0/1 presence flag
    if (id == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(id)
    }
    // Strings are written directly because writeString accepts null and readString returns it.
    dest.writeString(name)
    dest.writeString(trainingCentreAddress)
    dest.writeString(spocName)
    dest.writeString(spocNumber)
    dest.writeString(latitude)
    dest.writeString(longitude)
    if (distance == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeDouble(distance)
    }
    dest.writeString(timeSlot)
    dest.writeString(date)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SelectedOnboardingCenterData> = object : Parcelable.Creator<SelectedOnboardingCenterData> {
      // Reads the flag before each nullable number. For id 7 the parcel holds 1 and then 7, while
      // a null id holds only 0, so the next readString starts right after it.
      override fun createFromParcel(source: Parcel): SelectedOnboardingCenterData {
        return SelectedOnboardingCenterData(
          if (source.readInt() == 0) null else source.readInt(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          if (source.readInt() == 0) null else source.readDouble(),
          source.readString(),
          source.readString()
        )
      }

      override fun newArray(size: Int): Array<SelectedOnboardingCenterData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
