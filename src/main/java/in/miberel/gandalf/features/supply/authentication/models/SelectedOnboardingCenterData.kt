package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

@Keep
data class SelectedOnboardingCenterData(
  @c("id")
  val id: Int?,

  @c("name")
  val name: String?,

  @c("training_centre_address")
  val trainingCentreAddress: String?,

  @c("spoc_name")
  val spocName: String?,

  @c("spoc_number")
  val spocNumber: String?,

  @c("latitude")
  val latitude: String?,

  @c("longitude")
  val longitude: String?,

  @c("distance")
  val distance: Double?,

  @c("time_slot")
  val timeSlot: String?,

  @c("date")
  val date: String?
) : Parcelable {

  /**
   * 0 means the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order must match createFromParcel exactly: a Parcel stores no field names, so moving
   * or adding one field shifts every later read.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Nullable numbers are preceded by a 0/1 presence flag
    if (id == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(id)
    }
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
      override fun createFromParcel(source: Parcel): SelectedOnboardingCenterData {
        // Each nullable number reads its flag first: a null id was written as just 0, and id 7 as
        // 1 then 7.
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
