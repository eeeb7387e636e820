/*
 * Builds the rows of the app settings list and turns row taps into navigation events.
 * buildSettings creates five or six AppSettingsData rows. Each row's callback emits its own
 * SETTINGSOPTION value on the one EventEmitter that getNavigator exposes. The view model keeps
 * references to the default SIM row and the notifications row. refreshSimSubtitle and
 * updateNotificationSubtitle use them to rewrite those subtitles later. Both do nothing until
 * buildSettings has created the rows.
 */
package `in`.miberel.gandalf.features.common.navdrawer.appsettings

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.microsoft.clarity.event.EventEmitter
import com.microsoft.clarity.locale.LocaleHelper
import com.microsoft.clarity.resources.DrawableIds
import com.microsoft.clarity.resources.StringIds
import com.miberel.call.phone.structure.DefaultSimResolver
import com.microsoft.clarity.telephony.SimInfoProvider
import com.microsoft.clarity.version.AppVersion

class AppSettingsViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * One emitter serves every row callback, so a listener gets all settings taps from the object
     * getNavigator returns.
     */
    private val navigator = EventEmitter()

    /**
     * Stays null until buildSettings runs with showDefaultSim true. A later call with false keeps
     * pointing at the earlier row.
     */
    private var simSettings: AppSettingsData? = null
    /**
     * Reassigned on every buildSettings call. updateNotificationSubtitle checks isInitialized
     * first, so calling it earlier does nothing instead of throwing.
     */
    private lateinit var notificationAppSettingsData: AppSettingsData

    /**
     * Each value is emitted by exactly one row callback, which tells the listener which row was
     * tapped.
     */
    enum class SETTINGSOPTION {
        BATTERY_SETTINGS,
        DEFAULT_SIM,
        APP_LANGUAGE,
        NOTIFICATIONS,
        APP_UPDATE,
        APP_ISSUE,
    }

    /**
     * Rows come in a fixed order: battery, default SIM only when showDefaultSim is set, language,
     * notifications, update, issue. Each subtitle is a MutableState, so later writes reach the UI.
     * Calling again builds fresh rows and repoints both stored references to them.
     */
    fun buildSettings(showDefaultSim: Boolean, notificationSubtitle: String): List<AppSettingsData> =
        mutableStateListOf<AppSettingsData>().apply {
            add(
                AppSettingsData(
                    application.getString(StringIds.batterySettingsTitle),
                    mutableStateOf(""),
                    DrawableIds.batteryIcon
                ) { openBatterySettings() }
            )

            if (showDefaultSim) {
                val simData = AppSettingsData(
                    application.getString(StringIds.defaultSimTitle),
                    mutableStateOf(getDefaultSimLabel()),
                    DrawableIds.simIcon
                ) { openDefaultSim() }
                // Stored so refreshSimSubtitle can update this row's subtitle after the default
                // SIM changes.
                simSettings = simData
                add(simData)
            }

            add(
                AppSettingsData(
                    application.getString(StringIds.appLanguageTitle),
                    mutableStateOf(LocaleHelper.getLanguageName(application)),
                    DrawableIds.languageIcon
                ) {
                    openAppLanguage()
                }
            )

            // The also block records the row before it is added, so updateNotificationSubtitle can
            // reach it later.
            add(
                AppSettingsData(
                    application.getString(StringIds.notificationsTitle),
                    mutableStateOf(notificationSubtitle),
                    DrawableIds.notificationIcon
                ) {
                    openNotifications()
                }.also { notificationAppSettingsData = it }
            )

            add(
                AppSettingsData(
                    application.getString(StringIds.appUpdateTitle),
                    mutableStateOf(AppVersion.versionText()),
                    DrawableIds.appUpdateIcon
                ) {
                    openAppUpdate()
                }
            )

            add(
                AppSettingsData(
                    application.getString(StringIds.appIssueTitle),
                    mutableStateOf(""),
                    DrawableIds.appIssueIcon
                ) {
                    openAppIssue()
                }
            )
        }


    private fun openBatterySettings() {
        navigator.emit(SETTINGSOPTION.BATTERY_SETTINGS)
    }

    private fun openDefaultSim() {
        navigator.emit(SETTINGSOPTION.DEFAULT_SIM)
    }

    private fun openAppLanguage() {
        navigator.emit(SETTINGSOPTION.APP_LANGUAGE)
    }

    private fun openNotifications() {
        navigator.emit(SETTINGSOPTION.NOTIFICATIONS)
    }

    private fun openAppUpdate() {
        navigator.emit(SETTINGSOPTION.APP_UPDATE)
    }

    private fun openAppIssue() {
        navigator.emit(SETTINGSOPTION.APP_ISSUE)
    }

    fun getNavigator(): EventEmitter {
        return this.navigator
    }

    /**
     * Refresh default SIM subtitle dynamically.
     */
    fun refreshSimSubtitle() {
        // The ?. chain makes this a no-op when no SIM row has been built.
        simSettings?.subtitle?.value = getDefaultSimLabel()
    }

    fun updateNotificationSubtitle(subtitle: String) {
        if (::notificationAppSettingsData.isInitialized) {
            notificationAppSettingsData.subtitle.value = subtitle
        }
    }

    /**
     * Starts from the none label. It replaces that label only when the resolver reports a default
     * enabled and some SIM in the list has that slot.
     */
    fun getDefaultSimLabel(): String {

        val sims = SimInfoProvider.getSimList(application)

        sims.size.let { println(it) }

        var simLabel = application.getString(StringIds.defaultSimNone)

        val (enabled, logicalPos) = DefaultSimResolver.getDefaultSim(application)

        if (enabled) {
            sims.forEach {
                    // Slots are zero-based here but shown one-based. For example, logicalPos 1
                    // matching slot 1 passes "2" to the slot label string.
                    sim -> if(sim.slot == logicalPos) simLabel = application.getString(StringIds.simSlotLabel, (sim.slot + 1).toString())
            }
        }

        return simLabel
    }

}
