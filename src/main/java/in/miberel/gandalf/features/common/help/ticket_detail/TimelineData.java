/*
 * Gson fills the two string fields from a JSON object's "event" and "date" keys. @Keep stops code
 * shrinking from renaming or removing it, and Serializable lets a whole entry be stored or passed
 * as one object.
 */
package in.miberel.gandalf.features.common.help.ticket_detail;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One event of a ticket's timeline: what happened and when. */
@Keep
public class TimelineData implements Serializable {
    /**
     * A fixed id keeps serialized copies readable as long as it stays 1.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("event")
    private String event;

    @SerializedName("date")
    private String date;

    public String getEvent() { return event; }
    public void setEvent(String event) { this.event = event; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. event='null'.
        return "TimelineData{event='" + event + "', date='" + date + "'}";
    }
}
