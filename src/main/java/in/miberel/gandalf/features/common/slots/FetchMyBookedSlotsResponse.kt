/*
 * Suspends while the request body goes unchanged to fetchMyBookedSlots, returning its aggregate
 * booked-slot response.
 */
package `in`.miberel.gandalf.features.common.slots

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.common.slots.models.MyBookedSlotAggregateResponse
import okhttp3.RequestBody

internal suspend fun fetchMyBookedSlotsResponse(body: RequestBody): MyBookedSlotAggregateResponse = f.a.v().fetchMyBookedSlots(body)
