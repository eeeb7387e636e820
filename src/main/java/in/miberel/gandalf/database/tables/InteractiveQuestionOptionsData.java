/*
 * Describes one selectable option of an interactive question: an option id, a nested text object
 * and a next_q_id value of its own. getQuestion creates and stores an empty text object when none
 * was set, so it does not return null.
 */
package in.miberel.gandalf.database.tables;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class InteractiveQuestionOptionsData implements Serializable {

    private static final long serialVersionUID = -6278652773994039162L;
    @SerializedName("o_id")
    private int optionId;
    @SerializedName("o_text")
    private Question optionText;
    @SerializedName("next_q_id")
    private int nextQuestId;

    public InteractiveQuestionOptionsData() {

    }

    public int getNextQuestId() {
        return nextQuestId;
    }

    public int getOptionId() {
        return optionId;
    }


    public Question getQuestion() {
        if (optionText == null) {
            optionText = new Question();
        }
        return optionText;
    }

    public void setNextQuestId(int nextQuestId) {
        this.nextQuestId = nextQuestId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    /**
     * This takes this file's nested Question type, which is a different class from
     * InteractiveNotificationQuestionsData.Question even though both map t_type and value.
     */
    public void setQuestion(Question optionText) {
        this.optionText = optionText;
    }


    /**
     * Holds the type and display value of the option text.
     */
    public class Question implements Serializable {

        /**
         * There are no setters, so type and value are filled only through deserialization.
         */
        @SerializedName("t_type")
        private int type;
        @SerializedName("value")
        private String value;
        private static final long serialVersionUID = 6135047632814737309L;

        public Question() {

        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

}
