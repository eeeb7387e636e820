// The logout steps LogOutViewModel calls, joined to the members that do them (the order of
// MiberelLocationService.performLogout).
package `in`.miberel.gandalf.offduty.presentation

import android.content.Context
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.workmanager.cleanup.DataCleanupWorker

internal fun com.microsoft.clarity.ti.PreferenceStore.getInstance(): com.microsoft.clarity.ti.PreferenceStore = this

internal fun com.microsoft.clarity.ti.RiderPreferences.Companion.clear() = com.microsoft.clarity.ti.RiderPreferences.B().a()

/** The stored slot ids are numeric; none stored reads as 0. */
internal fun com.microsoft.clarity.ti.RiderPreferences.getLatestActiveSlotId(): Int = m0()?.toIntOrNull() ?: 0

internal fun com.microsoft.clarity.ti.RiderPreferences.getLatestOnDutySlotId(): String? = r0()

internal fun com.microsoft.clarity.Vn.LocationServiceUtils.performCleanupForLogout() = f()

internal fun analytics.Analytics.updateSessionData() = com.microsoft.clarity.ri.b.y()

internal val RoomDb.Companion.dbInstance: RoomDb get() = getDatabase()

internal fun RoomDb.deleteAllTables() = clearAllTables()

internal fun DataCleanupWorker.Companion.handlePendingAckLogout(context: Context, isFromLogout: Boolean) =
    enqueueOneTime(context, isFromLogout)

internal fun com.microsoft.clarity.Zm.FeatureShadowConfig.isWFMAutoOffdutyEnabled(): Boolean = a()

internal fun com.microsoft.clarity.utils.DeviceUtils.getBatteryLevel(): Int = getBatteryPercentage()

/** The older follow-up of an off-duty that is not run (FeatureShadowConfig off); no slot list means none to re-arm. */
internal fun com.microsoft.clarity.utils.DeviceUtils.setDeactivateRiderAndBlockLogin(context: Context, slots: List<SlotData>?, task: Int) =
    com.microsoft.clarity.eo.f.y(context, slots.orEmpty(), task)

/** Tags the recorded session with whether a rider is signed in (a stored rider id). */
internal fun com.microsoft.clarity.utils.DeviceUtils.sendClarityCustomTag() {
    com.microsoft.clarity.Clarity.setCustomTag("is_logged_in", (com.microsoft.clarity.ti.RiderPreferences.B().w0() != 0).toString())
}
