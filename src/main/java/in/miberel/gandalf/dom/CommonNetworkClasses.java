/*
 * Groups request and response models for network calls as static nested classes, each mapping JSON
 * keys to fields through SerializedName. The outer class holds no state, and the nested classes do
 * not depend on one another. Several of them wrap models from other packages, such as order
 * display data, milk run data, inventory items and hyperlocal list items. Classes that expose only
 * getters, such as CODAdjustResponse and RiderInventoryData, get their values from deserialization
 * alone.
 */
package in.miberel.gandalf.dom;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.hyperlocal.HyperlocalListItem;
import in.miberel.gandalf.features.hyperlocal.models.AdditionalRiderDetails;
import in.miberel.gandalf.features.hyperlocal.models.OrderDisplayData;
import in.miberel.gandalf.features.hyperlocal.returns.models.NotificationMessage;
import in.miberel.gandalf.features.milkRun.MRData;
import in.miberel.gandalf.features.supply.inventory.api.listing.InventoryAPIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the classes for common network models.
 */

@Keep
public class CommonNetworkClasses {


    /**
     * Holds a single uri value; the accessors are spelled getURI and setURI, while the JSON key is
     * lowercase uri.
     */
    public static class VoiceInstructionsData {
        @SerializedName("uri")
        private String uri;

        public String getURI() {
            return uri;
        }

        public void setURI(String uri) {
            this.uri = uri;
        }
    }

    /**
     * Both status and message are kept as plain strings, and no parsing happens here.
     */
    public static class ResponseWithStatusAndMsg {
        @SerializedName("status")
        private String status;
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class ValidateTokenBean {
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Only getters exist, so title, message and both amounts come only from deserialization;
     * payout_amount is read as a float and pendency_amount as an int.
     */
    @Keep
    public static class CODAdjustResponse {
        @SerializedName("message")
        private String message;

        @SerializedName("payout_amount")
        private float payoutAmount;

        @SerializedName("pendency_amount")
        private int pendencyAmount;

        @SerializedName("title")
        private String title;

        public String getMessage() {
            return message;
        }

        public float getPayoutAmount() {
            return payoutAmount;
        }

        public int getPendencyAmount() {
            return pendencyAmount;
        }

        public String getTitle() {
            return title;
        }
    }

    /*#####################################################################################################################################################

    Generic server response classes

    #####################################################################################################################################################*/

    @Keep
    public static class ResponseBean {
        /**
         * This field is package-private, so classes in this package can read and set message
         * directly without the accessors.
         */
        @SerializedName("message")
        String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class ResponseWithMsgAndErrorCode {
        @SerializedName("message")
        private String message;
        @SerializedName("error_code")
        private Integer errorCode;

        {
            // This instance initializer runs before Gson applies any JSON, so errorCode is 0 when
            // the key is absent. The field is a boxed Integer, so after setErrorCode(null),
            // getErrorCode returns null, and unboxing that to int would throw
            // NullPointerException.
            errorCode = 0;
        }

        public Integer getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /*#####################################################################################################################################################

    Network models for getting milk run orders

    #####################################################################################################################################################*/

    public static class MilkRunServerData {
        @SerializedName("message")
        private String message;

        /**
         * There is no setter; the list stays null when the response has no data key.
         */
        @SerializedName("data")
        private ArrayList<MRData> milkRunList;

        public String getMessage() {
            return message;
        }

        /**
         * This returns the stored list itself, so changes made by callers show up in this object.
         */
        public ArrayList<MRData> getMilkRunList() {
            return milkRunList;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class RiderKycDetails {
        @SerializedName("message")
        private String message;

        /**
         * The key is_kyc_done maps to isKycDone; without that key the value stays false.
         */
        @SerializedName("is_kyc_done")
        private boolean isKycDone;

        public RiderKycDetails() {
            super();
        }

        public String getMessage() {
            return message;
        }

        public boolean isKycDone() {
            return isKycDone;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class RiderInventoryData {
        @SerializedName("items")
        private ArrayList<InventoryAPIModel> items;
        /**
         * The key is camelCase pdfLink, unlike the snake_case keys elsewhere in this file, so the
         * JSON must use exactly that spelling.
         */
        @SerializedName("pdfLink")
        private String pdfLink;

        public ArrayList<InventoryAPIModel> getItems() {
            return items;
        }

        public String getPdfLink() {
            return pdfLink;
        }
    }

    public static class ReturnOrderAsPaytmRun {
        @SerializedName("message")
        private String message;

        /**
         * Holds the data array as plain strings under the name awbsToDeliver; if the key is
         * absent, the list stays null.
         */
        @SerializedName("data")
        private ArrayList<String> awbsToDeliver;

        public ArrayList<String> getAwbsToDeliver() {
            return awbsToDeliver;
        }

        public String getMessage() {
            return message;
        }

        public void setAwbsToDeliver(ArrayList<String> awbsToDeliver) {
            this.awbsToDeliver = awbsToDeliver;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * One accept outcome: a message, the order id and the order's display data, each null when its
     * key is missing.
     */
    public static class AcceptResultData {

        @SerializedName("message")
        private String message;

        @SerializedName("order_data")
        private OrderDisplayData orderDisplayData;

        @SerializedName("order_id")
        private String orderId;

        public AcceptResultData() {
        }

        public String getMessage() {
            return message;
        }

        public OrderDisplayData getOrderDisplayData() {
            return orderDisplayData;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrderDisplayData(OrderDisplayData orderDisplayData) {
            this.orderDisplayData = orderDisplayData;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

    }

    public static class OnAcceptButtonData {
        @SerializedName("message")
        private String message;

        /**
         * The result key holds a list, so one accept response can report several AcceptResultData
         * entries.
         */
        @SerializedName("result")
        private List<AcceptResultData> acceptResultData;

        public OnAcceptButtonData() {
        }

        public List<AcceptResultData> getAcceptResultData() {
            return acceptResultData;
        }

        public String getMessage() {
            return message;
        }

        public void setAcceptResultData(List<AcceptResultData> acceptResultData) {
            this.acceptResultData = acceptResultData;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    /**
     * Bundles a list of HyperlocalListItem entries with rider details and a notification message
     * from the same response; each field is null when its key is absent.
     */
    public static class LatestOrdersFromServer {

        @SerializedName("additional_rider_details")
        private AdditionalRiderDetails riderDetails;

        @SerializedName("message")
        private String message;

        @SerializedName("data")
        private ArrayList<HyperlocalListItem> data;

        @SerializedName("notification")
        private NotificationMessage notificationMessage;

        public LatestOrdersFromServer() {
            // Empty Constructor.
        }

        public ArrayList<HyperlocalListItem> getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public NotificationMessage getNotificationMessage() {
            return notificationMessage;
        }

        public AdditionalRiderDetails getRiderDetails() {
            return riderDetails;
        }

        public void setData(ArrayList<HyperlocalListItem> data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNotificationMessage(NotificationMessage notificationMessage) {
            this.notificationMessage = notificationMessage;
        }

        public void setRiderDetails(AdditionalRiderDetails riderDetails) {
            this.riderDetails = riderDetails;
        }
    }

    /**
     * This has the same message-plus-data shape as LatestOrdersFromServer, but with one
     * OrderDisplayData instead of a list.
     */
    public static class SingleOrderDataFromServer {
        @SerializedName("message")
        private String message;

        @SerializedName("data")
        private OrderDisplayData data;

        public SingleOrderDataFromServer() {
            // Empty Constructor.
        }

        public OrderDisplayData getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public void setData(OrderDisplayData data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

}
