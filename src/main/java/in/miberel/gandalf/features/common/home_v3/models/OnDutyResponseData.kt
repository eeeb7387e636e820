package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class OnDutyResponseData(
    @c("message")
    val message: String?,
    @c("data")
    val onDutyData: OnDutyData?
) {
    /**
     * Plain Int codes 1 to 3 for task scheduling; the values must stay distinct.
     */
    companion object {
        const val CANCEL_TASK_IF_DIFFERENT_SLOT_AND_SET_NEW_ONE = 1
        const val IGNORE_SCHEDULING_NEW_TASK = 2
        const val CANCEL_PREVIOUS_TASK = 3
    }
}
