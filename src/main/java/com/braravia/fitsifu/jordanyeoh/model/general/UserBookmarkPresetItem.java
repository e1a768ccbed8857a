/*
 * Gson model linking a bookmark to a preset timer through its timer_type string and timer_id
 * number; it holds no timer settings itself.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

import com.google.gson.annotations.SerializedName;

public class UserBookmarkPresetItem {

    @SerializedName("timer_type")
    private String timerType;
    @SerializedName("timer_id")
    private int timerId;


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
}
