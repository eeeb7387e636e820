package com.microsoft.clarity.Jj

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.widget.TextView

/** Links a payout message to the screen its app intent (a deep link of this app) names. */
object PayoutIntentLinks {
    @JvmStatic
    fun a(context: Context, msg: String?, appIntent: String, textView: TextView) {
        textView.text = msg
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        textView.setOnClickListener { open(context, appIntent) }
    }

    /** Opens [appIntent] inside this app (in the task of the activity [context] is or wraps, e.g. a Hilt fragment's view); an intent no screen answers is ignored (false). */
    @JvmStatic
    fun open(context: Context, appIntent: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appIntent)).setPackage(context.packageName)
        val inActivity = generateSequence(context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it is android.app.Activity }
        if (!inActivity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            analytics.Analytics.logEvent("PAYOUT_APP_INTENT_NOT_HANDLED")
            return false
        }
    }

    /** A banner's tap: its [appIntent] inside this app, else (none, or no screen answers it) its [webLink] in a browser ([notHandled] logged when none answers). */
    @JvmStatic
    fun open(context: Context, appIntent: String?, webLink: String?, notHandled: String) {
        when {
            !appIntent.isNullOrEmpty() && open(context, appIntent) -> {}
            !webLink.isNullOrEmpty() -> try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webLink)))
            } catch (e: ActivityNotFoundException) {
                analytics.Analytics.logEvent(notHandled)
            }
        }
    }
}
