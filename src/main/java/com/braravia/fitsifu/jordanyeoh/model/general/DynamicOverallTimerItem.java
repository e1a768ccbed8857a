/*
 * Dynamic timer model: a named, optionally preset sequence of DynamicTimerItem steps read from
 * dynamic_interval. Its total duration adds up only the non-prep steps, and it counts as needing a
 * save once it has a name.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class DynamicOverallTimerItem extends BaseTimer {

    @SerializedName("name")
    private String name;
    @SerializedName("is_preset")
    private int isPreset;
    @SerializedName("dynamic_interval")
    private ArrayList<DynamicTimerItem> dynamicInterval;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsPreset() {
        return isPreset;
    }

    public void setIsPreset(int isPreset) {
        this.isPreset = isPreset;
    }

    public ArrayList<DynamicTimerItem> getDynamicInterval() {
        return dynamicInterval;
    }

    public void setDynamicInterval(ArrayList<DynamicTimerItem> dynamicInterval) {
        this.dynamicInterval = dynamicInterval;
    }

    @Override
    public int getTotalDuration() {
        int result = 0;
        // A null list, as when dynamic_interval is missing from the JSON, yields 0 instead of
        // throwing.
        if(dynamicInterval != null) {
            for(DynamicTimerItem item : dynamicInterval) {
                // Prep steps (type 1) are skipped, so steps of types 1, 2 and 3 lasting 10, 30 and
                // 15 give 30 + 15 = 45.
                if(!item.isPrepItem()) {
                    result += item.getDurationTime();
                }
            }
        }
        return result;
    }

    /**
     * True for any name that is neither null nor empty; a name of only spaces still counts as set.
     */
    @Override
    public boolean isNeededToSave() {
        return !StringUtils.isEmpty(name);
    }
}
