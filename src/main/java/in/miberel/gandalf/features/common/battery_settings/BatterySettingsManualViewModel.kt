/*
 * Looks up manual battery-settings steps for the running device: getCurrentStep reads an
 * OptimizationData record, picks the optimization or autostart list by mode id, and publishes the
 * entry matching Build.MANUFACTURER through currentSteps, or null when none matches.
 */
package `in`.miberel.gandalf.features.common.battery_settings

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.battery_settings.models.DeviceSubStepsData
import `in`.miberel.gandalf.features.common.battery_settings.models.OptimizationData
import kotlinx.coroutines.launch

class BatterySettingsManualViewModel(val roomDb: RoomDb) : ViewModel() {
    val loadedSteps = MutableLiveData<Any>()

    // holds the current device sub-steps
    var currentSteps = MutableLiveData<DeviceSubStepsData?>()

    // used to load the steps for modes
    fun getCurrentStep(id: Int) {
        // viewModelScope runs on the main dispatcher, so setting currentSteps.value below is
        // allowed, and the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // If this result or its list is null, the safe calls make find yield null and the mode
            // counts as not loaded.
            val data: OptimizationData? = roomDb.getSlotDao().c()
            // set data for battery optimization
            var loaded = when (id) {
                2 -> {
                    // find takes the first match ignoring case, so "ABC" matches "abc" and later
                    // duplicates are ignored.
                    val steps = data?.optimizationSteps?.find { v ->
                        Build.MANUFACTURER.equals(
                            v.manufacturer,
                            true
                        )
                    }
                    if (steps != null) {
                        currentSteps.value = steps
                        true
                    } else false
                }
                3 -> {
                    val steps = data?.autostartSteps?.find { v ->
                        Build.MANUFACTURER.equals(
                            v.manufacturer,
                            true
                        )
                    }
                    if (steps != null) {
                        currentSteps.value = steps
                        true
                    } else false
                }
                else -> {
                    // Any other id, such as 1, loads nothing and clears currentSteps.
                    false
                }
            }
            // no steps for this device: clear the current ones
            if (!loaded) {
                currentSteps.value = null
            }
        }
    }
}
