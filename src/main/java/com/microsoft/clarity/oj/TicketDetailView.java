/*
 * Lists every call the ticket detail presenter makes on its screen. The presenter reaches the view
 * through getView and skips each call when no view is attached, so an implementation only receives
 * values and never calls back into the presenter through this interface.
 */
package com.microsoft.clarity.oj;

import java.util.ArrayList;

import in.miberel.gandalf.features.common.help.ticket_detail.TimelineData;
import in.miberel.gandalf.features.common.help.tickets.TicketData;

/** The ticket detail screen's view contract (TicketDetailFrag), which its presenter drives. */
public interface TicketDetailView {
    void q1();
    void B1(boolean visible);
    void s0(boolean visible);
    void x(String message);
    void y(TicketData ticketData, ArrayList ratingReasonsList, ArrayList closedReasonsList);
    /**
     * Called once for each timeline event in list order, with isLast true only for the final one.
     */
    void U(TimelineData data, boolean isLast);
    void L(float degrees);
    void G0(boolean visible);
    void Q(boolean visible);
    void Q0();
    void a1(TimelineData data);
    void Y(TicketData data, String freshDeskTicketId);
    void Y0(String message);
    void b(int string);
    void g(boolean visible);
    void W0();
    void V0(boolean reRaised);
    void l1(boolean ratingVisible, float rating);
}
