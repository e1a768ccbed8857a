// Stand-in for OneSignal (push notifications): its service is not reachable from here, so setting it up does
// nothing and no notification ever comes.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
