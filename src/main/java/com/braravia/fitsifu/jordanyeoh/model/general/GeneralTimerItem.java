/*
 * Gson model for one saved timer entry: timer_type names its kind, timer_id and is_bookmark
 * describe it, and the nested interval_timer, dynamic_timer and muscle_timer objects hold timer
 * settings. The kind checks compare the timerType string, unlike BaseTimer, which tests the
 * runtime class.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

import com.google.gson.annotations.SerializedName;

public class GeneralTimerItem {

    @SerializedName("id")
    private int id;
    @SerializedName("timer_type")
    private String timerType;
    @SerializedName("timer_id")
    private int timerId;
    /**
     * An int here, whereas BaseTimer reads is_bookmarked as a boolean.
     */
    @SerializedName("is_bookmark")
    private int isBookmark;
    @SerializedName("interval_timer")
    private IntervalTimerItem intervalTimer;
    @SerializedName("dynamic_timer")
    private DynamicOverallTimerItem dynamicTimer;
    @SerializedName("muscle_timer")
    private MuscleTimerItem muscleTimer;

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

    public int getTimerId() {
        return timerId;
    }

    public void setTimerId(int timerId) {
        this.timerId = timerId;
    }

    public int getIsBookmark() {
        return isBookmark;
    }

    public void setIsBookmark(int isBookmark) {
        this.isBookmark = isBookmark;
    }

    public IntervalTimerItem getIntervalTimer() {
        return intervalTimer;
    }

    public void setIntervalTimer(IntervalTimerItem intervalTimer) {
        this.intervalTimer = intervalTimer;
    }

    public DynamicOverallTimerItem getDynamicTimer() {
        return dynamicTimer;
    }

    public void setDynamicTimer(DynamicOverallTimerItem dynamicTimer) {
        this.dynamicTimer = dynamicTimer;
    }

    public MuscleTimerItem getMuscleTimer() {
        return muscleTimer;
    }

    public void setMuscleTimer(MuscleTimerItem muscleTimer) {
        this.muscleTimer = muscleTimer;
    }

    /**
     * Calls equals on timerType, so a null type throws NullPointerException; the match is exact
     * and case-sensitive, so "Interval" gives false. The two checks below work the same way.
     */
    public boolean isIntervalTimerType() {
        return timerType.equals("interval");
    }

    public boolean isDynamicTimerType() {
        return timerType.equals("dynamic");
    }

    public boolean isMuscleTimerType() {
        return timerType.equals("muscle");
    }

}
