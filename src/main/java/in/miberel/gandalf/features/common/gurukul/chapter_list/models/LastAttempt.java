/*
 * A chapter's most recent attempt as mapped from JSON by Gson: its creation time, kept as a raw
 * string, and its percentage score.
 */
package in.miberel.gandalf.features.common.gurukul.chapter_list.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class LastAttempt implements Serializable {

    @SerializedName("created")
    @Expose
    private String created;
    /**
     * Declared as Integer rather than int, so a missing or null percent_score stays null instead
     * of becoming 0.
     */
    @SerializedName("percent_score")
    private Integer score;

    public String getCreated() {
        return created;
    }

    public Integer getScore() {
        return score;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
