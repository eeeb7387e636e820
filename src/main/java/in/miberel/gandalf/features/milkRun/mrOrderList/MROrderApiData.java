/*
 * Holds one parsed server response for milk-run orders: a list of per-order results, a message and
 * a signed upload object, each field mapped by Gson from its JSON key. Each ServerData carries one
 * order's id, status code and message.
 */
package in.miberel.gandalf.features.milkRun.mrOrderList;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class MROrderApiData implements Serializable {
    private static final long serialVersionUID = -4473179436972275231L;

    @SerializedName("data")
    private ArrayList<ServerData> serverDataList;

    @SerializedName("message")
    private String message;

    @SerializedName("signature_post_object")
    private SignedPhotoUrlData.Post_objects signedUrlObj;

    public String getMessage() {
        return message;
    }

    public ArrayList<ServerData> getServerDataList() {
        return serverDataList;
    }

    public SignedPhotoUrlData.Post_objects getSignedUrlObj() {
        return signedUrlObj;
    }

    /**
     * Despite its name, this replaces the same list that getServerDataList returns.
     */
    public void setAcceptDataList(ArrayList<ServerData> acceptDataList) {
        this.serverDataList = acceptDataList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Keep
    public class ServerData implements Serializable {
        private static final long serialVersionUID = 2722646653208807005L;

        @SerializedName("id")
        private int orderId;

        @SerializedName("message")
        private String message;

        @SerializedName("status")
        private int status;

        public String getMessage() {
            return message;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
