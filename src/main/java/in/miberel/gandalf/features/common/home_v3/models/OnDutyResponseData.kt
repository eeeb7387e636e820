/*
 * Wraps an on-duty reply as a message plus its OnDutyData, which is read from the "data" key.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnDutyResponseData(
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val onDutyData: OnDutyData?
) {
    /**
     * Three distinct integer codes, 1 to 3, whose names describe how a scheduled task is handled.
     */
    companion object {
        const val CANCEL_TASK_IF_DIFFERENT_SLOT_AND_SET_NEW_ONE = 1
        const val IGNORE_SCHEDULING_NEW_TASK = 2
        const val CANCEL_PREVIOUS_TASK = 3
    }
}
