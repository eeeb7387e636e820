/*
 * Models a notification or campaign received from the server, mapped from JSON keys onto header,
 * title, description, publish and expiry timestamps, thumbnail URL, intent, priority, category,
 * persist flag and campaign id, plus a nested payload. The payload holds a message with media
 * type, media URL and text, and a list of interactive questions built from
 * InteractiveNotificationQuestionsData. Getters for the payload, its message and the message text
 * create and store empty objects when null, so a chain such as
 * getPayload().getPayloadMessage().getTextTypeObj() does not return null. compareTo puts the
 * instance with the larger converted published_time first.
 */
package in.miberel.gandalf.database.tables;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;
import com.microsoft.clarity.Zn.DateTimeUtils;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * This table stores the notifications sent to the rider.
 */

@Keep
public class ServerNotificationData implements Serializable, Comparable {

    /**
     * Pinned so serialized instances remain readable after the class changes; each nested class
     * carries its own value.
     */
    private static final long serialVersionUID = 4337096910628161418L;
    @SerializedName("header")
    private String notificationHeader;
    @SerializedName("title")
    private String notificationTitle;
    @SerializedName("description")
    private String notificationDescription;
    // Published timestamp, formatted as yyyy-MM-dd HH:mm:ss.
    @SerializedName("published_time")
    private String notificationTimestamp;
    // Expiry timestamp
    @SerializedName("expiration_time")
    private String expirationTime = null;
    // Local path of the notification media.
    private String notificationMediaPath;
    //Holds the thumbnail url of image notification
    @SerializedName("thumbnail_image_url")
    private String thumbnailUrl;
    /**
     * This stays null when the JSON has no intent key.
     */
    @SerializedName("intent")
    private String notificationIntent = null;
    // Priority of the notification/campaign.
    @SerializedName("priority")
    private int notificationPriority;
    // Category of the notification/campaign.
    @SerializedName("category")
    private int category;
    // Persists the notification.
    @SerializedName("persist")
    private boolean persist;
    @SerializedName("campaign_id")
    private String campaignId;
    /**
     * This may stay null after deserialization; getPayload fills it on first access.
     */
    @SerializedName("payload")
    private Payload payload;

    public ServerNotificationData() {
    }

    public String getCampaignId() {
        return campaignId;
    }

