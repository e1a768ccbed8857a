// Stand-in for the legacy Spotify Android SDK's player connection callback.
package com.spotify.sdk.android.player;

public interface ConnectionStateCallback {
    void onLoggedIn();
    void onLoggedOut();
    void onLoginFailed(Throwable error);
    void onTemporaryError();
    void onConnectionMessage(String message);
}
