/*
 * Holds one entry of a hyperlocal list in the shape Gson maps from JSON. Each entry carries an
 * order display block, a trip block, their numeric IDs and an MQTT ping ID, each under the key
 * named in its annotation. Plain getters and setters expose the fields, and isOrder classifies the
 * entry from the two IDs.
 */
package in.miberel.gandalf.features.hyperlocal;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.microsoft.clarity.Vn.StringUtils;

import in.miberel.gandalf.database.tables.TripOrderData;
import in.miberel.gandalf.features.hyperlocal.models.OrderDisplayData;

@Keep
public class HyperlocalListItem {

    @SerializedName("order")
    private OrderDisplayData orderDisplayData;

    @SerializedName("trip")
    private TripOrderData tripOrderData;

    /**
     * This is a primitive int, so a payload without "order_id" leaves 0 here rather than null. The
     * same holds for tripId.
     */
    @SerializedName("order_id")
    private int orderId;

    @SerializedName("trip_id")
    private int tripId;

    /**
     * This is read and written only through its accessors; isOrder ignores it.
     */
    @SerializedName("mqtt_ping_id")
    private String mqttId;

    public String getMqttId() {
        return mqttId;
    }

    public OrderDisplayData getOrderDisplayData() {
        return orderDisplayData;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getTripId() {
        return tripId;
    }

    public TripOrderData getTripOrderData() {
        return tripOrderData;
    }

    /**
     * Both IDs are ints, so StringUtils.e always gets non-null decimal text, for example "0" for an unset
     * ID. The result is true only when StringUtils.e accepts the order text and rejects the trip text.
     */
    public boolean isOrder() {
        return StringUtils.e(String.valueOf(orderId)) && !StringUtils.e(String.valueOf(tripId));
    }

    public void setMqttId(String mqttId) {
        this.mqttId = mqttId;
    }

    public void setOrderDisplayData(OrderDisplayData orderDisplayData) {
        this.orderDisplayData = orderDisplayData;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public void setTripOrderData(TripOrderData tripOrderData) {
        this.tripOrderData = tripOrderData;
    }
}
