/*
 * Holds one delivery order: Gson fills every field that carries @SerializedName, and Java
 * serialization can store the whole object with its nested types. Nested types group the customer,
 * seller, payment, bin, distance, earnings, validation, verification and upload details. Several
 * getters create an empty nested object on first read and store it, so later edits through the
 * returned object stick. Fields without a key, such as the click flags and the *Str strings, are
 * not bound to JSON and sit beside the server data. Display and status helpers derive text and
 * booleans from orderStatus, orderPaymentMode, orderType and tripId, and equals and hashCode key
 * on orderId. getDeliveryRecipientsString fills its cache once from deliveryRecipients, and
 * getParsedSkuDetails reads skuDetailsStr and may overwrite skuDetails, so setSkuDetailsStr has to
 * come before it.
 */
package in.miberel.gandalf.features.hyperlocal.models;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Fi.b;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Zn.DateTimeUtils;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.miberel.gandalf.ecom.core.data.reverse.Fields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
@Instrumented
public class OrderDisplayData extends b implements Serializable {

    /**
     * Fixes the Java serialization stream version, so a stored order stays readable while the
     * field layout stays compatible; changing this number makes earlier stored copies fail to load
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 6489280044805765236L;

    /**
     * order status values
     *
     */
    public static final int ALLOCATED = 1;
    /**
     * The status codes are not a continuous run: no constant uses 7, NOT_COLLECTED is 9 and
     * RIDER_ARRIVED is 8, and others sit at 21, 302 to 503 and 4000. The range checks in
     * isOrderAccepted and isOrderPickedUp rely on 3, 4 and 5 being adjacent, so a new code placed
     * between them would be counted by those checks too.
     */
    public static final int MESSAGE_RECEIVED = 2;
    public static final int ACCEPTED_BY_RIDER = 3;
    public static final int PICKED_UP_BY_RIDER = 4;
    public static final int DELIVERED_BY_RIDER = 5;
    public static final int UNDELIVERED = 6;
    public static final int NOT_COLLECTED = 9;
    /**
     * Listed after NOT_COLLECTED though its value is lower; at 8 it falls outside the 3 to 5
     * window, so an order in this status makes isOrderAccepted and isOrderPickedUp return false.
     */
    public static final int RIDER_ARRIVED =  8;
    /**
     * Value 21 is likewise outside every range check here; only an exact comparison against
     * orderStatus can detect it.
     */
    public static final int CUST_ARRIVED = 21;
    public static final int CID = 10;
    public static final int NC = 11;
    public static final int CIR = 12;
    public static final int RIDER_CHANGED = 400;
    public static final int NO_RIDER_FOUND = 404;
    public static final int DELETED_ORDER = 403;
    public static final int REJECTED_ORDER = 503;
    public static final int CANCELLED = 302;
    public static final int UNKNOWN = 4000;
    /**
     * SOURCE_APP shares the value 1 with ALLOCATED, so the two families must not be compared with
     * each other: the SOURCE values go in orderStatusSource, the status codes in orderStatus.
     */
    public static final int SOURCE_APP = 1;
    public static final int SOURCE_SERVER = 2;
    /**
     * These are matched against orderType with String.equals, so letter case counts: "hyperlocal"
     * would not match ORDER_TYPE_HYPERLOCAL. Only ORDER_TYPE_BIKE_TAXI is read by a method of this
     * class, in getOrderAmountForDisplay.
     */
    public final static String ORDER_TYPE_MARKETPLACE = "marketplace";
    public final static String ORDER_TYPE_STORE = "store";
    public final static String ORDER_TYPE_HYPERLOCAL = "hyperLocal";
    public final static String ORDER_TYPE_BIKE_TAXI= "bike_taxi";

    /**
     * A value for the category field. category is a primitive int, so an order sent without the
     * key reads 0, which matches no constant here.
     */
    public static final int CATEGORY_FOOD_BEVERAGES = 1;

    /**
     * Entry type of the tipsData list, filled from the extra_earnings array. As a static nested
     * class it needs no enclosing order, so Gson and Java serialization can build it on its own.
     */
    @Keep
    public static class TipsData implements Serializable {

        private static final long serialVersionUID = 5055823194446929003L;

        @SerializedName("img_code")

        private String imgCode;

        @SerializedName("title")
        private String title;

        @SerializedName("subtitle")
        private String subtitle;

        public String getImgCode() {
            return imgCode;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }

    /**
     * Unlike the other nested types this one is an inner class. Each instance holds a hidden
     * reference to its enclosing OrderDisplayData, and Java serialization writes that order along
     * with it. It can only be created with an enclosing instance, as getVerifyData does.
     */
    @Keep
    public class VerifyData implements Serializable {

        private static final long serialVersionUID = -2025819974598035185L;

        @SerializedName("otp_delivery")
        private String otpDelivery = "";

        /**
         * signatureDelivery has no default, so it reads null when the key is absent, while
         * otpDelivery and requirePod start as empty strings.
         */
        @SerializedName("signature_delivery")
        private String signatureDelivery;

        @SerializedName("require_pod")
        private String requirePod = "";

        @SerializedName("allow_resend_otp")
        private boolean allowResendOtp = false;

        public String getOtpDelivery() {
            return otpDelivery;
        }
        public void setOtpDelivery(String otpDelivery) {
            this.otpDelivery = otpDelivery;
        }
        public String getSignatureDelivery() {
            return signatureDelivery;
        }
        public void setSignatureDelivery(String signatureDelivery) {
            this.signatureDelivery = signatureDelivery;
        }
        @NonNull
        public String getIsPodRequired() {
            // Returns "0" whenever StringUtils.i rejects requirePod. The setter stores its argument as
            // given, so this fallback is applied only on read.
            return (StringUtils.i(requirePod) ? requirePod : "0");
        }
        /**
         * Stores the value as given, null included; only getIsPodRequired substitutes its
         * fallback.
         */
        public void setIsPodRequired(String requirePod) {
            this.requirePod = requirePod;
        }
        public boolean getIsAllowResendOTP() {
            return this.allowResendOtp;
        }
        public void setIsAllowResendOTP(boolean allowResendOtp) {
            this.allowResendOtp = allowResendOtp;
        }

    }

    /**
     * Entry type of earningsBreakupData. amount is a boxed Double, so a missing amount reads null
     * rather than 0.0, and callers must check before unboxing.
     */
    @Keep
    public static class EarningsBreakupData implements Serializable {
        private static final long serialVersionUID = -1L;

        @SerializedName("title")
        private String title;

        @SerializedName("amount")
        private Double amount;

