/*
 * Gson model for a server reply holding a message and an optional data object. The data object
 * carries a numeric session id, a slot id, a location push channel name and nested slot data.
 * @Keep keeps the classes for reflection, and @SerializedName maps each JSON key to its field.
 */
package in.miberel.gandalf.features.common.home_v3.workers.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.common.slots.models.SlotData;

@Keep
public class OnDutyDataFromServer {

    @SerializedName("message")
    private String message;

    /**
     * Read from the JSON key data; stays null when the reply has no such key.
     */
    @SerializedName("data")
    private OnDutyData onDutyData;

    public String getMessage() {
        return message;
    }

    public OnDutyData getOnDutyData() {
        return onDutyData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnDutyData(OnDutyData onDutyData) {
        this.onDutyData = onDutyData;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing OnDutyDataFromServer.
     */
    @Keep
    public class OnDutyData{

        /**
         * Filled from the JSON key id; a primitive int, so it reads 0 when the key is absent.
         */
        @SerializedName("id")
        private int sessionId;

        @SerializedName("slot_id")
        private String slotId;

        /**
         * Filled from the JSON key locations_push_channel; null when absent.
         */
        @SerializedName("locations_push_channel")
        private String locationPushChannel;

        @SerializedName("slot_data")
        private SlotData slotData;

        public String getLocationPushChannel() {
            return locationPushChannel;
        }

        public int getSessionId() {
            return sessionId;
        }

        public SlotData getSlotData() {
            return slotData;
        }

        public String getSlotId() {
            return slotId;
        }

        public void setLocationPushChannel(String locationPushChannel) {
            this.locationPushChannel = locationPushChannel;
        }

        public void setSessionId(int sessionId) {
            this.sessionId = sessionId;
        }

        public void setSlotData(SlotData slotData) {
            this.slotData = slotData;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

    }

}
