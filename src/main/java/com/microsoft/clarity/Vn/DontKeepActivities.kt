package com.microsoft.clarity.Vn

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import `in`.miberel.gandalf.R

/** The developer option "Don't keep activities", which breaks flows that open another screen and wait for its result. */
object DontKeepActivities {
    /** True when the option is on. */
    @JvmStatic
    fun b(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0

    /** Tells the rider to turn the option off, with a button to the developer settings. */
    @JvmStatic
    fun e(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.docsa_dont_keep_activities)
            .setPositiveButton(R.string.docsa_open_settings) { _, _ ->
                try {
                    context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
