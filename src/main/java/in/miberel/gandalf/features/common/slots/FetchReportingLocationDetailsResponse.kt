/*
 * Forwards the caller's request body unchanged to fetchReportingLocationDetails and returns its
 * deep-link location details, suspending until the call completes.
 */
package `in`.miberel.gandalf.features.common.slots

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.common.slots.models.ReportingLocationDetailsForDeeplink
import okhttp3.RequestBody

internal suspend fun fetchReportingLocationDetailsResponse(body: RequestBody): ReportingLocationDetailsForDeeplink =
    f.a.v().fetchReportingLocationDetails(body)
