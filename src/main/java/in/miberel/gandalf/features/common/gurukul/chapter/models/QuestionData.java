/*
 * One quiz question as mapped from JSON by Gson: an id, the question text, an answer string and a
 * map of options. It is Serializable so that QuizQuestionFragment.newInstance can place it in a
 * fragment's argument Bundle.
 */
package in.miberel.gandalf.features.common.gurukul.chapter.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

@Keep
public class QuestionData implements Serializable{

    private static final long serialVersionUID = -4818749813341779081L;

    @SerializedName("answer")
    private String answer;

    /**
     * Maps each option key to its display text. The question page shows only the values, and
     * QuizActivity.findKeyByValue turns the chosen text back into its key.
     */
    @SerializedName("options")
    private HashMap<String, String> options;

    @SerializedName("q_id")
    private String qId;

    @SerializedName("question")
    private String question;

    public String getAnswer() {
        return answer;
    }

    public HashMap<String, String> getOptions() {
        return options;
    }

    public String getQId() {
        return qId;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOptions(HashMap<String, String> options) {
        this.options = options;
    }

    public void setQId(String qId) {
        this.qId = qId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
