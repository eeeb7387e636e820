/*
 * Gson-mapped envelope for one page of tickets, holding the ticket list, the paging counters and
 * two lists of RatingReason entries. Getters and setters hand these on with no checks or copying.
 */
package in.miberel.gandalf.features.common.help.tickets;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.common.help.tickets.rating_reasons_data.RatingReason;

import java.util.ArrayList;

@Keep
public class TicketListData {

    /**
     * Tickets for this page only; a consumer that pages must append these to what it already
     * holds.
     */
    @SerializedName("data")
    private ArrayList<TicketData> ticketDataList;
    /**
     * pages, page_no and num_results are copied from the JSON as they are, and nothing here checks
     * that they agree with each other or with the size of data.
     */
    @SerializedName("pages")
    private int totalPages;
    @SerializedName("page_no")
    private int pageNumber;
    @SerializedName("num_results")
    private int totalResults;

    /**
     * This list and closedTicketReasons share the RatingReason type, the same as the two reason
     * lists that TicketsAdapter passes to TicketDetailFrag.
     */
    @SerializedName("rating_reasons")
    private ArrayList<RatingReason> ratingReasonList;

    @SerializedName("closed_ticket_reasons")
    private ArrayList<RatingReason> closedTicketReasons;

    public ArrayList<RatingReason> getClosedTicketReasons() {
        return closedTicketReasons;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public ArrayList<RatingReason> getRatingReasonList() {
        return ratingReasonList;
    }

    public ArrayList<TicketData> getTicketDataList() {
        return ticketDataList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setClosedTicketReasons(ArrayList<RatingReason> closedTicketReasons) {
        this.closedTicketReasons = closedTicketReasons;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRatingReasonList(ArrayList<RatingReason> ratingReasonList) {
        this.ratingReasonList = ratingReasonList;
    }

    public void setTicketDataList(ArrayList<TicketData> ticketDataList) {
        this.ticketDataList = ticketDataList;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

}
