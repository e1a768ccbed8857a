/*
 * Gson model for an email-check response; the JSON field is_exist is read as an int into isExist.
 */
package com.braravia.fitsifu.jordanyeoh.model.api_response;

import com.google.gson.annotations.SerializedName;

public class CheckEmailData {

    @SerializedName("is_exist")
    private int isExist;

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }
}
