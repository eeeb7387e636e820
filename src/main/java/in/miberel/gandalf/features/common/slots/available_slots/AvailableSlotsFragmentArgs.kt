/*
 * Carries three optional navigation arguments for the available-slots screen and converts them to
 * and from a Bundle. toBundle writes each field under a fixed key, and fromBundle reads the same
 * keys back, using null or false when a key is absent. A round trip through a Bundle therefore
 * gives an instance equal to the original.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots

import android.os.Bundle
import androidx.navigation.NavArgs

class AvailableSlotsFragmentArgs(
  val selectedDate: String? = null,
  val selectedSlotName: String? = null,
  val autoOpenFirstSlot: Boolean = false,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The date uses the key selected_date while the other two use their field names; fromBundle
    // must read these exact strings or the values are lost.
    result.putString("selected_date", this.selectedDate)
    result.putString("selectedSlotName", this.selectedSlotName)
    result.putBoolean("autoOpenFirstSlot", this.autoOpenFirstSlot)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is AvailableSlotsFragmentArgs) return false
    if (selectedDate != other.selectedDate) return false
    if (selectedSlotName != other.selectedSlotName) return false
    if (autoOpenFirstSlot != other.autoOpenFirstSlot) return false
    return true
  }

  override fun hashCode(): Int {
    // A null selectedDate hashes to 0 through the nullable-receiver hashCode, matching the
    // explicit null handling of selectedSlotName below.
    var result = selectedDate.hashCode()
    result = 31 * result + (selectedSlotName?.hashCode() ?: 0)
    result = 31 * result + autoOpenFirstSlot.hashCode()
    return result
  }

  override fun toString(): String {
    return "AvailableSlotsFragmentArgs(selectedDate=${selectedDate}, selectedSlotName=${selectedSlotName}, autoOpenFirstSlot=${autoOpenFirstSlot})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AvailableSlotsFragmentArgs {
      bundle.classLoader = AvailableSlotsFragmentArgs::class.java.classLoader
      // Each missing key falls back to the constructor default, so an empty Bundle gives
      // selectedDate=null, selectedSlotName=null, autoOpenFirstSlot=false.
      val __selectedDate : String?
      if (bundle.containsKey("selected_date")) {
        __selectedDate = bundle.getString("selected_date")
      } else {
        __selectedDate = null
      }
      val __selectedSlotName : String?
      if (bundle.containsKey("selectedSlotName")) {
        __selectedSlotName = bundle.getString("selectedSlotName")
      } else {
        __selectedSlotName = null
      }
      val __autoOpenFirstSlot : Boolean
      if (bundle.containsKey("autoOpenFirstSlot")) {
        __autoOpenFirstSlot = bundle.getBoolean("autoOpenFirstSlot")
      } else {
        __autoOpenFirstSlot = false
      }
      return AvailableSlotsFragmentArgs(selectedDate = __selectedDate, selectedSlotName = __selectedSlotName, autoOpenFirstSlot = __autoOpenFirstSlot)
    }
  }
}
