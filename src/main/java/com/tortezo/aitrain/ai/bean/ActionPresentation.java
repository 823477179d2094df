/*
 * Carries an action's display settings as Gson reads them from JSON through the SerializedName
 * keys: a default guide resource, groups of point indices for drawing, one progress bar
 * configuration and a list of scoring criteria. Its only logic is isValid, which hands the check
 * to the progress bar when one is set.
 */
package com.tortezo.aitrain.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActionPresentation implements Serializable {
    @SerializedName("guide_default_resource")
    private String guideDefaultResource;
    @SerializedName("draw_points")
    private DrawPoints drawPoints;
    @SerializedName("process_bar")
    private ActionProgressBar processBar;
    @SerializedName("scoring_criteria")
    private List<ScoringCriteria> scoringCriteria;

    public String getGuideDefaultResource() {
        return guideDefaultResource;
    }

    public void setGuideDefaultResource(String guideDefaultResource) {
        this.guideDefaultResource = guideDefaultResource;
    }

    public DrawPoints getDrawPoints() {
        return drawPoints;
    }

    public void setDrawPoints(DrawPoints drawPoints) {
        this.drawPoints = drawPoints;
    }

    public ActionProgressBar getProcessBar() {
        return processBar;
    }

    public void setProcessBar(ActionProgressBar processBar) {
        this.processBar = processBar;
    }

    public List<ScoringCriteria> getScoringCriteria() {
        return scoringCriteria;
    }

    public void setScoringCriteria(List<ScoringCriteria> scoringCriteria) {
        this.scoringCriteria = scoringCriteria;
    }

    /**
     * Returns true when no progress bar is configured; otherwise returns
     * ActionProgressBar.isValid, which requires non-empty sector and show point lists only for the
     * real-time angle type.
     */
    public boolean isValid() {
        if (processBar != null) {
            return processBar.isValid();
        }
        return true;
    }

    /**
     * Holds point index arrays for each view plus the points required on screen. Gson leaves any
     * array whose key is absent as null, so readers must handle null.
     */
    public static class DrawPoints implements Serializable {
        @SerializedName("left")
        private Integer[] left;
        @SerializedName("right")
        private Integer[] right;
        @SerializedName("front")
        private Integer[] front;
        @SerializedName("must_in_screen_points")
        private Integer[] mustInScreenPoints;

        public Integer[] getLeft() {
            return left;
        }

        public void setLeft(Integer[] left) {
            this.left = left;
        }

        public Integer[] getRight() {
            return right;
        }

        public void setRight(Integer[] right) {
            this.right = right;
        }

        public Integer[] getFront() {
            return front;
        }

        public void setFront(Integer[] front) {
            this.front = front;
        }

        public Integer[] getMustInScreenPoints() {
            return mustInScreenPoints;
        }

        public void setMustInScreenPoints(Integer[] mustInScreenPoints) {
            this.mustInScreenPoints = mustInScreenPoints;
        }

    }


}
