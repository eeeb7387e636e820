package com.microsoft.clarity.Wm

import android.location.Location

/** Sync-with-backend use case of the off-duty flow: hands the off-duty request to its repository. */
class SyncWithBackendUseCase(private val repository: SyncWithBackendRepository) {
    /** Throws what the repository throws (no session, try again), which the off-duty flow handles. */
    suspend fun a(riderId: Int, onBreak: Boolean, location: Location?) =
        repository.a(riderId, onBreak, location)
}
