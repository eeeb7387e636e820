package in.miberel.gandalf.features.common.gurukul.chapter.models;

import androidx.annotation.Keep;

import com.microsoft.clarity.Qa.c;

/**
 * One content card of a chapter. ChapterDetailData.getContents orders cards by sequenceNo, so that
 * value sets their display order.
 */
@Keep
public class Content {

    @c("card")
    private String card;

    @c("image_url")
    private String imageUrl;

    @c("sequence_no")
    private int sequenceNo;

    @c("swipe_time")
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
