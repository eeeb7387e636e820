/*
 * Holds one reporting location and its slots, read from JSON by Gson field names and carried
 * between Android components as a Parcelable. Every constructor call copies the location's id onto
 * each slot, and that includes unparcelling and copy(). The slot list drives the derived views:
 * the selected slot, the booked slots, and the event map from toMap, which adds the selected
 * slot's fields after the location's own. writeToParcel and ParcelCreator must keep one field
 * order. isFavourite, contactName and contactNumber are not parcelled and come back at their
 * defaults.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.utils.extensions.containsIgnoreCase
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import java.io.Serializable

/**
 * As a data class, equals, hashCode and toString cover only these constructor properties, so two
 * locations that differ only in isFavourite or the contact fields compare equal.
 */
data class SlotReportingLocation(
    @SerializedName("address_tag") val addressTag: String?,
    @SerializedName("address_type") val addressType: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("city_id") val cityId: String?,
    @SerializedName("distance") val distance: Double,
    @SerializedName("id") val id: String,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?,
    @SerializedName("name") val name: String,
    @SerializedName("outlet_name") val outletName: String?,
    @SerializedName("show_compact_list") val showCompactList: Boolean?,
    @SerializedName("show_segmentation") val showSegmentation: Boolean?,
    @SerializedName("slot_list") val slotList: ArrayList<SlotItemData>?,
    @SerializedName("status") val status: String?,
    @SerializedName("subcluster_sellers") val subClusterSellers: String?,
    @SerializedName("booked_date") var bookedDate: String? = null,
    @SerializedName("icon_url") private var iconUrl: String? = null,
    @SerializedName("description") private var description: String? = null,
    ) :
  Parcelable, Serializable {
  /**
   * Runs on every constructor call, so copy() and createFromParcel also stamp the slots with this
   * id.
   */
  init {
    assignReportingIdToSlots()
  }

  /**
   * Declared outside the constructor, so copy() and unparcelling reset it to false.
   */
  private var isFavourite: Boolean = false

  /**
   * Because of isNotBlank, an id of only spaces also counts as missing, and isViewMoreItem reads
   * that as a view-more row.
   */
  fun hasId(): Boolean = id.isNotBlank()

  fun setDescription(description: String?) {
    this.description = description
  }

  fun setFavourite(isFavourite: Boolean) {
    this.isFavourite = isFavourite
  }

  fun setIconUrl(iconUrl: String?) {
    this.iconUrl = iconUrl
  }

  /**
   * Changes the SlotItemData objects in place, so anything else holding the same list sees the new
   * reportingLocationId; a null list is left alone.
   */
  fun assignReportingIdToSlots() {
    if (id.isNotNullOrNullString() && slotList.isNotEmpty()) {
      slotList?.forEach { it.reportingLocationId = id }
    }
  }

  /**
   * When slotList is null this returns a new empty list, so items added to it are not stored on
   * the location.
   */
  fun getSlotListOrEmpty(): ArrayList<SlotItemData> {
    return slotList ?: arrayListOf()
  }

  /**
   * A null slotList gives an empty list rather than null.
   */
  fun getBookedSlots(): Collection<SlotItemData> =
    slotList?.filter { it.status.containsIgnoreCase("booked") }
      ?: arrayListOf()

  /**
   * Returns the first slot whose isSelected is set, or null when none is or the list is null;
   * toMap and hasSelectedSlot build on it.
   */
  fun getSelectedSlot(): SlotItemData? = slotList?.find {
      it.isSelected
    }

    fun getIconUrl(): String? = iconUrl

    fun getDescription(): String? = description

    /**
     * The LinkedHashMap keeps insertion order: location keys come first, then slot keys only when
     * a slot is selected; nullable location fields pass through orNotAvailable, while id, name and
     * isFavourite go in as they are.
     */
    fun toMap(): LinkedHashMap<String, Any?> {
        val map = linkedMapOf<String, Any?>(
            "rl_id" to id,
            "name" to name,
            "is_favourite" to isFavourite,
            "latitude" to latitude.orNotAvailable(),
            "longitude" to longitude.orNotAvailable(),
            "outlet_name" to outletName.orNotAvailable(),
            "address_tag" to addressTag.orNotAvailable(),
            "address_type" to addressType.orNotAvailable(),
            "city_id" to cityId.orNotAvailable(),
            "category" to category.orNotAvailable(),
        )
        // With no selected slot the map holds only the ten location keys; with one it grows to
        // seventeen.
        getSelectedSlot()?.let { selectedSlot ->
            map["slot_id"] = selectedSlot.slotId
            map["expected_in_time"] = selectedSlot.expectedInTime
            map["expected_out_time"] = selectedSlot.expectedOutTime
            map["slot_type"] = selectedSlot.slotType.orNotAvailable()
            map["slot_tag"] = selectedSlot.slotTag.orNotAvailable()
            map["status"] = selectedSlot.status.orNotAvailable()
            map["earning_details"] = selectedSlot.slotTag.orNotAvailable()
        }
        return map
    }

  /**
   * getSelectedSlot only returns a slot whose isSelected is true, so this is the same as
   * getSelectedSlot() != null.
   */
  fun hasSelectedSlot() = getSelectedSlot()?.isSelected == true

  // The names the slot screens read this location by.

  /** Event attributes of this location (toMap). */
  fun getEventParams(): LinkedHashMap<String, Any?> = toMap()

  /** A location offering several slots, as against a single slot item. */
  fun isReportingLocation(): Boolean = getSlotListOrEmpty().size > 1

  val storeType: String? get() = category
  val slotName: String get() = name
  val locationName: String get() = name
  val facilityName: String? get() = outletName
  val imageUrl: String? get() = iconUrl
  val slots: ArrayList<SlotItemData> get() = getSlotListOrEmpty()

  /** The location's contact, as the backend sends it (not kept in the parcel or the database). */
  @SerializedName("contact_name") var contactName: String? = null
  @SerializedName("contact_number") var contactNumber: String? = null
  /**
   * Unlike slots and slotItemsOrEmpty, which give a new empty list whenever slotList is null, this
   * passes the null through.
   */
  val slotItems: ArrayList<SlotItemData>? get() = slotList
  val slotItemsOrEmpty: ArrayList<SlotItemData> get() = getSlotListOrEmpty()
  val address: String? get() = addressTag
  /**
   * A blank addressTag such as " " hides the address, although address still returns it.
   */
  val isAddressVisible: Boolean get() = !addressTag.isNullOrBlank()

  /** The "view more" row of a location list: the id-less location create() gives. */
  val isViewMoreItem: Boolean get() = !hasId()

  fun isFavourite() = isFavourite

  companion object Factory {
    @JvmField
    val CREATOR: Parcelable.Creator<SlotReportingLocation> = ParcelCreator()

    fun createViewMoreMarker(): SlotReportingLocation = create()

    /**
     * Builds the placeholder: empty strings, zero distance, both flags true, an empty slot list
     * and subClusterSellers "[]", with iconUrl and description left null; its blank id makes
     * hasId() false and isViewMoreItem true, and the empty list gives init nothing to stamp.
     */
    fun create(): SlotReportingLocation {
      return SlotReportingLocation("",
        "",
        "",
        "",
        0.0,
        "",
        "",
        "",
        "",
        "",
        true,
        true,
        arrayListOf(),
        "", "[]", "")
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order here is the read order in createFromParcel; adding, removing or moving a field
   * on one side only misaligns every later read.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(addressTag)
    parcel.writeString(addressType)
    parcel.writeString(category)
    parcel.writeString(cityId)
    parcel.writeDouble(distance)
    parcel.writeString(id)
    parcel.writeString(latitude)
    parcel.writeString(longitude)
    parcel.writeString(name)
    parcel.writeString(outletName)
    // Each nullable Boolean is a presence int followed by the value: null writes 0, false writes 1
    // then 0, and true writes 1 then 1.
    if (showCompactList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (showCompactList) 1 else 0)
    }
    if (showSegmentation == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (showSegmentation) 1 else 0)
    }
    // The list follows the same scheme: a presence flag, then the size, then each item's own
    // parcel data, so an empty list writes 1 and 0 and no items.
    if (slotList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(slotList.size)
      slotList.forEach {
        it.writeToParcel(parcel, flags)
      }
    }
    parcel.writeString(status)
    parcel.writeString(subClusterSellers)
    parcel.writeString(bookedDate)
    parcel.writeString(iconUrl)
    parcel.writeString(description)
  }

  class ParcelCreator : Parcelable.Creator<SlotReportingLocation> {
    /**
     * Kotlin evaluates arguments left to right, which keeps these reads in write order, and
     * building through the constructor runs init again.
     */
    override fun createFromParcel(parcel: Parcel): SlotReportingLocation {
      // id and name are non-null when written, so the !! reads hold for parcels produced by
      // writeToParcel.
      return SlotReportingLocation(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
          // SlotItemData.CREATOR must read exactly the bytes SlotItemData.writeToParcel wrote for
          // each item, or the strings that follow are read from the wrong place.
          val size = parcel.readInt()
          val items = ArrayList<SlotItemData>(size)
          for (i in 0 until size) {
            items.add(SlotItemData.CREATOR.createFromParcel(parcel))
          }
          items
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
      )
    }

    /**
     * Parcelable.Creator requires this method; it returns an array of nulls of the requested size.
     */
    override fun newArray(size: Int): Array<SlotReportingLocation?> {
      return arrayOfNulls(size)
    }
  }
}
