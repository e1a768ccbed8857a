/*
 * One step of a dynamic timer: a name, a duration and a type code where 1 is prep, 2 is work and 3
 * is rest, the type also choosing the text colour. Each instance gets a random id when
 * constructed.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.google.gson.annotations.SerializedName;

public class DynamicTimerItem {

    @SerializedName("name")
    private String name;
    @SerializedName("duration_time")
    private int durationTime;
    @SerializedName("is_type")
    private int isType;

    /**
     * Has no SerializedName key; it is set once in the constructor and cannot change afterwards.
     */
    private final int randomId;

    public DynamicTimerItem() {
        // Drawn from AppUtil.generateRandomNumber with the bound 99999 every time an instance is
        // created.
        randomId = AppUtil.generateRandomNumber(99999);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    public int getRandomId() {
        return randomId;
    }

    /**
     * The three checks are exclusive; a code outside 1 to 3, such as the default 0, makes all
     * three false.
     */
    public boolean isPrepItem() {
        return isType == 1;
    }

    public boolean isWorkItem() {
        return isType == 2;
    }

    public boolean isRestItem() {
        return isType == 3;
    }

    /**
     * Work and rest have their own colours; prep and any unknown code, including 0, fall through
     * to the prep colour.
     */
    public int getTextColor(Context context) {
        return ContextCompat.getColor(context,
                isWorkItem() ? R.color.workTimeText : (isRestItem() ? R.color.restTimeText : R.color.prepTimeText));
    }
}
