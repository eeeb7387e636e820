/*
 * Sends the prepared body to toggleBikeTaxiMode and returns its toggle response, with no exception
 * handling here.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Tm.h
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryModeToggleResponse
import okhttp3.RequestBody

internal suspend fun HomeViewModel.toggleBikeTaxiApiResponse(body: RequestBody): DeliveryModeToggleResponse {
    return h.a.s().toggleBikeTaxiMode(body)
}
