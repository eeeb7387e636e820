package in.miberel.gandalf.features.hyperlocal.models;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The delivery recipients list the hyperlocal backend sends (who received an order: customer,
 * security guard, ...), and each recipient option. isSelected is local: the recipient list screen
 * marks the chosen row with it.
 */
@Keep
public class DeliveryRecipientsData implements Serializable {

    @SerializedName("data")
    private ArrayList<RecipientsData> data;

    public ArrayList<RecipientsData> getData() {
        return data;
    }

    public void setData(ArrayList<RecipientsData> data) {
        this.data = data;
    }

    @Keep
    public static class RecipientsData implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("value")
        private String value;
        private boolean isSelected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
