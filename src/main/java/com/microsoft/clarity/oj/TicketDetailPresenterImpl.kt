/*
 * Backs the ticket detail screen: it holds the ticket passed to Y and redraws parts of the screen
 * from it through the TicketDetailView calls. g0 loads a ticket by id, and o0 either re-raises the
 * held ticket or rates it. Both enqueued requests share pendingCall, and the rating request runs
 * as a coroutine in ratingJob. After a re-raise or a rating succeeds, showAgain runs Y, C, F, h
 * and k in that order on the ticket that comes back. n0 cancels whatever is still running, and the
 * cancelled request's failure path then hides its progress without reporting an error.
 */
package com.microsoft.clarity.oj

import com.microsoft.clarity.Em.n as Strings
import com.microsoft.clarity.Tm.f as Frodo
import com.microsoft.clarity.ti.RiderPreferences as Prefs
import `in`.miberel.gandalf.features.common.help.ticket_detail.ReopenData
import `in`.miberel.gandalf.features.common.help.tickets.TicketData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The ticket detail screen's presenter: shows a ticket (its header, timeline, action, rating and
 * message), loads one by id (fetchTicket), raises it again (reopenTicket) or rates it (rateTicket).
 */
class TicketDetailPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), TicketDetailPresenter {
    /**
     * Set only by Y. C, F, h, k and o0 read it, so they show nothing, or return early, until Y has
     * run.
     */
    private var ticket: TicketData? = null
    /**
     * Shared by the re-raise and fetch requests, so the later request replaces the earlier one
     * here. Each callback clears it, so n0 only cancels a request that is still in flight.
     */
    private var pendingCall: Call<ReopenData?>? = null
    private var ratingJob: Job? = null
    /**
     * MainScope runs on the main dispatcher, so the view calls after the rating request resumes
     * run on the main thread.
     */
    private val scope = MainScope()

    private fun view(): TicketDetailView? = getView<TicketDetailView>()

    /**
     * The ticket is stored before the view check, so it is kept even when no view is attached.
     */
    override fun Y(ticketData: TicketData) {
        ticket = ticketData
        val view = view() ?: return
        view.Y(ticketData, ticketData.freshDeskTicketId)
        view.W0()
    }

    /** The timeline's header: the latest event, with the arrow when there are more to unfold. */
    override fun C() {
        // Zero events: a1 is not called and G0 gets false. One event: a1 gets it and G0 gets
        // false. Three events: a1 gets the third and G0 gets true.
        val events = ticket?.eventList.orEmpty()
        val view = view() ?: return
        if (events.isNotEmpty()) view.a1(events.last())
        view.G0(events.size > 1)
    }

    /** The action (raise the ticket again) when the ticket allows it. */
    override fun F() {
        view()?.Q(ticket?.isReopenAllowed == true)
    }

    /** The rating: a resolved ticket may be rated; a rated one shows its stars. */
    override fun h() {
        // The flag is true if the ticket is rated or its status is RESOLVED in any case. For
        // example, "resolved" with rating 0 gives l1(true, 0f), "OPEN" with 4 gives l1(true, 4f),
        // and "OPEN" with 0 gives l1(false, 0f).
        val current = ticket ?: return
        val rated = current.rating > 0f
        view()?.l1(rated || current.status.equals("RESOLVED", ignoreCase = true), current.rating)
    }

    /** The resolution message. */
    override fun k() {
        view()?.Y0(ticket?.resolution)
    }

    override fun A() {
        view()?.V0(true)
    }

    override fun I(shownCount: Int) {
        val view = view() ?: return
        // A positive shownCount leads only to Q0. Otherwise every event is passed to U in list
        // order, so three events give isLast false, false, true, and then L(180f) is called.
        if (shownCount > 0) {
            view.Q0()
            return
        }
        val events = ticket?.eventList.orEmpty()
        if (events.isEmpty()) return
        view.q1()
        events.forEachIndexed { i, event -> view.U(event, i == events.lastIndex) }
        view.L(180f)
    }

