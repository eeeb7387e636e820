/*
 * Holds three lists of recipient entries that Gson fills from the JSON keys CIR, NC and CID, with
 * plain getters and setters around them. It is Serializable, and @Keep stops shrinking tools from
 * removing or renaming it.
 */
package in.miberel.gandalf.features.milkRun.mrOrderDeliver.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class MRStatusChangeRemarksData implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after rebuilds; changing it makes older
     * serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7925185523682148942L;

    /**
     * Filled from the key CIR, not from the field name; a payload without that key leaves the list
     * null.
     */
    @SerializedName("CIR")
    private ArrayList<DeliveryRecipientsData.RecipientsData> returnedData;

    @SerializedName("NC")
    private ArrayList<DeliveryRecipientsData.RecipientsData> ncData;

    @SerializedName("CID")
    private ArrayList<DeliveryRecipientsData.RecipientsData> cidData;

    public ArrayList<DeliveryRecipientsData.RecipientsData> getCidData() {
        return cidData;
    }

    public ArrayList<DeliveryRecipientsData.RecipientsData> getNcData() {
        return ncData;
    }

    public ArrayList<DeliveryRecipientsData.RecipientsData> getReturnedData() {
        return returnedData;
    }

    public void setCidData(ArrayList<DeliveryRecipientsData.RecipientsData> cidData) {
        this.cidData = cidData;
    }

    public void setNcData(ArrayList<DeliveryRecipientsData.RecipientsData> ncData) {
        this.ncData = ncData;
    }

    public void setReturnedData(ArrayList<DeliveryRecipientsData.RecipientsData> returnedData) {
        this.returnedData = returnedData;
    }
}
