package com.miberel.gandalf.ecom.forward.features.seller.scanner.photos

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType

/** The extra-photo screen's name for EcomBaseFragment.openIssueReporter: the sheet over [origin], with the preview's frame. */
fun EcomBaseFragment.showIssueReporter(origin: View, screen: String, bitmap: Bitmap?, type: IssueReporterType) =
    openIssueReporter(origin as ViewGroup, screen, bitmap = bitmap, issueType = type)
