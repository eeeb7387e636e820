/*
 * Models a validator payload for one order, which Gson reads from the order_id and questions keys
 * into an order id and a list of question entries. A private static helper builds a fixed sample
 * list of four questions, one for each of four of the question types declared in
 * ValidatorFeatureData, with no photo-capture entry. The getters and setters hand out and replace
 * both fields directly, without copying the list.
 */
package in.miberel.gandalf.features.hyperlocal.validator.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class ValidatorData {

    @SerializedName("order_id")
    @NonNull
    private String orderId;
    /**
     * Entries keep the order they had in the JSON array, and the field stays null when the
     * questions key is absent.
     */
    @SerializedName("questions")
    private ArrayList<ValidatorFeatureData> validatorFeatureData;


    /**
     * Every sample entry sets toValidate to false and gets its own question id, 20 through 23, so
     * answers to them can be told apart by id.
     */
    private static ArrayList<ValidatorFeatureData> getDummyValidatorFeatureArray() {
        ArrayList<ValidatorFeatureData> featureDataArrayList = new ArrayList<>();
        ValidatorFeatureData validatorFeatureData = new ValidatorFeatureData();
        validatorFeatureData.setTitle("COID?");
        validatorFeatureData.setSubTitle("last 3 digits");
        // The partial-input entry is the only one given a prefix, and it uses the NUMBER input
        // format.
        validatorFeatureData.setType(ValidatorFeatureData.TYPE_PARTIAL_INPUT);
        validatorFeatureData.setInputFormat("NUMBER");
        validatorFeatureData.setToValidate(false);
        validatorFeatureData.setQuestionId("20");
        validatorFeatureData.setPartialInputPrefix("ABCD");
        featureDataArrayList.add(validatorFeatureData);

        ValidatorFeatureData validatorFeatureData2 = new ValidatorFeatureData();
        validatorFeatureData2.setTitle("What is your favorite pokemon?");
        validatorFeatureData2.setSubTitle("Enter only 1 pokemon");
        validatorFeatureData2.setType(ValidatorFeatureData.TYPE_INPUT);
        validatorFeatureData2.setInputFormat("TEXT");
        validatorFeatureData2.setToValidate(false);
        validatorFeatureData2.setQuestionId("21");
        featureDataArrayList.add(validatorFeatureData2);

        ValidatorFeatureData validatorFeatureData3 = new ValidatorFeatureData();
        validatorFeatureData3.setTitle("What is your starter pokemon?");
        validatorFeatureData3.setSubTitle("choose only 1 pokemon");
        // Choice entries carry an option list instead of an input format; this one has three
        // options, and the multi-choice entry below has five.
        validatorFeatureData3.setType(ValidatorFeatureData.TYPE_SINGLE_CHOICE);
        validatorFeatureData3.setToValidate(false);
        validatorFeatureData3.setQuestionId("22");
        ArrayList<String> optionList = new ArrayList<>();
        optionList.add("bulbasaur");optionList.add("squirtle");optionList.add("charmander");
        validatorFeatureData3.setOptionList(optionList);
        featureDataArrayList.add(validatorFeatureData3);

        ValidatorFeatureData validatorFeatureData4 = new ValidatorFeatureData();
        validatorFeatureData4.setTitle("What powers do you want your pokemon to have?");
        validatorFeatureData4.setSubTitle("choose all that apply");
        validatorFeatureData4.setType(ValidatorFeatureData.TYPE_MULTI_CHOICE);
        validatorFeatureData4.setToValidate(false);
        validatorFeatureData4.setQuestionId("23");
        ArrayList<String> optionList1 = new ArrayList<>();
        optionList1.add("iron tail");optionList1.add("throw fire/water/leaves");optionList1.add("fly");optionList1.add("swim");optionList1.add("punch");
        validatorFeatureData4.setOptionList(optionList1);
        featureDataArrayList.add(validatorFeatureData4);
        return featureDataArrayList;
    }


    @NonNull
    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's questions.
     */
    public ArrayList<ValidatorFeatureData> getValidatorFeatureData() {
        return validatorFeatureData;
    }

    public void setOrderId(@NonNull String orderId) {
        this.orderId = orderId;
    }

    public void setValidatorFeatureData(ArrayList<ValidatorFeatureData> validatorFeatureData) {
        this.validatorFeatureData = validatorFeatureData;
    }
}
