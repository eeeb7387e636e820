package com.microsoft.clarity.sm

import androidx.appcompat.app.AlertDialog
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.supply.referral.models.CreateReferralData

/** The referral result when no referral succeeded: the server's message and each failed number's reason, in a dialog. */
object ReferralFailedDialog {
    @JvmStatic
    fun d(activity: BaseActivity, data: CreateReferralData?) {
        if (data == null) return
        val lines = ArrayList<String>()
        (data.displayMessage ?: data.message)?.let { lines.add(it) }
        data.referralSummaryData?.failedReferrals?.forEach { lines.add(it.mobileNumber + ": " + it.message) }
        if (lines.isEmpty()) return
        val dialog = AlertDialog.Builder(activity)
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
            .create()
        BaseActivity.showDialog(dialog, "ReferralResult")
    }
}
