package com.microsoft.clarity.ij

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.payout.showInAppReview

/** The quiz result screen's base: the app's base activity, which can ask for an in-app rating ([q2]). */
open class BaseQuizResultActivity : BaseActivity() {
    fun q2() = showInAppReview()
}
