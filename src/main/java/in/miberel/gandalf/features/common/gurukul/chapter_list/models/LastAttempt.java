package in.miberel.gandalf.features.common.gurukul.chapter_list.models;

import androidx.annotation.Keep;

import com.microsoft.clarity.Qa.a;
import com.microsoft.clarity.Qa.c;

@Keep
public class LastAttempt {

    @c("created")
    @a
    private String created;
    /**
     * Integer, not int, so a missing score can be null; check before unboxing.
     */
    @c("percent_score")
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
