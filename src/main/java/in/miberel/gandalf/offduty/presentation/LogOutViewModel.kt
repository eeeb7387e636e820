/*
 * Handles a logout request, and does nothing while the latest active slot id is 0. An invalid
 * session triggers a full local wipe of chat, preferences, secrets and the database, followed by
 * analytics and tracking updates. A valid session acts only when the battery level reads 0 and a
 * deactivation reason is stored. In that case it either attempts off duty or deactivates the rider
 * and blocks login, on Dispatchers.Default, as a feature flag decides.
 */
package `in`.miberel.gandalf.offduty.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.chat.FreshChatService
import timber.log.Timber
import com.microsoft.clarity.common.SessionCleaner
import com.microsoft.clarity.config.FeatureShadowConfig
import com.microsoft.clarity.preferences.PreferenceStore
import com.microsoft.clarity.preferences.PrefsManager
import com.microsoft.clarity.preferences.RiderPreferences
import com.microsoft.clarity.secure.ChromeSecretPreferences
import com.microsoft.clarity.session.SessionUtils
import com.microsoft.clarity.telephony.DefaultSimResolver
import com.microsoft.clarity.tracking.CleverTapSdkUtility
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.offduty.process.OffDutyCoreProcedure
import `in`.miberel.gandalf.workmanager.cleanup.DataCleanupWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogOutViewModel(val offDutyCoreProcedure: OffDutyCoreProcedure) : ViewModel() {

    fun logOut(context: Context, isSessionValid: Boolean) {
        val preferences = RiderPreferences.getInstance()
        // This guard runs before the session check, so with a slot id of 0 even an invalid session
        // is not wiped.
        if (preferences.getLatestActiveSlotId() == 0) return

        if (!isSessionValid) {
            Timber.v("Invalid session, logging out.")
            PrefsManager.getInstance().setBoolean("IS_LOGIN_CLICKED", true)
            FreshChatService.logOut()
            PreferenceStore.clearSession()
            ChromeSecretPreferences.clear()
            RiderApplication.instance.deleteDatabase("SfxRiderDatabase.db")
            RoomDb.dbInstance.deleteAllTables()
            SessionCleaner.performCleanupForLogout()
            Analytics.updateSessionData()
            CleverTapSdkUtility.postToKinesis(RiderApplication.instance)
            DataCleanupWorker.handlePendingAckLogout(context, true)
            DefaultSimResolver.updateDefaultSim(context)
            SessionUtils.sendClarityCustomTag()
            // Returning here means the battery check below runs for valid sessions only.
            return
        }

        if(SessionUtils.getBatteryLevel() == 0 && preferences.hasDeactivationReason()){
            // The flag is set before the launch, so it is already stored when the background work
            // runs.
            preferences.setNeedToCallOffDutyFromLogout(true)
            viewModelScope.launch(Dispatchers.Default) {
                if (FeatureShadowConfig.isWFMAutoOffdutyEnabled()) {
                    // This reads the latest on-duty slot id at run time, not the active slot id
                    // checked above, and both branches pass task 3.
                    offDutyCoreProcedure.attemptOffDuty(context, 3, RiderPreferences.getInstance().getLatestOnDutySlotId())
                } else {
                    SessionUtils.setDeactivateRiderAndBlockLogin(context, null, 3)
                }
            }
        }
    }
}
