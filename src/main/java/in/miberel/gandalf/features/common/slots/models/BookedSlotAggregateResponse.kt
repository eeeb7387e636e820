package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Both collections are declared as LinkedHashMap and ArrayList, so iterating datesAggregateMap
 * follows key insertion order.
 */
@Keep
data class BookedSlotAggregateResponse(
    @c("booked_slots")
    val datesAggregateMap: LinkedHashMap<String, ArrayList<ShortSlotListWrapper>>,
    @c("numOfResults")
    val numOfResults: Int,
    @c("page_no")
    val pageNo: Int,
    @c("pages")
    val pages: Int,
    @c("reporting_location_dict")
    val locationMap: Map<String, SlotsListWrapper>
)
