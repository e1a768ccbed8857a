// Stand-in for AdMob's LoadAdError (see AdView.java): why no ad was loaded.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
