/*
 * Wraps one SlotReportingLocation under the JSON key slot_data, and parcels it by handing writing
 * and reading to that location.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SlotReportingLocationSlotData(
  @SerializedName("slot_data")
  val slotReportingLocation: SlotReportingLocation
) : Parcelable, Serializable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Adds no header, so these bytes are exactly the inner location's parcel, and that type's field
   * order fixes this format.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    slotReportingLocation.writeToParcel(parcel, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SlotReportingLocationSlotData> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<SlotReportingLocationSlotData> {
    override fun createFromParcel(parcel: Parcel): SlotReportingLocationSlotData {
      return SlotReportingLocationSlotData(
        SlotReportingLocation.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<SlotReportingLocationSlotData?> {
      return arrayOfNulls(size)
    }
  }
}
