// Stand-in for the legacy Spotify Android SDK's streaming player: the calls the older app makes.
// No player is ever made here (see Spotify.getPlayer).
package com.spotify.sdk.android.player;

public interface Player {
    interface InitializationObserver {
        void onInitialized(Player player);
        void onError(Throwable error);
    }

    void addConnectionStateCallback(ConnectionStateCallback callback);
    void addPlayerNotificationCallback(PlayerNotificationCallback callback);
    void play(String uri);
    void setShuffle(boolean enabled);
    void setRepeat(boolean enabled);
    void resume();
    void pause();
    void skipToNext();
    void skipToPrevious();
}
