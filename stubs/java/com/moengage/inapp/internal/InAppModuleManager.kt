// Stand-in for the MoEngage in-app SDK's module manager, view engine and view handler (see
// com.moengage.inapp.MoEInAppHelper): one view engine per SDK instance, whose view handler puts a
// campaign's view on the activity's screen and takes it off again.
package com.moengage.inapp.internal

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.Payload
import com.moengage.inapp.internal.model.ViewPayload

object InAppModuleManager {
    private val viewEngines = mutableMapOf<String, ViewEngine>()

    fun getViewEngine(sdkInstance: SdkInstance): ViewEngine =
        synchronized(viewEngines) { viewEngines.getOrPut(sdkInstance.appId) { ViewEngine(sdkInstance) } }
}

class ViewEngine(sdkInstance: SdkInstance) {
    private val viewHandler = ViewHandler(sdkInstance)

    fun getViewHandler(): ViewHandler = viewHandler
}

class ViewHandler(private val sdkInstance: SdkInstance) {
    /** Adds the campaign's view to the activity's content if it is not on screen yet, and makes it visible. */
    fun show(context: Context, payload: ViewPayload, view: View) {
        if (view.parent == null) {
            val content = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
            if (content == null) {
                sdkInstance.logger.log(1) { "ViewHandler show() : no activity to show ${payload.campaignId} in" }
                return
            }
            content.addView(view)
        }
        view.visibility = View.VISIBLE
        sdkInstance.logger.log { "ViewHandler show() : showing ${payload.campaignId}" }
    }

    /** Takes the campaign's view off the screen. */
    fun dismiss(context: Context, payload: ViewPayload, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        sdkInstance.logger.log { "ViewHandler dismiss() : dismissed ${payload.campaignId}" }
    }
}

/** The campaign as the view handler shows it. */
fun Payload.toViewPayload(sdkInstance: SdkInstance): ViewPayload {
    sdkInstance.logger.log { "toViewPayload() : $campaignId" }
    return ViewPayload(campaignId)
}
