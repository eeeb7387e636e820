/*
 * Gson-mapped, serializable page of referral records: result count, current page number, total
 * page count and the list of entries. Each ReferralDetailedData entry holds one referral's
 * contact, status, date, display text and earnings, and its identity for equality and hashing is
 * its id alone. The string constants name the status values the code compares against.
 */
package in.miberel.gandalf.features.supply.referral.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Kept from shrinking so Gson can match field names by reflection.
 */
@Keep
public class ReferralData implements Serializable {

    private static final long serialVersionUID = 5145947089546322265L;

    /**
     * Status values to compare with ReferralDetailedData.getStatus(); ALL is the only one not
     * written in upper case.
     */
    public static final String JOINED = "JOINED";

    public static final String REFERRED = "REFERRED";

    public static final String COMPLETED = "COMPLETED";

    public static final String ACTIVATED = "ACTIVATED";

    public static final String EXPIRED = "EXPIRED";

    public static final String DECLINED = "DECLINED";

    public static final String INVALID = "INVALID";

    public static final String ALL = "All";

    /**
     * Filled from the JSON key numOfResults; numeric fields stay 0 when their key is absent.
     */
    @SerializedName("numOfResults")
    private int noOfResults;

    @SerializedName("page_no")
    private int pageNo;


    @SerializedName("pages")
    private int pages;


    @SerializedName("data")
    private ArrayList<ReferralDetailedData> referralDetailedData;

    public int getNoOfResults() {
        return noOfResults;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPages() {
        return pages;
    }

    public ArrayList<ReferralDetailedData> getReferralDetailedData() {
        return referralDetailedData;
    }

    /**
     * Also kept and serializable because it is nested in the list that Gson fills and that is
     * serialized along with the outer object.
     */
    @Keep
    public static class ReferralDetailedData implements Serializable {

        private static final long serialVersionUID = -2308714903603432833L;

        @SerializedName("id")
        private int id;

        /**
         * No SerializedName annotation, so under Gson's default naming these read the JSON keys
         * l1Category and l2Category.
         */
        private String l1Category;
        private String l2Category;

        @SerializedName("mobile_number")
        private String mobileNumber;

        @SerializedName("partner_name_number")
        private String partnerNameNumber;

        /**
         * Boxed Boolean, so it is null rather than false when the key is absent; callers must
         * handle null.
         */
        @SerializedName("refer_again")
        private Boolean referAgain;

        @SerializedName("referral_display_text")
        private String referralDisplayText;

        @SerializedName("referred_date")
        private String referredDate;

        @SerializedName("status")
        private String status;

        @SerializedName("total_earnings")
        private int totalEarnings;

        /**
         * Equality uses only id: two entries with the same id are equal even if status or earnings
         * differ, so List.contains or a HashSet treats a refreshed copy as the same referral.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ReferralDetailedData) {
                ReferralDetailedData s = (ReferralDetailedData) obj;
                return this.id == s.getId();
            } else return false;
        }

        @Override
        public int hashCode() {
            // Returns the id itself so equal entries always share a hash code, matching equals.
            return id;
        }

        public int getId() {
            return id;
        }

        public String getL1Category() {
            return l1Category;
        }

        public String getL2Category() {
            return l2Category;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getPartnerNameNumber() {
            return partnerNameNumber;
        }

        public Boolean getReferAgain() {
            return referAgain;
        }

        public String getReferralDisplayText() {
            return referralDisplayText;
        }

        public String getReferredDate() {
            return referredDate;
        }

        public String getStatus() {
            return status;
        }

        public int getTotalEarnings() {
            return totalEarnings;
        }

        /**
         * These setters return this for chaining, e.g. new
         * ReferralDetailedData().setId(5).setStatus(REFERRED); the two category setters return
         * nothing.
         */
        public ReferralDetailedData setId(int id) {
            this.id = id;
            return this;
        }

        public void setL1Category(String l1Category) {
            this.l1Category = l1Category;
        }

        public void setL2Category(String l2Category) {
            this.l2Category = l2Category;
        }

        public ReferralDetailedData setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public ReferralDetailedData setPartnerNameNumber(String partnerNameNumber) {
            this.partnerNameNumber = partnerNameNumber;
            return this;
        }

        public ReferralDetailedData setReferralDisplayText(String referralDisplayText) {
            this.referralDisplayText = referralDisplayText;
            return this;
        }

        public ReferralDetailedData setReferredDate(String referredDate) {
            this.referredDate = referredDate;
            return this;
        }

        public ReferralDetailedData setStatus(String status) {
            this.status = status;
            return this;
        }

        public ReferralDetailedData setTotalEarnings(int totalEarnings) {
            this.totalEarnings = totalEarnings;
            return this;
        }
    }
}
