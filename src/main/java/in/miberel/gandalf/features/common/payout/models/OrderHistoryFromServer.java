/*
 * Top-level shape of an order-history reply: the payout data under "data", plus paging totals
 * under "pages" and "numOfResults", each with a plain getter and setter.
 */
package in.miberel.gandalf.features.common.payout.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class OrderHistoryFromServer implements Serializable {
    private static final long serialVersionUID = 8502151936611752455L;

    @SerializedName("data")
    private OrderDailyPayoutData orderDailyPayoutData;

    /**
     * Both paging counts are ints, so a reply without these keys reads as 0.
     */
    @SerializedName("pages")
    private int pages;

    @SerializedName("numOfResults")
    private int numOfResults;

    public int getNumOfResults() {
        return numOfResults;
    }

    public OrderDailyPayoutData getOrderDailyPayoutData() {
        return orderDailyPayoutData;
    }

    public int getPages() {
        return pages;
    }

    public void setNumOfResults(int numOfResults) {
        this.numOfResults = numOfResults;
    }

    public void setOrderDailyPayoutData(OrderDailyPayoutData orderDailyPayoutData) {
        this.orderDailyPayoutData = orderDailyPayoutData;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