        public Double getAmount() {
            return amount;
        }
        public String getTitle() {
            return title;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Filled from the distance_points object. The three totals are boxed and may each be null on
     * its own; nothing here requires total_points to equal pickup plus drop.
     */
    @Keep
    public static class OrderMGPointsData implements Serializable {

        private static final long serialVersionUID = -1L;

        @SerializedName("total_points")
        private Double totalMGPoints;

        @SerializedName("pickup")
        private Double firstMileMGPoints;

        @SerializedName("drop")
        private Double lastMileMGPoints;

        public Double getTotalMGPoints() {
            return totalMGPoints;
        }

        public Double getFirstMileMGPoints() {
            return firstMileMGPoints;
        }

        public Double getLastMileMGPoints() {
            return lastMileMGPoints;
        }

        public void setFirstMileMGPoints(Double firstMileMGPoints) {
            this.firstMileMGPoints = firstMileMGPoints;
        }

        public void setLastMileMGPoints(Double lastMileMGPoints) {
            this.lastMileMGPoints = lastMileMGPoints;
        }

        public void setTotalMGPoints(Double totalMGPoints) {
            this.totalMGPoints = totalMGPoints;
        }
    }

    /**
     * Phone, latitude, longitude and sub-locality start as empty strings, but name and address
     * start as null. The stored fields of a fresh instance differ in the same way.
     */
    @Keep
    public static class CustomerDetails implements Serializable {

        private static final long serialVersionUID = -6331707159541090254L;

        @SerializedName("name")
        private String customerName;

        @SerializedName("contact_number")
        private String customerPhone = "";

        @SerializedName("address")
        private String customerAddress;

        /**
         * Coordinates are kept as text, and any numeric parsing is left to the caller; the default
         * marks a missing coordinate rather than a zero one.
         */
        @SerializedName("latitude")
        private String customerLatitude = "";

        @SerializedName("longitude")
        private String customerLongitude = "";

        @SerializedName("sub_locality")
        private String customerSubLocality = "";

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public String getCustomerLatitude() {
            return customerLatitude;
        }

        public void setCustomerLatitude(String customerLatitude) {
            this.customerLatitude = customerLatitude;
        }

        public String getCustomerLongitude() {
            return customerLongitude;
        }

        public void setCustomerLongitude(String customerLongitude) {
            this.customerLongitude = customerLongitude;
        }

        public String getCustomerSubLocality() {
            // Returns StringUtils.c(n.hc) when StringUtils.i rejects the stored value. The fallback is computed on
            // each call and never written back, so the field keeps whatever was set.
            if(StringUtils.i(customerSubLocality)) {
                return customerSubLocality;
            }
            else return StringUtils.c(n.hc);
        }

        public void setCustomerSubLocality(String customerSubLocality) {
            this.customerSubLocality = customerSubLocality;
        }
    }

    /**
     * Every field starts as null, with none of the empty-string defaults of CustomerDetails; only
     * the two coordinates take part in equals.
     */
    @Keep
    public static class SellerDetails implements Serializable {

        private static final long serialVersionUID = 7725604603441634724L;

        @SerializedName("name")
        private String sellerName;

        @SerializedName("contact_number")
        private String sellerPhone;

        @SerializedName("address")
        private String sellerAddress;

        @SerializedName("latitude")
        private String sellerLatitude;

        @SerializedName("longitude")
        private String sellerLongitude;

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getSellerPhone() {
            return sellerPhone;
        }

        public void setSellerPhone(String sellerPhone) {
            this.sellerPhone = sellerPhone;
        }

        public String getSellerAddress() {
            return sellerAddress;
        }

        public void setSellerAddress(String sellerAddress) {
            this.sellerAddress = sellerAddress;
        }

        public String getSellerLatitude() {
            return sellerLatitude;
        }

        public void setSellerLatitude(String sellerLatitude) {
            this.sellerLatitude = sellerLatitude;
        }

        public String getSellerLongitude() {
            return sellerLongitude;
        }

        public void setSellerLongitude(String sellerLongitude) {
            this.sellerLongitude = sellerLongitude;
        }

        @Override
        public boolean equals(Object o) {

            // Two sellers are equal when their latitude and longitude strings match as text; name,
            // phone and address are ignored. A seller whose coordinates were not sent matches none.
            // Because the comparison is textual, "12.9" and "12.90" are not equal.
            if (o instanceof SellerDetails) {
                return (this.sellerLatitude != null && this.sellerLongitude != null
                        && this.sellerLatitude.equals(((SellerDetails) o).sellerLatitude)
                        && this.sellerLongitude.equals(((SellerDetails) o).sellerLongitude));
            } else {
                // Reached only when o is not a SellerDetails. The class declares no superclass, so
                // this is Object identity, and since o is then not this object the result is
                // false.
                return super.equals(o);
            }
        }


    }

    /**
     * Holds the two validation stages, arrival and pickup. Each is created on first read by its
     * getter, so callers never see null.
     */
    @Keep
    public static class ValidationData implements Serializable {

        private static final long serialVersionUID = -5564501337290474303L;

        @SerializedName("arrival")
        private ValidationDetailedData arrivalData;

        @SerializedName("pickup")
        private ValidationDetailedData pickupData;

        /**
         * A missing arrival object is replaced by a default ValidationDetailedData (not required,
         * empty key and header) and stored. Repeated calls then return the same instance, and
         * changes made through it persist.
         */
        public ValidationDetailedData getArrivalData() {
            if(null == arrivalData) {
                arrivalData = new ValidationDetailedData();
            }
            return arrivalData;
        }

        public void setArrivalData(ValidationDetailedData arrivalData) {
            this.arrivalData = arrivalData;
        }

        /**
         * Same lazy creation as getArrivalData, for the pickup stage.
         */
        public ValidationDetailedData getPickupData() {
            if(null == pickupData) {
                pickupData = new ValidationDetailedData();
            }
            return pickupData;
        }

        public void setPickupData(ValidationDetailedData pickupData) {
            this.pickupData = pickupData;
        }

        /**
         * Per-stage settings: the boolean defaults to false and both strings to empty, so the
         * default object asks for no validation.
         */
        @Keep
        public static class ValidationDetailedData implements Serializable {

            private static final long serialVersionUID = -8464815260183691210L;

            @SerializedName("is_validation_required")
            private boolean isValidationRequired = false;

            @SerializedName("validation_key")
            private String validationKey = "";

            @SerializedName("header_text")
            private String headerText = "";

            public String getHeaderText() {
                return headerText;
            }

            public void setHeaderText(String headerText) {
                this.headerText = headerText;
            }

            public String getValidationKey() {
                return validationKey;
            }

            public void setValidationKey(String validationKey) {
                this.validationKey = validationKey;
            }

            /**
             * The getter keeps the field's name while the setter drops the is prefix; both read
             * and write the same boolean.
             */
            public boolean isValidationRequired() {
                return isValidationRequired;
            }

            public void setValidationRequired(boolean isValidationRequired) {
                this.isValidationRequired = isValidationRequired;
            }
        }
    }

    /**
     * There are no setters, so reasons and title arrive only through Gson or Java deserialization.
     * reasons is null, not an empty list, when the key is missing.
     */
    @Keep
    public static class CallSupportData implements Serializable {

        private static final long serialVersionUID = -7381165089248997625L;

        @SerializedName("reasons")
        private ArrayList<SupportReasonData> reasons;

        @SerializedName("title")
        private String title;

        public ArrayList<SupportReasonData> getReasons() {
            return reasons;
        }

        public String getTitle() {
            return title;
        }

        /**
         * id is a primitive int, so a reason sent without an id reads 0.
         */
        @Keep
        public static class SupportReasonData implements Serializable {

            private static final long serialVersionUID = -7162917089811343849L;

            @SerializedName("id")
            private int id;

            @SerializedName("reason_text")
            private String reasonText;

            public int getId() {
                return id;
            }

            public String getReasonText() {
                return reasonText;
            }
        }
    }

    /**
     * Groups a presigned upload URL, its id and the form fields held in Fields; the request itself
     * is built and sent outside this class.
     */
    @Keep
    public static class PresignedUrlObject implements Serializable{

        private static final long serialVersionUID = 2816904963537090535L;

        @SerializedName("fields")
        private Fields fields;

        @SerializedName("url")
        private String url;

        @SerializedName("s3_presigned_url_id")
        private String urlId;

        public Fields getFields() {
            return fields;
        }

        public void setFields(Fields fields) {
            this.fields = fields;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrlId() {
            return urlId;
        }

        public void setUrlId(String urlId) {
            this.urlId = urlId;
        }
    }

    /**
     * Pairs a title with a PresignedUrlObject. dropImageParams holds the one sent under
     * drop_image_params, while dropImageParamsStr is a separate string that nothing here derives
     * from it.
     */
    @Keep
    public static class DropImageParams implements Serializable{

        /**
         * Same number as in PresignedUrlObject; serialVersionUID is checked per class, so the two
         * do not collide.
         */
        private static final long serialVersionUID = 2816904963537090535L;

        @SerializedName("title")
        private String title;

        @SerializedName("presigned_url_object")
        private PresignedUrlObject presignedUrlObject;

        public PresignedUrlObject getPresignedUrlObject() {
            return presignedUrlObject;
        }

        public void setPresignedUrlObject(PresignedUrlObject presignedUrlObject) {
            this.presignedUrlObject = presignedUrlObject;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Only deliveryText has a default. Both flags start false, so an instruction sent without
     * place_call or take_drop_off_picture allows no call and asks for no photo.
     */
    @Keep
    public static class DeliveryInstruction implements Serializable {

        private static final long serialVersionUID = -1400974225733379983L;

        @SerializedName("delivery_text")
        private String deliveryText = "";

        @SerializedName("place_call")
        private boolean allowCall;

        @SerializedName("take_drop_off_picture")
        private boolean isDeliveryPhotoReqd;

        public String getDeliveryText() {
            return deliveryText;
        }
        /**
         * The accessor pair for allowCall is named allowPlacingCall and setPlacingCall rather than
         * after the field.
         */
        public boolean allowPlacingCall() {
            return allowCall;
        }
        public void setDeliveryText(String deliveryText) {
            this.deliveryText = deliveryText;
        }
        public void setPlacingCall(boolean allowCall) {
            this.allowCall = allowCall;
        }

        public boolean getIsDeliveryPhotoReqd() {
            return isDeliveryPhotoReqd;
        }

        public void setIsDeliveryPhotoReqd(boolean deliveryPhotoReqd) {
            isDeliveryPhotoReqd = deliveryPhotoReqd;
        }
    }

    /**
     * Both distances are boxed Doubles and read null when their keys are missing; no unit is fixed
     * here.
     */
    @Keep
    public static class DistanceDetails implements Serializable {

        @SerializedName("pickup_distance")
        private Double pickupDistance;

        @SerializedName("total_order_distance")
        private Double totalOrderDistance;

        public Double getPickupDistance() {

            return pickupDistance;
        }

        public Double getTotalOrderDistance() {
            return totalOrderDistance;
        }

        public void setPickupDistance(Double pickupDistance) {
            this.pickupDistance = pickupDistance;
        }

        public void setTotalOrderDistance(Double totalOrderDistance) {
            this.totalOrderDistance = totalOrderDistance;
        }
    }

    @Keep
    public static class PaymentDetails implements Serializable{

        private static final long serialVersionUID = 1141842905649468596L;

        /**
         * A boxed Float that getOrderAmountForDisplay concatenates into text, where Float.toString
         * renders 150 as "150.0".
         */
        @SerializedName(value = "to_collect")
        private Float amountToCollect;

        @SerializedName(value = "display_name")
        private String merchantName;

        @SerializedName(value = "auth_key")
        private String authKey;

        @SerializedName(value = "maxvoucherpayable")
        private Float foodCouponLimit = 0.0f;

        /**
         * The default applies only when the key is missing; getOrgCode returns the field exactly
         * as stored.
         */
        @SerializedName(value = "org_code")
        private String orgCode = "FLIPKART_GROCERY";

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        /**
         * Maps null to 0.0f, so a JSON null or setFoodCouponLimit(null) still reads as zero, while
         * a stored 250.5f comes back unchanged.
         */
        public Float getFoodCouponLimit() {
            return foodCouponLimit == null ? 0.0f : foodCouponLimit;
        }

        public void setFoodCouponLimit(Float foodCouponLimit) {
            this.foodCouponLimit = foodCouponLimit;
        }

        public String getAuthKey() {
            return authKey;
        }

        public void setAuthKey(String authKey) {
            this.authKey = authKey;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String displayName) {
            this.merchantName = displayName;
        }

        public Float getAmountToCollect() {
            return amountToCollect;
        }

        public void setAmountToCollect(Float amountToCollect) {
            this.amountToCollect = amountToCollect;
        }
    }

    /**
     * Bin, bag and machine data for the order. machineVerified and binScanned carry no JSON key;
     * they start false and change through their setters.
     */
    public static class BinDetails implements Serializable{
        /**
         * Both constants hold the same text, but instantBinType is not final, so code may reassign
         * it while SCANNABLE_BIN_TYPE stays fixed.
         */
        public static String instantBinType = "bb-instant";
        /** The bin type the rider scans at the machine before collecting (an instant bin). */
        public static final String SCANNABLE_BIN_TYPE = "bb-instant";

        private static final long serialVersionUID = -12145988L;

        /**
         * A primitive int, so an absent count reads 0; nothing here ties it to the size of
         * bagLabels.
         */
        @SerializedName(value = "bags_to_collect")
        private int bagsToCollect;

        @SerializedName(value = "bin_type")
        private String binType;

        @SerializedName(value = "bin_location")
        private String binLocation;

        @SerializedName(value = "door_name")
        private String doorname;

        @SerializedName(value = "machine_id")
        private String machineId;

        @SerializedName(value = "bag_labels")
        private List<String> bagLabels;

        private boolean machineVerified;

        /** Set once the rider has scanned the bin (kept with the stored order). */
        private boolean binScanned;

        public boolean isBinScanned() {
            return binScanned;
        }

        public void setBinScanned(boolean binScanned) {
            this.binScanned = binScanned;
        }

        /** The bin's number is its location label. */
        public String getBinNumber() {
            // Reads the same field as getBinLocation, so the two always agree.
            return binLocation;
        }

        /** The bags' numbers are their labels. */
        public List<String> getBagNumbers() {
            // Returns the stored list itself, the same one getBagLabels returns without its type,
            // so changes through either alter this bin's labels. It is null when bag_labels was
            // absent.
            return bagLabels;
        }

        public String getBinType() {

            return binType;

        }

        public int getBagsToCollect() {
            return bagsToCollect;
        }

        public String getBinLocation() {
            return binLocation;
        }

        public String getDoorName() {

            return doorname;
        }

        public String getMachineId() {

            return machineId;
        }

        /**
         * The raw List return type drops the String element type, so callers work with unchecked
         * conversions.
         */
        public List getBagLabels() {
            return bagLabels;
        }

        public boolean isMachineVerified() {
            return machineVerified;
        }

        public void setBinType(String binType) {

            this.binType = binType;

        }

        public void setBagsToCollect(int bagsToCollect) {
            this.bagsToCollect = bagsToCollect;
        }

        public void setBinLocation(String binLocation) {
            this.binLocation = binLocation;
        }

        public void setDoorName(String doorname) {

            this.doorname = doorname;
        }

        public void setMachineId(String machineId) {

            this.machineId = machineId;
        }

        /**
         * Accepts a raw List and stores it in the List<String> field through an unchecked
         * conversion; element types are not checked until a caller reads an element as a String.
         */
        public void setBagLabels(List bagLabels) {
            this.bagLabels = bagLabels;
        }

        public void setMachineVerified(boolean machineVerified) {
            this.machineVerified = machineVerified;
        }

    }

    // Order details start from here
    @SerializedName(value = "order_id")
    private String orderId;

    /**
     * Most flags below are primitive booleans, so an absent key leaves them false unless an
     * initializer says otherwise.
     */
    @SerializedName(value = "order_reallocation")
    private boolean orderReallocation = false;

    /**
     * No JSON key. Starts at SOURCE_APP rather than at a status code, and the setter accepts any
     * Integer, null included.
     */
    private Integer orderStatusSource = OrderDisplayData.SOURCE_APP;

    @SerializedName(value = "order_lifespan")
    private int orderLifespan = 0;

    @SerializedName(value = "group_id")
    private int groupId = 0;

    @SerializedName(value = "category")
    private int category;

    @SerializedName(value = "sequence")
    private int sequence = 0;

    @SerializedName(value = "chain_id")
    private int chainId;

    /**
     * Boxed, so it is null until Gson or setOrderStatus fills it. isOrderPickedUp, isOrderAccepted
     * and isOrderDelivered each unbox it or call a method on it, and they throw
     * NullPointerException while it is null.
     */
    @SerializedName(value = "status")
    private Integer orderStatus;

    /**
     * Kept as text; the last branch of getOrderAmountForDisplay prints it as it is, with no number
     * formatting.
     */
    @SerializedName(value = "amount")
    private String orderAmount = "";

    /**
     * getOrderTimeForDisplay hands this text to DateTimeUtils.G and falls back to it unchanged, so
     * a value in any form still comes back from that method.
     */
    @SerializedName(value = "order_time")
    private String orderTime = "";

    @SerializedName(value = "expiry_time")
    private String orderExpiryTime = "";

    /**
     * A value of "0", in any letter case, makes getOrderAmountForDisplay return "Prepaid". That
     * check calls equalsIgnoreCase on this field, so the field must not be null there.
     */
    @SerializedName(value = "payment_mode")
    private String orderPaymentMode = "";

    @SerializedName(value = "wallet_eligibility")
    private int walletEligibility = 0;

    @SerializedName(value = "order_weight")
    private float orderWeight = 0.0f;

    @SerializedName(value = "virtual_contact_number")
    private String virtualDeliveryPhoneNumber = "";

    /**
     * Both sequences are boxed and read null when the server omits them, unlike sequence and
     * groupId, which read 0.
     */
    @SerializedName(value = "drop_sequence")
    private Integer dropSequence;

    @SerializedName(value = "pickup_sequence")
    private Integer pickupSequence;

    @SerializedName(value= "call_support_display")
    private boolean isCallSupportEnabled;

    /**
     * Null by default, so callers can tell a value that was never sent from 0.0.
     */
    @SerializedName(value = "total_earnings")
    private Double totalEarnings = null;

    @SerializedName(value = "earnings_breakup")
    private ArrayList<EarningsBreakupData> earningsBreakupData = new ArrayList<>();

    @SerializedName(value = "is_customer_doorstep_arrival")
    private boolean isCustArrivalEnabled;

    @SerializedName(value = "is_doorstep_arrival_marked")
    private boolean hasCustArrived;

    @SerializedName(value = "is_doorstep_arrival_automatic")
    private boolean wasCustArrivedAutoMarked;

    /**
     * Defaults to true, as does showDropLocationDisplay, while most other flags here default to
     * false.
     */
    @SerializedName(value = "show_coid_on_pickup")
    private boolean showCoidOnPickup = true;

    @SerializedName(value = "pin_based_call_masking_enabled")
    private boolean pinBasedCallMasking;

    @SerializedName(value = "order_card_message")
    private String orderCardMessage;

    @SerializedName(value = "is_partial_delivery_eligible")
    private boolean isPartialDelivery;

    @SerializedName(value = "has_skus")
    private boolean hasSkuDetails;

    @SerializedName(value = "is_delivery_challan_available")
    private boolean isDeliveryChallanAvailable = false;

    @SerializedName(value = "coid")
    private String coid = "";

    @SerializedName(value = "show_drop_location_display")
    private boolean showDropLocationDisplay = true;

    @SerializedName(value = "distance_details")
    private DistanceDetails distanceDetails;

    @SerializedName(value = "trip_id")
    private int tripId = 0;

    @SerializedName(value = "extra_earnings_header")
    private String tipsHeader = "";

    @SerializedName(value = "extra_earnings")
    private ArrayList<TipsData> tipsData = new ArrayList<>();

    @SerializedName(value = "has_voice_instructions")
    private boolean hasVoiceInstructions;

    @SerializedName(value = "seller_auto_arrival_mark_enabled")
    private boolean sellerAutoArrivalMarkEnabled = false;

    /**
     * Boxed Boolean: false by default, but it can hold null through the setter or a JSON null, so
     * unboxing it needs a check.
     */
    @SerializedName(value = "show_feedback_popup")
    private Boolean showFeedbackPopup = false;

    @SerializedName(value = "customer")
    private CustomerDetails customerDetails;

    @SerializedName(value = "seller")
    private SellerDetails sellerDetails;

    @SerializedName(value = "payment_details")
    private PaymentDetails paymentDetails;

    @SerializedName(value = "order_app_message")
    private String orderAppMessage;

    /**
     * Stays null when bin_info is absent; getBinDetails does not create an instance, unlike the
     * seller and customer getters.
     */
    @SerializedName(value = "bin_info")
    private BinDetails binDetails;

    @SerializedName(value = "long_distance")
    private boolean isLongDistance = false;

    @SerializedName(value = "back_to_home")
    private boolean isBackToHome = false;

    @SerializedName(value = "delivery_sku_validation")
    private boolean showValidationOnDelivery;

    @SerializedName(value = "drop_image_params")
    private DropImageParams dropImageParams;

    /**
     * dropImageParamsStr, bagDetailsStr, deliveryInstStr and callSupportDataStr have no JSON key
     * and are set only through their setters. No method here derives them from dropImageParams,
     * deliveryInstruction or callSupportData, so each string and its object can differ.
     */
    private String dropImageParamsStr;

    private String bagDetailsStr = "";

    private String deliveryInstStr;

    private String callSupportDataStr = "";

    @SerializedName(value = "call_support_data")
    private CallSupportData callSupportData;

    @SerializedName(value = "distance_points")
    private OrderMGPointsData mgPointsData = null;

    @SerializedName(value = "is_nd_clubbed")
    private boolean isNDClubbed = false;

    /**
     * Starts as an empty list, so readers see no clubbed ids rather than null unless a setter
     * stores null.
     */
    @SerializedName(value = "clubbed_orders")
    private ArrayList<String> ndClubbedOrderIDs = new ArrayList<>();

    @SerializedName(value = "drop_cluster_name")
    private String dropClusterName = null;

    @SerializedName(value = "is_chat_enabled")
    private boolean isChatEnabled = false;

    /**
     * Null by default. getOrderAmountForDisplay puts the constant on the left of equals, so a null
     * orderType simply fails that test.
     */
    @SerializedName(value = "order_type")
    private String orderType = null;

    @SerializedName(value = "show_drop_address_in_popup")
    private boolean showDropAddressInPopup = false;

    private boolean hasBatchOrders;

    @SerializedName(value = "batch_id")
    private String batchId;

    /**
     * getParsedSkuDetails may replace this list with one parsed from skuDetailsStr; from then on
     * getSkuDetails returns the parsed list.
     */
    @SerializedName(value = "sku_details")
    private ArrayList<HlOrderSkuDetails> skuDetails;

    @SerializedName(value = "drop_geofence_radius")
    private int dropGeofenceRadius;

    @SerializedName(value = "verification")
    private VerifyData verifyData;

    @SerializedName(value = "client_logo")
    private String clientLogo;

    @SerializedName(value = "delivery_recipients")
    private ArrayList<DeliveryRecipientsData.RecipientsData> deliveryRecipients;

    /**
     * Cache for getDeliveryRecipientsString, where null means not yet computed.
     */
    private String deliveryRecipientsString;

    @SerializedName(value = "pickup_geofence_radius")
    private int pickupGeofenceRadius;

    /**
     * Created on first read by getValidationData when absent.
     */
    @SerializedName(value = "validation_data")
        private ValidationData validationData;

    /**
     * Writes the is_upi_enabled flag declared further down; Java does not care where a method sits
     * among the fields.
     */
    public void setIsUpiEnabled(boolean isUpiEnabled) {
        this.isUpiEnabled = isUpiEnabled;
    }

    /**
     * No JSON key; null until setIssueTagList stores a list.
     */
    private ArrayList<String> issueTagList;

    @SerializedName(value = "refresh_on_status_change")
    private boolean refreshOnStatusChange;

    @SerializedName(value = "slot")
    private ArrayList<String> slot;

    @SerializedName(value = "pickup_bag_config")
    private int skuAndBagConfigValue;

    @SerializedName(value = "is_customer_call_conference_enabled")
    private boolean isCallCustomerConferenceEnabled;

    @SerializedName(value = "is_support_call_conference_enabled")
    private boolean isCallSupportConferenceEnabled;

    @SerializedName(value = "magic_params")
    private MagicOrderParams magicOrderParams;

    @SerializedName(value = "is_display_event_description")
    private boolean displayEventDescription;

    @SerializedName(value = "is_clubbed_order")
    private boolean isClubbedOrder;

    @SerializedName(value = "is_display_deliver_eta")
    private boolean isDisplayDeliverEta;

    @SerializedName(value = "delivery_instructions")
    private DeliveryInstruction deliveryInstruction;

    @SerializedName(value = "payment_received")
    private boolean paymentReceived;

    @SerializedName(value = "arrived_enabled")
    private boolean arrivalEnabled;

    @SerializedName(value = "allow_reject_v2")
    private boolean allowedOrderRejection;

    @SerializedName(value = "allow_not_collected")
    private boolean allowedNotCollected;

    @SerializedName(value = "allow_undelivered")
    private boolean allowedNonDelivered;

    @SerializedName(value = "is_upi_enabled")
    private boolean isUpiEnabled;

    @SerializedName(value = "card_txn_id")
    private String cardTxnId;

    @SerializedName(value = "hide_customer_phone_pickup")
    private boolean hideCustomerPhonePickup;

    @SerializedName(value = "pending_amount")
    private Double pendingAmount;

    /**
     * From here to isExpanded the fields have no JSON key and start false or empty; within this
     * class they change only through their setters.
     */
    private boolean fenceFlag;

    private boolean isAcceptClicked;

    private boolean isFirstOrderOfGroup;

    private boolean isModBtnCLicked;

    private boolean isModded;

    private boolean isRejectClicked;

    private boolean wasSellerArrivalAutoMarked = false;

    /**
     * Separate from orderTime; nothing here copies one into the other.
     */
    private String orderReceiveTime = "";

    private boolean orderTimeout = false;

    /**
     * A single string held beside the slot list; neither is derived from the other here.
     */
    private String slotTime = "";

    private String skuDetailsStr = "";

    private boolean isExpanded = false;

    public String getOrderAppMessage() {
        return orderAppMessage;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public float getOrderWeight() {
        return orderWeight;
    }


    public SellerDetails getSellerDetails() {
        // Creates and stores an empty SellerDetails on first read, so the result is never null.
        // That empty instance has null latitude and longitude.
        if(null == sellerDetails) {
            sellerDetails = new SellerDetails();
        }
        return sellerDetails;
    }

    /**
     * Accepts null, in which case the next getSellerDetails call creates a fresh empty seller.
     */
    public void setSellerDetails(SellerDetails sellerDetails) {
        this.sellerDetails = sellerDetails;
    }

    public Double getTotalEarnings() {
        return totalEarnings;
    }
    public ArrayList<EarningsBreakupData> getEarningsBreakupData() {
        return earningsBreakupData;
    }

    public boolean isOrderTimeout() {
        return orderTimeout;
    }

    public void setOrderTimeout(boolean orderTimeout) {
        this.orderTimeout = orderTimeout;
    }

    public String getBatchId() {
        return batchId;
    }

    public OrderMGPointsData getMGPointsData() {
        return mgPointsData;
    }

    public Boolean getShowFeedbackPopup() {
        return showFeedbackPopup;
    }

    public String getDropClusterName() {
        return dropClusterName;
    }

    /**
     * Creates an empty VerifyData on first read and stores it; the new object is bound to this
     * order as its enclosing instance.
     */
    public VerifyData getVerifyData() {
        if(null == verifyData) {
            verifyData = new VerifyData();
        }
        return verifyData;
    }

    public MagicOrderParams getMagicOrderParams() {
        return magicOrderParams;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    public int getOrderLifespan() {
        return orderLifespan;
    }

    public void setOrderLifespan(int orderLifespan) {
        this.orderLifespan = orderLifespan;
    }

    public String getCoid() {
        return coid;
    }

    public boolean isOrderReallocation() {
        return orderReallocation;
    }

    public void setIsRefreshOnStatusChange(boolean status) {
        refreshOnStatusChange = status;
    }

    public ArrayList<String> getIssueTagList() {
        return issueTagList;
    }

    public void setIssueTagList(ArrayList<String> issueTagList) {
        this.issueTagList = issueTagList;
    }


    public boolean getIsUpiEnabled() {
        return isUpiEnabled;
    }
    public void setBagDetailsStr(String bagDetailsStr) {
        this.bagDetailsStr = bagDetailsStr;
    }

    public int getSkuAndBagConfigValue() {
        return skuAndBagConfigValue;
    }

    /**
     * Declared among the methods; like the other click flags it has no JSON key and starts false.
     */
    private boolean arrivedBtnClicked = false;

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getCategory() {
        return this.category;
    }

    public boolean isArrivedBtnClicked() {
        return arrivedBtnClicked;
    }

    public ArrayList<HlOrderSkuDetails> getSkuDetails() {
        return skuDetails;
    }

    /**
     * Creates a ValidationData on first read and stores it, so neither this getter nor the two
     * stage getters of its result ever return null.
     */
    public ValidationData getValidationData() {
        if(null == validationData) {
            validationData = new ValidationData();
        }
        return validationData;
    }

    public void setArrivedBtnClicked(boolean arrivedBtnClicked) {
        this.arrivedBtnClicked = arrivedBtnClicked;
    }

    public String getTipsHeader() {
        return tipsHeader;
    }

    public ArrayList<TipsData> getTipsData() {
        return tipsData;
    }


    public boolean isHasBatchOrders() {
        return hasBatchOrders;
    }

    public String getOrderCardMessage() {
        return orderCardMessage;
    }

    public void setOrderCardMessage(String orderCardMessage) {
        this.orderCardMessage = orderCardMessage;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public boolean getIsBackToHome() {
        return isBackToHome;
    }

    public void setIsBackToHome(boolean isBackToHome) {
        this.isBackToHome = isBackToHome;
    }

    public void setShowFeedbackPopup(Boolean showFeedbackPopup) {
        this.showFeedbackPopup = showFeedbackPopup;
    }

    /**
     * Leaves orderStatusSource as it was; callers that track where a status came from must set
     * that separately.
     */
    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getOrderStatusSource() {
        return orderStatusSource;
    }

    public void setOrderStatusSource(Integer orderStatusSource) {
        this.orderStatusSource = orderStatusSource;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderReceiveTime() {
        return orderReceiveTime;
    }

    public void setOrderReceiveTime(String orderReceiveTime) {
        this.orderReceiveTime = orderReceiveTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderExpiryTime() {
        return orderExpiryTime;
    }

    public void setOrderExpiryTime(String orderExpiryTime) {
        this.orderExpiryTime = orderExpiryTime;
    }

    public String getOrderPaymentMode() {
        return orderPaymentMode;
    }

    public void setOrderPaymentMode(String orderPaymentMode) {
        this.orderPaymentMode = orderPaymentMode;
    }

    public int getWalletEligibility() {
        return walletEligibility;
    }

    public void setWalletEligibility(int walletEligibility) {
        this.walletEligibility = walletEligibility;
    }

    public String getVirtualDeliveryPhoneNumber() {
        return virtualDeliveryPhoneNumber;
    }

    public void setVirtualDeliveryPhoneNumber(String virtualDeliveryPhoneNumber) {
        this.virtualDeliveryPhoneNumber = virtualDeliveryPhoneNumber;
    }

    /**
     * Creates and stores an empty CustomerDetails on first read, whose stored phone and
     * coordinates are empty strings and whose name and address are null.
     */
    public CustomerDetails getCustomerDetails() {
        if(customerDetails == null)
            customerDetails = new CustomerDetails();
        return customerDetails;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public DistanceDetails getDistanceDetails() {
        return distanceDetails;
    }

    public void setDistanceDetails(DistanceDetails distanceDetails) {
        this.distanceDetails = distanceDetails;
    }


    public Integer getPickupSequence() {
        return pickupSequence;
    }

    public void setPickupSequence(Integer pickupSequence) {
        this.pickupSequence = pickupSequence;
    }

    public Integer getDropSequence() {
        return dropSequence;
    }

    public void setDropSequence(Integer dropSequence) {
        this.dropSequence = dropSequence;
    }

    public boolean getIsCallSupportEnabled() {
        return isCallSupportEnabled;
    }

    public void setIsCallSupportEnabled(boolean isCallSupportEnabled) {
        this.isCallSupportEnabled = isCallSupportEnabled;
    }

    public void setIsCallSupportConferenceEnabled(boolean isCallSupportConferenceEnabled) {
        this.isCallSupportConferenceEnabled = isCallSupportConferenceEnabled;
    }

    /**
     * Picks one of four texts in a fixed order. Mode "0" gives "Prepaid", even for a bike taxi.
     * Mode "1" with orderType "bike_taxi" gives "Cash". Mode "1", another type and paymentDetails
     * with amountToCollect 150f give "₹ 150.0 Cash". Without paymentDetails and with orderAmount
     * "120" it gives "₹ 120 Cash".
     */
    public String getOrderAmountForDisplay() {

        if (getOrderPaymentMode().equalsIgnoreCase("0")) {
            return "Prepaid";
        }
        else if(ORDER_TYPE_BIKE_TAXI.equals(orderType)){
            return "Cash";
        }
        else if (paymentDetails != null) {
            // When paymentDetails is present its amount wins over orderAmount, even if orderAmount
            // holds a different value.
            return "₹ " + paymentDetails.getAmountToCollect() + " Cash";
        }
        else return "₹ " + getOrderAmount() + " Cash";
    }

    public String getOrderTimeForDisplay() {

        // The first pattern quotes T and Z as literal characters; the second asks for 12-hour time
        // with an AM/PM marker, as in "07:45 PM".
        String timeStr = DateTimeUtils.G(orderTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a");

        // When StringUtils.i rejects the result, the raw orderTime string is returned unchanged.
        if (StringUtils.i(timeStr)) {
            return timeStr;
        } else {
            return orderTime;
        }
    }

    public String getBagDetailsStr() {
        return bagDetailsStr;
    }

    public String getDeliveryInstStr() {
        return deliveryInstStr;
    }

    public boolean isHasCustArrived() {
        return hasCustArrived;
    }

    public boolean isCallSupportConferenceEnabled() {
        return isCallSupportConferenceEnabled;
    }

    public void setHasCustArrived(boolean hasCustArrived) {
        this.hasCustArrived = hasCustArrived;
    }

    public boolean isWasCustArrivedAutoMarked() {
        return wasCustArrivedAutoMarked;
    }

    public void setWasCustArrivedAutoMarked(boolean wasCustArrivedAutoMarked) {
        this.wasCustArrivedAutoMarked = wasCustArrivedAutoMarked;
    }

    public void setDeliveryInstruction(DeliveryInstruction deliveryInstruction) {
        this.deliveryInstruction = deliveryInstruction;
    }

    public ArrayList<String> getSlot() {
        return slot;
    }

    public void setSlot(ArrayList<String> slot) {
        this.slot = slot;
    }

    public String getSlotTime() {
        return slotTime;
    }

    public void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }


    public boolean isDisplayDeliverEta() {
        return isDisplayDeliverEta;
    }

    public boolean isDisplayEventDescription() {
        return displayEventDescription;
    }

    /**
     * True only for codes 4 and 5; 6 (UNDELIVERED) and 8 (RIDER_ARRIVED) give false. It throws
     * NullPointerException while orderStatus is null, because the comparison unboxes it.
     */
    public boolean isOrderPickedUp() {
        return orderStatus >= OrderDisplayData.PICKED_UP_BY_RIDER && orderStatus <= OrderDisplayData.DELIVERED_BY_RIDER;
    }

    /**
     * Covers codes 3 to 5, so an order that is picked up or delivered also counts as accepted,
     * while codes 1, 2, 8 and 21 give false. It has the same non-null requirement as
     * isOrderPickedUp.
     */
    public boolean isOrderAccepted() {
        return orderStatus >= OrderDisplayData.ACCEPTED_BY_RIDER && orderStatus <= OrderDisplayData.DELIVERED_BY_RIDER;
    }

    /**
     * The int constant is boxed and compared with Integer.equals, so only 5 matches; calling
     * equals on a null orderStatus throws NullPointerException.
     */
    public boolean isOrderDelivered() {
        return orderStatus.equals(OrderDisplayData.DELIVERED_BY_RIDER);
    }


    public boolean isPaymentReceived() {
        return paymentReceived;
    }

    public boolean isArrivalEnabled() {
        return arrivalEnabled;
    }

    public boolean isCustArrivalEnabled() {
        return isCustArrivalEnabled;
    }

    public boolean isShowCoidOnPickup(){
        return showCoidOnPickup;
    }

    public boolean getPinBasedCallMasking() {
        return pinBasedCallMasking;
    }

    public void setDisplayDeliverEta(boolean displayDeliverEta) {
        this.isDisplayDeliverEta = displayDeliverEta;
    }

    public void setPaymentReceived(boolean paymentReceived) {
        this.paymentReceived = paymentReceived;
    }

    public boolean getShowDropAddressInPopup() {
        return showDropAddressInPopup;
    }

    public void setCustArrivalEnabled(boolean custArrivalEnabled) {
        isCustArrivalEnabled = custArrivalEnabled;
    }

    public boolean isAllowedOrderRejection() {
        return allowedOrderRejection;
    }

    public String getCardTxnId() {
        return cardTxnId;
    }

    public void setCardTxnId(String cardTxnId) {
        this.cardTxnId = cardTxnId;
    }

    public void setAllowedOrderRejection(boolean allowedOrderRejection) {
        this.allowedOrderRejection = allowedOrderRejection;
    }

    public boolean isAllowedNotCollected() {
        return allowedNotCollected;
    }

    public void setAllowedNotCollected(boolean allowedNotCollected) {
        this.allowedNotCollected = allowedNotCollected;
    }

    public boolean getAllowedNonDelivered() {
        return allowedNonDelivered;
    }

    public void setAllowedNonDelivered(boolean allowedNonDelivered) {
        this.allowedNonDelivered = allowedNonDelivered;
    }

    public boolean isAcceptClicked() {
        return isAcceptClicked;
    }

    public void setAcceptClicked(boolean acceptClicked) {
        isAcceptClicked = acceptClicked;
    }

    public void setModBtnClicked(boolean modBtnCLicked) {
        isModBtnCLicked = modBtnCLicked;
    }

    public boolean isModBtnCLicked() {
        return isModBtnCLicked;
    }

    public boolean isRejectClicked() {
        return isRejectClicked;
    }

    public void setRejectClicked(boolean rejectClicked) {
        isRejectClicked = rejectClicked;
    }

    public void setIsModded(boolean isModded) {
        this.isModded = isModded;
    }

    public boolean isModded() {
        return isModded;
    }

    public void setShowValidationOnDelivery(boolean isShowValidationOnDelivery) {
        this.showValidationOnDelivery = isShowValidationOnDelivery;
    }

    public boolean isWasSellerArrivalAutoMarked() {
        return wasSellerArrivalAutoMarked;
    }

    public void setWasSellerArrivalAutoMarked(boolean wasSellerArrivalAutoMarked) {
        this.wasSellerArrivalAutoMarked = wasSellerArrivalAutoMarked;
    }

    @Override
    public boolean isOrder() {
        // tripId is an int, so String.valueOf always yields digits and is never null or empty;
        // tripId 0 gives "0". The StringUtils.e test on it always sees that text. Only orderId can be null,
        // empty or set.
        return (StringUtils.e(orderId) && !StringUtils.e(String.valueOf(tripId)));
    }

    public boolean isHasVoiceInstructions() {
        return hasVoiceInstructions;
    }

    public ArrayList<String> getNdClubbedOrderIDs() {
        return ndClubbedOrderIDs;
    }

    public String getClientLogo() {
        return clientLogo;
    }

    public void setClubbedOrder(boolean isClubbedOrder){
        this.isClubbedOrder = isClubbedOrder;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BinDetails getBinDetails() {
        return binDetails;
    }

    public void setBinDetails(BinDetails binDetails) {
        this.binDetails = binDetails;
    }

    public CallSupportData getCallSupportData() {
        return callSupportData;
    }

    public String getCallSupportDataStr() {
        return callSupportDataStr;
    }

    public void setCallSupportDataStr(String callSupportDataStr) {
        this.callSupportDataStr = callSupportDataStr;
    }

    public int getChainId() {
        return chainId;
    }

    public void setChainId(int chainId) {
        this.chainId = chainId;
    }

    public boolean getDeliveryChallanAvailable() {
        return isDeliveryChallanAvailable;
    }

    public void setDeliveryChallanAvailable(boolean isDeliveryChallanAvailable) {
        this.isDeliveryChallanAvailable = isDeliveryChallanAvailable;
    }

    public DeliveryInstruction getDeliveryInstruction() {
        return deliveryInstruction;
    }

    public ArrayList<DeliveryRecipientsData.RecipientsData> getDeliveryRecipients() {
        return deliveryRecipients;
    }

    /**
     * Does not touch deliveryRecipientsString, so once that cache is filled a new list set here
     * does not appear in it.
     */
    public void setDeliveryRecipients(ArrayList<DeliveryRecipientsData.RecipientsData> deliveryRecipients) {
        this.deliveryRecipients = deliveryRecipients;
    }

    // Serialized lazily on first access and cached afterwards
    public String getDeliveryRecipientsString() {
        // Only a null cache triggers serialization. Any non-null string stored through
        // setDeliveryRecipientsString is returned as it is, without a check against
        // deliveryRecipients.
        if (deliveryRecipientsString == null) {
            // A new Gson instance is built only when the cache is filled; later reads return the
            // stored string without serializing again.
            deliveryRecipientsString = GsonInstrumentation.toJson(new Gson(), deliveryRecipients);
        }
        return deliveryRecipientsString;
    }

    /**
     * Overwrites the cache directly. Passing null makes the next getDeliveryRecipientsString
     * serialize the current deliveryRecipients again.
     */
    public void setDeliveryRecipientsString(String deliveryRecipientsString) {
        this.deliveryRecipientsString = deliveryRecipientsString;
    }

    public int getDropGeofenceRadius() {
        return dropGeofenceRadius;
    }

    public void setDropGeofenceRadius(int dropGeofenceRadius) {
        this.dropGeofenceRadius = dropGeofenceRadius;
    }

    public DropImageParams getDropImageParams() {
        return dropImageParams;
    }

    public void setDropImageParams(DropImageParams dropImageParams) {
        this.dropImageParams = dropImageParams;
    }

    public String getDropImageParamsStr() {
        return dropImageParamsStr;
    }

    public void setDropImageParamsStr(String dropImageParamsStr) {
        this.dropImageParamsStr = dropImageParamsStr;
    }

    public boolean getFenceFlag() {
        return fenceFlag;
    }

    public void setFenceFlag(boolean fenceFlag) {
        this.fenceFlag = fenceFlag;
    }

    public boolean getIsChatEnabled() {
        return isChatEnabled;
    }

    public void setIsChatEnabled(boolean isChatEnabled) {
        this.isChatEnabled = isChatEnabled;
    }

    public boolean getIsLongDistance() {
        return isLongDistance;
    }

    public void setIsLongDistance(boolean isLongDistance) {
        this.isLongDistance = isLongDistance;
    }

    public boolean getIsNDClubbed() {
        return isNDClubbed;
    }

    public void setIsNDClubbed(boolean isNDClubbed) {
        this.isNDClubbed = isNDClubbed;
    }

    public boolean getIsRefreshOnStatusChange() {
        return refreshOnStatusChange;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    // Prefers the SKU list parsed from the stored JSON string, falling back to the server-sent list
    public ArrayList<HlOrderSkuDetails> getParsedSkuDetails() {
        // The parse result goes into a local variable and is written into the skuDetails field
        // only when it is non-empty. Then this method and every later getSkuDetails() call hand
        // back the list parsed from the string. Otherwise the field keeps its old value.
        String skuDetailsStr = getSkuDetailsStr();
        if (StringUtils.i(skuDetailsStr)) {
            // The TypeToken gives Gson the element type ArrayList<HlOrderSkuDetails>. A plain
            // ArrayList.class would lose that type to erasure, and the elements would not be built
            // as HlOrderSkuDetails.
            ArrayList<HlOrderSkuDetails> parsedSkuDetails = (ArrayList<HlOrderSkuDetails>) GsonInstrumentation.fromJson(new Gson(), skuDetailsStr,
                    new TypeToken<ArrayList<HlOrderSkuDetails>>() {}.getType());
            // An empty parse leaves the field untouched, so getSkuDetails() returns the
            // server-sent list.
            if (parsedSkuDetails.size() > 0) {
                skuDetails = parsedSkuDetails;
                return skuDetails;
            }
            return getSkuDetails();
        }
        return getSkuDetails();
    }

    public Double getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(Double pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public int getPickupGeofenceRadius() {
        return pickupGeofenceRadius;
    }

    public void setPickupGeofenceRadius(int pickupGeofenceRadius) {
        this.pickupGeofenceRadius = pickupGeofenceRadius;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getSkuDetailsStr() {
        return skuDetailsStr;
    }

    /**
     * A new string set here takes effect on the next getParsedSkuDetails call; getSkuDetails alone
     * keeps returning whatever list is stored until then.
     */
    public void setSkuDetailsStr(String skuDetailsStr) {
        this.skuDetailsStr = skuDetailsStr;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public boolean isCallCustomerConferenceEnabled() {
        return isCallCustomerConferenceEnabled;
    }

    public void setIsCallCustomerConferenceEnabled(boolean isCallCustomerConferenceEnabled) {
        this.isCallCustomerConferenceEnabled = isCallCustomerConferenceEnabled;
    }

    public boolean isClubbedOrder() {
        return isClubbedOrder;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    @Override
    public boolean isFirstOrderOfGroup() {
        return isFirstOrderOfGroup;
    }

    public void setFirstOrderOfGroup(boolean isFirstOrderOfGroup) {
        this.isFirstOrderOfGroup = isFirstOrderOfGroup;
    }

    public boolean isHasSkuDetails() {
        return hasSkuDetails;
    }

    public void setHasSkuDetails(boolean hasSkuDetails) {
        this.hasSkuDetails = hasSkuDetails;
    }

    public boolean isHideCustomerPhonePickup() {
        return hideCustomerPhonePickup;
    }

    public void setHideCustomerPhonePickup(boolean hideCustomerPhonePickup) {
        this.hideCustomerPhonePickup = hideCustomerPhonePickup;
    }

    public boolean isPartialDelivery() {
        return isPartialDelivery;
    }

    public void setPartialDelivery(boolean isPartialDelivery) {
        this.isPartialDelivery = isPartialDelivery;
    }

    /**
     * Same result, and the same non-null orderStatus requirement, as isOrderPickedUp.
     */
    public boolean isPicked() {
        return isOrderPickedUp();
    }

    public boolean isSellerAutoArrivalMarkEnabled() {
        return sellerAutoArrivalMarkEnabled;
    }

    public void setSellerAutoArrivalMarkEnabled(boolean sellerAutoArrivalMarkEnabled) {
        this.sellerAutoArrivalMarkEnabled = sellerAutoArrivalMarkEnabled;
    }

    public boolean isShowDropLocationDisplay() {
        return showDropLocationDisplay;
    }

    public void setShowDropLocationDisplay(boolean showDropLocationDisplay) {
        this.showDropLocationDisplay = showDropLocationDisplay;
    }

    public boolean isShowValidationOnDelivery() {
        return showValidationOnDelivery;
    }

    public void setArrivalEnabled(boolean arrivalEnabled) {
        this.arrivalEnabled = arrivalEnabled;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClientLogo(String clientLogo) {
        this.clientLogo = clientLogo;
    }

    public void setCoid(String coid) {
        this.coid = coid;
    }

    public void setDeliveryInstStr(String deliveryInstStr) {
        this.deliveryInstStr = deliveryInstStr;
    }

    public void setDisplayEventDescription(boolean displayEventDescription) {
        this.displayEventDescription = displayEventDescription;
    }

    public void setDropClusterName(String dropClusterName) {
        this.dropClusterName = dropClusterName;
    }

    public void setEarningsBreakupData(ArrayList<EarningsBreakupData> earningsBreakupData) {
        this.earningsBreakupData = earningsBreakupData;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setHasBatchOrders(boolean hasBatchOrders) {
        this.hasBatchOrders = hasBatchOrders;
    }

    public void setHasVoiceInstructions(boolean hasVoiceInstructions) {
        this.hasVoiceInstructions = hasVoiceInstructions;
    }

    public void setMGPointsData(OrderMGPointsData mgPointsData) {
        this.mgPointsData = mgPointsData;
    }

    public void setMagicOrderParams(MagicOrderParams magicOrderParams) {
        this.magicOrderParams = magicOrderParams;
    }

    public void setNdClubbedOrderIDs(ArrayList<String> ndClubbedOrderIDs) {
        this.ndClubbedOrderIDs = ndClubbedOrderIDs;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderAppMessage(String orderAppMessage) {
        this.orderAppMessage = orderAppMessage;
    }

    public void setOrderReallocation(boolean orderReallocation) {
        this.orderReallocation = orderReallocation;
    }

    public void setOrderWeight(float orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setPinBasedCallMasking(boolean pinBasedCallMasking) {
        this.pinBasedCallMasking = pinBasedCallMasking;
    }

    public void setShowCoidOnPickup(boolean showCoidOnPickup) {
        this.showCoidOnPickup = showCoidOnPickup;
    }

    public void setShowDropAddressInPopup(boolean showDropAddressInPopup) {
        this.showDropAddressInPopup = showDropAddressInPopup;
    }

    public void setSkuAndBagConfigValue(int skuAndBagConfigValue) {
        this.skuAndBagConfigValue = skuAndBagConfigValue;
    }

    /**
     * A later getParsedSkuDetails call whose parse yields a non-empty list replaces the list set
     * here.
     */
    public void setSkuDetails(ArrayList<HlOrderSkuDetails> skuDetails) {
        this.skuDetails = skuDetails;
    }

    public void setTipsData(ArrayList<TipsData> tipsData) {
        this.tipsData = tipsData;
    }

    public void setTipsHeader(String tipsHeader) {
        this.tipsHeader = tipsHeader;
    }

    public void setTotalEarnings(Double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public void setValidationData(ValidationData validationData) {
        this.validationData = validationData;
    }

    /**
     * Passing null makes the next getVerifyData call create a fresh VerifyData.
     */
    public void setVerifyData(VerifyData verifyData) {
        this.verifyData = verifyData;
    }

    @Override
    public boolean equals(Object obj) {
        // Orders with the same non-null orderId are equal whatever else differs; for example, two
        // copies of order "A" with statuses 3 and 5 are equal. If either id is null, the
        // superclass equals decides.
        if(obj instanceof OrderDisplayData
                 && this.orderId != null && ((OrderDisplayData) obj).orderId != null)
            return this.orderId.equals(((OrderDisplayData) obj).orderId);
        else
            return super.equals(obj);
    }

    /**
     * Returns exactly the tripId test that isOrder negates, so isTriporder and isOrder are never
     * both true for the same object.
     */
    public boolean isTriporder(){
        // This uses the same String.valueOf conversion as isOrder, so a tripId of 0 reaches StringUtils.e as
        // "0".
        return StringUtils.e(String.valueOf(tripId));
    }

    @Override
    public int hashCode() {
        // Uses only orderId, so equal non-null ids, which make equals true, also give equal
        // hashes. A null id yields 17 * 7 = 119; id "A", with hashCode 65, yields 119 + 65 = 184.
        // int overflow simply wraps around.
        int hash = 7;
        hash = 17 * hash + (this.orderId != null ? this.orderId.hashCode() : 0);
        return hash;
    }
}
