// Stand-in for AdMob's MobileAds (see AdView.java): with no ad server here there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
