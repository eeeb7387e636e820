/*
 * Sends the rider's off-duty request and, once it succeeds, resets local duty state; every failure
 * is turned into a thrown exception. The override a builds an OffDutyRequestData from stored
 * session and distance values, the battery reading and an optional Location. It then runs
 * goOffDuty through enqueueRoutine, which yields Result.Success or Result.Error. All collaborators
 * come from the single RepositoryDependencies bundle.
 */
package `in`.miberel.gandalf.offduty.data

import android.annotation.SuppressLint
import android.location.Location
import android.os.Build

import com.microsoft.clarity.Wm.SyncWithBackendRepository
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

import `in`.miberel.gandalf.features.common.home_v3.models.OffDutyRequestData
import `in`.miberel.gandalf.features.common.home_v3.models.Position
import `in`.miberel.gandalf.offduty.process.CannotGoOffDutyWithoutSessionException
import `in`.miberel.gandalf.offduty.process.UnableToGoOffDutyPleaseTryAgainException
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString

/**
 * Marks the rider off duty on the backend and clears the local duty state once the call succeeds.
 */
class SyncWithBackendUseCaseRepositoryAPI(
    private val dependencies: RepositoryDependencies
) : SyncWithBackendRepository {

    companion object

    @Suppress("DEPRECATION")
    @SuppressLint("HardwareIds")
    override suspend fun a(riderId: Int, isAutoOfduty: Boolean, location: Location?) {

        val payload = buildRequestData(isAutoOfduty, location)
        // The when covers both Result branches, so the function returns normally only on Success
        // and every Error path throws.
        when (val result = enqueueRoutine { dependencies.service.goOffDuty(riderId, payload) }) {
            is Result.Success -> {
                logOffDutySuccess()

                // These run only on Success, in this order: log, clear session ids, reset flags,
                // clear cached tables, then the preference writes.
                clearSessionIds()
                resetFlags()
                clearCachedTables()

                // Only an automatic off-duty passes false to u2; a manual one leaves it as it is.
                if (isAutoOfduty)
                    dependencies.persistentDataSources.riderInfoSharedPreferences.u2(false)
                dependencies.persistentDataSources.prefs.q(
                    "IS_BACK_TO_HOME_ACTIVE", false
                )
                dependencies.persistentDataSources.prefs.q(
                    "IS_BIKE_TAXI_MODE_ENABLED",
                    false
                )
                dependencies.persistentDataSources.prefs.q(
                    "IS_FOOD_MODE_ENABLED",
                    false
                )
                dependencies.persistentDataSources.prefs.q(
                    "IS_ELIGIBLE_FOR_BIKE_TAXI", false
                )
            }

            is Result.Error -> {
                // For auto off-duty, the error code and message are ignored and a plain Throwable
                // is always thrown. Preferences are reset first only when n0() returns 0.
                if (isAutoOfduty) {
                    if (hasNoReturnOrder()) {
                        resetDutyPreferences()
                        throw Throwable("API Failed rider has no return order!")
                    } else throw Throwable("API Failed rider has a retrun order")
                } else if (result.isRetryable() && result.hasErrorMessage()) {
                    // Only a retryable code with a non-null message reaches this lookup, and it
                    // needs an exact string match. For example, "Cannot go off duty without
                    // session" throws CannotGoOffDutyWithoutSessionException, while any other text
                    // throws the generic Throwable.
                    when (result.errorMessage) {
                        "Cannot go off duty without session" -> throw CannotGoOffDutyWithoutSessionException()
                        "Unable to go on duty. Please try again after a few minutes" ->
                            throw UnableToGoOffDutyPleaseTryAgainException()

                        else -> throw Throwable("Unknown Error, Try again")
                    }
                } else {
                    throw Throwable("Unknown Error, Try again")
                }
            }
        }
    }

    private fun Result.Error<*>.isRetryable(): Boolean {
        return com.microsoft.clarity.Kg.HttpErrorCodes.a(errorCode)
    }

    private fun Result.Error<*>.hasErrorMessage(): Boolean {
        return errorMessage != null
    }

    private fun hasNoReturnOrder() =
        dependencies.persistentDataSources.riderInfoSharedPreferences.n0() == 0


    private fun logOffDutySuccess() {
        // The event carries one entry, rider_id, read from w0() when the call succeeds.
        val params = HashMap<String, Any>().apply {
            put("rider_id", dependencies.persistentDataSources.riderInfoSharedPreferences.w0())
        }
        dependencies.eventAnalytics.b("OFFLINE_API_CALL_SUCCESS", params, true)
    }

    private fun clearCachedTables() {
        // Calls a on the I0() accessor once per storage type, 4 and then 3.
        dependencies.persistentDataSources.roomDb.I0().a(localStorageType = 4)
        dependencies.persistentDataSources.roomDb.I0().a(localStorageType = 3)
    }

    /**
     * Reached only on the auto off-duty error path when n0() is 0. It writes false to four fields,
     * 0 to two and "-1" to X1.
     */
    private fun resetDutyPreferences() {
        with(dependencies.persistentDataSources.riderInfoSharedPreferences) {
            u2(false)
            c2(false)
            R0(false)
            L1(false)
            i2(0)
            X1("-1")
            W0(0)
        }
    }

    private fun clearSessionIds() {
        with(dependencies.persistentDataSources.riderInfoSharedPreferences) {
            l2("")
            k2("")
        }
    }

    private fun resetFlags() {
        with(dependencies.persistentDataSources.riderInfoSharedPreferences) {
            H1(false)
            x1(false)
        }
    }

    /**
     * sessionId is 0 unless isNotNullOrNullString holds; then q0 is parsed with toInt, which
     * throws NumberFormatException for text such as "12a". With a null location, latitude and
     * longitude are sent as "0" and position is null.
     */
    @SuppressLint("HardwareIds")
    private fun buildRequestData(
        isAutoOfduty: Boolean,
        location: Location?
    ): OffDutyRequestData =

        OffDutyRequestData(
            sessionId = if (dependencies.persistentDataSources.riderInfoSharedPreferences
                    .q0().isNotNullOrNullString()
            ) dependencies.persistentDataSources.riderInfoSharedPreferences.q0()
                .toInt() else 0,
            distance = dependencies.persistentDataSources.riderInfoSharedPreferences.t0()
                .toString(),
            batteryStatus = dependencies.batteryManager.a().toString(),
            latitude = (location?.latitude ?: 0L).toString(),
            longitude = (location?.longitude ?: 0L).toString(),
            reason = if (isAutoOfduty) "auto" else "manual",
            position = toPosition(location)
        )

    /**
     * This returns null for a null location. Below API 26 the three extra accuracies are sent as
     * -1; from API 26 on they are truncated to Int, so 3.7 becomes 3. measuredAt is Location.time
     * in epoch milliseconds.
     */
    private fun toPosition(location: Location?): Position? = location?.run {
        Position(
            latitude = latitude,
            longitude = longitude,
            altitude = altitude,
            horizontalAccuracy = accuracy,
            verticalAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                verticalAccuracyMeters.toInt() else -1,
            course = bearing.toInt(),
            speed = speed,
            courseAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                bearingAccuracyDegrees.toInt() else -1,
            speedAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                speedAccuracyMetersPerSecond.toInt() else -1,
            measuredAt = time
        )
    }
}
