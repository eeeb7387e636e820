/*
 * Holds one chapter's detail as Gson reads it from JSON: its content cards, its quiz questions,
 * and scalar settings such as pass percentage, reward, status and sequence number. The
 * @SerializedName keys map JSON field names onto these fields, and @Keep stops shrinking from
 * removing or renaming the members that reflection-based mapping depends on. getContents is the
 * only accessor with logic, because it orders the cards before returning them.
 */
package in.miberel.gandalf.features.common.gurukul.chapter.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

@Keep
public class ChapterDetailData {

    @SerializedName("contents")
    private ArrayList<Content> contents;

    @SerializedName("id")
    private int id;

    @SerializedName("pass_percent")
    private int passPercent;

    @SerializedName("question_list")
    private ArrayList<QuestionData> questionData;

    @SerializedName("reward")
    private int reward;

    @SerializedName("sequence_no")
    private int sequenceNo;

    @SerializedName("status")
    private int status;

    @SerializedName("title")
    private String title;

    @SerializedName("title_url")
    private String titleUrl;

    @SerializedName("training_necessity")
    private int trainingNecessity;


    public ArrayList<Content> getContents() {

        // Sorts the stored list in place, ascending by each card's sequence number, so the field
        // itself is reordered and the same list instance is returned. For example, cards numbered
        // 3, 1, 2 come back as 1, 2, 3. Integer.compare avoids the overflow that a subtraction
        // comparator could hit.
        Collections.sort(contents, (o1, o2) -> Integer.compare(o1.getSequenceNo(), o2.getSequenceNo()));
        return contents;
    }

    public int getId() {
        return id;
    }

    public int getPassPercent() {
        return passPercent;
    }

    public ArrayList<QuestionData> getQuestionData() {
        return questionData;
    }

    public int getReward() {
        return reward;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public int getTrainingNecessity() {
        return trainingNecessity;
    }

    public void setContents(ArrayList<Content> contents) {
        this.contents = contents;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPassPercent(int passPercent) {
        this.passPercent = passPercent;
    }

    public void setQuestionData(ArrayList<QuestionData> questionData) {
        this.questionData = questionData;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setTrainingNecessity(int trainingNecessity) {
        this.trainingNecessity = trainingNecessity;
    }
}
