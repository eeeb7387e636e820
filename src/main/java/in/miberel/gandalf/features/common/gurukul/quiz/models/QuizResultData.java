/*
 * Holds a quiz outcome (pass flag, reward earned, score percentage) read from JSON through Gson's
 * SerializedName keys. It is Serializable so QuizResultActivity.start can put it into an Intent
 * extra.
 */
package in.miberel.gandalf.features.common.gurukul.quiz.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class QuizResultData implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -6928970528794549079L;

    /**
     * The JSON key is_passed fills isPass, which is read through isPass() and written through
     * setPass().
     */
    @SerializedName("is_passed")
    private boolean isPass;
    @SerializedName("reward_earned")
    private int rewardEarned;
    /**
     * QuizResultActivity uses this value directly as a progress-bar value and shows it with a
     * trailing "%".
     */
    @SerializedName("score_percent")
    private int scorePercentage;

    public int getRewardEarned() {
        return rewardEarned;
    }

    public int getScorePercentage() {
        return scorePercentage;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setRewardEarned(int rewardEarned) {
        this.rewardEarned = rewardEarned;
    }

    public void setScorePercentage(int scorePercentage) {
        this.scorePercentage = scorePercentage;
    }
}
