package com.microsoft.clarity.wm

import `in`.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData

/** The terms-and-conditions screen (TncFragment) as its presenter talks to it. */
interface c {
    /** The fetched terms summary, [tncSummary], has been stored. */
    fun g0(tncSummary: TncSummaryData)
}
