/*
 * Gson-mapped page of booked slots: slot lists grouped under date keys in a LinkedHashMap, which
 * keeps key order, plus paging counts and a map of reporting locations.
 */
package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookedSlotAggregateResponse(
    @SerializedName("booked_slots")
    val datesAggregateMap: LinkedHashMap<String, ArrayList<ShortSlotListWrapper>>,
    @SerializedName("numOfResults")
    val numOfResults: Int,
    @SerializedName("page_no")
    val pageNo: Int,
    @SerializedName("pages")
    val pages: Int,
    @SerializedName("reporting_location_dict")
    val locationMap: Map<String, SlotsListWrapper>
)
