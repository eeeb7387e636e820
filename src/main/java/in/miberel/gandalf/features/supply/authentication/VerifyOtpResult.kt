/*
 * Forwards the OTP request body to verifyOtp on f.w() and returns its RiderLoginData; exceptions
 * reach the caller.
 */
package `in`.miberel.gandalf.features.supply.authentication

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.supply.authentication.models.RiderLoginData

import okhttp3.RequestBody

internal suspend fun verifyOtpResult(body: RequestBody): RiderLoginData {
    return f.w().verifyOtp(body)
}
