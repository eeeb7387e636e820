/*
 * Passes the request body straight to fetchSlotVerticalDetails and returns the vertical details
 * data, suspending until done.
 */
package `in`.miberel.gandalf.features.common.slots

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalDetailsData
import okhttp3.RequestBody

internal suspend fun fetchSlotVerticalDetailsResponse(params: RequestBody): SlotVerticalDetailsData =
    f.a.v().fetchSlotVerticalDetails(params)
