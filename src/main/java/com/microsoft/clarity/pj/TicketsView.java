package com.microsoft.clarity.pj;

import java.util.ArrayList;

/** The tickets tab's view contract (TicketsFrag), which its presenter drives. */
public interface TicketsView {
    /** A first page is on its way ([fetching]), or a page arrived with its rating and closed-ticket reasons. */
    void A0(boolean fetching, ArrayList ticketDataList, ArrayList ratingReasons, ArrayList closedReasons);

    /** A further page is (or is no longer) on its way. */
    void D1(boolean loading);

    /** True stops the list asking for further pages (all loaded, or one on its way). */
    void h1(boolean enabled);

    /** Clears the tickets shown. */
    void i();
}
