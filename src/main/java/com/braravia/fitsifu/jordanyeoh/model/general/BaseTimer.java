/*
 * Base timer model for the interval, dynamic and muscle timer kinds; Gson fills id, timer_type and
 * is_bookmarked, and subclasses override the duration and save checks. The kind tests look at the
 * object's runtime class, not at the timerType string.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

import com.google.gson.annotations.SerializedName;

public class BaseTimer {

    @SerializedName("id")
    private int id;
    @SerializedName("timer_type")
    private String timerType;
    @SerializedName("is_bookmarked")
    private boolean isBookmarked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTimerType() {
        return timerType;
    }

    public void setTimerType(String timerType) {
        this.timerType = timerType;
    }

    public boolean getIsBookmarked() {
        return isBookmarked;
    }

    public void setIsBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    /**
     * Answers by runtime class, so the result can disagree with timerType if the two were set
     * differently.
     */
    public boolean isInterval() {
        return this instanceof IntervalTimerItem;
    }

    public boolean isDynamic() {
        return this instanceof DynamicOverallTimerItem;
    }

    public boolean isMuscle() {
        return this instanceof MuscleTimerItem;
    }

    /**
     * Default of 0; DynamicOverallTimerItem sums its steps instead, while MuscleTimerItem also
     * returns 0.
     */
    public int getTotalDuration() {
        return 0;
    }

    /**
     * Default false; the subclasses shown return true only when they carry a non-empty name.
     */
    public boolean isNeededToSave() {
        return false;
    }
}
