package in.miberel.gandalf.features.hyperlocal.models;

import androidx.annotation.Keep;

import com.microsoft.clarity.Qa.a;
import com.microsoft.clarity.Qa.c;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class OrderRejectData implements Serializable {

    private static final long serialVersionUID = 1790589614269221950L;

    @a
    @c("data")
    private Data data;

    @c("message")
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

    /**
     * Data and Reason are inner (non-static) classes. Each instance needs an enclosing
     * OrderRejectData and carries a reference to it, which Java serialization writes out too.
     */
    @Keep
    public class Data implements Serializable{

        private static final long serialVersionUID = 8685539807312582385L;

        @a
        @c("is_lower_rejection_limit_reached")
        private boolean isLowerRejectionLimitReached;

        @a
        @c("is_upper_rejection_limit_reached")
        private boolean isUpperRejectionLimitReached;

        /**
         * Final and initialised to null, and nothing here assigns it later. It stays null unless
         * reflection fills it during deserialization.
         */
        @a
        @c("reasons")
        private final ArrayList<Reason> reasons = null;

        @a
        @c("title")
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

        @a
        @c("id")
        private int id;

        @a
        @c("reason_text")
        private String reasonText;

        /**
         * Kept as text, not a number or duration.
         */
        @c("suspension_time")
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
