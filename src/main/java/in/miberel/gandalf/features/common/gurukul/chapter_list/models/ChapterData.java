/*
 * One assigned chapter entry, mapped from JSON by Gson. It holds attempt count, passed and viewed
 * flags, the last attempt, a sequence number, a content type, the reward received, and the nested
 * Chapter summary. The class is Serializable, and so are Chapter and LastAttempt, so a whole entry
 * can be written with Java serialization. A static factory builds a placeholder entry marked by a
 * reward of -1.
 */
package in.miberel.gandalf.features.common.gurukul.chapter_list.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ChapterData implements Serializable {

    @SerializedName("attempt_count")
    private int attemptCount;

    /**
     * The JSON key is training_content_type, exposed here as category. The placeholder factory
     * leaves it null.
     */
    @SerializedName("training_content_type")
    private String category;

    @SerializedName("chapter")
    private Chapter chapter;

    @SerializedName("chapter_id")
    private int chapterId;

    @SerializedName("is_passed")
    private boolean isPassed;

    @SerializedName("is_viewed")
    boolean isViewed;

    @SerializedName("last_attempt")
    private LastAttempt lastAttempt;

    @SerializedName("sequence_no")
    private int sequenceNo;

    /**
     * Starts at 0, and that value stays when the JSON has no reward_received key. The placeholder
     * factory uses -1 instead, which is how a placeholder can be told apart from a real entry.
     */
    @SerializedName("reward_received")
    private Integer amtEarned = 0;

    /**
     * Builds a placeholder entry rather than a real chapter. It gets an empty Chapter so
     * getChapter() is not null, isPassed false, a null category, and -1 in amtEarned. The
     * remaining fields keep their defaults: zero ids and counts, and a null lastAttempt.
     */
    public static ChapterData getChapterDataDivider() {
        ChapterData data = new ChapterData();
        data.chapter = new Chapter();
        data.isPassed = false;
        data.amtEarned = -1;
        data.category = null;

        return data;
    }

    public Integer getAmtEarned() {
        return amtEarned;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public String getCategory() {
        return category;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public int getChapterId() {
        return chapterId;
    }

    public boolean getIsPassed() {
        return isPassed;
    }

    public boolean getIsViewed() {
        return isViewed;
    }

    public LastAttempt getLastAttempt() {
        return lastAttempt;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setAmtEarned(Integer amtEarned) {
        this.amtEarned = amtEarned;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setIsPassed(boolean isPassed) {
        this.isPassed = isPassed;
    }

    public void setIsViewed(boolean isViewed) {
        this.isViewed = isViewed;
    }

    public void setLastAttempt(LastAttempt lastAttempt) {
        this.lastAttempt = lastAttempt;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }
}
