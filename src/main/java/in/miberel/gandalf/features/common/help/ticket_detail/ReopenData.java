/*
 * Carries the Gson-parsed result of reopening a ticket: the ticket under "data", a server message,
 * and two separate lists of RatingReason read from "closed_ticket_reasons" and "rating_reasons".
 * Each field stays null when its key is missing, and the setters simply replace the stored
 * reference.
 */
package in.miberel.gandalf.features.common.help.ticket_detail;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.common.help.tickets.TicketData;
import in.miberel.gandalf.features.common.help.tickets.rating_reasons_data.RatingReason;

import java.util.ArrayList;

@Keep
public class ReopenData {
    /**
     * Both lists hold RatingReason, so only the JSON key they came from tells closed-ticket
     * reasons apart from rating reasons.
     */
    @SerializedName("closed_ticket_reasons")
    private ArrayList<RatingReason> closedTicketReasons;
    @SerializedName("rating_reasons")
    private ArrayList<RatingReason> ratingReasonList;
    @SerializedName("data")
    private TicketData ticketData;
    @SerializedName("message")
    private String message;

    public ArrayList<RatingReason> getClosedTicketReasons() {
        return closedTicketReasons;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RatingReason> getRatingReasonList() {
        return ratingReasonList;
    }

    public TicketData getTicketData() {
        return ticketData;
    }

    public void setClosedTicketReasons(ArrayList<RatingReason> closedTicketReasons) {
        this.closedTicketReasons = closedTicketReasons;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRatingReasonList(ArrayList<RatingReason> ratingReasonList) {
        this.ratingReasonList = ratingReasonList;
    }

    public void setTicketData(TicketData ticketData) {
        this.ticketData = ticketData;
    }
}
