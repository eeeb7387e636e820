/*
 * Holds points figures (earned, magic, minimum, maximum and total) plus two message strings, as a
 * Serializable bean made only of getters and setters.
 */
package in.miberel.gandalf.features.hyperlocal.points;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PointsEarnedData implements Serializable {
    /**
     * Changing this value stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 5866680363775529273L;

    private int magicPointsEarned;
    private String magicDefintion;
    private int pointsEarned;
    /**
     * No setter checks that minPoints is at most maxPoints or that totalPointsEarned equals any
     * sum of the other counts; each value is stored as given.
     */
    private int maxPoints;
    private int minPoints;
    private String sourceMessage;
    private int totalPointsEarned;

    public String getMagicDefintion() {
        return this.magicDefintion;
    }

    public int getMagicPointsEarned() {
        return this.magicPointsEarned;
    }

    public int getMaxPoints() {
        return this.maxPoints;
    }

    public int getMinPoints() {
        return this.minPoints;
    }

    public int getPointsEarned() {
        return this.pointsEarned;
    }

    public String getSourceMessage() {
        return this.sourceMessage;
    }

    public int getTotalPointsEarned() {
        return this.totalPointsEarned;
    }

    public void setMagicDefintion(String pMagicDefintion) {
        this.magicDefintion = pMagicDefintion;
    }

    public void setMagicPointsEarned(int pMagicPointsEarned) {
        this.magicPointsEarned = pMagicPointsEarned;
    }

    public void setMaxPoints(int pMaxPoints) {
        this.maxPoints = pMaxPoints;
    }

    public void setMinPoints(int pMinPoints) {
        this.minPoints = pMinPoints;
    }

    public void setPointsEarned(int pPointsEarned) {
        this.pointsEarned = pPointsEarned;
    }

    public void setSourceMessage(String pSourceMessage) {
        this.sourceMessage = pSourceMessage;
    }

    public void setTotalPointsEarned(int pTotalPointsEarned) {
        this.totalPointsEarned = pTotalPointsEarned;
    }
}
