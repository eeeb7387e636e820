/*
 * Describes one milk run trip as Gson reads it: pickup and return places with coordinates, names,
 * ids and contact numbers, plus the cluster, trip type, status, order count and the lists of order
 * ids added to or removed from the trip. Three string fields have no @SerializedName, so Gson
 * matches them by field name, and they start as empty strings. Equality and hash code use only the
 * trip id, so instances with the same id compare equal whatever their other fields hold, and a
 * hash set of MRData keeps one entry per trip.
 */
package in.miberel.gandalf.features.milkRun;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A model class that wraps details for each milkrun group
 */
@Keep
public class MRData implements Serializable {

    /**
     * A fixed serialVersionUID ties serialized copies to this class for as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 3777972277759004971L;
    @SerializedName("trip_id")
    private int milkRunId;
    @SerializedName("pickup_time")
    private String pickupTime;
    @SerializedName("pickup_latitude")
    private double pickupLatitude;
    @SerializedName("pickup_longitude")
    private double pickupLongitude;
    @SerializedName("pickup_address")
    private String pickupAddress;
    @SerializedName("pickup_name")
    private String sellerName;
    @SerializedName("pickup_id")
    private int sellerId;
    @SerializedName("pickup_contact_number")
    private String pickupContactNo;
    @SerializedName("return_name")
    private String returnPlaceName;
    @SerializedName("return_latitude")
    private double returnLatitude;
    @SerializedName("return_longitude")
    private double returnLongitude;
    @SerializedName("return_id")
    private int returnAddressId;
    @SerializedName("return_address")
    private String returnAddress;
    @SerializedName("return_contact_number")
    private String returnContactNo;
    /**
     * Defaults to 0, the same value an unset int would get, so a missing order_count reads as 0.
     */
    @SerializedName("order_count")
    private int orderCount = 0;
    /**
     * Kept as raw text, so comparing it with the status constants below needs equals rather than
     * ==.
     */
    @SerializedName("status")
    private String milkRunStatus;
    @SerializedName("cluster_name")
    private String clusterName;
    @SerializedName("cluster_id")
    private int clusterId;
    @SerializedName("trip_type")
    private int tripType;
    private String remainingOrderList = "";
    /**
     * Holds boxed Integer ids and is null when added_orders is absent, unlike the string fields
     * below, which start empty.
     */
    @SerializedName("added_orders")
    private ArrayList<Integer> addedOrders;
    @SerializedName("removed_orders")
    private ArrayList<Integer> removedOrders;
    /**
     * Like remainingOrderList, these two text fields start empty and are matched by field name,
     * separately from the integer lists above; nothing in this class keeps the text and list forms
     * in step.
     */
    private String addedOrderIds = "";
    private String removedOrderIds = "";

    /**
     * Milkrun status values
     */
    public static String ALLOTTED = "allotted";
    /**
     * These are static but not final, so each is one shared value for the whole app, and assigning
     * it anywhere changes what every reader sees.
     */
    public static String ACCEPTED_BY_RIDER = "accepted_by_rider";
    public static String CLOSED = "closed";


    public String getAddedOrderIds() {
        return addedOrderIds;
    }

    public ArrayList<Integer> getAddedOrders() {
        return addedOrders;
    }

    public int getClusterId() {
        return clusterId;
    }

    public String getClusterName() {
        return clusterName;
    }

    public int getMilkRunId() {
        return milkRunId;
    }

    public String getMilkRunStatus() {
        return milkRunStatus;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getPickupContactNo() {
        return pickupContactNo;
    }

    public double getPickupLatitude() {
        return pickupLatitude;
    }

    public double getPickupLongitude() {
        return pickupLongitude;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getRemainingOrderList() {
        return remainingOrderList;
    }

    public String getRemovedOrderIds() {
        return removedOrderIds;
    }

    public ArrayList<Integer> getRemovedOrders() {
        return removedOrders;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public int getReturnAddressId() {
        return returnAddressId;
    }

    public String getReturnContactNo() {
        return returnContactNo;
    }

    public double getReturnLatitude() {
        return returnLatitude;
    }

    public double getReturnLongitude() {
        return returnLongitude;
    }

    public String getReturnPlaceName() {
        return returnPlaceName;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setAddedOrderIds(String addedOrderIds) {
        this.addedOrderIds = addedOrderIds;
    }

    public void setAddedOrders(ArrayList<Integer> addedOrders) {
        this.addedOrders = addedOrders;
    }

    public void setClusterId(int clusterId) {
        this.clusterId = clusterId;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public void setMilkRunId(int milkRunId) {
        this.milkRunId = milkRunId;
    }

    public void setMilkRunStatus(String milkRunStatus) {
        this.milkRunStatus = milkRunStatus;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setPickupContactNo(String pickupContactNo) {
        this.pickupContactNo = pickupContactNo;
    }

    public void setPickupLatitude(double pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public void setPickupLongitude(double pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setRemainingOrderList(String remainingOrderList) {
        this.remainingOrderList = remainingOrderList;
    }

    public void setRemovedOrderIds(String removedOrderIds) {
        this.removedOrderIds = removedOrderIds;
    }

    public void setRemovedOrders(ArrayList<Integer> removedOrders) {
        this.removedOrders = removedOrders;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public void setReturnAddressId(int returnAddressId) {
        this.returnAddressId = returnAddressId;
    }

    public void setReturnContactNo(String returnContactNo) {
        this.returnContactNo = returnContactNo;
    }

    public void setReturnLatitude(double returnLatitude) {
        this.returnLatitude = returnLatitude;
    }

    public void setReturnLongitude(double returnLongitude) {
        this.returnLongitude = returnLongitude;
    }

    public void setReturnPlaceName(String returnPlaceName) {
        this.returnPlaceName = returnPlaceName;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * Despite the is prefix, this returns the int trip_type value as read, not a boolean.
     */
    public int isTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    @Override
    public boolean equals(Object o) {
        // Two objects are equal when their trip ids match, and instanceof gives false for null or
        // any other type. For example, two trips with id 42 but different statuses are equal.
        return o instanceof MRData && this.milkRunId==((MRData) o).getMilkRunId();
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, so equal objects land in the
        // same hash bucket; id 42 hashes to 42.
        return milkRunId;
    }
}
