/*
 * Gson-mapped, serializable model of one support ticket: each field is filled from the JSON key in
 * its @SerializedName, and plain getters and setters expose it. TicketsAdapter reads category,
 * status, date, rating and id to draw and track a row, and passes the whole object to
 * TicketDetailFrag.newInstance when that row is tapped.
 */
package in.miberel.gandalf.features.common.help.tickets;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.common.help.ticket_detail.TimelineData;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class TicketData implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as this value stays the
     * same, even when other parts of the class change.
     */
    private static final long serialVersionUID = -2486320172671616272L;

    @SerializedName("category")
    private String category;
    @SerializedName("sub_category")
    private String subCategory;
    @SerializedName("status")
    private String status;
    @SerializedName("date")
    private String date;
    @SerializedName("resolution")
    private String resolution;
    /**
     * Two separate ids come from the JSON: this int from "id", which is what the "Ticket Click"
     * analytics event reports, and freshDeskTicketId, a String from "ticket_id".
     */
    @SerializedName("id")
    private int ticketId;
    @SerializedName("events")
    private ArrayList<TimelineData> eventList;

    @SerializedName("payout_source")
    private String payoutSource;
    @SerializedName("reopen_issue_allowed")
    private Boolean isReopenAllowed = false;

    @SerializedName("issue_rating")
    private float rating = 0;

    @SerializedName("ticket_id")
    private String freshDeskTicketId;

    @SerializedName("issue_description")
    private String ticketReason;

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<TimelineData> getEventList() {
        return eventList;
    }

    public String getFreshDeskTicketId() {
        return freshDeskTicketId;
    }

    public String getPayoutSource() {
        return payoutSource;
    }

    public float getRating() {
        return rating;
    }

    public String getResolution() {
        return resolution;
    }

    public String getStatus() {
        return status;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public int getTicketId() {
        return ticketId;
    }

    public String getTicketReason() {
        return ticketReason;
    }

    public Boolean isReopenAllowed() {
        return isReopenAllowed;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEventList(ArrayList<TimelineData> eventList) {
        this.eventList = eventList;
    }

    public void setFreshDeskTicketId(String freshDeskTicketId) {
        this.freshDeskTicketId = freshDeskTicketId;
    }

    public void setPayoutSource(String payoutSource) {
        this.payoutSource = payoutSource;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setReopenAllowed(Boolean reopenAllowed) {
        isReopenAllowed = reopenAllowed;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketReason(String ticketReason) {
        this.ticketReason = ticketReason;
    }

    @Override
    public String toString() {
        // Lists every field for logging; eventList prints through ArrayList.toString, so each
        // entry prints as TimelineData's own toString.
        return "TicketData{" +
                "ticketId=" + ticketId +
                ", category='" + category + '\'' +
                ", subCategory='" + subCategory + '\'' +
                ", status='" + status + '\'' +
                ", date='" + date + '\'' +
                ", resolution='" + resolution + '\'' +
                ", eventList=" + eventList +
                ", payoutSource='" + payoutSource + '\'' +
                ", isReopenAllowed=" + isReopenAllowed +
                ", rating=" + rating +
                ", freshDeskTicketId='" + freshDeskTicketId + '\'' +
                ", ticketReason='" + ticketReason + '\'' +
                '}';
    }
}
