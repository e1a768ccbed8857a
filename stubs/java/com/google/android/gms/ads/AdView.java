// Stand-in for AdMob (Google Mobile Ads): there is no ad server here, so this banner view loads no ad.
// loadAd() answers the listener's onAdFailedToLoad on the main thread, as AdMob does when no ad comes.
// A plain View, so layouts can hold it (with standard attributes only).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onAdFailedToLoad(new LoadAdError("No ad: there is no ad server on this machine")));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
