/*
 * Gson-mapped reply that holds a message string and a TicketData payload read from the "data" key.
 * It has only getters and setters, with no checks.
 */
package in.miberel.gandalf.features.common.help.issues.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.common.help.tickets.TicketData;

@Keep
public class IssueResultData {
    @SerializedName("message")
    private String message;

    /**
     * Null when the response has no "data" object.
     */
    @SerializedName("data")
    private TicketData ticketData;

    public String getMessage() {
        return message;
    }

    public TicketData getTicketData() {
        return ticketData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTicketData(TicketData ticketData) {
        this.ticketData = ticketData;
    }
}
