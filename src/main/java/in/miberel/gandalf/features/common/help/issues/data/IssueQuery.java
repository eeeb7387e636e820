/*
 * Gson-mapped, Serializable description of one question in an issue flow. It holds a title, a
 * description, an answer type string and a list of AnswerOptions. Each option carries text, help
 * text, a category, and either a redirect or the id of the next query. getQueryTitle is the only
 * accessor with logic: it turns a missing title into an empty string. Every other getter and
 * setter passes the field through unchanged.
 */
package in.miberel.gandalf.features.common.help.issues.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class IssueQuery  implements Serializable {

    private static final long serialVersionUID = 6597002565891685170L;

    @SerializedName("a_type")
    private String answerType;
    /**
     * Null when the JSON has no "a_options". The getter returns this same list, so changes made
     * through it show in this object.
     */
    @SerializedName("a_options")
    private ArrayList<AnswerOptions> answerOptions;

    @SerializedName("q_text")
    private String queryTitle;

    @SerializedName("q_description")
    private String queryDesc;

    public ArrayList<AnswerOptions> getAnswerOptions() {
        return answerOptions;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getQueryDesc() {
        return queryDesc;
    }

    public String getQueryTitle() {
        // Callers get "" instead of null. For example, JSON without "q_text" gives an empty title.
        // The description getter has no such default.
        if(this.queryTitle == null){
            return "";
        }
        return queryTitle;
    }

    public void setAnswerOptions(ArrayList<AnswerOptions> answerOptions) {
        this.answerOptions = answerOptions;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public void setQueryDesc(String queryDesc) {
        this.queryDesc = queryDesc;
    }

    public void setQueryTitle(String queryTitle) {
        this.queryTitle = queryTitle;
    }

    @Keep
    public class AnswerOptions  implements Serializable {
        @SerializedName("o_text")
        private String optionText;

        @SerializedName("redirect_to")
        private String redirect;

        @SerializedName("o_help_text")
        private String optionHelpText;

        @SerializedName("o_category")
        private String optionCategory;

        /**
         * Boxed, so a missing "next_query" is null and can be told apart from an id of zero.
         */
        @SerializedName("next_query")
        private Integer nextQueryId;

        private static final long serialVersionUID = -6773109560275594471L;
        public Integer getNextQueryId() {
            return nextQueryId;
        }

        public String getOptionCategory() {
            return optionCategory;
        }

        public String getOptionHelpText() {
            return optionHelpText;
        }

        public String getOptionText() {
            return optionText;
        }

        public String getRedirect() {
            return redirect;
        }

        public void setNextQueryId(Integer nextQueryId) {
            this.nextQueryId = nextQueryId;
        }

        public void setOptionCategory(String optionCategory) {
            this.optionCategory = optionCategory;
        }

        public void setOptionHelpText(String optionHelpText) {
            this.optionHelpText = optionHelpText;
        }

        public void setOptionText(String optionText) {
            this.optionText = optionText;
        }

        public void setRedirect(String redirect) {
            this.redirect = redirect;
        }
    }



}
