/*
 * Holds one answer to a validator question: the order and question ids it belongs to, both marked
 * @NonNull, and the user's answer text, which may be null. Plain getters and setters read and
 * write these three fields.
 */
package in.miberel.gandalf.features.hyperlocal.validator.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class ValidatorAnswerData {

    @NonNull
    private String orderId;
    @NonNull
    private String questionId;
    private String userAnswer;

    @NonNull
    public String getOrderId() {
        return orderId;
    }

    @NonNull
    public String getQuestionId() {
        return questionId;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setOrderId(@NonNull String orderId) {
        this.orderId = orderId;
    }

    public void setQuestionId(@NonNull String questionId) {
        this.questionId = questionId;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
