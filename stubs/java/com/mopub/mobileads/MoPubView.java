// Stand-in for MoPub's banner view (MoPub SDK, a dead ad network): there is no ad server here, so the
// banner loads no ad. loadAd() answers the listener's onBannerFailed with NO_FILL on the main thread,
// as MoPub does when no ad comes. A plain View, so layouts can hold it.
package com.mopub.mobileads;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setKeywords(String keywords) {
    }

    public void setLocation(Location location) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        BannerAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onBannerFailed(this, MoPubErrorCode.NO_FILL));
    }

    public void destroy() {
        listener = null;
    }
}
