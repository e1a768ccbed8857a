// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served): a loading spinner; here the platform's
// indeterminate progress spinner, shown and hidden at once instead of fading.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void smoothToShow() {
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        setVisibility(GONE);
    }
}
