package com.microsoft.clarity.payout

import android.content.Context
import androidx.work.WorkManager

/** The payout sync work: [stopPayoutSyncWork] (logout) cancels what is queued under its tag. */
object PayoutWorkmanagerUtils {
    const val PAYOUT_SYNC_TAG = "PAYOUT_SYNC_WORK"

    @JvmStatic
    fun stopPayoutSyncWork(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(PAYOUT_SYNC_TAG)
    }
}
