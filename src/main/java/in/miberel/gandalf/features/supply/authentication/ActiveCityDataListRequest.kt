/*
 * Passes the token and body to updateLeadPreferredCity on f.w() and returns the response as is, so
 * any thrown error reaches the caller.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.supply.authentication.models.LeadCityResponseData

import okhttp3.RequestBody

internal suspend fun activeCityDataListRequest(token: String, body: RequestBody): LeadCityResponseData {
    return f.w().updateLeadPreferredCity(token, body)
}
