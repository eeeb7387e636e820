package com.microsoft.clarity.telephony

import android.content.Context
import com.miberel.call.phone.CallPhone
import com.miberel.call.phone.structure.SimInfo

/** The phone's active SIMs that report a number (CallPhone.listSimInfo). */
object SimInfoProvider {
    fun getSimList(context: Context): List<SimInfo> = CallPhone.instance.listSimInfo(context)
}
