/*
 * Requests rider activation with a value from prefs and returns the issue data; exceptions
 * propagate.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.common.help.issues.data.IssueResultData

suspend fun HomeViewModel.requestReactivationResponse(): IssueResultData {
    return f.a.v().requestRiderActivation(prefs.w0())
}
