package `in`.miberel.gandalf.offduty.process

import android.content.Context
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.offduty.data.RepositoryDependencies
import `in`.miberel.gandalf.offduty.data.SyncWithBackendUseCaseRepositoryAPI
import `in`.miberel.gandalf.offduty.models.PersistentDataSources

/**
 * The off-duty procedure on the app's own stores (rider preferences, Room, the SQLite helper, the
 * preference store) and the signed-in rider's core-backend calls: what the home duty switch and the
 * off-duty workers (through the app's WorkerFactory) run.
 */
fun OffDutyCoreProcedure.Companion.create(context: Context): OffDutyCoreProcedure {
    val sources = PersistentDataSources(
        com.microsoft.clarity.ti.RiderPreferences.B(), RoomDb.getInstance(), BaseActivity.getDatabase(), com.microsoft.clarity.ti.PreferenceStore
    )
    val analytics = com.microsoft.clarity.Mi.EventAnalytics.a_4
    val backend = SyncWithBackendUseCaseRepositoryAPI(
        RepositoryDependencies(
            sources, com.microsoft.clarity.Tm.f.v(), analytics,
            com.microsoft.clarity.Vm.BatteryLevelReader(context.applicationContext), com.microsoft.clarity.Vn.LocationServiceUtils
        )
    )
    return OffDutyCoreProcedure(
        com.microsoft.clarity.Wm.SyncWithBackendUseCase(backend), sources, com.microsoft.clarity.Ym.OffDutyOrderRegistry(sources), analytics,
        com.microsoft.clarity.Ym.SlotProcessor(sources)
    )
}
