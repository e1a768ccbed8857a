// Stand-in for the legacy Spotify Android SDK's player state.
package com.spotify.sdk.android.player;

public class PlayerState {
    public String trackUri;
}
