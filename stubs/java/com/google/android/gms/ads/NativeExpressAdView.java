// Stand-in for AdMob's native express ad view (retired by AdMob): like the AdView stand-in, it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }
}
