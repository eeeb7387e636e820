/*
 * Models the payout list response: daily payout rows, a pending total, the upcoming payout as a
 * single summary and as a cycle-wise breakdown, an optional banner, a referral counter, and the
 * payment policy type taken from UnifiedPayoutDataFromServer. Gson fills the fields by their
 * @SerializedName keys. The breakdown nests from UpcomingPayoutsCyclewise to TypeOfTransfer to
 * DateWise. Amounts here are float, which holds about seven significant digits, while
 * PayoutDetailsData uses double. Nothing is validated or derived, and absent keys leave null, 0 or
 * false.
 */
package in.miberel.gandalf.features.common.payout.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class PayoutListData implements Serializable {

    private static final long serialVersionUID = 1829073623527621156L;

    @SerializedName("daily_payout_details")
    private ArrayList<DailyPayoutDetail> dailyPayoutDetails;

    /**
     * Maps the same key, hide_transaction_flag, as hideTransactionFlag in PayoutDetailsData, under
     * a different Java name. It reads as false when the key is missing.
     */
    @SerializedName("hide_transaction_flag")
    private boolean hidePayoutTransaction;

    @SerializedName("pending_payout_details")
    private PendingPayoutDetail pendingPayoutDetail;

    /**
     * The single-object form of the upcoming payout; the cycle-wise list below comes from its own
     * key. Either one may be null independently of the other.
     */
    @SerializedName("upcoming_payout_details")
    private UpcomingPayoutDetail upcomingPayoutDetails;

    /**
     * Read from upcoming_payout_details_v2 into a list grouped by cycle. Readers must handle it
     * being null when the server omits it.
     */
    @SerializedName("upcoming_payout_details_v2")
    private ArrayList<UpcomingPayoutsCyclewise> upcomingPayoutsCyclewise;

    @SerializedName("payout_banner")
    private PayoutBanner payoutBanner;

    /**
     * Starts at 0, so a response without referral_notif reads as no notification count.
     */
    @SerializedName("referral_notif")
    private int referralNotif = 0;

    /**
     * Reuses PaymentPolicy from UnifiedPayoutDataFromServer, so both responses map payment_policy
     * onto one type. There is no setter, so it is filled only by deserialization.
     */
    @SerializedName("payment_policy")
    private UnifiedPayoutDataFromServer.PaymentPolicy paymentPolicy;

    public PayoutBanner getPayoutBanner() {
        return payoutBanner;
    }

    public void setPayoutBanner(PayoutBanner payoutBanner) {
        this.payoutBanner = payoutBanner;
    }

    public ArrayList<DailyPayoutDetail> getDailyPayoutDetails() {
        return dailyPayoutDetails;
    }

    public void setDailyPayoutDetails(ArrayList<DailyPayoutDetail> dailyPayoutDetails) {
        this.dailyPayoutDetails = dailyPayoutDetails;
    }

    public PendingPayoutDetail getPendingPayoutDetail() {
        return pendingPayoutDetail;
    }

    public void setPendingPayoutDetail(PendingPayoutDetail pendingPayoutDetail) {
        this.pendingPayoutDetail = pendingPayoutDetail;
    }

    public UpcomingPayoutDetail getUpcomingPayoutDetails() {
        return upcomingPayoutDetails;
    }

    public void setUpcomingPayoutDetails(UpcomingPayoutDetail upcomingPayoutDetails) {
        this.upcomingPayoutDetails = upcomingPayoutDetails;
    }

    public int getReferralNotif() {
        return referralNotif;
    }

    public void setReferralNotif(int referralNotif) {
        this.referralNotif = referralNotif;
    }

    public boolean isHidePayoutTransaction() {
        return hidePayoutTransaction;
    }

    public void setHidePayoutTransaction(boolean hidePayoutTransaction) {
        this.hidePayoutTransaction = hidePayoutTransaction;
    }

    public UnifiedPayoutDataFromServer.PaymentPolicy getPaymentPolicy() {
        return paymentPolicy;
    }

    public ArrayList<UpcomingPayoutsCyclewise> getUpcomingPayoutsCyclewise() {
        return upcomingPayoutsCyclewise;
    }

    public void setUpcomingPayoutsCyclewise(ArrayList<UpcomingPayoutsCyclewise> upcomingPayoutsCyclewise) {
        this.upcomingPayoutsCyclewise = upcomingPayoutsCyclewise;
    }

    @Keep
    public static class PendingPayoutDetail implements Serializable {
        private static final long serialVersionUID = 2138234521356158846L;
        /**
         * A float keeps about seven significant digits. For example, 123456.78 is stored as
         * 123456.78125, so format it before display rather than printing it raw.
         */
        @SerializedName("total_pending_amount")
        private float totalPendingAmount;
        @SerializedName("payout_cycle")
        private String payoutCycle;
        @SerializedName("help_text")
        private String helpText;


        public float getTotalPendingAmount() {
            return totalPendingAmount;
        }

        /**
         * The parameter is an int, widened to float when stored. Gson bypasses this setter and
         * sets the field directly, so fractional values from JSON are still kept.
         */
        public void setTotalPendingAmount(int totalpendingamount) {
            this.totalPendingAmount = totalpendingamount;
        }

        public String getPayoutCycle() {
            return payoutCycle;
        }

        public void setPayoutCycle(String payoutCycle) {
            this.payoutCycle = payoutCycle;
        }

        public String getHelpText() {
            return helpText;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }
    }

    /**
     * The single upcoming payout: a float amount, start and end dates as unparsed strings, and the
     * transfer status as raw text.
     */
    @Keep
    public static class UpcomingPayoutDetail implements Serializable {
        private static final long serialVersionUID = -5008607016882052436L;
        @SerializedName("amount")
        private float amount;
        @SerializedName("start_date")
        private String payoutStartDate;
        @SerializedName("end_date")
        private String payoutEndDate;
        @SerializedName("payout_transfer_status")
        private String payoutTransferStatus;

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getPayoutStartDate() {
            return payoutStartDate;
        }

        public void setPayoutStartDate(String payoutStartDate) {
            this.payoutStartDate = payoutStartDate;
        }

        public String getPayoutEndDate() {
            return payoutEndDate;
        }

        public void setPayoutEndDate(String payoutEndDate) {
            this.payoutEndDate = payoutEndDate;
        }

        public String getPayoutTransferStatus() {
            return payoutTransferStatus;
        }

        public void setPayoutTransferStatus(String payoutTransferStatus) {
            this.payoutTransferStatus = payoutTransferStatus;
        }

    }

    /**
     * The field name differs from its key: payout_cycle maps to the list of TypeOfTransfer
     * entries, not to a string.
     */
    @Keep
    public static class UpcomingPayoutsCyclewise implements Serializable{
        private static final long serialVersionUID = 9211460969531381229L;
        @SerializedName("display_text")
        private String displayText;
        @SerializedName("payout_cycle")
        private ArrayList<TypeOfTransfer> typeOfTransfers;

        public String getDisplayText() {
            return displayText;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public ArrayList<TypeOfTransfer> getTypeOfTransfers() {
            return typeOfTransfers;
        }

        public void setTypeOfTransfers(ArrayList<TypeOfTransfer> typeOfTransfers) {
            this.typeOfTransfers = typeOfTransfers;
        }
    }

    /**
     * A non-static inner class, so code that builds one needs an enclosing PayoutListData
     * instance, written as outer.new TypeOfTransfer().
     */
    @Keep
    public class TypeOfTransfer implements Serializable{
        private static final long serialVersionUID = 753508715507248666L;

        /**
         * Filled from payout_release_text despite the field's name. There is no setter, so the
         * value comes only from the JSON.
         */
        @SerializedName("payout_release_text")
        private String payoutReleaseType;
        /**
         * The per-date-range amounts for this transfer. It is null when date_wise_amount is
         * absent.
         */
        @SerializedName("date_wise_amount")
        private ArrayList<DateWise> dateWiseArrayList;
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("end_date")
        private String endDate;
        @SerializedName("amount")
        private float amount;

        public String getPayoutReleaseType() {
            return payoutReleaseType;
        }

        public ArrayList<DateWise> getDateWiseArrayList() {
            return dateWiseArrayList;
        }

        public void setDateWiseArrayList(ArrayList<DateWise> dateWiseArrayList) {
            this.dateWiseArrayList = dateWiseArrayList;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }
    }

    /**
     * One date-range line of a transfer: display text for the range and its float amount.
     */
    @Keep
    public static class DateWise implements Serializable {
        private static final long serialVersionUID = 8957513943054700294L;
        @SerializedName("date_range_text")
        private String dateRange;
        @SerializedName("amount")
        private float amount;

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getDateRange() {
            return dateRange;
        }

        public void setDateRange(String dateRange) {
            this.dateRange = dateRange;
        }
    }

    /**
     * One row of the daily payout list: id, message, period, status, amount and the issue-raising
     * flags. Its payoutId matches the payout_id key also read in PayoutDetailsData.
     */
    @Keep
    public static class DailyPayoutDetail implements Serializable {

        private static final long serialVersionUID = -1939680797270760021L;
        @SerializedName("payout_id")
        private int payoutId;
        @SerializedName("payout_msg")
        private String payoutMessage;
        @SerializedName("payout_period")
        private String payoutPeriod;
        @SerializedName("payment_status")
        private String paymentStatus;
        @SerializedName("payout_amount")
        private float payoutAmount;
        @SerializedName("raise_issue_allowed")
        private boolean raiseIssueAllowed;
        /**
         * The boolean accessor names repeat the "is" prefix, giving isIs4plRiderPayoutVisible. The
         * field reads as false when the key is missing.
         */
        @SerializedName("is_4pl_rider_payout_visible")
        private boolean is4plRiderPayoutVisible;

        @SerializedName("ignore_issue_msg")
        private String ignoreIssueMsg;

        /**
         * Static and returns the class constant, so it says nothing about any instance.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        public int getPayoutId() {
            return payoutId;
        }

        public void setPayoutId(int payoutId) {
            this.payoutId = payoutId;
        }

        public String getPayoutMessage() {
            return payoutMessage;
        }

        public String getPayoutPeriod() {
            return payoutPeriod;
        }

        public void setPayoutPeriod(String payoutPeriod) {
            this.payoutPeriod = payoutPeriod;
        }

        public void setPayoutMessage(String payoutMessage) {
            this.payoutMessage = payoutMessage;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public float getPayoutAmount() {
            return payoutAmount;
        }

        public void setPayoutAmount(float payoutAmount) {
            this.payoutAmount = payoutAmount;
        }

        public boolean isIs4plRiderPayoutVisible() {
            return is4plRiderPayoutVisible;
        }

        public void setIs4plRiderPayoutVisible(boolean is4plRiderPayoutVisible) {
            this.is4plRiderPayoutVisible = is4plRiderPayoutVisible;
        }

        public boolean isRaiseIssueAllowed() {
            return raiseIssueAllowed;
        }

        public void setRaiseIssueAllowed(boolean raiseIssueAllowed) {
            this.raiseIssueAllowed = raiseIssueAllowed;
        }

        public String getIgnoreIssueMsg() {
            return ignoreIssueMsg;
        }

        public void setIgnoreIssueMsg(String ignoreIssueMsg) {
            this.ignoreIssueMsg = ignoreIssueMsg;
        }

    }

    /**
     * A non-static inner class, like TypeOfTransfer. Its app_intent field keeps the JSON's snake
     * case but is exposed as getAppIntent and setAppIntent.
     */
    @Keep
    public class PayoutBanner implements Serializable {
        private static final long serialVersionUID = -353845642247021238L;
        @SerializedName("url")
        private String url;
        @SerializedName("app_intent")
        private String app_intent;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAppIntent() {
            return app_intent;
        }

        public void setAppIntent(String app_intent) {
            this.app_intent = app_intent;
        }
    }
}
