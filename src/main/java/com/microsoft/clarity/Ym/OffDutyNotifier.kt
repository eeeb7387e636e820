package com.microsoft.clarity.Ym

import android.content.Context
import android.widget.Toast
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.offduty.models.PersistentDataSources

/**
 * Off-duty notifier: tells the rider why going off duty failed (3: no duty session, 1: the backend
 * refused, try again; any other code: the task that failed).
 */
class OffDutyNotifier(private val persistentDataSources: PersistentDataSources) {
    fun e(context: Context, code: Int) {
        val message = when (code) {
            3 -> R.string.mr_off_duty_no_session
            else -> R.string.please_try_again_something_went_wrong
        }
        CommonUtils.u(context, context.getString(message), Toast.LENGTH_LONG)
    }
}
