/*
 * Holds the parsed response for the help screen's issue list. Gson fills each field from the JSON
 * key named in its annotation, and callers read the result through the getters. Besides the
 * categories, the same payload carries a list of rating reasons, a boolean switch and a summary of
 * one resolved ticket, which is a nested static type. The setters only swap references, so a list
 * passed in is the same object later returned.
 */
package in.miberel.gandalf.features.common.help.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.common.help.issues.data.IssueCategory;
import in.miberel.gandalf.features.common.help.tickets.rating_reasons_data.RatingReason;

import java.util.ArrayList;

@Keep
public class IssueCategories {
    /**
     * Read from the "data" key. Nothing here initialises it, so it stays null when that key is
     * absent from the JSON.
     */
    @SerializedName("data")
    private ArrayList<IssueCategory> issueCategoryList;

    @SerializedName("rating_reasons")
    private ArrayList<RatingReason> ratingReasonsList;

    /**
     * A missing key leaves this false, the Java default for a boolean field.
     */
    @SerializedName("is_freshchat_enabled")
    private boolean isFreshchatEnabled;
    @SerializedName("last_resolved_ticket")
    private TicketSummaryData ticketSummaryData;

    public ArrayList<IssueCategory> getIssueCategoryList() {
        return issueCategoryList;
    }

    public ArrayList<RatingReason> getRatingReasonsList() {
        return ratingReasonsList;
    }

    public TicketSummaryData getTicketSummaryData() {
        return ticketSummaryData;
    }

    public boolean isFreshchatEnabled() {
        return isFreshchatEnabled;
    }

    public void setFreshchatEnabled(boolean freshchatEnabled) {
        isFreshchatEnabled = freshchatEnabled;
    }

    public void setIssueCategoryList(ArrayList<IssueCategory> issueCategoryList) {
        this.issueCategoryList = issueCategoryList;
    }

    public void setRatingReasonsList(ArrayList<RatingReason> ratingReasonsList) {
        this.ratingReasonsList = ratingReasonsList;
    }

    public void setTicketSummaryData(TicketSummaryData ticketSummaryData) {
        this.ticketSummaryData = ticketSummaryData;
    }

    @Keep
    public static class TicketSummaryData {
        /**
         * The JSON "id" goes into ticketId and "ticket_id" goes into freshdeskId. The title field
         * has no annotation, so Gson matches it by its own name "title".
         */
        @SerializedName("id")
        private String ticketId;
        private String title;
        @SerializedName("ticket_id")
        private String freshdeskId;

        public String getFreshdeskId() {
            return freshdeskId;
        }

        public String getTicketId() {
            return ticketId;
        }

        public String getTitle() {
            return title;
        }

        public void setFreshdeskId(String freshdeskId) {
            this.freshdeskId = freshdeskId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
