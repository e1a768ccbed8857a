/*
 * Gson model for a user's timer list: saved timer entries, preset timers and the presets the user
 * has bookmarked, each read from its JSON array.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserTimerList {

    @SerializedName("saved")
    private ArrayList<GeneralTimerItem> saved;
    /**
     * The element type is the base class BaseTimer, so whether isInterval, isDynamic or isMuscle
     * ever return true for these entries depends on how the Gson instance creates them.
     */
    @SerializedName("presets")
    private ArrayList<BaseTimer> presets;
    @SerializedName("user_bookmark_presets")
    private ArrayList<UserBookmarkPresetItem> userBookmarkPresets;

    public ArrayList<GeneralTimerItem> getSaved() {
        return saved;
    }

    public void setSaved(ArrayList<GeneralTimerItem> saved) {
        this.saved = saved;
    }

    public ArrayList<BaseTimer> getPresets() {
        return presets;
    }

    public void setPresets(ArrayList<BaseTimer> presets) {
        this.presets = presets;
    }

    public ArrayList<UserBookmarkPresetItem> getUserBookmarkPresets() {
        return userBookmarkPresets;
    }

    public void setUserBookmarkPresets(ArrayList<UserBookmarkPresetItem> userBookmarkPresets) {
        this.userBookmarkPresets = userBookmarkPresets;
    }
}
