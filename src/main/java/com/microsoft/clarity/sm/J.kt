package com.microsoft.clarity.sm

import android.content.Context
import android.content.Intent
import android.net.Uri
import `in`.miberel.gandalf.base.BaseActivity

/**
 * The intent that opens the rider's agreement: the contract document of the stored terms summary,
 * shown by the phone's viewer. [fromIntent] travels along as the "from Intent" extra, as the terms
 * screens read it.
 */
class J(context: Context?, fromIntent: Boolean) : Intent(
    ACTION_VIEW,
    Uri.parse(BaseActivity.getDatabase().getTncSummaryData()?.contractData?.contractUrl ?: "")
) {
    init {
        putExtra("from Intent", fromIntent)
        if (context !is android.app.Activity) addFlags(FLAG_ACTIVITY_NEW_TASK)
    }
}
