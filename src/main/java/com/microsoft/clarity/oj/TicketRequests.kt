package com.microsoft.clarity.oj

import org.json.JSONObject

/** Request bodies of the help screens' ticket calls. */
object TicketRequests {
    /**
     * A ticket rating: the action ("rating"), the stars, the reason picked (survey id), the rider's
     * comment (when any) and the screen it was sent from.
     */
    @JvmStatic
    fun t0(action: String, rating: Float, surveyId: Int, comments: String?, source: String): JSONObject =
        JSONObject().apply {
            put("action", action)
            put("rating", rating.toDouble())
            put("survey_id", surveyId)
            if (comments != null) put("comments", comments)
            put("source", source)
        }
}
