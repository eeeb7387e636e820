package com.microsoft.clarity.Pk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.hyperlocal.TripTransactionViewModel
import `in`.miberel.gandalf.features.hyperlocal.postorderfeedback.Feedback
import `in`.miberel.gandalf.features.hyperlocal.postorderfeedback.POFChild

/**
 * The post-order feedback screen's model (POFFragment). The rider rates the order in focus ([D]),
 * ticks the reasons offered for that rating (adapter [c]), may write a comment ([o]) in the small
 * box or the full-screen one ([n] opens it, [m] goes back), and sends it all ([g]) through the trip
 * model, which also holds the feedback categories (cached, refreshed from the backend once expired).
 */
class POFViewModel(app: Application) : AndroidViewModel(app) {
    private lateinit var trip: TripTransactionViewModel
    private var rating = 0
    private var comment = ""

    private val message = MutableLiveData<Int>()
    private val reasons = MutableLiveData<List<Feedback>>()
    private val writing = MutableLiveData(false)
    private val commentText = MutableLiveData<String>()
    private val writingText = MutableLiveData<String>()
    private val leave = MutableLiveData<Boolean>()
    private val sending = MutableLiveData<Boolean>()
    private val nothingToSend = MutableLiveData(true)
    private val title = MutableLiveData<String>()

    /** Takes the trip model, has it refresh the feedback categories and titles the screen with its order. */
    fun h(trip: TripTransactionViewModel) {
        this.trip = trip
        trip.getPOFCategories()
        title.value = getApplication<Application>().getString(R.string.pofinf_title, trip.getFocusedOrderId())
    }

    /** The message resource under the stars (0: none). */
    fun x(): LiveData<Int> = message

    /** The reasons offered for the rating given. */
    fun w(): LiveData<List<Feedback>> = reasons

    /** True while the full-screen comment box is open. */
    fun A(): LiveData<Boolean> = writing

    /** The comment, for the small box, when the full-screen one closes. */
    fun r(): LiveData<String> = commentText

    /** The comment, for the full-screen box, when it opens. */
    fun q(): LiveData<String> = writingText

    /** Set when the rider asks to leave the screen. */
    fun p(): LiveData<Boolean> = leave

    /** True while the feedback is being handed over to be sent. */
    fun u(): LiveData<Boolean> = sending

    /** True while nothing is given (no stars, reason or comment): there is nothing to send or lose. */
    fun v(): LiveData<Boolean> = nothingToSend

    /** The screen's title: the order in focus. */
    fun B(): LiveData<String> = title

    /** The stars given. */
    fun y(): Int = rating

    /** A new rating: its message, and the reasons (with their detail reasons) meant for it, none ticked. */
    fun D(stars: Int) {
        rating = stars
        message.value = RATING_MESSAGES.getOrElse(stars - 1) { 0 }
        reasons.value = trip.getFeedbackParents().toList()
            .filter { stars in it.minRating..it.maxRating }
            .map { parent ->
                parent.copy(
                    children = parent.children.filter { stars in it.minRating..it.maxRating }
                        .map { it.copy(isChecked = false) },
                    isChecked = false,
                )
            }
        update()
    }

    /** Ticks or unticks a reason; an unticked reason loses its ticked details. */
    fun checkReason(reason: Feedback, checked: Boolean) {
        reason.isChecked = checked
        if (!checked) reason.children.forEach { it.isChecked = false }
        update()
    }

    /** Ticks or unticks a detail reason of a ticked reason. */
    fun checkDetail(detail: POFChild, checked: Boolean) {
        detail.isChecked = checked
    }

    /** The comment as typed. */
    fun o(text: String) {
        comment = text
        update()
    }

    /** Opens the full-screen comment box with the comment so far. */
    fun n() {
        writing.value = true
        writingText.value = comment
    }

    /** Back: closes the full-screen comment box when open, else asks to leave. */
    fun m() {
        if (writing.value == true) {
            writing.value = false
            commentText.value = comment
        } else {
            leave.value = true
        }
    }

    /** Sends the rating, the ticked reasons and the comment for the order in focus; with nothing given, asks for a rating. */
    fun g() {
        if (nothingToSend.value == true) {
            message.value = R.string.pofinf_rate_first
            return
        }
        sending.value = true
        trip.postPOFResponse(reasons.value.orEmpty(), comment, rating)
    }

    private fun update() {
        nothingToSend.value = rating == 0 && comment.isBlank() && reasons.value.orEmpty().none { it.isChecked }
    }

    private companion object {
        val RATING_MESSAGES = listOf(
            R.string.pofinf_rating_1, R.string.pofinf_rating_2, R.string.pofinf_rating_3,
            R.string.pofinf_rating_4, R.string.pofinf_rating_5,
        )
    }
}
