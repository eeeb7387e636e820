/*
 * Holds the data block of a daily payout reply: the list of per-order breakdowns under "orders"
 * and per-type order counts under "order_count_summary". OrderCountSummary reads three integer
 * counts from JSON and adds them up for a total.
 */
package in.miberel.gandalf.features.common.payout.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class OrderDailyPayoutData implements Serializable {
    private static final long serialVersionUID = -6713975913987426667L;

    /**
     * Has no default value, so it stays null when the JSON lacks the orders key.
     */
    @SerializedName("orders")
    private ArrayList<OrderDailyPayoutBreakupData> orderDailyPayoutBreakupDataList;

    @SerializedName("order_count_summary")
    private OrderCountSummary orderCountSummary;

    public OrderCountSummary getOrderCountSummary() {
        return orderCountSummary;
    }

    public ArrayList<OrderDailyPayoutBreakupData> getOrderDailyPayoutBreakupDataList() {
        return orderDailyPayoutBreakupDataList;
    }

    public void setOrderCountSummary(OrderCountSummary orderCountSummary) {
        this.orderCountSummary = orderCountSummary;
    }

    public void setOrderDailyPayoutBreakupDataList(ArrayList<OrderDailyPayoutBreakupData> orderDailyPayoutBreakupDataList) {
        this.orderDailyPayoutBreakupDataList = orderDailyPayoutBreakupDataList;
    }


    /**
     * Inner class holding three per-type counts. Each is a primitive int, so a missing key counts
     * as 0.
     */
    @Keep
    public class OrderCountSummary implements Serializable {
        @SerializedName("milk_run")
        private int mrCount;

        private static final long serialVersionUID = -8307444247462899364L;

        @SerializedName("hl")
        private int hlCount;

        /**
         * Filled from the "ecom" key.
         */
        @SerializedName("ecom")
        private int hubCount;

        public int getHlCount() {
            return hlCount;
        }

        public int getHubCount() {
            return hubCount;
        }

        public int getMrCount() {
            return mrCount;
        }

        /**
         * Adds the three counts. For example, hl 3, milk_run 2 and ecom 4 give 9.
         */
        public int getTotalSum(){
            return hlCount + mrCount + hubCount;
        }

        public void setHlCount(int hlCount) {
            this.hlCount = hlCount;
        }

        public void setHubCount(int hubCount) {
            this.hubCount = hubCount;
        }

        public void setMrCount(int mrCount) {
            this.mrCount = mrCount;
        }
    }
}
