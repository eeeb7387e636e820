/*
 * A plain holder for one answer: the chosen answer key, the question id and the chapter id, kept
 * under @Keep so shrinking tools leave it intact.
 */
package in.miberel.gandalf.features.common.gurukul.quiz.models;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class AnswerData {
    private String answerKey;
    @NonNull
    private String questionId;
    private int chapterId;

    public String getAnswerKey() {
        return answerKey;
    }

    public int getChapterId() {
        return chapterId;
    }

    @NonNull
    public String getQuestionId() {
        return questionId;
    }

    public void setAnswerKey(String answerKey) {
        this.answerKey = answerKey;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setQuestionId(@NonNull String questionId) {
        this.questionId = questionId;
    }
}
