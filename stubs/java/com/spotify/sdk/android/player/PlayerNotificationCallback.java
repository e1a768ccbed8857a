// Stand-in for the legacy Spotify Android SDK's playback callback and its event types.
package com.spotify.sdk.android.player;

public interface PlayerNotificationCallback {
    enum EventType { PLAY, PAUSE, TRACK_CHANGED, BECAME_ACTIVE, BECAME_INACTIVE }
    enum ErrorType { ERROR_UNKNOWN }

    void onPlaybackEvent(EventType eventType, PlayerState playerState);
    void onPlaybackError(ErrorType errorType, String errorDetails);
}
