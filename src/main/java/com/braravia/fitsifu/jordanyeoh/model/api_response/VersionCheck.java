/*
 * Gson model for a version-check response, holding a nested VersionCheckData object, a message
 * string and the require_update value, each filled from its JSON key.
 */
package com.braravia.fitsifu.jordanyeoh.model.api_response;

import com.google.gson.annotations.SerializedName;

public class VersionCheck {

    @SerializedName("version")
    private VersionCheckData version;
    @SerializedName("message")
    private String message;
    /**
     * Kept as a String, so the JSON value arrives as text and is not turned into a boolean here.
     */
    @SerializedName("require_update")
    private String require_update;

    public VersionCheckData getVersion() {
        return version;
    }

    public void setVersion(VersionCheckData version) {
        this.version = version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequire_update() {
        return require_update;
    }

    public void setRequire_update(String require_update) {
        this.require_update = require_update;
    }
}
