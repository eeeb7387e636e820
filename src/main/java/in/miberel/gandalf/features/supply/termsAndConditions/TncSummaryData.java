/*
 * Holds the terms-and-conditions summary that Gson fills from the server reply, with nested
 * contract, payout structure and policy entries. Three local fields track caching and keep the
 * policy list as JSON text. The object is stored locally and read back by the presenter and both
 * fragments. The contract and payout getters create an empty object on demand, so callers can
 * chain through them without null checks. Every class is Serializable and marked @Keep, so Gson
 * can still find fields by their names after shrinking.
 */
package in.miberel.gandalf.features.supply.termsAndConditions;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class TncSummaryData implements Serializable {

    /**
     * Fixed so Java deserialization of previously serialized summaries keeps working when fields
     * change; changing it makes older serialized data unreadable.
     */
    private static final long serialVersionUID = -7064731380608756371L;
    public static final String LIST_SPILT = "~1@q";

    @SerializedName("contract")
    private ContractData contractData;

    @SerializedName("payout_structure")
    private PayoutStructureData payoutStructureData;

    @SerializedName("policies")
    private ArrayList<PolicyData> policyDataList;

    @SerializedName("app_rating_enabled")
    private boolean isAppRatingEnabled;

    private boolean isAgreementCached;
    private boolean isPolicyCached;
    /**
     * Empty until the presenter stores the policy list here as JSON; TncFragment and the next
     * fetch parse it back.
     */
    private String policyDataInStr = "";

    /**
     * Never returns null: when "contract" was absent, the first call stores a new ContractData, so
     * its defaults apply, such as an empty contract id.
     */
    public ContractData getContractData() {
        if (contractData == null) {
            contractData = new ContractData();
        }
        return contractData;
    }

    /**
     * Creates the object on demand in the same way; a created PayoutStructureData has id and
     * version -1, so two such objects yield the matching key "-1v-1" in the presenter.
     */
    public PayoutStructureData getPayoutStructureData() {
        if (payoutStructureData == null) {
            payoutStructureData = new PayoutStructureData();
        }
        return payoutStructureData;
    }

    public String getPolicyDataInStr() {
        return policyDataInStr;
    }

    /**
     * Null when the reply had no "policies" key; the presenter checks for both null and emptiness.
     */
    public ArrayList<PolicyData> getPolicyDataList() {
        return policyDataList;
    }

    public boolean isAgreementCached() {
        return isAgreementCached;
    }

    public boolean isAppRatingEnabled() {
        return isAppRatingEnabled;
    }

    /**
     * Read by PaymentPolicyFragment to choose its cache mode, and set there after an error-free
     * load.
     */
    public boolean isPolicyCached() {
        return isPolicyCached;
    }

    public void setAgreementCached(boolean agreementCached) {
        isAgreementCached = agreementCached;
    }

    public void setAppRatingEnabled(boolean appRatingEnabled) {
        isAppRatingEnabled = appRatingEnabled;
    }

    public void setPolicyCached(boolean policyCached) {
        isPolicyCached = policyCached;
    }

    public void setPolicyDataInStr(String policyDataInStr) {
        this.policyDataInStr = policyDataInStr;
    }

    /**
     * The class that encapsulates instance of Payout Structure data.
     */
    @Keep
    public class PayoutStructureData implements Serializable {

        /**
         * As a non-static inner class, each instance holds a reference to its enclosing
         * TncSummaryData, so Java serialization also writes that outer object.
         */
        private static final long serialVersionUID = -7173729849348684787L;

        @SerializedName("applicable_from")
        private String applicableFrom;

        @SerializedName("has_accepted")
        private boolean hasAccepted;

        @SerializedName("is_mg")
        private boolean isMgStructure;

        /**
         * Starts at -1 when built through the constructor; id and version together form the
         * presenter's payout comparison key.
         */
        @SerializedName("payout_structure_version")
        private int version = -1;

        /**
         * Must pass StringUtils.i for TncFragment to open the payout structure screen.
         */
        @SerializedName("payout_structure_image")
        private String payoutStructureImage;

        @SerializedName("payout_structure_id")
        private int id = -1;

        public String getApplicableFrom() {
            return applicableFrom;
        }

        public int getId() {
            return id;
        }

        public String getPayoutStructureImage() {
            return payoutStructureImage;
        }

        public int getVersion() {
            return version;
        }

        public boolean isHasAccepted() {
            return hasAccepted;
        }

        public boolean isMgStructure() {
            return isMgStructure;
        }

        public void setApplicableFrom(String applicableFrom) {
            this.applicableFrom = applicableFrom;
        }

        public void setHasAccepted(boolean hasAccepted) {
            this.hasAccepted = hasAccepted;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMgStructure(boolean mgStructure) {
            isMgStructure = mgStructure;
        }

        public void setPayoutStructureImage(String payoutStructureImage) {
            this.payoutStructureImage = payoutStructureImage;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Only the first entry's url is used, both for the comparison in the presenter and as the path
     * PaymentPolicyFragment loads.
     */
    @Keep
    public class PolicyData implements Serializable {
        private static final long serialVersionUID = -3855162887501169970L;

        @SerializedName("category")
        private String category;

        @SerializedName("url")
        private String url;

        public String getCategory() {
            return category;
        }

        public String getUrl() {
            return url;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Keep
    public class ContractData implements Serializable {
        private static final long serialVersionUID = -8366222383370719545L;

        /**
         * Empty by default; the presenter treats two contracts as the same only when both ids pass
         * StringUtils.i and are equal, case included.
         */
        @SerializedName("contract_id")
        private String contractId = "";

        @SerializedName("contract_url")
        private String contractUrl;

        @SerializedName("title")
        private String title = "";

        @SerializedName("subtitles")
        private ArrayList<String> subtitles;

        @SerializedName("highlights")
        private ArrayList<String> highlights;

        @SerializedName("days_count_expiry")
        private int expiryDaysCount;

        /**
         * When true, TncFragment shows its approval icon.
         */
        @SerializedName("requires_approval")
        private boolean isApprovalRequired;

        @SerializedName("timestamp_publish")
        private String publishTime;

        public String getContractId() {
            return contractId;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public int getExpiryDaysCount() {
            return expiryDaysCount;
        }

        public ArrayList<String> getHighlights() {
            return highlights;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public ArrayList<String> getSubtitles() {
            return subtitles;
        }

        public String getTitle() {
            return title;
        }

        public boolean isApprovalRequired() {
            return isApprovalRequired;
        }

        public void setApprovalRequired(boolean approvalRequired) {
            isApprovalRequired = approvalRequired;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }

        public void setExpiryDaysCount(int expiryDaysCount) {
            this.expiryDaysCount = expiryDaysCount;
        }

        public void setHighlights(ArrayList<String> highlights) {
            this.highlights = highlights;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setSubtitles(ArrayList<String> subtitles) {
            this.subtitles = subtitles;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
