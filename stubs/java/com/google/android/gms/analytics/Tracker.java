// Stand-in for Google Analytics v4's Tracker (see GoogleAnalytics.java): sends its hits nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void set(String key, String value) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
