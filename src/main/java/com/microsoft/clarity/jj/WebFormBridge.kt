package com.microsoft.clarity.jj

import android.app.Activity
import android.webkit.JavascriptInterface
import android.widget.Toast
import `in`.miberel.gandalf.features.common.help.WebFormActivity

/**
 * The bridge the help web form calls as "WebToAndroid": the form reports a raised ticket (recorded
 * with the screen's issue source) or asks to close, and may show a message.
 */
class WebFormBridge(private val activity: WebFormActivity) {

    @JavascriptInterface
    fun onTicketRaised(ticketId: String?) {
        analytics.Analytics.logEvent(
            "HELP_WEB_FORM_TICKET_RAISED",
            mapOf("ticket_id" to ticketId.orEmpty(), "issue_src" to activity.issueSrc)
        )
        activity.runOnUiThread {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    @JavascriptInterface
    fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_LONG).show() }
    }

    @JavascriptInterface
    fun closeForm() {
        activity.runOnUiThread { activity.finish() }
    }
}