    public int getCategory() {
        return category;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public String getNotificationHeader() {
        return notificationHeader;
    }

    public String getNotificationIntent() {
        return notificationIntent;
    }

    public String getNotificationMediaPath() {
        return notificationMediaPath;
    }

    public int getNotificationPriority() {
        return notificationPriority;
    }

    public String getNotificationTimestamp() {
        return notificationTimestamp;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    /**
     * This creates the Payload with this object as its enclosing instance and stores it, so later
     * calls return the same object.
     */
    public Payload getPayload() {
        if (payload == null) {
            payload = new Payload();
        }
        return payload;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isPersist() {
        return persist;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }

    public void setNotificationHeader(String notificationHeader) {
        this.notificationHeader = notificationHeader;
    }

    public void setNotificationIntent(String notificationIntent) {
        this.notificationIntent = notificationIntent;
    }

    public void setNotificationMediaPath(String notificationMediaPath) {
        this.notificationMediaPath = notificationMediaPath;
    }

    public void setNotificationPriority(int notificationPriority) {
        this.notificationPriority = notificationPriority;
    }

    public void setNotificationTimestamp(String notificationTimestamp) {
        this.notificationTimestamp = notificationTimestamp;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public void setPersist(boolean persist) {
        this.persist = persist;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * This is a non-static inner class, so a Payload and the objects nested in it each keep a
     * reference to their enclosing instance, and serializing one also writes the outer objects.
     */
    @Keep
    public class Payload implements Serializable {

        @SerializedName("message")
        private PayloadMessage payloadMessage;
        @SerializedName("notification_image_url")
        private String notificationImageUrl;
        private static final long serialVersionUID = 3270609885278939626L;
        /**
         * Each entry is one interactive question, kept in the order the JSON array lists them.
         */
        @SerializedName("questions")
        private ArrayList<InteractiveNotificationQuestionsData> questionsData;

        /**
         * A Payload built through this constructor, as getPayload does, starts with an empty list,
         * so getQuestionsData is non-null until setQuestionsData(null) is called.
         */
        public Payload() {
            questionsData = new ArrayList<>();
        }

        public String getNotificationImageUrl() {
            return notificationImageUrl;
        }

        /**
         * This lazily creates the message and keeps it, so callers can read the media type and
         * text without a null check.
         */
        public PayloadMessage getPayloadMessage() {
            if (payloadMessage == null) {
                payloadMessage = new PayloadMessage();
            }
            return payloadMessage;
        }

        public ArrayList<InteractiveNotificationQuestionsData> getQuestionsData() {
            return questionsData;
        }

        public void setNotificationImageUrl(String notificationImageUrl) {
            this.notificationImageUrl = notificationImageUrl;
        }

        public void setPayloadMessage(PayloadMessage payloadMessage) {
            this.payloadMessage = payloadMessage;
        }

        public void setQuestionsData(ArrayList<InteractiveNotificationQuestionsData> questionsData) {
            this.questionsData = questionsData;
        }

        @Keep
        public class PayloadMessage implements Serializable {

            //Holds the type of media for the notification
            @SerializedName("m_type")
            private int notificationMediaType;
            //Holds the url of the media
            @SerializedName("m_url")
            private String notificationMediaUrl;
            @SerializedName("text")
            private TextTypeObj textTypeObj;
            private static final long serialVersionUID = 608599566895520765L;

            /**
             * A PayloadMessage built through this constructor starts at -1, which lies outside the
             * media type constants 0 to 4 at the end of ServerNotificationData. This lets an unset
             * type be told apart from TEXT (0).
             */
            public PayloadMessage() {
                notificationMediaType = -1;
            }

            public int getNotificationMediaType() {
                return notificationMediaType;
            }

            /**
             * Each call decodes the stored value; the decoded text is not written back to the
             * field. A null or malformed value makes decode throw. The error is printed
             * and logged to Crashlytics, and the stored value is returned unchanged.
             */
            public String getNotificationMediaUrl() {
                try {
                    // For example, a stored value of a%20b+c is returned as a b c, because %XX
                    // escapes are decoded and + becomes a space.
                    return URLDecoder.decode(notificationMediaUrl, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.toString());
                }
                return notificationMediaUrl;
            }

            /**
             * This uses the same lazy pattern as getPayloadMessage; the created TextTypeObj is
             * stored and reused.
             */
            public TextTypeObj getTextTypeObj() {
                if (textTypeObj == null) {
                    textTypeObj = new TextTypeObj();
                }
                return textTypeObj;
            }

            public void setNotificationMediaType(int notificationMediaType) {
                this.notificationMediaType = notificationMediaType;
            }

            public void setNotificationMediaUrl(String notificationMediaUrl) {
                this.notificationMediaUrl = notificationMediaUrl;
            }

            /**
             * Only textValue is exposed; textType is filled from t_type but has no accessor here.
             */
            public class TextTypeObj implements Serializable {

                @SerializedName("t_type")
                private int textType;
                @SerializedName("value")
                private String textValue;
                private static final long serialVersionUID = 6487954272052731628L;

                public TextTypeObj() {

                }

                public String getTextValue() {
                    return textValue;
                }
            }
        }
    }

    /**
     * This is a raw Comparable, so the argument is cast, and anything that is not a
     * ServerNotificationData throws ClassCastException. Both timestamp strings go through
     * DateTimeUtils.b with otherwise identical arguments. The arguments to Long.compare are
     * swapped to give descending order: if this gives 200 and the other gives 100,
     * Long.compare(100, 200) is negative, so this sorts first.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        long mine = DateTimeUtils.b(notificationTimestamp, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", false);
        long other = DateTimeUtils.b(((ServerNotificationData) o).notificationTimestamp, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", false);
        return Long.compare(other, mine);
    }

    //Holds the type of media for the notification
    public static final int TEXT = 0;
    /**
     * Together with TEXT, these are the values 0 to 4 that m_type in PayloadMessage is expected to
     * carry; nothing here checks the stored int against them.
     */
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;
    public static final int WEB = 4;

}
