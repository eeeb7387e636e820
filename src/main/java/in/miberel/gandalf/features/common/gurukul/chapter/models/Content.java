/*
 * One content card of a chapter, mapped from JSON by Gson: card text, an image URL, a sequence
 * number and a swipe time, each with a getter and a setter.
 */
package in.miberel.gandalf.features.common.gurukul.chapter.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Content {

    @SerializedName("card")
    private String card;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * This is the sort key that ChapterDetailData.getContents uses to order a chapter's cards
     * ascending.
     */
    @SerializedName("sequence_no")
    private int sequenceNo;

    @SerializedName("swipe_time")
    private int swipeTime;

    public String getCard() {
        return card;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public int getSwipeTime() {
        return swipeTime;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setSwipeTime(int swipeTime) {
        this.swipeTime = swipeTime;
    }
}
