/*
 * Describes one SKU line of an order as read from JSON, usable as a list row through RowItem and
 * as a Serializable. Identity rests on id: hashCode uses only id, and equals matches a
 * PartialDeliverySku by its SKU id, ignoring case. getPrice derives a line total from quantity and
 * the string unit price.
 */
package in.miberel.gandalf.features.hyperlocal.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.CommonUtils;

import in.miberel.gandalf.features.hyperlocal.bb_partial.dom.PartialDeliverySku;
import in.miberel.gandalf.features.hyperlocal.bb_partial.dom.RowItem;

import java.io.Serializable;

@Keep
public class HlOrderSkuDetails extends RowItem implements Serializable {

    /**
     * Changing this value stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 1361419800077835041L;

    @SerializedName("category")
    private String category;

    @SerializedName("id")
    private String id;

    /**
     * Kept as the raw string from "is_food"; nothing here converts it to a boolean.
     */
    @SerializedName("is_food")
    private String isFoodCouponAllowed;

    @SerializedName("is_percentage_returnable")
    private boolean isPercentageReturn;

    @SerializedName("name")
    private String name;

    @SerializedName("quantity")
    private double quantity;

    /**
     * Filled from the key "return_condition", not from a key matching the field name.
     */
    @SerializedName("return_condition")
    private int returnCategory;

    private int sequenceNumber;

    @SerializedName("unit_price")
    private String unitPrice;

    @SerializedName("validation_id")
    private String validationId;

    @SerializedName("weight")
    private double weight;

    @Override
    public boolean equals(Object obj) {
        // Only a PartialDeliverySku is compared by id, case-insensitively; any other object,
        // including another HlOrderSkuDetails, goes to RowItem's equals.
        if (obj instanceof PartialDeliverySku) {
            PartialDeliverySku cObj = (PartialDeliverySku) obj;
            return id.equalsIgnoreCase(cObj.getSkuId());
        } else {
            return super.equals(obj);
        }

    }

    /**
     * When StringUtils.i rejects the stored category, it is overwritten with "Others". The fallback then
     * stays in the object and is serialized with it.
     */
    public String getCategory() {
        if (!StringUtils.i(category))
            category = "Others";
        return category;
    }

    public String getId() {
        return this.id;
    }

    public String getIsFoodCouponAllowed() {
        return this.isFoodCouponAllowed;
    }

    public String getName() {
        return this.name;
    }

    public double getPrice() {
        // unitPrice is parsed, passed through CommonUtils.z, multiplied by quantity and passed
        // through z again. For quantity 2 and "12.5", the product before the outer call is 25. A
        // null unitPrice throws NullPointerException, and a non-numeric one throws
        // NumberFormatException.
        return CommonUtils.z(quantity * CommonUtils.z(Double.parseDouble(unitPrice))) ;
    }

    public double getQuantity() {
        return this.quantity;
    }

    public int getReturnCategory() {
        return this.returnCategory;
    }

    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    public String getUnitPrice() {
        return this.unitPrice;
    }

    public String getValidationId() {
        return this.validationId;
    }

    public double getWeight() {
        return this.weight;
    }

    @Override
    public int hashCode() {
        // Yields 7 × 17 + id.hashCode(), that is 119 plus the id's hash, or 119 when id is null.
        int result = 17;
        result = 7 * result + ((id != null) ? id.hashCode() : 0);
        return result;
    }

    public boolean isPercentageReturn() {
        return isPercentageReturn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPercentageReturn(boolean percentageReturn) {
        isPercentageReturn = percentageReturn;
    }

    public void setReturnCategory(int returnCategory) {
        this.returnCategory = returnCategory;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setValidationId(String pValidationId) {
        this.validationId = pValidationId;
    }
}
