/*
 * Describes one validator question as Gson reads it: its kind, wording, input format, options, an
 * optional prefix, an answer and a signed photo upload object. It implements Serializable, and its
 * numeric type field is compared against the five int constants declared here.
 */
package in.miberel.gandalf.features.hyperlocal.validator.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ValidatorFeatureData implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable for as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 504988815197195252L;

    /**
     * The type key arrives as a plain number and is matched against these constants; any other
     * value, including the default 0 when type is absent, matches no kind.
     */
    public static final int TYPE_PARTIAL_INPUT = 159;
    public static final int TYPE_INPUT = 290;
    public static final int TYPE_PHOTO_CAPTURE = 692;
    public static final int TYPE_MULTI_CHOICE = 358;
    public static final int TYPE_SINGLE_CHOICE = 552;

    @SerializedName("input_format")
    private String inputFormat;
    /**
     * Read as a JSON boolean, so a missing to_validate key leaves it false.
     */
    @SerializedName("to_validate")
    private boolean toValidate;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subTitle;
    @SerializedName("type")
    private int type;
    /**
     * Serialized under the answer key, so a value set here is written out under that name whenever
     * Gson serializes this object.
     */
    @SerializedName("answer")
    private String inputAnswer;
    @SerializedName("ques_id")
    private String questionId;
    @SerializedName("prefix")
    private String partialInputPrefix;
    @SerializedName("options")
    private ArrayList<String> optionList;
    /**
     * Gson reads the signed_url_object key into the nested Post_objects type of
     * SignedPhotoUrlData, and the field is null when that key is absent.
     */
    @SerializedName("signed_url_object")
    private SignedPhotoUrlData.Post_objects postObjects;

    public String getInputAnswer() {
        return inputAnswer;
    }

    public String getInputFormat() {
        return inputFormat;
    }

    public ArrayList<String> getOptionList() {
        return optionList;
    }

    public String getPartialInputPrefix() {
        return partialInputPrefix;
    }

    public SignedPhotoUrlData.Post_objects getPostObjects() {
        return postObjects;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isToValidate() {
        return toValidate;
    }

    public void setInputAnswer(String inputAnswer) {
        this.inputAnswer = inputAnswer;
    }

    public void setInputFormat(String inputFormat) {
        this.inputFormat = inputFormat;
    }

    public void setOptionList(ArrayList<String> optionList) {
        this.optionList = optionList;
    }

    public void setPartialInputPrefix(String partialInputPrefix) {
        this.partialInputPrefix = partialInputPrefix;
    }

    public void setPostObjects(SignedPhotoUrlData.Post_objects postObjects) {
        this.postObjects = postObjects;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToValidate(boolean toValidate) {
        this.toValidate = toValidate;
    }

    public void setType(int type) {
        this.type = type;
    }
}
