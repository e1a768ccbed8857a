// Stand-in for the legacy Spotify Android SDK's player configuration.
package com.spotify.sdk.android.player;

import android.content.Context;

public class Config {
    public Config(Context context, String accessToken, String clientId) {}
}
