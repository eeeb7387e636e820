/*
 * Holds one order from a daily payout breakdown as Gson reads it from JSON, with each field bound
 * to its JSON key by @SerializedName. Two instances are equal when their order ids match, so sets
 * and lookups treat separately parsed copies of one order as the same. The nested MagicReport
 * carries a list of Statements that sort by numeric id. All three types implement Serializable so
 * the whole object can be written with Java serialization.
 */
package in.miberel.gandalf.features.common.payout.models;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.hyperlocal.models.OrderDisplayData;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class OrderDailyPayoutBreakupData implements Serializable {
    /**
     * A fixed serial version keeps deserialization from failing on a computed-UID mismatch after
     * compatible field changes.
     */
    private static final long serialVersionUID = 1149326724658211518L;

    @SerializedName("id")
    private String orderId;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("status")
    private String status;

    @SerializedName("category")
    private String orderCategory;

    @SerializedName("is_clubbed_order")
    private boolean isClubbedOrder;

    @SerializedName("long_distance")
    private boolean isLongDistance;

    /**
     * A primitive int, so a reply without batch_id leaves it at 0.
     */
    @SerializedName("batch_id")
    private int batchId;

    @SerializedName("date")
    private String orderDate;

    @SerializedName("timestamp_closed")
    private String closedTime;

    @SerializedName("seller")
    private String sellerName;

    @SerializedName("magic_report")
    private MagicReport magicReport;

    /**
     * Starts as an empty list rather than null, and stays that way when the JSON has no
     * extra_earnings key. setTipsData replaces it with whatever list is passed.
     */
    @SerializedName("extra_earnings")
    private ArrayList<OrderDisplayData.TipsData> tipsData = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        // Only orderId takes part in equality. Two objects with id "A1" but different status or
        // seller compare equal.
        return obj instanceof OrderDailyPayoutBreakupData &&
                (this.orderId.equals(((OrderDailyPayoutBreakupData) obj).getOrderId()));
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing orderId alone. A null id hashes to 0.
        return orderId == null ? 0 : orderId.hashCode();
    }

    public int getBatchId() {
        return batchId;
    }

    public String getClosedTime() {
        return closedTime;
    }

    public MagicReport getMagicReport() {
        return magicReport;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getStatus() {
        return status;
    }

    @NonNull
    public ArrayList<OrderDisplayData.TipsData> getTipsData() {
        return tipsData;
    }

    public boolean isClubbedOrder() {
        return isClubbedOrder;
    }

    public boolean isLongDistance() {
        return isLongDistance;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public void setClubbedOrder(boolean clubbedOrder) {
        isClubbedOrder = clubbedOrder;
    }

    public void setLongDistance(boolean longDistance) {
        isLongDistance = longDistance;
    }

    public void setMagicReport(MagicReport magicReport) {
        this.magicReport = magicReport;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTipsData(ArrayList<OrderDisplayData.TipsData> tipsData) {
        this.tipsData = tipsData;
    }

    /**
     * Per-order report built from the statements list, an is_magical flag and a map_url string. It
     * has getters only, so Gson is its only writer.
     */
    @Keep
    public class MagicReport implements Serializable {
        private static final long serialVersionUID = -8675852972317748393L;

        @SerializedName("statements")
        private ArrayList<Statements> statements;

        @SerializedName("is_magical")
        private boolean isMagical;

        @SerializedName("map_url")
        private String mapUrl;

        public String getMapUrl() {
            return mapUrl;
        }

        public ArrayList<Statements> getStatements() {
            return statements;
        }

        public boolean isMagical() {
            return isMagical;
        }

        @Keep
        public class Statements implements Serializable, Comparable<Statements> {
            @SerializedName("id")
            private Integer id;

            @SerializedName("text")
            private String textMessage;

            private static final long serialVersionUID = -6006400560632862157L;

            /**
             * A primitive boolean, so a missing status key reads as false.
             */
            @SerializedName("status")
            private boolean status;

            public int getId() {
                return id;
            }

            public String getTextMessage() {
                return textMessage;
            }

            public boolean isStatus() {
                return status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            @Override
            public int compareTo(@NonNull Statements other) {
                return this.id.compareTo(other.id);
            }
        }
    }
}
