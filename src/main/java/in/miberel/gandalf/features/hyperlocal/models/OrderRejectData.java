/*
 * Wraps the response to an order rejection: a message plus a Data block carrying rejection-limit
 * flags, a title and a list of Reason entries, each with an id, a text and a suspension time. Data
 * and Reason are inner rather than static classes, so each instance holds a reference to its
 * enclosing OrderRejectData, and Java serialization writes that object along with it.
 */
package in.miberel.gandalf.features.hyperlocal.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class OrderRejectData implements Serializable {

    private static final long serialVersionUID = 1790589614269221950L;

    @Expose
    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Keep
    public class Data implements Serializable{

        private static final long serialVersionUID = 8685539807312582385L;

        /**
         * Both limit flags default to false when their keys are missing.
         */
        @Expose
        @SerializedName("is_lower_rejection_limit_reached")
        private boolean isLowerRejectionLimitReached;

        @Expose
        @SerializedName("is_upper_rejection_limit_reached")
        private boolean isUpperRejectionLimitReached;

        /**
         * Final, initialized to null and without a setter, so only deserialization gives it a
         * value; getReasons returns null rather than an empty list when "reasons" is absent.
         */
        @Expose
        @SerializedName("reasons")
        private final ArrayList<Reason> reasons = null;

        @Expose
        @SerializedName("title")
        private String title;

        public boolean getIsLowerRejectionLimitReached() {
            return this.isLowerRejectionLimitReached;
        }

        public boolean getIsUpperRejectionLimitReached() {
            return this.isUpperRejectionLimitReached;
        }

        public ArrayList<Reason> getReasons() {
            return this.reasons;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String str) {
            this.title = str;
        }
    }

    @Keep
    public class Reason implements Serializable{

        private static final long serialVersionUID = 1798334277328560394L;

        @Expose
        @SerializedName("id")
        private int id;

        @Expose
        @SerializedName("reason_text")
        private String reasonText;

        @SerializedName("suspension_time")
        private String suspensionTime;

        public int getId() {
            return this.id;
        }

        public String getReasonText() {
            return this.reasonText;
        }

        public String getSuspensionTime() {
            return this.suspensionTime;
        }
    }
}
