/*
 * Holds one page of milk-run orders as its JSON keys map them, with paging counts, a message, and
 * the int status and source codes that order-handling code compares against. Each MROrder nests an
 * MROrderDetails, which nests a CustomerInfo. Both nested classes are non-static inner classes, so
 * each instance is tied to the object that created it. The getters for details and customer info
 * create an empty object on first access instead of returning null, so chains such as
 * order.getMrOrderDetails().getCustomerInfo().getName() do not fail when a JSON block is missing.
 * MRPresenter reads these orders back from SqliteHelper and changes their status and source.
 */
package in.miberel.gandalf.features.milkRun;

import androidx.annotation.Keep;

import com.microsoft.clarity.Em.n;
import com.google.gson.annotations.SerializedName;
import com.microsoft.clarity.Vn.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class MROrdersData implements Serializable {

    /**
     * A fixed serialVersionUID keeps the Java-serialized form compatible across recompiles as long
     * as the value stays the same.
     */
    private static final long serialVersionUID = -2191303125196303070L;

    /**
     * Filled from the JSON "data" array and stays null when that key is absent, because unlike the
     * nested getters, getMrOrderList creates no default.
     */
    @SerializedName("data")
    private ArrayList<MROrder> mrOrderList;

    /**
     * These paging values come from num_results, page_no and pages, and each is 0 when its key is
     * missing.
     */
    @SerializedName("num_results")
    private int noOfResults;

    @SerializedName("page_no")
    private int pageNo;

    @SerializedName("pages")
    private int pages;

    @SerializedName("message")
    private String message;

    public ArrayList<MROrder> getMrOrderList() {
        return mrOrderList;
    }

    public void setMrOrderList(ArrayList<MROrder> mrOrderList) {
        this.mrOrderList = mrOrderList;
    }

    public int getNoOfResults() {
        return noOfResults;
    }

    public void setNoOfResults(int noOfResults) {
        this.noOfResults = noOfResults;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static final String NEW_MILK_RUN_KEY = "NEW_MILK_RUN_KEY";
    public static final String UPDATE_MILK_RUN_KEY = "UPDATE_MILK_RUN_KEY";
    public static final String REASSIGN_MILK_RUN_KEY = "REASSIGN_MILK_RUN_KEY";

    /**
     * Order status codes held in MROrderDetails.status and compared by isPickedUp and by
     * MRPresenter's accept handling. They are ints, separate from the MRData status constants that
     * MRPresenter compares as strings.
     */
    public static final int ALLOTTED = 1;
    public static final int ACCEPTED_BY_RIDER = 3;
    public static final int COLLECTED = 4;
    public static final int DELIVERED = 5;
    public static final int UNDELIVERED = 7;
    public static final int CANCELLED = 302;
    public static final int CID = 10;
    public static final int NC = 11;
    public static final int CIR = 12;
    public static final int NA = 13;
    public static final int UNKNOWN = 4000;

    public static final String UPDATE_MILK_RUN_ORDER_KEY = "UPDATE_MILK_RUN_ORDER_KEY";

    /**
     * Values for MROrder.orderStatusSource; MRPresenter sets SOURCE_APP whenever it changes an
     * order's status locally.
     */
    public static final int SOURCE_SERVER = 2;
    public static final int SOURCE_APP = 1;

    /**
     * MROrder Data Class
     */
    public static class MROrder implements Serializable {
        private static final long serialVersionUID = 3671201087382305525L;

        /**
         * trip_id is read into milkRunId, so getMilkRunId and getTripId return the same value.
         */
        @SerializedName("trip_id")
        private int milkRunId;

        @SerializedName("order_details")
        private MROrderDetails mrOrderDetails;

        @SerializedName("order_id")
        private int orderId;

        @SerializedName("sequence")
        private int sequence;

        private String sellerName;
        private String sellerContact;
        private String sellerAddress;
        private int sellerId;
        /**
         * Boxed, so unlike the int fields it can be set to null through setOrderStatusSource.
         */
        private Integer orderStatusSource = SOURCE_APP; // 1 = App, 2 = Server


        /**
         * Flags with no JSON key that start false; in this class only their getters and setters
         * touch them.
         */
        private boolean isModBtnClicked;
        private boolean isModded;
        private boolean isMarkedForCollection;

        public int getMilkRunId() {
            return milkRunId;
        }

        /** The trip (milk run) this order belongs to. */
        public int getTripId() {
            return milkRunId;
        }

        /** The order's customer as the drop screen reads it. */
        public MRCustomer getCustomer() {
            // Needs no null checks because getMrOrderDetails and getCustomerInfo both create empty
            // objects on demand. An order with no order_details still yields an MRCustomer built
            // from an empty CustomerInfo, and those empty objects stay stored on this order
            // afterwards.
            return new MRCustomer(getMrOrderDetails().getCustomerInfo());
        }

        public MROrderDetails getMrOrderDetails() {
            // The first call on an order without details stores a new empty MROrderDetails bound
            // to this order, and later calls return that same instance.
            if (mrOrderDetails == null)
                mrOrderDetails = new MROrderDetails();
            return mrOrderDetails;
        }

        public int getOrderId() {
            return orderId;
        }

        public Integer getOrderStatusSource() {
            return orderStatusSource;
        }

        public String getSellerAddress() {
            return sellerAddress;
        }

        @Override
        public boolean equals(Object object) {
            // Equality depends only on orderId. Two orders with orderId 42 are equal even if their
            // trips or statuses differ, and any non-MROrder, including null, is unequal. List
            // lookups such as contains and remove on order lists depend on this rule.
            boolean sameSame = false;
            if (object instanceof MROrder) {
                MROrder obj = (MROrder) object;
                sameSame = orderId == obj.getOrderId();
            }
            return sameSame;
        }

        public String getSellerContact() {
            return sellerContact;
        }

        public int getSellerId() {
            return sellerId;
        }

        public String getSellerName() {
            return sellerName;
        }


        public int getSequence() {
            return sequence;
        }

        public boolean isMarkedForCollection() {
            return isMarkedForCollection;
        }

        public boolean isModBtnClicked() {
            return isModBtnClicked;
        }

        public boolean isModded() {
            return isModded;
        }

        public void setMarkedForCollection(boolean markedForCollection) {
            isMarkedForCollection = markedForCollection;
        }

        public void setMilkRunId(int milkRunId) {
            this.milkRunId = milkRunId;
        }

        public void setModBtnClicked(boolean modBtnClicked) {
            isModBtnClicked = modBtnClicked;
        }

        public void setModded(boolean modded) {
            isModded = modded;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatusSource(Integer orderStatusSource) {
            this.orderStatusSource = orderStatusSource;
        }

        public void setSellerAddress(String sellerAddress) {
            this.sellerAddress = sellerAddress;
        }

        public void setSellerContact(String sellerContact) {
            this.sellerContact = sellerContact;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }


        //-------------------------Inner Class------------------------
        public class MROrderDetails implements Serializable {
            /**
             * MROrderDetails is an inner class, so serializing it also serializes the enclosing
             * MROrder, which is itself Serializable.
             */
            private static final long serialVersionUID = 3461251927730716739L;

            @SerializedName("amount")
            private float amount;

            /**
             * coid and virtualContactNumber start non-null only for instances made through the
             * constructor, such as the one getMrOrderDetails creates.
             */
            @SerializedName("coid")
            private String coid = "";

            @SerializedName("customer_details")
            private CustomerInfo customerInfo;

            @SerializedName("order_time")
            private String orderTime;

            @SerializedName("order_weight")
            private float orderWeight = 0;

            @SerializedName("payment_mode")
            private int paymentMode;

            /**
             * Holds one of the MROrdersData int codes; it is 0 when the JSON key is missing, and 0
             * matches none of them.
             */
            @SerializedName("status")
            private int status;

            @SerializedName("pickup_validation_required")
            private boolean pickupValidationRequired;

            @SerializedName("virtual_contact_number")
            private String virtualContactNumber = "";

            @SerializedName("eta")
            private float eta;

            public float getEta() {
                return eta;
            }

            public CustomerInfo getCustomer() {
                // Alias for getCustomerInfo, so it also creates an empty CustomerInfo when none is
                // set.
                return getCustomerInfo();
            }

            public String getCustomerPhone() {
                // Goes through getCustomerInfo, so with no customer details it returns the empty
                // object's contactNumber, which is null, instead of throwing.
                return getCustomerInfo().getContactNumber();
            }

            /** True once the order has been collected from the seller (collected, then delivered or not). */
            public boolean isPickedUp() {
                // Seven codes count as picked up. For example, status 5 (DELIVERED) gives true,
                // while ALLOTTED, ACCEPTED_BY_RIDER, CANCELLED, UNKNOWN, 0 or any unlisted value
                // gives false.
                return status == COLLECTED || status == DELIVERED || status == UNDELIVERED
                        || status == CID || status == NC || status == CIR || status == NA;
            }

            public float getAmount() {
                return amount;
            }

            public String getCoid() {
                return coid;
            }

            public CustomerInfo getCustomerInfo() {
                // Same lazy pattern: a missing customer_details block is replaced by an empty
                // CustomerInfo bound to this details object, whose strings are null and whose
                // numbers are 0.
                if (customerInfo == null)
                    customerInfo = new CustomerInfo();
                return customerInfo;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public float getOrderWeight() {
                return orderWeight;
            }

            public int getPaymentMode() {
                return paymentMode;
            }

            public int getStatus() {
                return status;
            }

            public String getVirtualContactNumber() {
                return virtualContactNumber;
            }

            public boolean isPickupValidationRequired() {
                return pickupValidationRequired;
            }

            public void setAmount(float amount) {
                this.amount = amount;
            }

            public void setCoid(String coid) {
                this.coid = coid;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public void setOrderWeight(float orderWeight) {
                this.orderWeight = orderWeight;
            }

            public void setPaymentMode(int paymentMode) {
                this.paymentMode = paymentMode;
            }

            public void setPickupValidationRequired(boolean pickupValidationRequired) {
                this.pickupValidationRequired = pickupValidationRequired;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setVirtualContactNumber(String virtualContactNumber) {
                this.virtualContactNumber = virtualContactNumber;
            }


            //-------------------------Inner Class------------------------
            public class CustomerInfo implements Serializable {
                /**
                 * CustomerInfo is an inner class of MROrderDetails, so serializing it carries the
                 * enclosing details and, through them, the enclosing order.
                 */
                private static final long serialVersionUID = -7863330928667855045L;

                @SerializedName("address")
                private String address;

                @SerializedName("contact_number")
                private String contactNumber;

                @SerializedName("name")
                private String name;

                @SerializedName("pincode")
                private String pincode;

                /**
                 * latitude and longitude are primitives, so a missing coordinate reads as 0.0
                 * rather than null.
                 */
                @SerializedName("latitude")
                private double latitude;

                @SerializedName("longitude")
                private double longitude;

                @SerializedName("sub_locality")
                private String subLocality;

                /**
                 * id and address_id default to 0 when their keys are absent.
                 */
                @SerializedName("id")
                private int id;

                @SerializedName("address_id")
                private int addressId;

                public int getId() {
                    return id;
                }

                public int getAddressId() {
                    return addressId;
                }

                public String getAddress() {
                    return address;
                }

                public String getContactNumber() {
                    return contactNumber;
                }

                public double getLatitude() {
                    return latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public String getName() {
                    return name;
                }

                public String getPincode() {
                    return pincode;
                }

                /**
                 * Returns the stored sub-locality when StringUtils.i accepts it, otherwise StringUtils.c(n.hc). The
                 * stored field itself is left unchanged.
                 */
                public String getSubLocality() {
                    return StringUtils.i(subLocality) ? subLocality : StringUtils.c(n.hc);
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setContactNumber(String contactNumber) {
                    this.contactNumber = contactNumber;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPincode(String pincode) {
                    this.pincode = pincode;
                }

                public void setSubLocality(String subLocality) {
                    this.subLocality = subLocality;
                }
            }
        }
    }
}
