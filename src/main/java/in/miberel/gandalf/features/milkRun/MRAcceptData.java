/*
 * Gson model for a response whose data key holds a list of acceptance results, each pairing a
 * message with a trip id. The getter returns that list itself, and it is null when data is absent.
 */
package in.miberel.gandalf.features.milkRun;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class MRAcceptData {

    @SerializedName("data")
    private ArrayList<AcceptData> acceptDataList;

    /**
     * @return
     * A list of milk run id's which were accepted
     */
    public ArrayList<AcceptData> getAcceptDataList() {
        return acceptDataList;
    }

    public void setAcceptDataList(ArrayList<AcceptData> acceptDataList) {
        this.acceptDataList = acceptDataList;
    }
    @Keep
    public class AcceptData {

        @SerializedName("message")
        private String message;
        /**
         * Filled from the trip_id key; a missing key leaves it 0.
         */
        @SerializedName("trip_id")
        private int milkRunId;

        public String getMessage() {
            return message;
        }

        public int getMilkRunId() {
            return milkRunId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMilkRunId(int milkRunId) {
            this.milkRunId = milkRunId;
        }
    }
}
