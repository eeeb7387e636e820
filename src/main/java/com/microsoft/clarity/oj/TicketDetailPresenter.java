package com.microsoft.clarity.oj;

import in.miberel.gandalf.features.common.help.tickets.TicketData;

/** The ticket detail screen's presenter contract (TicketDetailFrag's presenter). */
public interface TicketDetailPresenter extends com.microsoft.clarity.qi.Presenter {
    /** Shows [ticketData]. */
    void Y(TicketData ticketData);
    void C();
    void F();
    void h();
    void k();
    /** The ticket's action (reopen / rate) was tapped. */
    void A();
    /** The timeline header was tapped with [shownCount] events on screen. */
    void I(int shownCount);
    /** Sends a rating. */
    void o0(float rating, int reasonId, String otherReason, boolean reRaised);
    /** Loads the ticket with id [ticketId]. */
    void g0(String ticketId);
    /** The screen is paused: pending calls are dropped. */
    void n0();
}
