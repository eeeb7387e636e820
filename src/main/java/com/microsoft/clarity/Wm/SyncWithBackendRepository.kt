package com.microsoft.clarity.Wm

import android.location.Location

/** The off-duty backend: marks the rider off duty (implemented by SyncWithBackendUseCaseRepositoryAPI). */
interface SyncWithBackendRepository {
    /** Marks [riderId] off duty from [location]; [isAutoOfduty] when the app does it (break), not the rider. */
    suspend fun a(riderId: Int, isAutoOfduty: Boolean, location: Location?)
}
