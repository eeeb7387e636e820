package `in`.miberel.gandalf.offduty.data

import androidx.annotation.Keep

import com.microsoft.clarity.Mi.EventAnalytics
import com.microsoft.clarity.Vm.BatteryLevelReader
import com.microsoft.clarity.Vn.LocationServiceUtils

import `in`.miberel.gandalf.network.verticals.FrodoServiceRepository
import `in`.miberel.gandalf.offduty.models.PersistentDataSources

/**
 * Group to encapsulate all dependencies for [SyncWithBackendUseCaseRepositoryAPI].
 * This class is marked as [@Keep] to ensure it is preserved during code obfuscation.
 */

@Keep
data class RepositoryDependencies(
    val persistentDataSources: PersistentDataSources,
    val service: FrodoServiceRepository,
    val eventAnalytics: EventAnalytics,
    val batteryManager: BatteryLevelReader,
    val serviceUtils: LocationServiceUtils
)
