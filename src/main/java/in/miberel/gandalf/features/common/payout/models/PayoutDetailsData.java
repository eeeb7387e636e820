/*
 * Holds the detail of one payout as Gson-mapped fields. Each @SerializedName fixes the JSON key a
 * field is read from and written to, so Java names can change but keys cannot. The data nests
 * downward: payoutDistributions lists PayoutDistribution groups, each holding
 * PayoutComponentDistributions lines. A line's ComponentDetails lists OrderLevelPayout rows, which
 * may list SubOrders. Future-dated payouts and the structure header sit beside that tree. There is
 * no logic or validation: keys missing from the JSON leave Java defaults (null, 0, false), so
 * every reader must handle null lists and objects.
 */
package in.miberel.gandalf.features.common.payout.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class PayoutDetailsData implements Serializable {

    /**
     * A fixed stream ID, so Java serialization accepts instances written by an earlier build as
     * long as the fields stay compatible. Changing it makes previously serialized copies fail to
     * read with InvalidClassException.
     */
    private static final long serialVersionUID = -601391737298025984L;

    /**
     * Kept as the server's raw string; this class checks no set of allowed values.
     */
    @SerializedName("payout_status")
    private String payoutStatus;

    /**
     * Gson reads this as an int. It accepts a whole JSON number or a numeric string such as "42",
     * but a fractional value such as 42.5 makes the whole parse fail with JsonSyntaxException.
     */
    @SerializedName("payout_id")
    private int payoutId;

    /**
     * The initializer runs in the default constructor that Gson uses, so a response without
     * order_count reads as 0 rather than failing.
     */
    @SerializedName("order_count")
    private int orderCount = 0;

    /**
     * Held as double, unlike the float amounts in PayoutListData; it stays 0 when total_amount is
     * absent.
     */
    @SerializedName("total_amount")
    private double totalAmount = 0;

    /**
     * Reads as false when the key is missing. It shares the JSON key hide_transaction_flag with
     * hidePayoutTransaction in PayoutListData.
     */
    @SerializedName("hide_transaction_flag")
    private boolean hideTransactionFlag;

    /**
     * Null when the response has no payout_structure_details object; the getter passes that null
     * through.
     */
    @SerializedName("payout_structure_details")
    private PayoutStructureDetail payoutStructureDetail;

    /**
     * Reads as false unless the response explicitly sends true.
     */
    @SerializedName("raise_issue_allowed")
    private boolean raiseIssueAllowed;

    @SerializedName("ignore_issue_msg")
    private String ignoreIssueMsg;

    /**
     * The inner lists are untyped, so Gson fills them with its natural types: strings stay String,
     * numbers become Double, nested objects become maps and arrays become lists. For example
     * [["A", 5]] yields an inner list holding "A" and 5.0, not the integer 5, and readers must
     * cast each element.
     */
    @SerializedName("rider_sessions")
    private ArrayList<ArrayList<Object>> riderSessions;

    /**
     * The field name differs from its key, future_date_added_payouts; search for the key when
     * tracing the JSON.
     */
    @SerializedName("future_date_added_payouts")
    private ArrayList<FutureAddedPayouts> futureAddedPayouts;

    @SerializedName("attendance_remarks")
    private String attendanceRemarks;

    @SerializedName("suspension_remarks")
    private String suspensionRemarks;
    /**
     * A plain string; no date parsing or format check happens here.
     */
    @SerializedName("payout_date")
    private String payoutDate;

    public String getAttendanceRemarks() {
        return attendanceRemarks;
    }

    public void setAttendanceRemarks(String attendanceRemarks) {
        this.attendanceRemarks = attendanceRemarks;
    }

    public String getSuspensionRemarks() {
        return suspensionRemarks;
    }

    public void setSuspensionRemarks(String suspensionRemarks) {
        this.suspensionRemarks = suspensionRemarks;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this object.
     */
    public ArrayList<FutureAddedPayouts> getFutureAddedPayouts() {
        return futureAddedPayouts;
    }

    public void setFutureAddedPayouts(ArrayList<FutureAddedPayouts> futureAddedPayouts) {
        this.futureAddedPayouts = futureAddedPayouts;
    }

    public ArrayList<ArrayList<Object>> getRiderSessions() {
        return riderSessions;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list show
     * through getRiderSessions.
     */
    public void setRiderSessions(ArrayList<ArrayList<Object>> sessionArrayList) {
        this.riderSessions = sessionArrayList;
    }

    public String getIgnoreIssueMsg() {
        return ignoreIssueMsg;
    }

    public void setIgnoreIssueMsg(String ignoreIssueMsg) {
        this.ignoreIssueMsg = ignoreIssueMsg;
    }

    public boolean isRaiseIssueAllowed() {
        return raiseIssueAllowed;
    }

    public void setRaiseIssueAllowed(boolean raiseIssueAllowed) {
        this.raiseIssueAllowed = raiseIssueAllowed;
    }

    public PayoutStructureDetail getPayoutStructureDetail() {
        return payoutStructureDetail;
    }

    public void setPayoutStructureDetail(PayoutStructureDetail payoutStructureDetail) {
        this.payoutStructureDetail = payoutStructureDetail;
    }

    public boolean isHideTransactionFlag() {
        return hideTransactionFlag;
    }

    public void setHideTransactionFlag(boolean hideTransactionFlag) {
        this.hideTransactionFlag = hideTransactionFlag;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Declared among the accessors but mapped like every other field, because Gson binds by
     * annotation, not by position in the class.
     */
    @SerializedName("payout_distributions")
    private ArrayList<PayoutDistribution> payoutDistributions;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public ArrayList<PayoutDistribution> getPayoutDistributions() {
        return payoutDistributions;
    }

    public void setPayoutDistributions(ArrayList<PayoutDistribution> payoutDistributions) {
        this.payoutDistributions = payoutDistributions;
    }

    public int getPayoutId() {
        return payoutId;
    }

    public void setPayoutId(int payoutId) {
        this.payoutId = payoutId;
    }

    public String getPayoutStatus() {
        return payoutStatus;
    }

    public void setPayoutStatus(String payoutStatus) {
        this.payoutStatus = payoutStatus;
    }

    public String getPayoutDate() {
        return payoutDate;
    }

    public void setPayoutDate(String payoutDate) {
        this.payoutDate = payoutDate;
    }

    /**
     * Groups component lines under one orderDate. Its list is null when
     * payout_component_distributions is absent.
     */
    @Keep
    public static class PayoutDistribution implements Serializable {
        private static final long serialVersionUID = -434187763582931662L;

        @SerializedName("order_date")
        private String orderDate;
        @SerializedName("payout_component_distributions")
        private ArrayList<PayoutComponentDistributions> payoutComponentDistributions;


        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public ArrayList<PayoutComponentDistributions> getPayoutComponentDistributions() {
            return payoutComponentDistributions;
        }

        public void setPayoutComponentDistributions(ArrayList<PayoutComponentDistributions> payoutComponentDistributions) {
            this.payoutComponentDistributions = payoutComponentDistributions;
        }
    }

    /**
     * One payout component line: name, amount, type, description and help text, plus an optional
     * ComponentDetails drill-down. It repeats orderDate from its enclosing group.
     */
    @Keep
    public static class PayoutComponentDistributions implements Serializable {
        private static final long serialVersionUID = -434187763582931662L;

        /**
         * A String here, unlike the int orderCount of the outer class. Gson turns a JSON number
         * into its text, so "order_count": 3 reads as "3", and any arithmetic must parse it first.
         */
        @SerializedName("order_count")
        private String orderCount;
        @SerializedName("component_name")
        private String componentName;
        /**
         * Reads as 0.0 when amount is absent, which cannot be told apart from a real zero amount.
         */
        @SerializedName("amount")
        private double amount;
        @SerializedName("type")
        private String type;
        @SerializedName("component_description")
        private String componentDescription;
        @SerializedName("component_details")
        private ComponentDetails componentDetails;
        @SerializedName("order_date")
        private String orderDate;
        @SerializedName("help_text")
        private String helpText;
        /**
         * The field is named isRevoked and exposed as isRevoked() and setRevoked(). Gson uses only
         * the is_revoked key, so these accessor names do not affect the JSON.
         */
        @SerializedName("is_revoked")
        private boolean isRevoked;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getComponentDescription() {
            return componentDescription;
        }

        public void setComponentDescription(String componentDescription) {
            this.componentDescription = componentDescription;
        }

        /**
         * There is no matching setter, so componentDetails is filled only by deserialization and
         * is null when the key is absent.
         */
        public ComponentDetails getComponentDetails() {
            return componentDetails;
        }

        public String getComponentName() {
            return componentName;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public String getHelpText() {
            return helpText;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isRevoked() {
            return isRevoked;
        }

        public void setRevoked(boolean revoked) {
            isRevoked = revoked;
        }
    }

    /**
     * Breaks one component down to order level. Only orderLevelPayouts has a setter, so the
     * amount, name and date come solely from the JSON or keep their defaults.
     */
    @Keep
    public static class ComponentDetails implements Serializable {
        private static final long serialVersionUID = -375418763582931662L;


        @SerializedName("component_amount")
        private double componentAmount;
        /**
         * The lower-case field name carries into its getter, getPayoutdate; the JSON key is
         * payout_date.
         */
        @SerializedName("payout_date")
        private String payoutdate;

        @SerializedName("component_name")
        private String componentName;
        /**
         * Declared as the List interface; Gson creates an ArrayList for it when deserializing. It
         * is null when order_level_payout is absent.
         */
        @SerializedName("order_level_payout")
        private List<OrderLevelPayout> orderLevelPayouts;

        public double getComponentAmount() {
            return componentAmount;
        }

        public String getComponentName() {
            return componentName;
        }

        public List<OrderLevelPayout> getOrderLevelPayouts() {
            return orderLevelPayouts;
        }

        public String getPayoutdate() {
            return payoutdate;
        }

        public void setOrderLevelPayouts(List<OrderLevelPayout> orderLevelPayouts) {
            this.orderLevelPayouts = orderLevelPayouts;
        }
    }

    /**
     * One order's share of a component payout, with distances, points, tag, time and any
     * sub-orders. orderTag has no setter and is set only from the JSON.
     */
    @Keep
    public static class OrderLevelPayout implements Serializable {
        private static final long serialVersionUID = -418773763582931662L;

        @SerializedName("amount")
        private double amount;
        /**
         * The distances and mg_points are strings. A numeric JSON value arrives as its text form,
         * so callers must parse it before doing any arithmetic.
         */
        @SerializedName("firstmile_distance")
        private String firstMileDistance;
        @SerializedName("lastmile_distance")
        private String laststMileDistance;
        @SerializedName("mg_points")
        private String mgPoints;
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("order_tag")
        private String orderTag;
        @SerializedName("order_time")
        private String orderTime;

        /**
         * Null when sub_order_payouts is absent, which differs from an empty list the server sends
         * as [].
         */
        @SerializedName("sub_order_payouts")
        private ArrayList<SubOrders> subOrderList;

        public double getAmount() {
            return amount;
        }

        public String getFirstMileDistance() {
            return firstMileDistance;
        }

        public String getLaststMileDistance() {
            return laststMileDistance;
        }

        public String getMgPoints() {
            return mgPoints;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderTag() {
            return orderTag;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public ArrayList<SubOrders> getSubOrderList() {
            return subOrderList;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setFirstMileDistance(String firstMileDistance) {
            this.firstMileDistance = firstMileDistance;
        }

        public void setLaststMileDistance(String laststMileDistance) {
            this.laststMileDistance = laststMileDistance;
        }

        public void setMgPoints(String mgPoints) {
            this.mgPoints = mgPoints;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setSubOrderList(ArrayList<SubOrders> subOrderList) {
            this.subOrderList = subOrderList;
        }
    }

    /**
     * Carries the same distance, id and time keys as OrderLevelPayout but no amount, so sub-order
     * rows hold no money of their own.
     */
    @Keep
    public static class SubOrders implements Serializable {
        private static final long serialVersionUID = -418773763582931694L;

        @SerializedName("firstmile_distance")
        private String firstMileDistance;
        @SerializedName("lastmile_distance")
        private String laststMileDistance;
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("order_time")
        private String orderTime;

        /**
         * An explicit no-arg constructor, which Gson uses to create instances before it fills the
         * fields.
         */
        public SubOrders() {

        }

        public String getFirstMileDistance() {
            return firstMileDistance;
        }

        public void setFirstMileDistance(String firstMileDistance) {
            this.firstMileDistance = firstMileDistance;
        }

        public String getLaststMileDistance() {
            return laststMileDistance;
        }

        public void setLaststMileDistance(String laststMileDistance) {
            this.laststMileDistance = laststMileDistance;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }
    }

    // future payouts
    @Keep
    public static class FutureAddedPayouts implements Serializable {
        /**
         * Each entry carries its text twice: formatted_future_date_payout_text for display and
         * raw_future_date_payout_text unformatted, along with its own payoutId and payoutDate.
         */
        private static final long serialVersionUID = -614347763582931662L;
        @SerializedName("formatted_future_date_payout_text")
        private String futurePayoutDisplayText;
        @SerializedName("payout_date")
        private String payoutDate;
        @SerializedName("payout_id")
        private int payoutId;


        /**
         * The raw counterpart of futurePayoutDisplayText, filled from a separate key; the two are
         * not derived from each other here.
         */
        @SerializedName("raw_future_date_payout_text")
        private String rawFutureText;

        public String getRawFutureText() {
            return rawFutureText;
        }

        public void setRawFutureText(String rawFutureText) {
            this.rawFutureText = rawFutureText;
        }

        public int getPayoutId() {
            return payoutId;
        }

        public void setPayoutId(int payoutId) {
            this.payoutId = payoutId;
        }

        public String getPayoutDate() {
            return payoutDate;
        }

        public void setPayoutDate(String payoutDate) {
            this.payoutDate = payoutDate;
        }

        public String getFuturePayoutDisplayText() {
            return futurePayoutDisplayText;
        }

        public void setFuturePayoutDisplayText(String futurePayoutDisplayText) {
            this.futurePayoutDisplayText = futurePayoutDisplayText;
        }
    }

    // payout structure
    @Keep
    public static class PayoutStructureDetail implements Serializable {
        /**
         * Only a name and an image URL string; the URL is stored as given, with no check.
         */
        private static final long serialVersionUID = -7367631215925492848L;
        @SerializedName("name")
        private String name;

        @SerializedName("payout_image_url")
        private String payoutImageUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayoutImageUrl() {
            return payoutImageUrl;
        }

        public void setPayoutImageUrl(String payoutImageUrl) {
            this.payoutImageUrl = payoutImageUrl;
        }
    }
}
