/*
 * Top-level chapter-list payload mapped from JSON by Gson: the list of assigned ChapterData
 * entries plus totals for reward earned, chapters assigned and chapters passed. The totals are
 * read as separate fields and are not computed from the list. Nothing here keeps them consistent
 * with the list's size or contents.
 */
package in.miberel.gandalf.features.common.gurukul.chapter_list.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class GurukulData {

    @SerializedName("assigned_chapters")
    private ArrayList<ChapterData> chapterDataList;

    /**
     * Read from total_reward_earned. Because it is an int, it stays 0 when the key is absent.
     */
    @SerializedName("total_reward_earned")
    private int totalAmount;

    @SerializedName("total_assigned_chapters")
    private int totalAssignedChapters;

    @SerializedName("total_passed_chapters")
    private int totalPassedChapters;

    public ArrayList<ChapterData> getChapterDataList() {
        return chapterDataList;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalAssignedChapters() {
        return totalAssignedChapters;
    }

    public int getTotalPassedChapters() {
        return totalPassedChapters;
    }

    public void setChapterDataList(ArrayList<ChapterData> chapterDataList) {
        this.chapterDataList = chapterDataList;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAssignedChapters(int totalAssignedChapters) {
        this.totalAssignedChapters = totalAssignedChapters;
    }

    public void setTotalPassedChapters(int totalPassedChapters) {
        this.totalPassedChapters = totalPassedChapters;
    }
}
