package com.miberel.gandalf.ecom.forward.features.seller.scanner.packet

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.ViewGroup
import analytics.Analytics
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import `in`.miberel.gandalf.features.common.help.HelpActivity

// The seller packet scanner's names for what the analytics facade, the base fragment and the
// help screen already do.

/** Records [name] with no parameters; [superProperty] as the facade takes it. */
fun Analytics.trackEvent(name: String, superProperty: Boolean) = logEvent(name, null, superProperty)

fun Analytics.trackCustomEvent(name: String, params: Map<String, *>?) = logEvent(name, params)

fun Analytics.trackEventWithProperties(name: String, params: Map<String, *>?, superProperty: Boolean) =
    logEvent(name, params, superProperty)

/** Opens the issue reporter over [root] with the camera's current frame. */
fun EcomBaseFragment.reportIssue(
    root: ViewGroup,
    issueScreen: String,
    screenshot: Bitmap?,
    type: IssueReporterType,
) = openIssueReporter(root, issueScreen, null, screenshot, type)

/** Opens the app's help screen. */
fun EcomBaseFragment.FragmentNavigator2.showHelp(context: Context) =
    context.startActivity(Intent(context, HelpActivity::class.java))
