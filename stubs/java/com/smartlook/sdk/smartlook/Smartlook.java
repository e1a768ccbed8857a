// Stand-in for Smartlook (session recording): its service is not reachable from here, so nothing is recorded.
package com.smartlook.sdk.smartlook;

public class Smartlook {
    private Smartlook() {
    }

    public static void setupAndStartRecording(String apiKey) {
    }
}
