package com.microsoft.clarity.pj;

/** The tickets tab's presenter contract (TicketsFrag's presenter). */
public interface TicketsPresenter extends com.microsoft.clarity.qi.Presenter {
    /** Drops the tickets call on its way, if any. */
    void f();

    /** Loads tickets: the first page afresh when [fresh], else the page after the last one loaded. */
    void y(boolean fresh);
}
