/*
 * Gson-mapped, serializable response for creating a referral, with bonus tiers, display and surge
 * text, a message and a nested summary. getTotalEarningPotential adds the amount of each bonus
 * tier into one total.
 */
package in.miberel.gandalf.features.supply.referral.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Kept from code shrinking so Gson's reflection still finds the fields named in the SerializedName
 * annotations.
 */
@Keep
public class CreateReferralData implements Serializable {

    /**
     * A fixed value keeps Java-serialized instances readable as long as the class stays
     * compatible.
     */
    private static final long serialVersionUID = 1167461420809948384L;

    @SerializedName("bonus_details")
    private ArrayList<BonusDetails> bonusDetails;

    @SerializedName("display_text")
    private String displayMessage;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ReferralSummaryData referralSummaryData;

    @SerializedName("surge_message")
    private String surgeText;

    public ArrayList<BonusDetails> getBonusDetails() {
        return bonusDetails;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getMessage() {
        return message;
    }

    public ReferralSummaryData getReferralSummaryData() {
        return referralSummaryData;
    }

    public String getSurgeText() {
        return surgeText;
    }

    /**
     * Requires bonusDetails to be non-null; null entries inside it are skipped. For amounts 100,
     * 50 and a null entry the result is 150, and an empty list gives 0.
     */
    public int getTotalEarningPotential() {
        int total = 0;
        for (BonusDetails s : this.bonusDetails) {
            if (s != null) total += s.amount;
        }
        return total;
    }

    public void setBonusDetails(ArrayList<BonusDetails> bonusDetails) {
        this.bonusDetails = bonusDetails;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReferralSummaryData(ReferralSummaryData referralSummaryData) {
        this.referralSummaryData = referralSummaryData;
    }

    public void setSurgeText(String surgeText) {
        this.surgeText = surgeText;
    }

    /**
     * One bonus tier pairing an amount with an order count, both left at 0 when the JSON omits
     * them.
     */
    @Keep
    public static class BonusDetails implements Serializable {

        private static final long serialVersionUID = 3965405639545153287L;

        @SerializedName("amount")
        private int amount;

        @SerializedName("order_count")
        private int orderCount;

        public int getAmount() {
            return amount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }
    }
}
