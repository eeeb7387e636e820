/*
 * Describes one question of an interactive notification as mapped from JSON keys: its id, nested
 * text, hint, validation regex, numeric range, answer options, the id of the following question, a
 * type and an urgency type. The answers and question getters create and store empty objects when
 * their field is null, so callers get a non-null value from them. Range, regex and hint are
 * returned as stored.
 */
package in.miberel.gandalf.database.tables;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class InteractiveNotificationQuestionsData implements Serializable {

    /**
     * Fixed so that Java serialization of stored instances stays compatible; changing it makes
     * earlier serialized forms fail to read back.
     */
    private static final long serialVersionUID = -1880104872670533873L;
    @SerializedName("q_id")
    private int questId;
    @SerializedName("q_text")
    private Question question;
    /**
     * These empty-string defaults survive deserialization when the JSON omits hint or regex,
     * because Gson builds the object through the public no-arg constructor and so runs the field
     * initializers.
     */
    @SerializedName("hint")
    private String textHint = "";
    @SerializedName("regex")
    private String regex = "";
    /**
     * There is no default, so getRange returns null when the JSON has no range key and setRange
     * was never called.
     */
    @SerializedName("range")
    private ArrayList<Integer> range;
    @SerializedName("options")
    private ArrayList<InteractiveQuestionOptionsData> answers;
    @SerializedName("next_q_id")
    private int nextQuesId;
    @SerializedName("q_type")
    private int quesType;
    @SerializedName("q_urgency_type")
    private int quesUrgencyType;

    /**
     * These are the values expected in quesType; this class stores the int as given and does not
     * check it against them.
     */
    public static final int RADIO = 0;
    public static final int CHECK = 1;
    public static final int TEXT = 2;
    public static final int SCALE = 3;
    public static final int RATING = 4;

    public InteractiveNotificationQuestionsData() {

    }

    /**
     * The lazily created list is kept in the field, so items added to the returned list stay with
     * this object.
     */
    public ArrayList<InteractiveQuestionOptionsData> getAnswers() {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        return answers;
    }

    public int getNextQuesId() {
        return nextQuesId;
    }

    public int getQuesType() {
        return quesType;
    }

    public int getQuesUrgencyType() {
        return quesUrgencyType;
    }

    public int getQuestId() {
        return questId;
    }

    public Question getQuestion() {
        if (question == null) {
            question = new Question();
        }
        return question;
    }

    public ArrayList<Integer> getRange() {
        return range;
    }

    public String getRegex() {
        return regex;
    }

    public String getTextHint() {
        return textHint;
    }

    public void setAnswers(ArrayList<InteractiveQuestionOptionsData> answers) {
        this.answers = answers;
    }

    public void setNextQuesId(int nextQuesId) {
        this.nextQuesId = nextQuesId;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
    }

    public void setQuesUrgencyType(int quesUrgencyType) {
        this.quesUrgencyType = quesUrgencyType;
    }

    public void setQuestId(int questId) {
        this.questId = questId;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    /**
     * Despite the parameter name, this replaces the whole range list.
     */
    public void setRange(ArrayList<Integer> lowerRange) {
        this.range = lowerRange;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setTextHint(String textHint) {
        this.textHint = textHint;
    }


    /**
     * This is a non-static inner class, so each Question holds a reference to an enclosing
     * instance, and Java serialization of a Question also writes that outer object.
     */
    @Keep
    public class Question implements Serializable {

        @SerializedName("t_type")
        private int type;
        @SerializedName("value")
        private String value;
        private static final long serialVersionUID = 7691170867839520209L;

        public Question() {

        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