    override fun o0(rating: Float, reasonId: Int, otherReason: String?, reRaised: Boolean) {
        val current = ticket ?: return
        val riderId = Prefs.B().w0()
        // The re-raise path is an enqueued Retrofit call, whose callbacks Retrofit delivers on the
        // main thread on Android. The rating path is a coroutine.
        if (reRaised) {
            val body = TicketRequests.t0("reopen", rating, reasonId, otherReason, "ticket_detail").toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            view()?.g(true)
            val call = Frodo.a.v().reopenTicket(riderId, current.ticketId, body) ?: return
            pendingCall = call
            call.enqueue(object : Callback<ReopenData?> {
                override fun onResponse(call: Call<ReopenData?>, response: Response<ReopenData?>) {
                    pendingCall = null
                    val data = response.body()
                    // An unsuccessful response or an empty body goes through onFailure with the
                    // response message, so progress is hidden in one place.
                    if (!response.isSuccessful || data == null) {
                        onFailure(call, Throwable(response.message()))
                        return
                    }
                    view()?.g(false)
                    view()?.V0(false)
                    // A blank or missing server message is not shown. The ticket is redrawn only
                    // when the server returns one.
                    data.message?.takeIf { it.isNotBlank() }?.let { view()?.x(it) }
                    data.ticketData?.let { showAgain(it) }
                }

                override fun onFailure(call: Call<ReopenData?>, t: Throwable) {
                    pendingCall = null
                    view()?.g(false)
                    // A cancelled call, such as one cancelled by n0, hides progress but shows no
                    // error message.
                    if (!call.isCanceled) view()?.x(t.message ?: "")
                }
            })
            return
        }
        // A rating of zero or less sends nothing and only shows the Strings.nj text.
        if (rating <= 0f) {
            view()?.b(Strings.nj)
            return
        }
        val body = TicketRequests.t0("rating", rating, reasonId, otherReason, "ticket_detail").toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        view()?.g(true)
        ratingJob = scope.launch {
            try {
                val data = Frodo.a.v().rateTicket(riderId, current.ticketId, body)
                view()?.g(false)
                view()?.b(Strings.mj)
                // With no ticket in the reply, the new rating is written onto the held ticket
                // object itself, so h then sees rating > 0 and shows the stars.
                showAgain(data?.ticketData ?: current.apply { this.rating = rating })
            } catch (e: CancellationException) {
                view()?.g(false)
                throw e
            } catch (e: Exception) {
                view()?.g(false)
                view()?.x(e.message ?: "")
            }
        }
    }

    /** Shows the ticket as the server now has it. */
    private fun showAgain(updated: TicketData) {
        // q1 runs first. Y must come before C, F, h and k, because they read the ticket that Y
        // stores.
        view()?.q1()
        Y(updated)
        C()
        F()
        h()
        k()
    }

    override fun g0(ticketId: String?) {
        val view = view() ?: return
        // An id such as "42" is parsed and fetched. A null id or "abc" gives null, which shows
        // B1(true) and sends no request.
        val id = ticketId?.toIntOrNull()
        if (id == null) {
            view.B1(true)
            return
        }
        view.B1(false)
        view.s0(true)
        val call = Frodo.a.v().fetchTicket(Prefs.B().w0(), id)
        pendingCall = call
        call.enqueue(object : Callback<ReopenData?> {
            override fun onResponse(call: Call<ReopenData?>, response: Response<ReopenData?>) {
                pendingCall = null
                val data = response.body()
                // A reply with no ticketData is treated as a failure, so y always receives a
                // ticket.
                if (!response.isSuccessful || data?.ticketData == null) {
                    onFailure(call, Throwable(response.message()))
                    return
                }
                view()?.s0(false)
                view()?.y(data.ticketData, data.ratingReasonList, data.closedTicketReasons)
            }

            override fun onFailure(call: Call<ReopenData?>, t: Throwable) {
                pendingCall = null
                view()?.s0(false)
                // B1(true) is shown only for failures that were not cancelled.
                if (!call.isCanceled) view()?.B1(true)
            }
        })
    }

    /**
     * Both the pending request and the rating job are cancelled. Their own handlers then hide
     * progress without reporting an error.
     */
    override fun n0() {
        pendingCall?.cancel()
        pendingCall = null
        ratingJob?.cancel()
        ratingJob = null
    }
}
