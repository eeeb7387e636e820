package com.microsoft.clarity.payoutstructure

import `in`.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData

/** The payout-structure screen's presenter, as PayoutStructureFragment calls it. */
interface PayoutStructurePresenter : com.microsoft.clarity.qi.a {
    /** The rider accepts the payout structure of [summary]; [fromIntent]: the screen was opened on its own. */
    fun acceptPayoutStructure(summary: TncSummaryData?, fromIntent: Boolean)

    /** Whether the rider has accepted the structure already (then no accept button). */
    fun setHasAccepted(hasAccepted: Boolean)
}
