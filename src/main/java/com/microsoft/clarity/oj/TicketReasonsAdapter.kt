package com.microsoft.clarity.oj

import `in`.miberel.gandalf.features.common.help.tickets.rating_reasons_data.RatingReason
import zi.RatingReasonAdapter

/**
 * The ticket detail screen's reasons list (rating reasons, or closed-ticket reasons when the
 * ticket is raised again): one choice at a time; a tap reports the reason's id and its action.
 */
class TicketReasonsAdapter private constructor(
    private val ids: ArrayList<Int>,
    onReasonId: (Int) -> Unit,
    onAction: (String) -> Unit
) : RatingReasonAdapter({ position -> onReasonId(ids[position]) }, onAction) {

    constructor(onReasonId: (Int) -> Unit, onAction: (String) -> Unit) :
        this(ArrayList(), onReasonId, onAction)

    /** Shows [reasons] in place of the ones shown. */
    fun r(reasons: List<RatingReason>) {
        ids.clear()
        reasons.mapTo(ids) { it.id }
        setRatingReasons(reasons)
    }
}
